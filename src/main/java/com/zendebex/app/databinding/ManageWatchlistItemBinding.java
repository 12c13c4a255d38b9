/*
 * Binds the manage_watchlist_item layout, rooted in a ConstraintLayout, to six typed fields: two
 * MaterialCardView buttons, two MaterialTextView spacers, a TextInputEditText and its
 * TextInputLayout. Inflation hands the layout root to bind, which resolves each child by ID in
 * declaration order and throws a NullPointerException naming the first one missing, so a binding
 * that is built never holds a null field.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ManageWatchlistItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind supplies it by casting the view it was given, after all six
   * children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cloneButton;

  @NonNull
  public final MaterialTextView cloneHeaderSpacer;

  @NonNull
  public final MaterialCardView deleteButton;

  @NonNull
  public final MaterialTextView deleteHeaderSpacer;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  private ManageWatchlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cloneButton, @NonNull MaterialTextView cloneHeaderSpacer,
      @NonNull MaterialCardView deleteButton, @NonNull MaterialTextView deleteHeaderSpacer,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameLayout) {
    this.rootView = rootView;
    this.cloneButton = cloneButton;
    this.cloneHeaderSpacer = cloneHeaderSpacer;
    this.deleteButton = deleteButton;
    this.deleteHeaderSpacer = deleteHeaderSpacer;
    this.name = name;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageWatchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not parent; the optional attach is
    // done by hand below, and a parent is then required because addView is called on it.
    View root = inflater.inflate(R.layout.manage_watchlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageWatchlistItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break out of this block, it names the view that
    // was not found.
    missingId: {
      id = R.id.clone_button;
      MaterialCardView cloneButton = ViewBindings.findChildViewById(rootView, R.id.clone_button);
      if (cloneButton == null) {
        break missingId;
      }

      id = R.id.clone_header_spacer;
      MaterialTextView cloneHeaderSpacer = ViewBindings.findChildViewById(rootView, R.id.clone_header_spacer);
      if (cloneHeaderSpacer == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialCardView deleteButton = ViewBindings.findChildViewById(rootView, R.id.delete_button);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_header_spacer;
      MaterialTextView deleteHeaderSpacer = ViewBindings.findChildViewById(rootView, R.id.delete_header_spacer);
      if (deleteHeaderSpacer == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // For example, if name_layout is the only ID missing, the first five lookups succeed, this
      // one breaks, and the message ends with id/name_layout.
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.name_layout);
      if (nameLayout == null) {
        break missingId;
      }

      // The cast runs after all children are found, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new ManageWatchlistItemBinding((ConstraintLayout) rootView, cloneButton,
          cloneHeaderSpacer, deleteButton, deleteHeaderSpacer, name, nameLayout);
    }
    // Resource name of the first missing ID, in package:type/entry form, appended to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
