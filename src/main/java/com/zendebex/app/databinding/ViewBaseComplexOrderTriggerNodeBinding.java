/*
 * Binds the view_base_complex_order_trigger_node layout, whose only named view is its FrameLayout
 * root, exposed both by getRoot and as triggerNodeContainer. Both inflate overloads build the tree
 * and pass it to bind. bind checks for null and casts without any child lookup, so it fails only
 * for a null or non-FrameLayout root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

public final class ViewBaseComplexOrderTriggerNodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout triggerNodeContainer;

  private ViewBaseComplexOrderTriggerNodeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout triggerNodeContainer) {
    this.rootView = rootView;
    this.triggerNodeContainer = triggerNodeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseComplexOrderTriggerNodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseComplexOrderTriggerNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the root itself, and the addView below does the attaching.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_base_complex_order_trigger_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseComplexOrderTriggerNodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the trigger node container.
    FrameLayout triggerNodeContainer = (FrameLayout) rootView;

    return new ViewBaseComplexOrderTriggerNodeBinding((FrameLayout) rootView,
        triggerNodeContainer);
  }
}
