/*
 * Gives typed access to the views of the ungrouped working order summary row, rooted in a
 * ConstraintLayout. inflate builds the layout and hands the root to bind, which resolves all seven
 * required children and either returns a binding with each field set or throws for the first one
 * missing. Nothing beyond these final references into the bound view tree is kept.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class PositionsUngroupedWorkingOrderSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineDivider;

  @NonNull
  public final MaterialTextView summary;

  /**
   * Typed MaterialButton, so a summary_extra view of any other class fails bind with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MaterialButton summaryExtra;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final ShapeableImageView workingOrderIndicator;

  @NonNull
  public final MaterialTextView zhIndicator;

  private PositionsUngroupedWorkingOrderSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineDivider,
      @NonNull MaterialTextView summary, @NonNull MaterialButton summaryExtra,
      @NonNull MaterialTextView symbol, @NonNull ShapeableImageView workingOrderIndicator,
      @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineDivider = guidelineDivider;
    this.summary = summary;
    this.summaryExtra = summaryExtra;
    this.symbol = symbol;
    this.workingOrderIndicator = workingOrderIndicator;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsUngroupedWorkingOrderSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsUngroupedWorkingOrderSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root for bind; parent, if any, only
    // shapes its layout params here.
    View root = inflater.inflate(R.layout.positions_ungrouped_working_order_summary_item, parent,
        false);
    // parent must be non-null when attachToParent is true, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsUngroupedWorkingOrderSummaryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks out of this labeled block past the return, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guidelineDivider;
      Guideline guidelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDivider == null) {
        break missingId;
      }

      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.summary_extra;
      MaterialButton summaryExtra = ViewBindings.findChildViewById(rootView, id);
      if (summaryExtra == null) {
        break missingId;
      }

      id = R.id.symbol;
      MaterialTextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.working_order_indicator;
      ShapeableImageView workingOrderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (workingOrderIndicator == null) {
        break missingId;
      }

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new PositionsUngroupedWorkingOrderSummaryItemBinding((ConstraintLayout) rootView,
          container, guidelineDivider, summary, summaryExtra, symbol, workingOrderIndicator,
          zhIndicator);
    }
    // getResourceName yields package:type/entry, so a missing working_order_indicator would be
    // reported with a name ending in id/working_order_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
