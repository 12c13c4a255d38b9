/*
 * Wraps the view_table_mode_settings_spinner_item layout, whose single MaterialTextView is both
 * root and strikeText. inflate creates that view, and bind checks only for a null root before
 * casting it. No children are searched, so no missing-id error can arise.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

public final class ViewTableModeSettingsSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView strikeText;

  private ViewTableModeSettingsSpinnerItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView strikeText) {
    this.rootView = rootView;
    this.strikeText = strikeText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableModeSettingsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTableModeSettingsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, and attachment happens below only when requested.
    View root = inflater.inflate(R.layout.view_table_mode_settings_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTableModeSettingsSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; otherwise strikeText and getRoot
    // return one object.
    MaterialTextView strikeText = (MaterialTextView) rootView;

    return new ViewTableModeSettingsSpinnerItemBinding((MaterialTextView) rootView, strikeText);
  }
}
