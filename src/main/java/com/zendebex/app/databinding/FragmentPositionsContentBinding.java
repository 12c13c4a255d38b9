/*
 * Gives typed, final references to the views of the fragment_positions_content layout, whose root
 * is a CoordinatorLayout. Either inflate method builds the view tree from that layout and passes
 * its root to bind. bind looks up twenty descendant views by resource id, casts each to its field
 * type and hands them, in lookup order, to the private constructor. If any lookup finds nothing,
 * bind throws instead of returning, so every binding that exists has all its fields set.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.DotPageIndicator;
import com.zendebex.app.view.ZendeBexIconView;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot; this class
 * narrows that return type to CoordinatorLayout.
 */
public final class FragmentPositionsContentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ComposeView hosts Compose UI, so what it shows is supplied at run time through its content
   * rather than by this layout's view tree.
   */
  @NonNull
  public final ComposeView emptyPositionsView;

  @NonNull
  public final ZendeBexIconView expandCollapseIcon;

  /**
   * Declared as plain View, so bind stores whatever view carries this id without a cast; the same
   * holds for the other View-typed fields.
   */
  @NonNull
  public final View groupedTableWidth;

  /**
   * Guidelines are invisible ConstraintLayout helpers that only serve as anchors for constraints,
   * so this reference is for reading or moving the anchor, not for drawing.
   */
  @NonNull
  public final Guideline groupedVerticalDividerGuideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ShapeableImageView positionsColumnConfig;

  @NonNull
  public final ConstraintLayout positionsContentContainer;

  @NonNull
  public final DotPageIndicator positionsPageControl;

  @NonNull
  public final BouleTableHeaderRowItemView positionsSymbolHeader;

  /**
   * Cast in bind to the custom table class; a view of a different class under this id fails with
   * ClassCastException, which bind does not catch.
   */
  @NonNull
  public final BouleTableRecyclerView positionsTableColumnHeadersRecyclerView;

  @NonNull
  public final RecyclerView positionsTableContentRecyclerView;

  @NonNull
  public final MaterialTextView totalLabel;

  @NonNull
  public final BouleTableRecyclerView totalsRecyclerView;

  @NonNull
  public final View ungroupedTableWidth;

  @NonNull
  public final View ungroupedVerticalDivider;

  @NonNull
  public final Guideline ungroupedVerticalDividerGuideline;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final Guideline verticalDividerGuideline;

  /**
   * Private, so instances come only from bind, which calls it after all twenty lookups succeeded.
   * The arguments are positional, so swapping two of the same type, such as two Guidelines, would
   * still compile but wire the wrong views.
   */
  private FragmentPositionsContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView emptyPositionsView, @NonNull ZendeBexIconView expandCollapseIcon,
      @NonNull View groupedTableWidth, @NonNull Guideline groupedVerticalDividerGuideline,
      @NonNull Guideline guidelineBottom, @NonNull View headerBackground,
      @NonNull View headerDivider, @NonNull ShapeableImageView positionsColumnConfig,
      @NonNull ConstraintLayout positionsContentContainer,
      @NonNull DotPageIndicator positionsPageControl,
      @NonNull BouleTableHeaderRowItemView positionsSymbolHeader,
      @NonNull BouleTableRecyclerView positionsTableColumnHeadersRecyclerView,
      @NonNull RecyclerView positionsTableContentRecyclerView, @NonNull MaterialTextView totalLabel,
      @NonNull BouleTableRecyclerView totalsRecyclerView, @NonNull View ungroupedTableWidth,
      @NonNull View ungroupedVerticalDivider,
      @NonNull Guideline ungroupedVerticalDividerGuideline, @NonNull View verticalDivider,
      @NonNull Guideline verticalDividerGuideline) {
    this.rootView = rootView;
    this.emptyPositionsView = emptyPositionsView;
    this.expandCollapseIcon = expandCollapseIcon;
    this.groupedTableWidth = groupedTableWidth;
    this.groupedVerticalDividerGuideline = groupedVerticalDividerGuideline;
    this.guidelineBottom = guidelineBottom;
    this.headerBackground = headerBackground;
    this.headerDivider = headerDivider;
    this.positionsColumnConfig = positionsColumnConfig;
    this.positionsContentContainer = positionsContentContainer;
    this.positionsPageControl = positionsPageControl;
    this.positionsSymbolHeader = positionsSymbolHeader;
    this.positionsTableColumnHeadersRecyclerView = positionsTableColumnHeadersRecyclerView;
    this.positionsTableContentRecyclerView = positionsTableContentRecyclerView;
    this.totalLabel = totalLabel;
    this.totalsRecyclerView = totalsRecyclerView;
    this.ungroupedTableWidth = ungroupedTableWidth;
    this.ungroupedVerticalDivider = ungroupedVerticalDivider;
    this.ungroupedVerticalDividerGuideline = ungroupedVerticalDividerGuideline;
    this.verticalDivider = verticalDivider;
    this.verticalDividerGuideline = verticalDividerGuideline;
  }

  /**
   * Returns the view bind received; every public field is a descendant of it, so adding this view
   * to a parent brings them all along.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot turn the root's layout attributes into LayoutParams, so
    // the caller must supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is left to the
    // next step because inflating with attach true would return the parent, not the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.fragment_positions_content, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionsContentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // below; success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Every step stores id before searching. The lookups run in constructor order and stop at
      // the first absence, so if both total_label and totals_recycler_view were absent the message
      // would name total_label.
      id = R.id.empty_positions_view;
      // findChildViewById searches below rootView; a null result means the layout holds no view
      // with this id.
      ComposeView emptyPositionsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPositionsView == null) {
        break missingId;
      }

      id = R.id.expand_collapse_icon;
      ZendeBexIconView expandCollapseIcon = (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIcon == null) {
        break missingId;
      }

      id = R.id.grouped_table_width;
      View groupedTableWidth = ViewBindings.findChildViewById(rootView, id);
      if (groupedTableWidth == null) {
        break missingId;
      }

      id = R.id.grouped_vertical_divider_guideline;
      Guideline groupedVerticalDividerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (groupedVerticalDividerGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.positions_column_config;
      ShapeableImageView positionsColumnConfig = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (positionsColumnConfig == null) {
        break missingId;
      }

      id = R.id.positions_content_container;
      ConstraintLayout positionsContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (positionsContentContainer == null) {
        break missingId;
      }

      id = R.id.positions_page_control;
      DotPageIndicator positionsPageControl = (DotPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (positionsPageControl == null) {
        break missingId;
      }

      id = R.id.positions_symbol_header;
      BouleTableHeaderRowItemView positionsSymbolHeader = (BouleTableHeaderRowItemView) ViewBindings.findChildViewById(rootView, id);
      if (positionsSymbolHeader == null) {
        break missingId;
      }

      id = R.id.positions_table_column_headers_recycler_view;
      BouleTableRecyclerView positionsTableColumnHeadersRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (positionsTableColumnHeadersRecyclerView == null) {
        break missingId;
      }

      id = R.id.positions_table_content_recycler_view;
      // Only this content list is held as a plain RecyclerView; the header and totals lists are
      // cast to the custom table class.
      RecyclerView positionsTableContentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (positionsTableContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_label;
      MaterialTextView totalLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totals_recycler_view;
      BouleTableRecyclerView totalsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (totalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ungrouped_table_width;
      View ungroupedTableWidth = ViewBindings.findChildViewById(rootView, id);
      if (ungroupedTableWidth == null) {
        break missingId;
      }

      id = R.id.ungrouped_vertical_divider;
      View ungroupedVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (ungroupedVerticalDivider == null) {
        break missingId;
      }

      id = R.id.ungrouped_vertical_divider_guideline;
      Guideline ungroupedVerticalDividerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ungroupedVerticalDividerGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.vertical_divider_guideline;
      Guideline verticalDividerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerGuideline == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only now, after all lookups; a root of another class
      // throws ClassCastException here even though every child was found.
      return new FragmentPositionsContentBinding((CoordinatorLayout) rootView, emptyPositionsView,
          expandCollapseIcon, groupedTableWidth, groupedVerticalDividerGuideline, guidelineBottom,
          headerBackground, headerDivider, positionsColumnConfig, positionsContentContainer,
          positionsPageControl, positionsSymbolHeader, positionsTableColumnHeadersRecyclerView,
          positionsTableContentRecyclerView, totalLabel, totalsRecyclerView, ungroupedTableWidth,
          ungroupedVerticalDivider, ungroupedVerticalDividerGuideline, verticalDivider,
          verticalDividerGuideline);
    }
    // Turns the failing numeric id back into its full resource name of the form package:id/entry,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
