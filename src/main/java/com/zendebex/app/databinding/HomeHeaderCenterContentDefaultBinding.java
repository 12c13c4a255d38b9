/*
 * Wraps a layout whose root view is itself the only bound view, the toolbar title. bind does no id
 * lookup, so it cannot fail on a missing child, only on a null or wrongly typed root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;

public final class HomeHeaderCenterContentDefaultBinding implements ViewBinding {
  @NonNull
  private final BoulePrivacyAwareView rootView;

  @NonNull
  public final BoulePrivacyAwareView toolbarTitle;

  private HomeHeaderCenterContentDefaultBinding(@NonNull BoulePrivacyAwareView rootView,
      @NonNull BoulePrivacyAwareView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public BoulePrivacyAwareView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderCenterContentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderCenterContentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_header_center_content_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderCenterContentDefaultBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, and without this check bind would return a
    // binding whose root and title are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title, so toolbarTitle and rootView hold the same object; a root of any
    // other type makes this cast throw ClassCastException.
    BoulePrivacyAwareView toolbarTitle = (BoulePrivacyAwareView) rootView;

    return new HomeHeaderCenterContentDefaultBinding((BoulePrivacyAwareView) rootView, toolbarTitle);
  }
}
