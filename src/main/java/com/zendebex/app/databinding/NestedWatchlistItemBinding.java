/*
 * Binds the nested_watchlist_item layout, whose root is a MaterialCardView, to a LinearLayout
 * container and a MaterialTextView name. Either inflate call feeds the layout root into bind. Bind
 * looks up both children by ID in order and throws a NullPointerException naming the first missing
 * ID, so a returned binding never holds a null field.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class NestedWatchlistItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout watchlistContainer;

  @NonNull
  public final MaterialTextView watchlistName;

  private NestedWatchlistItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout watchlistContainer, @NonNull MaterialTextView watchlistName) {
    this.rootView = rootView;
    this.watchlistContainer = watchlistContainer;
    this.watchlistName = watchlistName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedWatchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires;
    // attaching, when asked for, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.nested_watchlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedWatchlistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.watchlist_container;
      // Checked first, so if watchlist_container is missing the error names it even when
      // watchlist_name is missing as well.
      LinearLayout watchlistContainer = ViewBindings.findChildViewById(rootView, R.id.watchlist_container);
      if (watchlistContainer == null) {
        break missingId;
      }

      id = R.id.watchlist_name;
      MaterialTextView watchlistName = ViewBindings.findChildViewById(rootView, R.id.watchlist_name);
      if (watchlistName == null) {
        break missingId;
      }

      // The root cast happens last; a root of another type throws ClassCastException instead of
      // the missing-view error.
      return new NestedWatchlistItemBinding((MaterialCardView) rootView, watchlistContainer,
          watchlistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
