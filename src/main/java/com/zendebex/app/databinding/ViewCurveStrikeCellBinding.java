/*
 * Wraps a cell layout whose root is itself the single TextView. bind looks up no child ids, so it
 * cannot fail with a missing-view message.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

public final class ViewCurveStrikeCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; both names refer to the one TextView at the root.
   */
  @NonNull
  public final TextView displayTextView;

  private ViewCurveStrikeCellBinding(@NonNull TextView rootView,
      @NonNull TextView displayTextView) {
    this.rootView = rootView;
    this.displayTextView = displayTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurveStrikeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurveStrikeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_curve_strike_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurveStrikeCellBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException labelled rootView. With no child lookups, this check and the
    // cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView rootView_ = (TextView) rootView;

    return new ViewCurveStrikeCellBinding((TextView) rootView, rootView_);
  }
}
