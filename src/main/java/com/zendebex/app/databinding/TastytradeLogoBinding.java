/*
 * Wraps a layout that has no children, binding its single image view so callers get it as a typed
 * ShapeableImageView. inflate builds the view and passes it to bind, which only checks for null
 * and casts.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendebex.app.R;

/**
 * Binding for tastytrade_logo, whose root is the only view: zendebexLogo and rootView are the
 * same ShapeableImageView.
 */
public final class TastytradeLogoBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView zendebexLogo;

  private TastytradeLogoBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView zendebexLogo) {
    this.rootView = rootView;
    this.zendebexLogo = zendebexLogo;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TastytradeLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TastytradeLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the method returns the image itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.tastytrade_logo, parent, false);
    // attachToParent must come with a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TastytradeLogoBinding bind(@NonNull View rootView) {
    // No child lookup ever dereferences rootView here, and casting null succeeds in Java. Without
    // this check, a null argument would produce a binding with null fields instead of failing at
    // once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    ShapeableImageView zendebexLogo = (ShapeableImageView) rootView;

    return new TastytradeLogoBinding((ShapeableImageView) rootView, zendebexLogo);
  }
}
