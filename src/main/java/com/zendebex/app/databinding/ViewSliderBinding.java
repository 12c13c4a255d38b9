/*
 * Binds the view_slider layout, a RelativeLayout root holding text views and a LinearLayout, into
 * one holder with eleven typed child fields. The inflate overloads create the hierarchy and
 * delegate to bind. bind checks ten child ids one by one, stops at the first missing one and
 * throws with its resource name. The root itself fills two slots, getRoot and sliderContainer, so
 * callers changing either one are touching the same view object.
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

public final class ViewSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView daysToExpiration;

  @NonNull
  public final TextView legQty;

  @NonNull
  public final TextView legType;

  @NonNull
  public final LinearLayout legTypeAndQtyContainer;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout sliderContainer;

  @NonNull
  public final TextView sliderITMBottom;

  @NonNull
  public final TextView sliderITMTop;

  @NonNull
  public final TextView sliderRemove;

  @NonNull
  public final TextView sliderReplacingBottom;

  @NonNull
  public final TextView sliderReplacingTop;

  private ViewSliderBinding(@NonNull RelativeLayout rootView, @NonNull TextView daysToExpiration,
      @NonNull TextView legQty, @NonNull TextView legType,
      @NonNull LinearLayout legTypeAndQtyContainer, @NonNull TextView price,
      @NonNull RelativeLayout sliderContainer, @NonNull TextView sliderITMBottom,
      @NonNull TextView sliderITMTop, @NonNull TextView sliderRemove,
      @NonNull TextView sliderReplacingBottom, @NonNull TextView sliderReplacingTop) {
    this.rootView = rootView;
    this.daysToExpiration = daysToExpiration;
    this.legQty = legQty;
    this.legType = legType;
    this.legTypeAndQtyContainer = legTypeAndQtyContainer;
    this.price = price;
    this.sliderContainer = sliderContainer;
    this.sliderITMBottom = sliderITMBottom;
    this.sliderITMTop = sliderITMTop;
    this.sliderRemove = sliderRemove;
    this.sliderReplacingBottom = sliderReplacingBottom;
    this.sliderReplacingTop = sliderReplacingTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called directly on parent, so parent must be non-null when attachToParent is true.
   * Keeping the inflater's own attach flag false means the root is attached at most once.
   */
  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSliderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. The lookups run in field order, so if both legQty and
    // price are absent, the error names legQty, the first one reached.
    int id;
    missingId: {
      id = R.id.daysToExpiration;
      TextView daysToExpiration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysToExpiration == null) {
        break missingId;
      }

      id = R.id.legQty;
      TextView legQty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legQty == null) {
        break missingId;
      }

      id = R.id.legType;
      TextView legType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legType == null) {
        break missingId;
      }

      id = R.id.legTypeAndQtyContainer;
      LinearLayout legTypeAndQtyContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legTypeAndQtyContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the container that is the root itself
      // is taken by casting rather than by id. No break is needed, because the cast either
      // succeeds or throws ClassCastException.
      RelativeLayout sliderContainer = (RelativeLayout) rootView;

      id = R.id.sliderITMBottom;
      TextView sliderITMBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderITMBottom == null) {
        break missingId;
      }

      id = R.id.sliderITMTop;
      TextView sliderITMTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderITMTop == null) {
        break missingId;
      }

      id = R.id.sliderRemove;
      TextView sliderRemove = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderRemove == null) {
        break missingId;
      }

      id = R.id.sliderReplacingBottom;
      TextView sliderReplacingBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderReplacingBottom == null) {
        break missingId;
      }

      id = R.id.sliderReplacingTop;
      TextView sliderReplacingTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderReplacingTop == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield the one reference stored in rootView and
      // sliderContainer.
      return new ViewSliderBinding((RelativeLayout) rootView, daysToExpiration, legQty, legType,
          legTypeAndQtyContainer, price, sliderContainer, sliderITMBottom, sliderITMTop,
          sliderRemove, sliderReplacingBottom, sliderReplacingTop);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
