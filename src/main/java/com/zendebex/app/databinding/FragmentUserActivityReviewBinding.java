/*
 * Binds the activity-review layout to typed fields: three guidelines, a page indicator, an
 * empty-state ComposeView, a search container, header and total layouts, two text views and three
 * recycler views. inflate inflates the layout and passes its root to bind. bind looks up fourteen
 * children, all required, and constructs the holder only when every lookup returns a view. The
 * first absent child in lookup order ends bind with a NullPointerException carrying its resource
 * name. The root must be a ConstraintLayout so that getRoot can return that type.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.DotPageIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserActivityReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineContentTop;

  @NonNull
  public final DotPageIndicator pageControl;

  @NonNull
  public final ComposeView resultsEmpty;

  @NonNull
  public final FragmentContainerView searchViewContainer;

  @NonNull
  public final BouleTableHeaderRowItemView symbolTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final BouleTableRecyclerView titlesRecyclerView;

  @NonNull
  public final MaterialTextView total;

  @NonNull
  public final ConstraintLayout totalLayout;

  @NonNull
  public final BouleTableRecyclerView totalsRecyclerView;

  @NonNull
  public final RecyclerView yearToDateRecyclerView;

  @NonNull
  public final MaterialTextView zhCustodyFooter;

  /**
   * Only bind calls this private constructor, after all fourteen children were checked non-null;
   * it stores the values unchanged.
   */
  private FragmentUserActivityReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guidelineContentTop, @NonNull DotPageIndicator pageControl,
      @NonNull ComposeView resultsEmpty, @NonNull FragmentContainerView searchViewContainer,
      @NonNull BouleTableHeaderRowItemView symbolTitle, @NonNull ConstraintLayout titleLayout,
      @NonNull BouleTableRecyclerView titlesRecyclerView, @NonNull MaterialTextView total,
      @NonNull ConstraintLayout totalLayout, @NonNull BouleTableRecyclerView totalsRecyclerView,
      @NonNull RecyclerView yearToDateRecyclerView, @NonNull MaterialTextView zhCustodyFooter) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guidelineContentTop = guidelineContentTop;
    this.pageControl = pageControl;
    this.resultsEmpty = resultsEmpty;
    this.searchViewContainer = searchViewContainer;
    this.symbolTitle = symbolTitle;
    this.titleLayout = titleLayout;
    this.titlesRecyclerView = titlesRecyclerView;
    this.total = total;
    this.totalLayout = totalLayout;
    this.totalsRecyclerView = totalsRecyclerView;
    this.yearToDateRecyclerView = yearToDateRecyclerView;
    this.zhCustodyFooter = zhCustodyFooter;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only sets its layout params,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_activity_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserActivityReviewBinding bind(@NonNull View rootView) {
    // id is updated before each of the fourteen lookups, so lookup order decides which name the
    // error reports when several are missing; e.g. with both page_control and total absent, the
    // break at page_control comes first and total is never looked up.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_content_top;
      Guideline guidelineContentTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentTop == null) {
        break missingId;
      }

      id = R.id.page_control;
      DotPageIndicator pageControl = (DotPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageControl == null) {
        break missingId;
      }

      id = R.id.results_empty;
      ComposeView resultsEmpty = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (resultsEmpty == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      FragmentContainerView searchViewContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.symbol_title;
      // This lookup and the two recycler lookups below cast to project view classes, so the layout
      // must declare these types or subclasses under these IDs; any other type throws a
      // ClassCastException instead of the missing-view error.
      BouleTableHeaderRowItemView symbolTitle = (BouleTableHeaderRowItemView) ViewBindings.findChildViewById(rootView, id);
      if (symbolTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titles_recycler_view;
      BouleTableRecyclerView titlesRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (titlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_layout;
      ConstraintLayout totalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totals_recycler_view;
      BouleTableRecyclerView totalsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (totalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.year_to_date_recycler_view;
      // Cast to the plain RecyclerView type, unlike the two BouleTableRecyclerView fields above.
      RecyclerView yearToDateRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (yearToDateRecyclerView == null) {
        break missingId;
      }

      id = R.id.zh_custody_footer;
      MaterialTextView zhCustodyFooter = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (zhCustodyFooter == null) {
        break missingId;
      }

      // The root cast happens only here, after all fourteen lookups, so a wrong root type surfaces
      // only when every child exists.
      return new FragmentUserActivityReviewBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guidelineContentTop, pageControl, resultsEmpty, searchViewContainer,
          symbolTitle, titleLayout, titlesRecyclerView, total, totalLayout, totalsRecyclerView,
          yearToDateRecyclerView, zhCustodyFooter);
    }
    // Only a break reaches this line, because a successful bind has already returned; id holds the
    // ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
