/*
 * Wraps the views of the cap_req_group_row layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate methods inflate that layout and pass its root to bind,
 * and bind can also be called on a root that was inflated elsewhere. bind looks up every required
 * child by id and either builds an instance through the private constructor or throws when a child
 * is absent. All fields are final, so an instance stays tied to the one view tree it was bound to.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class CapReqGroupRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to capReqGroupRowContainer, so
   * both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout capReqGroupRowContainer;

  @NonNull
  public final BouleTableRecyclerView columnsRecyclerView;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final MaterialTextView reqText;

  @NonNull
  public final BouleView reqValue;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final MaterialTextView strategyText;

  @NonNull
  public final View verticalDivider;

  /**
   * Private so that only bind, after every lookup has passed its null check, can create an
   * instance.
   */
  private CapReqGroupRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout capReqGroupRowContainer,
      @NonNull BouleTableRecyclerView columnsRecyclerView, @NonNull Guideline guideline33,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull MaterialTextView reqText, @NonNull BouleView reqValue, @NonNull View rowDivider,
      @NonNull MaterialTextView strategyText, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.capReqGroupRowContainer = capReqGroupRowContainer;
    this.columnsRecyclerView = columnsRecyclerView;
    this.guideline33 = guideline33;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.reqText = reqText;
    this.reqValue = reqValue;
    this.rowDivider = rowDivider;
    this.strategyText = strategyText;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapReqGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapReqGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, which bind needs, while still using parent for layout parameters; if attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cap_req_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapReqGroupRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after an early break this variable names the view
    // that was not found.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches below the root,
      // not the root itself; a root of another class throws ClassCastException here.
      ConstraintLayout capReqGroupRowContainer = (ConstraintLayout) rootView;

      id = R.id.columns_recycler_view;
      BouleTableRecyclerView columnsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (columnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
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

      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.strategy_text;
      MaterialTextView strategyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (strategyText == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new CapReqGroupRowBinding((ConstraintLayout) rootView, capReqGroupRowContainer,
          columnsRecyclerView, guideline33, guidelineStart, guidelineTop, reqText, reqValue,
          rowDivider, strategyText, verticalDivider);
    }
    // Reached only by a break. For example, if guideline33 is absent, id was last set to
    // R.id.guideline33 and the message ends with its full resource name, of the form
    // package:id/guideline33.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
