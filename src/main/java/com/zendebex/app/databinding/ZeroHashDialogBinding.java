/*
 * Binds a dialog layout whose RelativeLayout root holds two ComposeView hosts and a Space. inflate
 * creates the root and hands it to bind, which looks up the alerts view, the padding space and the
 * dialog view in that order. The first one missing ends bind with a NullPointerException naming
 * its id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ZeroHashDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ComposeView hosts Jetpack Compose content inside the view system; this binding only finds it
   * and sets no content on it.
   */
  @NonNull
  public final ComposeView alertsView;

  /**
   * A Space draws nothing, yet bind still requires it, so a layout without this id fails to bind.
   */
  @NonNull
  public final Space zeroHashDialogTopPadding;

  @NonNull
  public final ComposeView zeroHashDialogView;

  private ZeroHashDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView alertsView, @NonNull Space zeroHashDialogTopPadding,
      @NonNull ComposeView zeroHashDialogView) {
    this.rootView = rootView;
    this.alertsView = alertsView;
    this.zeroHashDialogTopPadding = zeroHashDialogTopPadding;
    this.zeroHashDialogView = zeroHashDialogView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroHashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroHashDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the dialog's own root is returned; a given parent supplies only
    // its layout params.
    View root = inflater.inflate(R.layout.zero_hash_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroHashDialogBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.alerts_view;
      ComposeView alertsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (alertsView == null) {
        break missingId;
      }

      id = R.id.zero_hash_dialog_top_padding;
      Space zeroHashDialogTopPadding = (Space) ViewBindings.findChildViewById(rootView, id);
      if (zeroHashDialogTopPadding == null) {
        break missingId;
      }

      id = R.id.zero_hash_dialog_view;
      ComposeView zeroHashDialogView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (zeroHashDialogView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found, so a root of another
      // type throws ClassCastException here.
      return new ZeroHashDialogBinding((RelativeLayout) rootView, alertsView,
          zeroHashDialogTopPadding, zeroHashDialogView);
    }
    // Example: with alerts_view found but zero_hash_dialog_top_padding absent, id holds the
    // padding id and the dialog view lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
