/*
 * Wraps the inflated fragment_user_activity_transaction layout in an object that holds typed
 * references to its views, so callers reach each view through a final field instead of repeated id
 * lookups. Callers get an instance only through inflate or bind. inflate builds the view tree from
 * the layout resource and hands its root to bind, which looks up each required view by id and
 * passes them all to the private constructor. If any of the nineteen looked-up views is absent,
 * bind throws instead of returning a partial binding, so every public field of a returned object
 * is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.DotPageIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: all fields are final and set once by the private constructor, and every
 * reference belongs to the one view tree that bind received.
 */
public final class FragmentUserActivityTransactionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as
   * activityTransactionsFragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind stores the root itself in this field, so this field and rootView refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout activityTransactionsFragment;

  @NonNull
  public final ShapeableImageView expandViewIcon;

  @NonNull
  public final MaterialTextView goToIgTrading;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineContentTop;

  @NonNull
  public final BouleTableRecyclerView headerRecyclerView;

  /**
   * Typed as a plain View because bind stores whatever view carries this id without casting it to
   * a narrower type.
   */
  @NonNull
  public final View historyTransactionFilterOverlay;

  @NonNull
  public final FragmentContainerView historyTransactionsFilterFragment;

  @NonNull
  public final SlidingPaneLayout historyTransactionsFilterPanel;

  @NonNull
  public final RecyclerView historyTransactionsRecyclerView;

  @NonNull
  public final MaterialTextView numberOfRows;

  @NonNull
  public final DotPageIndicator pageControl;

  @NonNull
  public final FragmentContainerView searchViewContainer;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final MaterialTextView total;

  @NonNull
  public final ConstraintLayout totalLayout;

  @NonNull
  public final BouleTableRecyclerView totalsRecyclerView;

  @NonNull
  public final ComposeView transactionEmpty;

  @NonNull
  public final MaterialTextView zhCustodyFooter;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentUserActivityTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTransactionsFragment,
      @NonNull ShapeableImageView expandViewIcon, @NonNull MaterialTextView goToIgTrading,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guidelineContentTop, @NonNull BouleTableRecyclerView headerRecyclerView,
      @NonNull View historyTransactionFilterOverlay,
      @NonNull FragmentContainerView historyTransactionsFilterFragment,
      @NonNull SlidingPaneLayout historyTransactionsFilterPanel,
      @NonNull RecyclerView historyTransactionsRecyclerView, @NonNull MaterialTextView numberOfRows,
      @NonNull DotPageIndicator pageControl, @NonNull FragmentContainerView searchViewContainer,
      @NonNull ConstraintLayout titleLayout, @NonNull MaterialTextView total,
      @NonNull ConstraintLayout totalLayout, @NonNull BouleTableRecyclerView totalsRecyclerView,
      @NonNull ComposeView transactionEmpty, @NonNull MaterialTextView zhCustodyFooter) {
    this.rootView = rootView;
    this.activityTransactionsFragment = activityTransactionsFragment;
    this.expandViewIcon = expandViewIcon;
    this.goToIgTrading = goToIgTrading;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guidelineContentTop = guidelineContentTop;
    this.headerRecyclerView = headerRecyclerView;
    this.historyTransactionFilterOverlay = historyTransactionFilterOverlay;
    this.historyTransactionsFilterFragment = historyTransactionsFilterFragment;
    this.historyTransactionsFilterPanel = historyTransactionsFilterPanel;
    this.historyTransactionsRecyclerView = historyTransactionsRecyclerView;
    this.numberOfRows = numberOfRows;
    this.pageControl = pageControl;
    this.searchViewContainer = searchViewContainer;
    this.titleLayout = titleLayout;
    this.total = total;
    this.totalLayout = totalLayout;
    this.totalsRecyclerView = totalsRecyclerView;
    this.transactionEmpty = transactionEmpty;
    this.zhCustodyFooter = zhCustodyFooter;
  }

  /**
   * Returns the narrower ConstraintLayout type, which Java allows as a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and attachToParent false, so the root gets
   * no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentUserActivityTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and then binds; when attachToParent is true, parent must be non-null, or the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentUserActivityTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are computed against it, but always with
    // attachToRoot false, so the call returns the layout root rather than parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_user_activity_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first absent one, so the exception
   * names only that id even when several are missing.
   */
  @NonNull
  public static FragmentUserActivityTransactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed check jump straight to the error path after it; the block
    // ends in a return, so the code after it runs only through a break.
    missingId: {
      // The root fills this field directly, so no lookup or null check is made for it; a root that
      // is not a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout activityTransactionsFragment = (ConstraintLayout) rootView;

      // id is updated before each lookup so that at a break it still holds the id that just
      // failed; for example, if number_of_rows is missing, the ten checks before it pass and id is
      // R.id.number_of_rows when the error is built.
      id = R.id.expand_view_icon;
      // findChildViewById returns null when nothing under rootView carries the id, while a view
      // that has the id but another class makes this cast throw ClassCastException before the null
      // check is reached.
      ShapeableImageView expandViewIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.expand_view_icon);
      if (expandViewIcon == null) {
        break missingId;
      }

      id = R.id.goToIgTrading;
      MaterialTextView goToIgTrading = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.goToIgTrading);
      if (goToIgTrading == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_content_top;
      Guideline guidelineContentTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_content_top);
      if (guidelineContentTop == null) {
        break missingId;
      }

      id = R.id.header_recycler_view;
      BouleTableRecyclerView headerRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, R.id.header_recycler_view);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_transaction_filter_overlay;
      // No cast, so a view of any type with this id passes the check.
      View historyTransactionFilterOverlay = ViewBindings.findChildViewById(rootView, R.id.history_transaction_filter_overlay);
      if (historyTransactionFilterOverlay == null) {
        break missingId;
      }

      id = R.id.history_transactions_filter_fragment;
      FragmentContainerView historyTransactionsFilterFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.history_transactions_filter_fragment);
      if (historyTransactionsFilterFragment == null) {
        break missingId;
      }

      id = R.id.history_transactions_filter_panel;
      SlidingPaneLayout historyTransactionsFilterPanel = (SlidingPaneLayout) ViewBindings.findChildViewById(rootView, R.id.history_transactions_filter_panel);
      if (historyTransactionsFilterPanel == null) {
        break missingId;
      }

      id = R.id.history_transactions_recycler_view;
      RecyclerView historyTransactionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.history_transactions_recycler_view);
      if (historyTransactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.number_of_rows;
      MaterialTextView numberOfRows = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.number_of_rows);
      if (numberOfRows == null) {
        break missingId;
      }

      id = R.id.page_control;
      DotPageIndicator pageControl = (DotPageIndicator) ViewBindings.findChildViewById(rootView, R.id.page_control);
      if (pageControl == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      FragmentContainerView searchViewContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.search_view_container);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.total);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_layout;
      ConstraintLayout totalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.total_layout);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totals_recycler_view;
      BouleTableRecyclerView totalsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, R.id.totals_recycler_view);
      if (totalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.transaction_empty;
      ComposeView transactionEmpty = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.transaction_empty);
      if (transactionEmpty == null) {
        break missingId;
      }

      id = R.id.zh_custody_footer;
      MaterialTextView zhCustodyFooter = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.zh_custody_footer);
      if (zhCustodyFooter == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new FragmentUserActivityTransactionBinding((ConstraintLayout) rootView,
          activityTransactionsFragment, expandViewIcon, goToIgTrading, guideline1, guideline2,
          guidelineContentTop, headerRecyclerView, historyTransactionFilterOverlay,
          historyTransactionsFilterFragment, historyTransactionsFilterPanel,
          historyTransactionsRecyclerView, numberOfRows, pageControl, searchViewContainer,
          titleLayout, total, totalLayout, totalsRecyclerView, transactionEmpty, zhCustodyFooter);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to catch a binding
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
