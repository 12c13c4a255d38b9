/*
 * Binds the orders screen: a RecyclerView inside a LinearLayout, an empty-state ComposeView, a
 * sliding filter panel with its overlay and fragment container, and a search container. inflate
 * inflates the layout and delegates to bind. bind takes the root as one field, then resolves seven
 * required children in a fixed order and throws a NullPointerException naming the first one
 * absent. The root itself is exposed twice, through getRoot and as activityOrderFragment.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout activityOrderFragment;

  @NonNull
  public final Guideline guidelineContentTop;

  @NonNull
  public final ComposeView orderStatusEmpty;

  /**
   * Typed as a plain View, so bind stores the lookup result without a cast.
   */
  @NonNull
  public final View ordersFilterOverlay;

  @NonNull
  public final SlidingPaneLayout ordersFilterPanel;

  @NonNull
  public final FragmentContainerView ordersFiltersFragment;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  @NonNull
  public final FragmentContainerView searchViewContainer;

  private FragmentUserActivityOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityOrderFragment, @NonNull Guideline guidelineContentTop,
      @NonNull ComposeView orderStatusEmpty, @NonNull View ordersFilterOverlay,
      @NonNull SlidingPaneLayout ordersFilterPanel,
      @NonNull FragmentContainerView ordersFiltersFragment, @NonNull RecyclerView ordersRecyclerView,
      @NonNull LinearLayout recyclerViewLayout,
      @NonNull FragmentContainerView searchViewContainer) {
    this.rootView = rootView;
    this.activityOrderFragment = activityOrderFragment;
    this.guidelineContentTop = guidelineContentTop;
    this.orderStatusEmpty = orderStatusEmpty;
    this.ordersFilterOverlay = ordersFilterOverlay;
    this.ordersFilterPanel = ordersFilterPanel;
    this.ordersFiltersFragment = ordersFiltersFragment;
    this.ordersRecyclerView = ordersRecyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.searchViewContainer = searchViewContainer;
  }

  /**
   * Returns the ConstraintLayout root, the same instance as activityOrderFragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserActivityOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with a ClassCastException, and the missing-view message is never reached.
      ConstraintLayout activityOrderFragment = (ConstraintLayout) rootView;

      // Each step sets id before its lookup so that, after a break, id names the failed child;
      // e.g. with orders_filter_panel absent, three lookups pass, the fourth returns null, and the
      // message names orders_filter_panel.
      id = R.id.guideline_content_top;
      Guideline guidelineContentTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentTop == null) {
        break missingId;
      }

      id = R.id.orderStatusEmpty;
      ComposeView orderStatusEmpty = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (orderStatusEmpty == null) {
        break missingId;
      }

      id = R.id.orders_filter_overlay;
      View ordersFilterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterOverlay == null) {
        break missingId;
      }

      id = R.id.orders_filter_panel;
      SlidingPaneLayout ordersFilterPanel = (SlidingPaneLayout) ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterPanel == null) {
        break missingId;
      }

      id = R.id.orders_filters_fragment;
      FragmentContainerView ordersFiltersFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ordersFiltersFragment == null) {
        break missingId;
      }

      id = R.id.orders_recycler_view;
      RecyclerView ordersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      LinearLayout recyclerViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      FragmentContainerView searchViewContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same
      // ConstraintLayout.
      return new FragmentUserActivityOrdersBinding((ConstraintLayout) rootView,
          activityOrderFragment, guidelineContentTop, orderStatusEmpty, ordersFilterOverlay,
          ordersFilterPanel, ordersFiltersFragment, ordersRecyclerView, recyclerViewLayout,
          searchViewContainer);
    }
    // Reached only after a break; getResourceName turns the int into the full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
