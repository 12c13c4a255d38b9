/*
 * Binds the nested_watchlist_group_child_item layout, rooted in a ConstraintLayout, to a plain
 * View divider and a MaterialTextView holding the child watchlist name. Inflation passes the
 * layout root to bind, which finds both children by ID and throws a NullPointerException naming
 * the first absent one.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class NestedWatchlistGroupChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView groupChildWatchlistName;

  private NestedWatchlistGroupChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull MaterialTextView groupChildWatchlistName) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupChildWatchlistName = groupChildWatchlistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedWatchlistGroupChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedWatchlistGroupChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nested_watchlist_group_child_item, parent, false);
    // A true attachToParent requires a non-null parent; the inflate call itself never attaches, so
    // the layout root is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedWatchlistGroupChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed only as View, so any widget with this ID satisfies the lookup; it is
      // checked first, so when both IDs are missing the message names divider.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_child_watchlist_name;
      MaterialTextView groupChildWatchlistName = ViewBindings.findChildViewById(rootView, R.id.group_child_watchlist_name);
      if (groupChildWatchlistName == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new NestedWatchlistGroupChildItemBinding((ConstraintLayout) rootView, divider,
          groupChildWatchlistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
