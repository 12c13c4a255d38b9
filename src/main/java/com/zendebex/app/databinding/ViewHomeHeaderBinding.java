/*
 * Binds the view_home_header layout, whose root is itself a ComposeView with no children looked
 * up. bind checks only that the root is non-null and casts it, so homeHeaderComposeView and
 * getRoot return the same object.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

public final class ViewHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView homeHeaderComposeView;

  private ViewHomeHeaderBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView homeHeaderComposeView) {
    this.rootView = rootView;
    this.homeHeaderComposeView = homeHeaderComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check and the cast are the only ways bind can fail;
    // this one throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search happens here: the field is the root cast to ComposeView, which throws
    // ClassCastException if the layout root is another type.
    ComposeView homeHeaderComposeView = (ComposeView) rootView;

    return new ViewHomeHeaderBinding((ComposeView) rootView, homeHeaderComposeView);
  }
}
