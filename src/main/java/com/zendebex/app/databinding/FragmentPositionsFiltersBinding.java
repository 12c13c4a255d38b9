/*
 * Gives typed, final references to the views of the fragment_positions_filters layout, whose root
 * is a ScrollView. bind walks twenty-nine ids in a fixed order and casts each found view to its
 * field type. Only when all are present does it pass them with the root to the private
 * constructor; the first absent id ends the walk with an exception naming it. The inflate methods
 * only produce the view tree and delegate to bind, and the class keeps no state beyond these
 * references.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.SortTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is a direct handle on one view; the class itself adds no listeners and changes
 * no view state.
 */
public final class FragmentPositionsFiltersBinding implements ViewBinding {
  /**
   * Typed as ScrollView because the layout root is one; bind casts to it only after every child
   * lookup has passed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View assetDividerEnd;

  @NonNull
  public final View assetDividerStart;

  /**
   * assetSection, firstAssetRow and secondAssetRow are held as LinearLayout. bind finds each one
   * independently of the text views, so their nesting in the layout is not recorded in this class.
   */
  @NonNull
  public final LinearLayout assetSection;

  /**
   * bonds, crypto, futures, options and stocks share the MaterialTextView type with closed,
   * working and the titles, so a swapped id among them would still cast without error.
   */
  @NonNull
  public final MaterialTextView bonds;

  @NonNull
  public final ShapeableImageView closePositionsFilterPanelIcon;

  @NonNull
  public final MaterialTextView closed;

  @NonNull
  public final MaterialTextView crypto;

  @NonNull
  public final LinearLayout firstAssetRow;

  @NonNull
  public final MaterialTextView futures;

  @NonNull
  public final MaterialTextView options;

  @NonNull
  public final MaterialTextView positionsAssetTitle;

  @NonNull
  public final ConstraintLayout positionsFilter;

  @NonNull
  public final MaterialTextView positionsSortTitle;

  @NonNull
  public final MaterialTextView positionsStatusTitle;

  @NonNull
  public final LinearLayout secondAssetRow;

  /**
   * The sort fields are SortTextView, a custom class; a view of any other class under one of these
   * ids throws ClassCastException in bind.
   */
  @NonNull
  public final SortTextView sortCost;

  @NonNull
  public final SortTextView sortDelta;

  /**
   * sortDivider and the other divider fields are plain View, so bind keeps them uncast and any
   * widget with that id is accepted.
   */
  @NonNull
  public final View sortDivider;

  @NonNull
  public final View sortDividerEnd;

  @NonNull
  public final View sortDividerStart;

  @NonNull
  public final SortTextView sortGain;

  @NonNull
  public final SortTextView sortPop;

  @NonNull
  public final SortTextView sortSymbol;

  @NonNull
  public final SortTextView sortToday;

  @NonNull
  public final View statusDividerEnd;

  @NonNull
  public final View statusDividerStart;

  @NonNull
  public final MaterialTextView stocks;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView working;

  /**
   * Private and only reached from bind, where every argument has already been checked for null.
   * With twenty-nine positional views, many of the same type, reordering arguments here or in the
   * call in bind compiles silently and swaps views, so both lists must keep the same order.
   */
  private FragmentPositionsFiltersBinding(@NonNull ScrollView rootView, @NonNull View assetDividerEnd,
      @NonNull View assetDividerStart, @NonNull LinearLayout assetSection,
      @NonNull MaterialTextView bonds, @NonNull ShapeableImageView closePositionsFilterPanelIcon,
      @NonNull MaterialTextView closed, @NonNull MaterialTextView crypto,
      @NonNull LinearLayout firstAssetRow, @NonNull MaterialTextView futures,
      @NonNull MaterialTextView options, @NonNull MaterialTextView positionsAssetTitle,
      @NonNull ConstraintLayout positionsFilter, @NonNull MaterialTextView positionsSortTitle,
      @NonNull MaterialTextView positionsStatusTitle, @NonNull LinearLayout secondAssetRow,
      @NonNull SortTextView sortCost, @NonNull SortTextView sortDelta, @NonNull View sortDivider,
      @NonNull View sortDividerEnd, @NonNull View sortDividerStart, @NonNull SortTextView sortGain,
      @NonNull SortTextView sortPop, @NonNull SortTextView sortSymbol,
      @NonNull SortTextView sortToday, @NonNull View statusDividerEnd,
      @NonNull View statusDividerStart, @NonNull MaterialTextView stocks,
      @NonNull MaterialTextView title, @NonNull MaterialTextView working) {
    this.rootView = rootView;
    this.assetDividerEnd = assetDividerEnd;
    this.assetDividerStart = assetDividerStart;
    this.assetSection = assetSection;
    this.bonds = bonds;
    this.closePositionsFilterPanelIcon = closePositionsFilterPanelIcon;
    this.closed = closed;
    this.crypto = crypto;
    this.firstAssetRow = firstAssetRow;
    this.futures = futures;
    this.options = options;
    this.positionsAssetTitle = positionsAssetTitle;
    this.positionsFilter = positionsFilter;
    this.positionsSortTitle = positionsSortTitle;
    this.positionsStatusTitle = positionsStatusTitle;
    this.secondAssetRow = secondAssetRow;
    this.sortCost = sortCost;
    this.sortDelta = sortDelta;
    this.sortDivider = sortDivider;
    this.sortDividerEnd = sortDividerEnd;
    this.sortDividerStart = sortDividerStart;
    this.sortGain = sortGain;
    this.sortPop = sortPop;
    this.sortSymbol = sortSymbol;
    this.sortToday = sortToday;
    this.statusDividerEnd = statusDividerEnd;
    this.statusDividerStart = statusDividerStart;
    this.stocks = stocks;
    this.title = title;
    this.working = working;
  }

