/*
 * Binds the fragment_settings layout to its two ComposeView children under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which requires both IDs and throws, naming
 * whichever is missing first.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable: both fields are final and are set once by the private constructor, which only bind
 * calls.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView alertsView;

  @NonNull
  public final ComposeView settingsComposeView;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView alertsView, @NonNull ComposeView settingsComposeView) {
    this.rootView = rootView;
    this.alertsView = alertsView;
    this.settingsComposeView = settingsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; inflation itself
    // always passes false, so the layout's own root comes back.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alerts_view is checked before settings_compose_view, so when both are absent the error
      // names alerts_view.
      id = R.id.alerts_view;
      ComposeView alertsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (alertsView == null) {
        break missingId;
      }

      id = R.id.settings_compose_view;
      ComposeView settingsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (settingsComposeView == null) {
        break missingId;
      }

      // Both children were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException if bind receives another root type.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, alertsView,
          settingsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
