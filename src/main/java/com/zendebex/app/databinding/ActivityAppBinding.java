/*
 * Binds the main app layout: a fragment container and two ComposeViews under a ConstraintLayout
 * root. bind looks them up in a fixed order. It either returns a holder with all three set or
 * throws NullPointerException carrying the resource name of the first absent one. The inflate
 * overloads only create the tree and then call bind.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView appFragmentContainer;

  @NonNull
  public final ComposeView composeAppView;

  @NonNull
  public final ComposeView composeContainerOverlay;

  private ActivityAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView appFragmentContainer, @NonNull ComposeView composeAppView,
      @NonNull ComposeView composeContainerOverlay) {
    this.rootView = rootView;
    this.appFragmentContainer = appFragmentContainer;
    this.composeAppView = composeAppView;
    this.composeContainerOverlay = composeContainerOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first; when attachToParent is true the parent must be non-null, because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break reaches the code after this block it
    // still holds the failing id.
    missingId: {
      id = R.id.app_fragment_container;
      FragmentContainerView appFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (appFragmentContainer == null) {
        break missingId;
      }

      id = R.id.compose_app_view;
      ComposeView composeAppView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeAppView == null) {
        break missingId;
      }

      id = R.id.compose_container_overlay;
      ComposeView composeContainerOverlay = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeContainerOverlay == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a missing child is
      // reported before a root of the wrong type.
      return new ActivityAppBinding((ConstraintLayout) rootView, appFragmentContainer,
          composeAppView, composeContainerOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