  /**
   * Returns the ScrollView given to bind; it is the outermost view and the one to add to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent and no attach, leaving the root without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflater returns the layout root itself; the
    // parent, if any, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_positions_filters, parent, false);
    // Attaching here needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionsFiltersBinding bind(@NonNull View rootView) {
    // Stays in scope after the block so the throw can report which lookup broke out.
    int id;
    // A labelled block rather than nested ifs: any null lookup breaks straight to the error path
    // below, while the all-present path returns from inside.
    missingId: {
      // Lookups run in a fixed order and the walk stops at the first absent view, so only one
      // absent id is reported even when several are absent. For example, a layout lacking both
      // sort_gain and title reports sort_gain.
      id = R.id.asset_divider_end;
      View assetDividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (assetDividerEnd == null) {
        break missingId;
      }

      id = R.id.asset_divider_start;
      View assetDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (assetDividerStart == null) {
        break missingId;
      }

      id = R.id.asset_section;
      LinearLayout assetSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (assetSection == null) {
        break missingId;
      }

      id = R.id.bonds;
      MaterialTextView bonds = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (bonds == null) {
        break missingId;
      }

      id = R.id.close_positions_filter_panel_icon;
      ShapeableImageView closePositionsFilterPanelIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closePositionsFilterPanelIcon == null) {
        break missingId;
      }

      id = R.id.closed;
      MaterialTextView closed = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.crypto;
      MaterialTextView crypto = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (crypto == null) {
        break missingId;
      }

      // This id and secondAssetRow are written in camelCase, unlike most ids here; R.id constants
      // must match the layout exactly.
      id = R.id.firstAssetRow;
      LinearLayout firstAssetRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstAssetRow == null) {
        break missingId;
      }

      id = R.id.futures;
      MaterialTextView futures = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (futures == null) {
        break missingId;
      }

      id = R.id.options;
      MaterialTextView options = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.positions_asset_title;
      MaterialTextView positionsAssetTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (positionsAssetTitle == null) {
        break missingId;
      }

      // positionsFilter is cast to ConstraintLayout; the cast is unchecked at compile time, so a
      // layout change to another container type fails at run time with ClassCastException.
      id = R.id.positions_filter;
      ConstraintLayout positionsFilter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (positionsFilter == null) {
        break missingId;
      }

      id = R.id.positions_sort_title;
      MaterialTextView positionsSortTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (positionsSortTitle == null) {
        break missingId;
      }

      id = R.id.positions_status_title;
      MaterialTextView positionsStatusTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (positionsStatusTitle == null) {
        break missingId;
      }

      id = R.id.secondAssetRow;
      LinearLayout secondAssetRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondAssetRow == null) {
        break missingId;
      }

      id = R.id.sort_cost;
      SortTextView sortCost = (SortTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortCost == null) {
        break missingId;
      }

      id = R.id.sort_delta;
      SortTextView sortDelta = (SortTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortDelta == null) {
        break missingId;
      }

      id = R.id.sort_divider;
      View sortDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortDivider == null) {
        break missingId;
      }

      id = R.id.sort_divider_end;
      View sortDividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (sortDividerEnd == null) {
        break missingId;
      }

      id = R.id.sort_divider_start;
      View sortDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (sortDividerStart == null) {
        break missingId;
      }

      id = R.id.sort_gain;
      SortTextView sortGain = (SortTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortGain == null) {
        break missingId;
      }

      id = R.id.sort_pop;
      SortTextView sortPop = (SortTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortPop == null) {
        break missingId;
      }

      id = R.id.sort_symbol;
      SortTextView sortSymbol = (SortTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortSymbol == null) {
        break missingId;
      }

      id = R.id.sort_today;
      SortTextView sortToday = (SortTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortToday == null) {
        break missingId;
      }

      id = R.id.status_divider_end;
      View statusDividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (statusDividerEnd == null) {
        break missingId;
      }

      id = R.id.status_divider_start;
      View statusDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (statusDividerStart == null) {
        break missingId;
      }

      id = R.id.stocks;
      MaterialTextView stocks = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (stocks == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.working;
      MaterialTextView working = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (working == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twenty-nine views were found; a root of
      // another class fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentPositionsFiltersBinding((ScrollView) rootView, assetDividerEnd,
          assetDividerStart, assetSection, bonds, closePositionsFilterPanelIcon, closed, crypto,
          firstAssetRow, futures, options, positionsAssetTitle, positionsFilter,
          positionsSortTitle, positionsStatusTitle, secondAssetRow, sortCost, sortDelta, sortDivider,
          sortDividerEnd, sortDividerStart, sortGain, sortPop, sortSymbol, sortToday,
          statusDividerEnd, statusDividerStart, stocks, title, working);
    }
    // Reached only through a break; the id is turned into its resource name so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the name, so the message reads Missing required view with ID: followed
    // by package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
