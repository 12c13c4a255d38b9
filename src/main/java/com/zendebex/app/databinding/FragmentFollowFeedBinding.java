/*
 * Binds the follow feed screen, a ConstraintLayout holding a ComposeView and an included header
 * layout. inflate creates the tree from R.layout.fragment_follow_feed and passes it to bind. bind
 * resolves both children by id, wraps the header in its own binding, and throws if either id is
 * absent.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFollowFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView followView;

  /**
   * Holds a nested binding for the included header rather than a view, so header children are
   * reached through this object.
   */
  @NonNull
  public final ViewHomeHeaderBinding homeHeader;

  private FragmentFollowFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView followView, @NonNull ViewHomeHeaderBinding homeHeader) {
    this.rootView = rootView;
    this.followView = followView;
    this.homeHeader = homeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowFeedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is returned, then added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowFeedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child id, reported if that child is missing.
    int id;
    missingId: {
      id = R.id.follow_view;
      ComposeView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.home_header;
      // The header is fetched as a plain View because its children are resolved by its own binding
      // below.
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // Binding of the header's inner views is delegated to ViewHomeHeaderBinding.bind, and only
      // its result is stored.
      ViewHomeHeaderBinding binding_homeHeader = ViewHomeHeaderBinding.bind(homeHeader);

      return new FragmentFollowFeedBinding((ConstraintLayout) rootView, followView,
          binding_homeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
