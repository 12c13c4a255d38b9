/*
 * Binds an action item made of an icon text view and a label text view in a ConstraintLayout root,
 * with the root also exposed as managePositionActionLayout. inflate builds the item and passes it
 * to bind. bind finds the two text views by id, takes the root by cast, and throws naming the
 * first id it cannot find.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView managePositionActionIcon;

  /**
   * The same view as getRoot(); bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout managePositionActionLayout;

  @NonNull
  public final MaterialTextView managePositionActionText;

  /**
   * Private, so a binding exists only after bind has found both text views.
   */
  private ViewActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView managePositionActionIcon,
      @NonNull ConstraintLayout managePositionActionLayout,
      @NonNull MaterialTextView managePositionActionText) {
    this.rootView = rootView;
    this.managePositionActionIcon = managePositionActionIcon;
    this.managePositionActionLayout = managePositionActionLayout;
    this.managePositionActionText = managePositionActionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item's own root.
    View root = inflater.inflate(R.layout.view_action_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // Checked first, so when both text views are absent the error names
      // manage_position_action_icon.
      id = R.id.manage_position_action_icon;
      // Typed as MaterialTextView; a view with this id but another class fails the cast with
      // ClassCastException.
      MaterialTextView managePositionActionIcon =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (managePositionActionIcon == null) {
        break missingId;
      }

      // Assigned between the two lookups; it is the root itself, so it can never trigger the
      // missing-id path.
      ConstraintLayout managePositionActionLayout = (ConstraintLayout) rootView;

      id = R.id.manage_position_action_text;
      MaterialTextView managePositionActionText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (managePositionActionText == null) {
        break missingId;
      }

      return new ViewActionItemBinding((ConstraintLayout) rootView, managePositionActionIcon,
          managePositionActionLayout, managePositionActionText);
    }
    // Every break follows an assignment to id, so the name here is always that of the text view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
