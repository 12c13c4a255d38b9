/*
 * Wraps a layout whose root is itself a MaterialTextView with no children to look up, so binding
 * is only a null check and a cast, and the root is the only view exposed.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

public final class ViewSettingsSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ViewSettingsSpinnerItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsSpinnerItemBinding bind(@NonNull View rootView) {
    // An explicit check, because no child lookup runs that would otherwise fail on a null view; a
    // non-null view that is not a MaterialTextView fails at the cast with a ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSettingsSpinnerItemBinding((MaterialTextView) rootView);
  }
}
