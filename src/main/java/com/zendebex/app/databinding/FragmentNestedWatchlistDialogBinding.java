/*
 * Binds the four views of the nested watchlist selection dialog layout to typed final fields. It
 * follows the same path as the other bindings: inflate creates the view tree, and bind resolves
 * the add button, close icon, title and list in that order. If any is missing, bind throws with
 * the first missing id's name.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNestedWatchlistDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addNewListButton;

  @NonNull
  public final ShapeableImageView closeIcon;

  @NonNull
  public final MaterialTextView selectWatchlistTitle;

  /**
   * Uses the same id name as the list in the manage-watchlist layout. Lookups search only under
   * the given root, so each binding finds the list in its own tree.
   */
  @NonNull
  public final RecyclerView watchlistsRecyclerView;

  private FragmentNestedWatchlistDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addNewListButton, @NonNull ShapeableImageView closeIcon,
      @NonNull MaterialTextView selectWatchlistTitle, @NonNull RecyclerView watchlistsRecyclerView) {
    this.rootView = rootView;
    this.addNewListButton = addNewListButton;
    this.closeIcon = closeIcon;
    this.selectWatchlistTitle = selectWatchlistTitle;
    this.watchlistsRecyclerView = watchlistsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedWatchlistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, so the returned view is this layout's root. A true attachToParent
   * needs a non-null parent; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNestedWatchlistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nested_watchlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that, after a break, it names the missing view. Example: if
   * only close_icon is absent, the add_new_list_button lookup succeeds, id is left at
   * R.id.close_icon, and the exception names that id.
   */
  @NonNull
  public static FragmentNestedWatchlistDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new_list_button;
      MaterialButton addNewListButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addNewListButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ShapeableImageView closeIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.select_watchlist_title;
      MaterialTextView selectWatchlistTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectWatchlistTitle == null) {
        break missingId;
      }

      id = R.id.watchlists_recycler_view;
      RecyclerView watchlistsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (watchlistsRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even when
      // all four views exist.
      return new FragmentNestedWatchlistDialogBinding((RelativeLayout) rootView, addNewListButton,
          closeIcon, selectWatchlistTitle, watchlistsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
