/*
 * Binds the dialog layout for naming a new watchlist. inflate builds the view tree and passes its
 * root to bind, which looks up five child views by id in a fixed order and stores them through the
 * private constructor. All five are required, so a binding that is returned has every field
 * non-null. If one is absent, the first absent id in lookup order is named in a
 * NullPointerException and nothing is returned.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAddSymbolToNewWatchlistDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addWatchlistButton;

  @NonNull
  public final ShapeableImageView closeIcon;

  @NonNull
  public final TextInputEditText newWatchlistName;

  @NonNull
  public final TextInputLayout newWatchlistNameLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so bind is the only way in, and each argument has already been null-checked.
   */
  private FragmentAddSymbolToNewWatchlistDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addWatchlistButton, @NonNull ShapeableImageView closeIcon,
      @NonNull TextInputEditText newWatchlistName,
      @NonNull TextInputLayout newWatchlistNameLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addWatchlistButton = addWatchlistButton;
    this.closeIcon = closeIcon;
    this.newWatchlistName = newWatchlistName;
    this.newWatchlistNameLayout = newWatchlistNameLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSymbolToNewWatchlistDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSymbolToNewWatchlistDialogBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the return value is the layout's root, while a non-null
    // parent can still supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_symbol_to_new_watchlist_dialog, parent,
        false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSymbolToNewWatchlistDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run add button, close icon, name field, name layout, title; if the close icon and
    // the title are both absent, the message names close_icon.
    missingId: {
      id = R.id.add_watchlist_button;
      // A view with this id that is not an ImageButton makes the cast throw ClassCastException
      // instead of reporting a missing view.
      ImageButton addWatchlistButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (addWatchlistButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ShapeableImageView closeIcon =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.new_watchlist_name;
      TextInputEditText newWatchlistName =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newWatchlistName == null) {
        break missingId;
      }

      // The text field and its TextInputLayout are looked up separately; bind checks that each one
      // exists, not that one sits inside the other.
      id = R.id.new_watchlist_name_layout;
      TextInputLayout newWatchlistNameLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newWatchlistNameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all five children were
      // found.
      return new FragmentAddSymbolToNewWatchlistDialogBinding((ConstraintLayout) rootView,
          addWatchlistButton, closeIcon, newWatchlistName, newWatchlistNameLayout, title);
    }
    // getResourceName gives the package:type/entry form, so the message ends in the entry, for
    // example id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
