/*
 * Inflates the view_news_list_item layout and binds three text views found by ID, together with
 * the root, into an immutable holder. The root is exposed twice, as rootView and as newsContainer,
 * which bind sets to the same object. bind throws on the first missing text view, checked in the
 * order date, time, title.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewNewsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout newsContainer;

  @NonNull
  public final MaterialTextView newsDate;

  @NonNull
  public final MaterialTextView newsTime;

  @NonNull
  public final MaterialTextView newsTitle;

  private ViewNewsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsContainer, @NonNull MaterialTextView newsDate,
      @NonNull MaterialTextView newsTime, @NonNull MaterialTextView newsTitle) {
    this.rootView = rootView;
    this.newsContainer = newsContainer;
    this.newsDate = newsDate;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsListItemBinding bind(@NonNull View rootView) {
    // The root doubles as newsContainer. This cast runs before any ID lookup, so a root that is
    // not a ConstraintLayout fails with ClassCastException even when all three text views exist.
    ConstraintLayout newsContainer = (ConstraintLayout) rootView;

    int id;
    // A break from any lookup skips the return and leaves id at the view that was missing.
    missingId: {
      id = R.id.newsDate;
      MaterialTextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.newsTime;
      MaterialTextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.newsTitle;
      MaterialTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and newsContainer return the same view.
      return new ViewNewsListItemBinding((ConstraintLayout) rootView, newsContainer, newsDate,
              newsTime, newsTitle);
    }
    // Example: with newsDate present and newsTime absent, id is R.id.newsTime here and newsTitle
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
