/*
 * Wraps the inflated order summary layout: a close button, a list of order legs, a tab header and
 * text views for price, gain, loss and other figures. Both inflate overloads inflate the layout
 * unattached and end in bind. bind looks up fourteen children by id in a fixed order and reuses
 * the root itself as the summary container. Construction is private, so every instance holds only
 * views that bind found, and the fields never change afterwards.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderSummaryBinding implements ViewBinding {
  /**
   * Same object as orderSummaryContainer; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView btnClose;

  @NonNull
  public final TextView creditDebitLabel;

  @NonNull
  public final TextView ivRank;

  @NonNull
  public final TextView maxGain;

  @NonNull
  public final TextView maxGainExplanation;

  @NonNull
  public final TextView maxGainLabel;

  @NonNull
  public final TextView maxLoss;

  @NonNull
  public final TextView maxLossExplanation;

  @NonNull
  public final TextView maxLossLabel;

  @NonNull
  public final RelativeLayout orderEntryTabHeader;

  /**
   * The binding holds just the ListView; no adapter or row views are set up here.
   */
  @NonNull
  public final ListView orderLegs;

  /**
   * Filled by casting the root, not by an id lookup, so it never triggers the missing-view error.
   */
  @NonNull
  public final RelativeLayout orderSummaryContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView thetaValue;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs it; the rootView argument and orderSummaryContainer receive
   * the same view.
   */
  private FragmentOrderSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView btnClose, @NonNull TextView creditDebitLabel,
      @NonNull TextView ivRank, @NonNull TextView maxGain, @NonNull TextView maxGainExplanation,
      @NonNull TextView maxGainLabel, @NonNull TextView maxLoss,
      @NonNull TextView maxLossExplanation, @NonNull TextView maxLossLabel,
      @NonNull RelativeLayout orderEntryTabHeader, @NonNull ListView orderLegs,
      @NonNull RelativeLayout orderSummaryContainer, @NonNull TextView price,
      @NonNull TextView thetaValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.creditDebitLabel = creditDebitLabel;
    this.ivRank = ivRank;
    this.maxGain = maxGain;
    this.maxGainExplanation = maxGainExplanation;
    this.maxGainLabel = maxGainLabel;
    this.maxLoss = maxLoss;
    this.maxLossExplanation = maxLossExplanation;
    this.maxLossLabel = maxLossLabel;
    this.orderEntryTabHeader = orderEntryTabHeader;
    this.orderLegs = orderLegs;
    this.orderSummaryContainer = orderSummaryContainer;
    this.price = price;
    this.thetaValue = thetaValue;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root and not the parent;
    // any given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks past the return, leaving id on the failing entry. For example, if
    // orderLegs is missing, the ten lookups before it succeed and id is R.id.orderLegs. The
    // container cast and the price, thetaValue and title lookups are then skipped.
    missingId: {
      id = R.id.btnClose;
      ShapeableImageView btnClose = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.creditDebitLabel;
      TextView creditDebitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditDebitLabel == null) {
        break missingId;
      }

      id = R.id.ivRank;
      TextView ivRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.maxGain;
      TextView maxGain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxGain == null) {
        break missingId;
      }

      id = R.id.maxGainExplanation;
      TextView maxGainExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxGainExplanation == null) {
        break missingId;
      }

      id = R.id.maxGainLabel;
      TextView maxGainLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxGainLabel == null) {
        break missingId;
      }

      id = R.id.maxLoss;
      TextView maxLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxLoss == null) {
        break missingId;
      }

      id = R.id.maxLossExplanation;
      TextView maxLossExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxLossExplanation == null) {
        break missingId;
      }

      id = R.id.maxLossLabel;
      TextView maxLossLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxLossLabel == null) {
        break missingId;
      }

      id = R.id.orderEntryTabHeader;
      RelativeLayout orderEntryTabHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderEntryTabHeader == null) {
        break missingId;
      }

      id = R.id.orderLegs;
      ListView orderLegs = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (orderLegs == null) {
        break missingId;
      }

      // The root doubles as the container without a lookup; id keeps its previous value here, but
      // no break follows before the next assignment.
      RelativeLayout orderSummaryContainer = (RelativeLayout) rootView;

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.thetaValue;
      TextView thetaValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thetaValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout already fails at the container cast above, so this
      // cast is never the first to throw.
      return new FragmentOrderSummaryBinding((RelativeLayout) rootView, btnClose, creditDebitLabel,
          ivRank, maxGain, maxGainExplanation, maxGainLabel, maxLoss, maxLossExplanation,
          maxLossLabel, orderEntryTabHeader, orderLegs, orderSummaryContainer, price, thetaValue,
          title);
    }
    // Reached only through break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
