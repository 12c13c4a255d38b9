/*
 * Exposes the views of the cap_req_security_row layout as typed fields, built by bind after it
 * checks that each required id is present. The inflate methods inflate the layout, optionally
 * attach it, and then delegate to bind. Unlike the group and leg row bindings, no public field
 * refers to the root. Callers reach the root only through getRoot.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class CapReqSecurityRowBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; no public field holds the root in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView arrowDown;

  @NonNull
  public final ShapeableImageView arrowUp;

  @NonNull
  public final BouleTableRecyclerView columnsRecyclerView;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final Guideline guideline33;

  /**
   * Unlike the leg row, leftContainer here is a LinearLayout, so the cast in bind fails if the
   * layout uses another container class under this id.
   */
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final MaterialTextView reqText;

  @NonNull
  public final BouleView reqValue;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private CapReqSecurityRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView arrowDown, @NonNull ShapeableImageView arrowUp,
      @NonNull BouleTableRecyclerView columnsRecyclerView, @NonNull MaterialTextView descriptionText,
      @NonNull Guideline guideline33, @NonNull LinearLayout leftContainer,
      @NonNull MaterialTextView reqText, @NonNull BouleView reqValue) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.columnsRecyclerView = columnsRecyclerView;
    this.descriptionText = descriptionText;
    this.guideline33 = guideline33;
    this.leftContainer = leftContainer;
    this.reqText = reqText;
    this.reqValue = reqValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapReqSecurityRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapReqSecurityRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. It is added by hand because inflating
    // with attachToRoot false returns the layout root, which bind expects.
    View root = inflater.inflate(R.layout.cap_req_security_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapReqSecurityRowBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      // The root is not a field in this binding, so the lookups start straight away. arrow_down is
      // checked first and is the first one reported if several views are missing.
      id = R.id.arrow_down;
      ShapeableImageView arrowDown = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ShapeableImageView arrowUp = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.columns_recycler_view;
      BouleTableRecyclerView columnsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (columnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.req_text;
      MaterialTextView reqText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (reqText == null) {
        break missingId;
      }

      id = R.id.req_value;
      BouleView reqValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (reqValue == null) {
        break missingId;
      }

      return new CapReqSecurityRowBinding((ConstraintLayout) rootView, arrowDown, arrowUp,
          columnsRecyclerView, descriptionText, guideline33, leftContainer, reqText, reqValue);
    }
    // For example, if req_value is the only missing view, the first seven lookups pass, id ends as
    // R.id.req_value, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
