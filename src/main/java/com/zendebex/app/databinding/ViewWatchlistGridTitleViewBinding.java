/*
 * Binds the watchlist grid title layout into typed fields: a filter description text, a sort
 * image, and the root exposed a second time as a container field. inflate creates the root and
 * hands it to bind. bind checks the two children in order and throws NullPointerException naming
 * the first one missing.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewWatchlistGridTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView filterDescription;

  @NonNull
  public final ShapeableImageView sortTextView;

  /**
   * Same object as the one getRoot returns, because bind assigns it straight from rootView.
   */
  @NonNull
  public final ConstraintLayout tableHeaderRowItemContainer;

  private ViewWatchlistGridTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView filterDescription, @NonNull ShapeableImageView sortTextView,
      @NonNull ConstraintLayout tableHeaderRowItemContainer) {
    this.rootView = rootView;
    this.filterDescription = filterDescription;
    this.sortTextView = sortTextView;
    this.tableHeaderRowItemContainer = tableHeaderRowItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWatchlistGridTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWatchlistGridTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the item's root is returned; the parent, if given, only
    // supplies layout params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.view_watchlist_grid_title_view, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWatchlistGridTitleViewBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.filter_description;
      MaterialTextView filterDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.sort_text_view;
      ShapeableImageView sortTextView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortTextView == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so this field can never be the missing one; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout tableHeaderRowItemContainer = (ConstraintLayout) rootView;

      return new ViewWatchlistGridTitleViewBinding((ConstraintLayout) rootView, filterDescription,
          sortTextView, tableHeaderRowItemContainer);
    }
    // Example: with filter_description present and sort_text_view absent, id holds the
    // sort_text_view id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
