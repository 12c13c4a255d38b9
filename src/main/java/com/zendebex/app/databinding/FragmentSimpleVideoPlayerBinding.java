/*
 * Binds the fragment_simple_video_player layout, whose root is a CoordinatorLayout, to an
 * ExoPlayer PlayerView and a ComposeView. inflate builds the tree and hands it to bind, which
 * finds both required children or throws, naming the first one missing.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns CoordinatorLayout rather than ConstraintLayout, matching the cast in bind.
 */
public final class FragmentSimpleVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the view is bound; a player has to be attached to it elsewhere before anything plays.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ComposeView tastyliveDisclaimer;

  private FragmentSimpleVideoPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlayerView playerView, @NonNull ComposeView tastyliveDisclaimer) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tastyliveDisclaimer = tastyliveDisclaimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the return value; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_simple_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_view;
      // player_view is looked up first, so it is the one named when both IDs are absent.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tastylive_disclaimer;
      ComposeView tastyliveDisclaimer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (tastyliveDisclaimer == null) {
        break missingId;
      }

      return new FragmentSimpleVideoPlayerBinding((CoordinatorLayout) rootView, playerView,
          tastyliveDisclaimer);
    }
    // id still holds the ID of the lookup that failed, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
