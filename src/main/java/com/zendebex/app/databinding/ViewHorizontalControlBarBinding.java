/*
 * Binds the view_horizontal_control_bar layout: a RelativeLayout root holding LinearLayouts at
 * horizCBLeft and horizCBRight and TextViews at horizLeftIcon and horizRightIcon. It also holds an
 * inner RelativeLayout at sliderTouch. Callers inflate through either overload or pass an existing
 * root to bind. On every path, bind either returns a binding with all five children or throws
 * naming the first absent one.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewHorizontalControlBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout horizCBLeft;

  @NonNull
  public final LinearLayout horizCBRight;

  @NonNull
  public final TextView horizLeftIcon;

  @NonNull
  public final TextView horizRightIcon;

  @NonNull
  public final RelativeLayout sliderTouch;

  private ViewHorizontalControlBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout horizCBLeft, @NonNull LinearLayout horizCBRight,
      @NonNull TextView horizLeftIcon, @NonNull TextView horizRightIcon,
      @NonNull RelativeLayout sliderTouch) {
    this.rootView = rootView;
    this.horizCBLeft = horizCBLeft;
    this.horizCBRight = horizCBRight;
    this.horizLeftIcon = horizLeftIcon;
    this.horizRightIcon = horizRightIcon;
    this.sliderTouch = sliderTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so the root is never added twice. The
    // optional addView below handles attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_horizontal_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalControlBarBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order: horizCBLeft, horizCBRight, horizLeftIcon,
    // horizRightIcon, sliderTouch. The first null result ends the block with its ID.
    missingId: {
      LinearLayout horizCBLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.horizCBLeft);
      if (horizCBLeft == null) {
        id = R.id.horizCBLeft;
        break missingId;
      }

      LinearLayout horizCBRight = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.horizCBRight);
      if (horizCBRight == null) {
        id = R.id.horizCBRight;
        break missingId;
      }

      // horizLeftIcon and horizRightIcon are cast to TextView, so any TextView subclass at those
      // IDs satisfies the binding.
      TextView horizLeftIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.horizLeftIcon);
      if (horizLeftIcon == null) {
        id = R.id.horizLeftIcon;
        break missingId;
      }

      TextView horizRightIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.horizRightIcon);
      if (horizRightIcon == null) {
        id = R.id.horizRightIcon;
        break missingId;
      }

      // If sliderTouch is missing after the other four are found, the exception message ends with
      // id/sliderTouch.
      RelativeLayout sliderTouch = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.sliderTouch);
      if (sliderTouch == null) {
        id = R.id.sliderTouch;
        break missingId;
      }

      return new ViewHorizontalControlBarBinding((RelativeLayout) rootView, horizCBLeft,
          horizCBRight, horizLeftIcon, horizRightIcon, sliderTouch);
    }
    // Converts the recorded integer ID to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
