/*
 * Wraps the inflated order-entry overview header layout and exposes its icon button and text views
 * as typed fields. Both inflate overloads inflate the layout unattached and delegate to bind. bind
 * resolves seven children by id and uses the root itself as the header container. The fields are
 * final and assigned once.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.ZendeBexIconView;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderEntryOverviewHeaderBinding implements ViewBinding {
  /**
   * Same object as orderEntryOverviewHeaderContainer; both are set from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZendeBexIconView curveModeSettingButton;

  @NonNull
  public final TextView maxLoss;

  @NonNull
  public final TextView maxLossLabel;

  @NonNull
  public final TextView maxProfit;

  @NonNull
  public final TextView maxProfitLabel;

  @NonNull
  public final TextView orderEntryOverviewExtrinsicValue;

  /**
   * Not looked up by id: bind assigns the root view here, so this field can never cause the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout orderEntryOverviewHeaderContainer;

  @NonNull
  public final TextView orderEntryOverviewPopValue;

  /**
   * Private; only bind creates instances, and only after every lookup has returned a view.
   */
  private FragmentOrderEntryOverviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZendeBexIconView curveModeSettingButton, @NonNull TextView maxLoss,
      @NonNull TextView maxLossLabel, @NonNull TextView maxProfit, @NonNull TextView maxProfitLabel,
      @NonNull TextView orderEntryOverviewExtrinsicValue,
      @NonNull LinearLayout orderEntryOverviewHeaderContainer,
      @NonNull TextView orderEntryOverviewPopValue) {
    this.rootView = rootView;
    this.curveModeSettingButton = curveModeSettingButton;
    this.maxLoss = maxLoss;
    this.maxLossLabel = maxLossLabel;
    this.maxProfit = maxProfit;
    this.maxProfitLabel = maxProfitLabel;
    this.orderEntryOverviewExtrinsicValue = orderEntryOverviewExtrinsicValue;
    this.orderEntryOverviewHeaderContainer = orderEntryOverviewHeaderContainer;
    this.orderEntryOverviewPopValue = orderEntryOverviewPopValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderEntryOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderEntryOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root. A given parent
    // still shapes the root's layout params, and the addView below, which needs a non-null parent,
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_order_entry_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderEntryOverviewHeaderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks past the return and leaves id set to the failing entry. For example, if
    // maxProfit is missing, id is R.id.maxProfit, and maxProfitLabel and the later ids are never
    // searched.
    missingId: {
      id = R.id.curve_mode_setting_button;
      // The cast ties this id to ZendeBexIconView; changing the view type in the layout gives a
      // ClassCastException here.
      ZendeBexIconView curveModeSettingButton = (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (curveModeSettingButton == null) {
        break missingId;
      }

      id = R.id.maxLoss;
      TextView maxLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxLoss == null) {
        break missingId;
      }

      id = R.id.maxLossLabel;
      TextView maxLossLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxLossLabel == null) {
        break missingId;
      }

      id = R.id.maxProfit;
      TextView maxProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxProfit == null) {
        break missingId;
      }

      id = R.id.maxProfitLabel;
      TextView maxProfitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxProfitLabel == null) {
        break missingId;
      }

      id = R.id.orderEntryOverviewExtrinsicValue;
      TextView orderEntryOverviewExtrinsicValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderEntryOverviewExtrinsicValue == null) {
        break missingId;
      }

      // A cast only, with no id assignment; a root of the wrong type throws ClassCastException,
      // not the missing-view error.
      LinearLayout orderEntryOverviewHeaderContainer = (LinearLayout) rootView;

      id = R.id.orderEntryOverviewPopValue;
      TextView orderEntryOverviewPopValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderEntryOverviewPopValue == null) {
        break missingId;
      }

      return new FragmentOrderEntryOverviewHeaderBinding((LinearLayout) rootView,
          curveModeSettingButton, maxLoss, maxLossLabel, maxProfit, maxProfitLabel,
          orderEntryOverviewExtrinsicValue, orderEntryOverviewHeaderContainer,
          orderEntryOverviewPopValue);
    }
    // Reached only through break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
