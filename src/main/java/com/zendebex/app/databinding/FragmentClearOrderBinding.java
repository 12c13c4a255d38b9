/*
 * Binds a dialog layout holding a title, a message, and a positive and a negative button, placed
 * in a body and a container with a guideline. inflate builds the tree and hands the root to bind,
 * which looks up all seven children in order and passes them to the private constructor. Every
 * child is required, so a missing one ends binding with a NullPointerException naming the first
 * absent id. getRoot returns the ConstraintLayout root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentClearOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The body and the container are separate lookups; bind requires each one to exist but does not
   * check how they are nested.
   */
  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private; bind is the only caller, and it calls only once all seven views are non-null.
   */
  private FragmentClearOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogBody, @NonNull LinearLayout dialogContainer,
      @NonNull Guideline guideline, @NonNull MaterialTextView message,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogContainer = dialogContainer;
    this.guideline = guideline;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_clear_order, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClearOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run body, container, guideline, message, negative, positive, title; if the message
    // and both buttons are missing, only message is reported.
    missingId: {
      id = R.id.dialog_body;
      // A view with this id of another class throws ClassCastException rather than being reported
      // as missing.
      ConstraintLayout dialogBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Both buttons must be MaterialButton instances; a plain Button with this id fails the cast.
      id = R.id.negative_button;
      MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The id name title also appears in the watchlist dialog binding, but the lookup only
      // searches under this root, so the two layouts do not clash.
      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all seven children were
      // found.
      return new FragmentClearOrderBinding((ConstraintLayout) rootView, dialogBody, dialogContainer,
          guideline, message, negativeButton, positiveButton, title);
    }
    // The message holds the full resource name, for example ending in id/negative_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
