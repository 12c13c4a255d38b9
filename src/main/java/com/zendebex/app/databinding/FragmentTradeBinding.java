/*
 * Binds the fragment_trade layout and exposes its root, a guideline, two ComposeViews, five
 * fragment containers, a sliding pane and an overlay view as typed fields. bind casts the root
 * first, then looks up each child by id in a fixed sequence and throws on the first required one
 * that is absent. The two ComposeViews are optional and may be null. The inflate overloads inflate
 * unattached, attach on request and defer to bind, so every path builds the binding through the
 * same checks.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns the root itself rather
   * than searching for a child.
   */
  @NonNull
  public final ConstraintLayout fragmentTradeRoot;

  @NonNull
  public final Guideline guideline50;

  /**
   * Null when the layout in use lacks this ComposeView; callers must check before use.
   */
  @Nullable
  public final ComposeView managePositionsComposeView;

  @NonNull
  public final FragmentContainerView orderConfirmationContainer;

  @NonNull
  public final SlidingPaneLayout orderConfirmationPanel;

  @NonNull
  public final View positionsManagementOverlay;

  @NonNull
  public final FragmentContainerView strategySelectorContainer;

  @NonNull
  public final FragmentContainerView symbolSearchFragment;

  @NonNull
  public final FragmentContainerView tradeContentContainer;

  /**
   * Nullable like managePositionsComposeView, and for the same reason: bind accepts its absence
   * without throwing.
   */
  @Nullable
  public final ComposeView tradeHeaderView;

  @NonNull
  public final FragmentContainerView tradeInformationFragment;

  /**
   * bind passes its arguments in this exact order. Five parameters are FragmentContainerView, so
   * reordering either side compiles but silently swaps containers.
   */
  private FragmentTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentTradeRoot, @NonNull Guideline guideline50,
      @Nullable ComposeView managePositionsComposeView,
      @NonNull FragmentContainerView orderConfirmationContainer,
      @NonNull SlidingPaneLayout orderConfirmationPanel,
      @NonNull View positionsManagementOverlay,
      @NonNull FragmentContainerView strategySelectorContainer,
      @NonNull FragmentContainerView symbolSearchFragment,
      @NonNull FragmentContainerView tradeContentContainer, @Nullable ComposeView tradeHeaderView,
      @NonNull FragmentContainerView tradeInformationFragment) {
    this.rootView = rootView;
    this.fragmentTradeRoot = fragmentTradeRoot;
    this.guideline50 = guideline50;
    this.managePositionsComposeView = managePositionsComposeView;
    this.orderConfirmationContainer = orderConfirmationContainer;
    this.orderConfirmationPanel = orderConfirmationPanel;
    this.positionsManagementOverlay = positionsManagementOverlay;
    this.strategySelectorContainer = strategySelectorContainer;
    this.symbolSearchFragment = symbolSearchFragment;
    this.tradeContentContainer = tradeContentContainer;
    this.tradeHeaderView = tradeHeaderView;
    this.tradeInformationFragment = tradeInformationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does so only when attachToParent is
    // true, and a null parent is usable only with false.
    View root = inflater.inflate(R.layout.fragment_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails immediately with
      // ClassCastException, before any missing-child check runs.
      ConstraintLayout fragmentTradeRoot = (ConstraintLayout) rootView;

      id = R.id.guideline50;
      Guideline guideline50 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      id = R.id.manage_positions_compose_view;
      // A null result here is passed straight to the constructor. id is reassigned before any
      // later break, so this id never appears in the error message.
      ComposeView managePositionsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.order_confirmation_container;
      FragmentContainerView orderConfirmationContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationContainer == null) {
        break missingId;
      }

      id = R.id.order_confirmation_panel;
      SlidingPaneLayout orderConfirmationPanel =
          (SlidingPaneLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationPanel == null) {
        break missingId;
      }

      id = R.id.positions_management_overlay;
      // No cast is applied, so whatever view type the layout places under this id is accepted.
      View positionsManagementOverlay = ViewBindings.findChildViewById(rootView, id);
      if (positionsManagementOverlay == null) {
        break missingId;
      }

      id = R.id.strategy_selector_container;
      FragmentContainerView strategySelectorContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (strategySelectorContainer == null) {
        break missingId;
      }

      id = R.id.symbol_search_fragment;
      FragmentContainerView symbolSearchFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (symbolSearchFragment == null) {
        break missingId;
      }

      id = R.id.trade_content_container;
      FragmentContainerView tradeContentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tradeContentContainer == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      id = R.id.trade_header_view;
      ComposeView tradeHeaderView = (ComposeView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.trade_information_fragment;
      FragmentContainerView tradeInformationFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tradeInformationFragment == null) {
        break missingId;
      }

      return new FragmentTradeBinding((ConstraintLayout) rootView, fragmentTradeRoot, guideline50,
          managePositionsComposeView, orderConfirmationContainer, orderConfirmationPanel,
          positionsManagementOverlay, strategySelectorContainer, symbolSearchFragment,
          tradeContentContainer, tradeHeaderView, tradeInformationFragment);
    }
    // Only a break reaches this point, and id then holds the last required id tried. For example,
    // if the container lookup succeeded and order_confirmation_panel returned null, the message
    // names order_confirmation_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
