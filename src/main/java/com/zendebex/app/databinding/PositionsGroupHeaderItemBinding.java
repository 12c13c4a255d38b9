/*
 * Binds the positions_group_header_item layout into typed fields so callers reach each view
 * without searching the tree again. Both inflate overloads create the view tree and pass it to
 * bind, which resolves every required child by id in a fixed order and throws on the first one
 * absent. Only a fully resolved set reaches the private constructor. The root also fills
 * positionRowContainer, so that field and getRoot return the same ConstraintLayout.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PositionsGroupHeaderItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView groupName;

  @NonNull
  public final Guideline groupedPositionGuideline33;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final View paddingSpacer;

  @NonNull
  public final View positionDivider;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout positionRowContainer;

  @NonNull
  public final BouleTableRecyclerView positionStatsRecyclerView;

  @NonNull
  public final MaterialTextView zhIndicator;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private PositionsGroupHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView groupName, @NonNull Guideline groupedPositionGuideline33,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout leftContainer,
      @NonNull View paddingSpacer, @NonNull View positionDivider,
      @NonNull ConstraintLayout positionRowContainer,
      @NonNull BouleTableRecyclerView positionStatsRecyclerView,
      @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.groupedPositionGuideline33 = groupedPositionGuideline33;
    this.guidelineStart = guidelineStart;
    this.leftContainer = leftContainer;
    this.paddingSpacer = paddingSpacer;
    this.positionDivider = positionDivider;
    this.positionRowContainer = positionRowContainer;
    this.positionStatsRecyclerView = positionStatsRecyclerView;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the parent still supplies
    // layout params but the root, not the parent, is returned; attaching is done on the next
    // lines. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.positions_group_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsGroupHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is assigned before its lookup so that after a break it still names the missing view;
    // once one lookup fails the rest are skipped and only that first id is reported.
    missingId: {
      id = R.id.groupName;
      MaterialTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.grouped_position_guideline33;
      Guideline groupedPositionGuideline33 = ViewBindings.findChildViewById(rootView, id);
      if (groupedPositionGuideline33 == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.left_container;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.padding_spacer;
      View paddingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (paddingSpacer == null) {
        break missingId;
      }

      id = R.id.position_divider;
      View positionDivider = ViewBindings.findChildViewById(rootView, id);
      if (positionDivider == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is cast and used
      // directly; a root that is not a ConstraintLayout throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout positionRowContainer = (ConstraintLayout) rootView;

      id = R.id.position_stats_recycler_view;
      BouleTableRecyclerView positionStatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (positionStatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      return new PositionsGroupHeaderItemBinding((ConstraintLayout) rootView, groupName,
          groupedPositionGuideline33, guidelineStart, leftContainer, paddingSpacer,
          positionDivider, positionRowContainer, positionStatsRecyclerView, zhIndicator);
    }
    // getResourceName returns the qualified name, so a missing zh_indicator ends the message with
    // the app's resource package, a colon, then id/zh_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
