/*
 * Binds the news layout, whose ConstraintLayout root holds a Compose host for the empty state and
 * the news RecyclerView. Inflation feeds the root into bind, which finds both children in order
 * and builds the holder only if both exist. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendebex.app.R;

public final class FragmentQuoteDetailsNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView emptyNewsView;

  @NonNull
  public final RecyclerView newsRecyclerView;

  private FragmentQuoteDetailsNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView emptyNewsView, @NonNull RecyclerView newsRecyclerView) {
    this.rootView = rootView;
    this.emptyNewsView = emptyNewsView;
    this.newsRecyclerView = newsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteDetailsNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteDetailsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching and added by hand only when asked. With
    // attachToParent true, the parent must therefore not be null.
    View root = inflater.inflate(R.layout.fragment_quote_details_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteDetailsNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ComposeView emptyNewsView = ViewBindings.findChildViewById(rootView, id = R.id.empty_news_view);
      if (emptyNewsView == null) {
        break missingId;
      }

      // Because id is reassigned here, a failure at this point reports news_recycler_view, while a
      // failure above reports empty_news_view.
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.news_recycler_view);
      if (newsRecyclerView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentQuoteDetailsNewsBinding((ConstraintLayout) rootView, emptyNewsView,
          newsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
