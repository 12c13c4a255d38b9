/*
 * Binds a LinearLayout panel holding six slider views, three LongSliderView and three
 * ShortSliderView, one of each for call, put and stock. inflate builds the panel and delegates to
 * bind. bind looks up the six ids in a fixed order: all long sliders first, then all short
 * sliders. It returns a binding only if every lookup succeeds, and otherwise throws naming the
 * first missing id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.orderentry.LongSliderView;
import com.zendebex.app.view.orderentry.ShortSliderView;

import androidx.viewbinding.ViewBindings;

/**
 * The root is a LinearLayout and is not exposed through a separate field, so getRoot() is the only
 * way to reach it.
 */
public final class ViewAddLegsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LongSliderView addLegLongCall;

  @NonNull
  public final LongSliderView addLegLongPut;

  @NonNull
  public final LongSliderView addLegLongStock;

  @NonNull
  public final ShortSliderView addLegShortCall;

  @NonNull
  public final ShortSliderView addLegShortPut;

  @NonNull
  public final ShortSliderView addLegShortStock;

  /**
   * Private, so every slider field is non-null, because bind builds the binding only after all six
   * lookups pass.
   */
  private ViewAddLegsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LongSliderView addLegLongCall, @NonNull LongSliderView addLegLongPut,
      @NonNull LongSliderView addLegLongStock, @NonNull ShortSliderView addLegShortCall,
      @NonNull ShortSliderView addLegShortPut, @NonNull ShortSliderView addLegShortStock) {
    this.rootView = rootView;
    this.addLegLongCall = addLegLongCall;
    this.addLegLongPut = addLegLongPut;
    this.addLegLongStock = addLegLongStock;
    this.addLegShortCall = addLegShortCall;
    this.addLegShortPut = addLegShortPut;
    this.addLegShortStock = addLegShortStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddLegsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddLegsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the panel root that bind searches.
    View root = inflater.inflate(R.layout.view_add_legs_panel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddLegsPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The check order fixes which id is reported. For example, with addLegLongStock and
      // addLegShortPut both missing, the long-stock check fails first and is the one named.
      id = R.id.addLegLongCall;
      // A view with this id that is not a LongSliderView, or a subclass of it, throws
      // ClassCastException here rather than being reported missing.
      LongSliderView addLegLongCall =
          (LongSliderView) ViewBindings.findChildViewById(rootView, id);
      if (addLegLongCall == null) {
        break missingId;
      }

      id = R.id.addLegLongPut;
      LongSliderView addLegLongPut =
          (LongSliderView) ViewBindings.findChildViewById(rootView, id);
      if (addLegLongPut == null) {
        break missingId;
      }

      id = R.id.addLegLongStock;
      LongSliderView addLegLongStock =
          (LongSliderView) ViewBindings.findChildViewById(rootView, id);
      if (addLegLongStock == null) {
        break missingId;
      }

      id = R.id.addLegShortCall;
      // The short sliders are cast to ShortSliderView, so swapping a long and a short slider in
      // the layout fails with a ClassCastException.
      ShortSliderView addLegShortCall =
          (ShortSliderView) ViewBindings.findChildViewById(rootView, id);
      if (addLegShortCall == null) {
        break missingId;
      }

      id = R.id.addLegShortPut;
      ShortSliderView addLegShortPut =
          (ShortSliderView) ViewBindings.findChildViewById(rootView, id);
      if (addLegShortPut == null) {
        break missingId;
      }

      id = R.id.addLegShortStock;
      ShortSliderView addLegShortStock =
          (ShortSliderView) ViewBindings.findChildViewById(rootView, id);
      if (addLegShortStock == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other root type throws ClassCastException
      // even after all six sliders are found.
      return new ViewAddLegsPanelBinding((LinearLayout) rootView, addLegLongCall, addLegLongPut,
          addLegLongStock, addLegShortCall, addLegShortPut, addLegShortStock);
    }
    // Reached only by a break, with id holding the slider lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
