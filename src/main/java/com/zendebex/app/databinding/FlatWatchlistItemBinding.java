/*
 * Wraps the flat_watchlist_item layout, whose card root holds one text view for the watchlist
 * name. inflate builds the tree and hands it to bind, which locates that single child by id and
 * either returns a binding or throws if it is absent.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FlatWatchlistItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView watchlistName;

  private FlatWatchlistItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView watchlistName) {
    this.rootView = rootView;
    this.watchlistName = watchlistName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatWatchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the layout params declared on the root, since it has no
    // parent type to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flat_watchlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatWatchlistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.watchlist_name;
      MaterialTextView watchlistName = ViewBindings.findChildViewById(rootView, id);
      if (watchlistName == null) {
        break missingId;
      }

      return new FlatWatchlistItemBinding((MaterialCardView) rootView, watchlistName);
    }
    // Only reached when watchlist_name is absent, so id still holds it and its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
