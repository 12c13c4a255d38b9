/*
 * Binds a table-style screen whose root is a LinearLayout holding a content container, a dot page
 * indicator, a header row view, two recycler views, two Compose hosts, dividers, guidelines and a
 * width view. Either inflate overload inflates the layout and hands its root to bind, which checks
 * all twelve children in a fixed order and builds the holder through the private constructor.
 * Every child is required, so a returned binding has no null fields. If any child is missing, a
 * NullPointerException names the first one missing, and a view of the wrong class makes a cast
 * throw instead. getRoot returns the LinearLayout root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.DotPageIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentCapReqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout capReqContentContainer;

  @NonNull
  public final DotPageIndicator capReqPageControl;

  @NonNull
  public final BouleTableHeaderRowItemView capReqSymbolHeader;

  /**
   * Typed as the app's BouleTableRecyclerView, while the content list below is a plain
   * RecyclerView; the cast in bind needs the layout to declare this class or a subclass.
   */
  @NonNull
  public final BouleTableRecyclerView capReqTableColumnHeadersRecyclerView;

  @NonNull
  public final RecyclerView capReqTableContentRecyclerView;

  /**
   * A ComposeView shows nothing until content is set on it; bind only finds it and does not give
   * it anything to draw.
   */
  @NonNull
  public final ComposeView emptyCapReqView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ComposeView headerView;

  /**
   * Held as a plain View, and bind applies no cast, so any view class with this id is accepted;
   * the same holds for headerDivider and verticalDivider.
   */
  @NonNull
  public final View recyclerTableWidth;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final Guideline verticalDividerGuideline;

  /**
   * Private; only bind creates instances, after all twelve null checks have passed.
   */
  private FragmentCapReqBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout capReqContentContainer,
      @NonNull DotPageIndicator capReqPageControl,
      @NonNull BouleTableHeaderRowItemView capReqSymbolHeader,
      @NonNull BouleTableRecyclerView capReqTableColumnHeadersRecyclerView,
      @NonNull RecyclerView capReqTableContentRecyclerView, @NonNull ComposeView emptyCapReqView,
      @NonNull Guideline guidelineBottom, @NonNull View headerDivider,
      @NonNull ComposeView headerView, @NonNull View recyclerTableWidth,
      @NonNull View verticalDivider, @NonNull Guideline verticalDividerGuideline) {
    this.rootView = rootView;
    this.capReqContentContainer = capReqContentContainer;
    this.capReqPageControl = capReqPageControl;
    this.capReqSymbolHeader = capReqSymbolHeader;
    this.capReqTableColumnHeadersRecyclerView = capReqTableColumnHeadersRecyclerView;
    this.capReqTableContentRecyclerView = capReqTableContentRecyclerView;
    this.emptyCapReqView = emptyCapReqView;
    this.guidelineBottom = guidelineBottom;
    this.headerDivider = headerDivider;
    this.headerView = headerView;
    this.recyclerTableWidth = recyclerTableWidth;
    this.verticalDivider = verticalDivider;
    this.verticalDividerGuideline = verticalDividerGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCapReqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCapReqBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so inflate always returns the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_cap_req, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapReqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order runs from the content container down to the vertical divider guideline; if the page
    // control and the header view are both missing, cap_req_page_control is reported because it is
    // checked first.
    missingId: {
      id = R.id.cap_req_content_container;
      ConstraintLayout capReqContentContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (capReqContentContainer == null) {
        break missingId;
      }

      id = R.id.cap_req_page_control;
      // The cast needs the view to be the app's DotPageIndicator; a different class throws
      // ClassCastException here.
      DotPageIndicator capReqPageControl =
          (DotPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (capReqPageControl == null) {
        break missingId;
      }

      id = R.id.cap_req_symbol_header;
      BouleTableHeaderRowItemView capReqSymbolHeader =
          (BouleTableHeaderRowItemView) ViewBindings.findChildViewById(rootView, id);
      if (capReqSymbolHeader == null) {
        break missingId;
      }

      id = R.id.cap_req_table_column_headers_recycler_view;
      BouleTableRecyclerView capReqTableColumnHeadersRecyclerView =
          (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (capReqTableColumnHeadersRecyclerView == null) {
        break missingId;
      }

      id = R.id.cap_req_table_content_recycler_view;
      RecyclerView capReqTableContentRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (capReqTableContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_cap_req_view;
      ComposeView emptyCapReqView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (emptyCapReqView == null) {
        break missingId;
      }

      // This id is written in camel case in R, unlike the others, so the reference must match that
      // spelling exactly.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.header_divider;
      // No cast here, so only the view's presence is checked, not its class.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.header_view;
      ComposeView headerView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recycler_table_width;
      View recyclerTableWidth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTableWidth == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.vertical_divider_guideline;
      Guideline verticalDividerGuideline =
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerGuideline == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout with another root type fails at this cast.
      return new FragmentCapReqBinding((LinearLayout) rootView, capReqContentContainer,
          capReqPageControl, capReqSymbolHeader, capReqTableColumnHeadersRecyclerView,
          capReqTableContentRecyclerView, emptyCapReqView, guidelineBottom, headerDivider, headerView,
          recyclerTableWidth, verticalDivider, verticalDividerGuideline);
    }
    // The message carries the package:type/entry name, for example ending in id/header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
