/*
 * Holds typed references to the views of the view_orders_list_item row, so callers can reach each
 * child without repeated lookups. inflate builds the row from that layout, attaches it to a parent
 * if asked, and passes the new view to bind. bind can also wrap a row that already exists. It
 * looks up each child by id in a fixed order, stops at the first one it cannot find, and throws an
 * exception naming that id. Otherwise it passes every view to the private constructor, and the
 * final fields hold them for the life of the binding.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.ZendeBexIconView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class ViewOrdersListItemBinding implements ViewBinding {
  /**
   * Outermost view of the row, returned by getRoot. The same object is also exposed as
   * orderStatusContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView complexOrderIcon;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final MaterialTextView limitPriceOrMkt;

  @NonNull
  public final ComposeView managePositionsComposeView;

  @NonNull
  public final MaterialCardView orderActionsFooter;

  @NonNull
  public final ZendeBexIconView orderArrow;

  @NonNull
  public final BouleView orderDateTime;

  @NonNull
  public final LinearLayout orderLegsLayout;

  @NonNull
  public final MaterialTextView orderMidPrice;

  /**
   * Not looked up by id: bind fills this with rootView itself, so anything done through it applies
   * to the whole row.
   */
  @NonNull
  public final ConstraintLayout orderStatusContainer;

  @NonNull
  public final ShapeableImageView orderStatusImage;

  @NonNull
  public final BouleView orderTif;

  @NonNull
  public final ShapeableImageView secondaryOrderStatusImage;

  @NonNull
  public final MaterialTextView stopPrice;

  @NonNull
  public final BouleView symbol;

  @NonNull
  public final BouleView tradingStrategy;

  @NonNull
  public final MaterialTextView zhIndicator;

  /**
   * Private, so instances come only from bind, which passes a view only after its lookup
   * succeeded. The constructor stores the arguments without checking them.
   */
  private ViewOrdersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView complexOrderIcon, @NonNull ConstraintLayout headerView,
      @NonNull MaterialTextView limitPriceOrMkt, @NonNull ComposeView managePositionsComposeView,
      @NonNull MaterialCardView orderActionsFooter, @NonNull ZendeBexIconView orderArrow,
      @NonNull BouleView orderDateTime, @NonNull LinearLayout orderLegsLayout,
      @NonNull MaterialTextView orderMidPrice, @NonNull ConstraintLayout orderStatusContainer,
      @NonNull ShapeableImageView orderStatusImage, @NonNull BouleView orderTif,
      @NonNull ShapeableImageView secondaryOrderStatusImage, @NonNull MaterialTextView stopPrice,
      @NonNull BouleView symbol, @NonNull BouleView tradingStrategy,
      @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.complexOrderIcon = complexOrderIcon;
    this.headerView = headerView;
    this.limitPriceOrMkt = limitPriceOrMkt;
    this.managePositionsComposeView = managePositionsComposeView;
    this.orderActionsFooter = orderActionsFooter;
    this.orderArrow = orderArrow;
    this.orderDateTime = orderDateTime;
    this.orderLegsLayout = orderLegsLayout;
    this.orderMidPrice = orderMidPrice;
    this.orderStatusContainer = orderStatusContainer;
    this.orderStatusImage = orderStatusImage;
    this.orderTif = orderTif;
    this.secondaryOrderStatusImage = secondaryOrderStatusImage;
    this.stopPrice = stopPrice;
    this.symbol = symbol;
    this.tradingStrategy = tradingStrategy;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewOrdersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent while
    // leaving attachment to the step below. This keeps the returned view the row root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_orders_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that cannot be found. Throws
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ViewOrdersListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. For example, if order_arrow is absent, the five lookups before it succeed, id
    // equals R.id.order_arrow, and the throw below reports that name. The lookup order therefore
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.complex_order_icon;
      MaterialTextView complexOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (complexOrderIcon == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.limit_price_or_mkt;
      MaterialTextView limitPriceOrMkt = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceOrMkt == null) {
        break missingId;
      }

      id = R.id.manage_positions_compose_view;
      ComposeView managePositionsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (managePositionsComposeView == null) {
        break missingId;
      }

      id = R.id.order_actions_footer;
      MaterialCardView orderActionsFooter = ViewBindings.findChildViewById(rootView, id);
      if (orderActionsFooter == null) {
        break missingId;
      }

      id = R.id.order_arrow;
      ZendeBexIconView orderArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderArrow == null) {
        break missingId;
      }

      id = R.id.order_date_time;
      BouleView orderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTime == null) {
        break missingId;
      }

      id = R.id.order_legs_layout;
      LinearLayout orderLegsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLegsLayout == null) {
        break missingId;
      }

      id = R.id.order_mid_price;
      MaterialTextView orderMidPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderMidPrice == null) {
        break missingId;
      }

      // The status container is the row root, so nothing can be missing here and id is left
      // unchanged. The cast throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout orderStatusContainer = (ConstraintLayout) rootView;

      id = R.id.order_status_image;
      ShapeableImageView orderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusImage == null) {
        break missingId;
      }

      id = R.id.order_tif;
      BouleView orderTif = ViewBindings.findChildViewById(rootView, id);
      if (orderTif == null) {
        break missingId;
      }

      id = R.id.secondary_order_status_image;
      ShapeableImageView secondaryOrderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryOrderStatusImage == null) {
        break missingId;
      }

      id = R.id.stop_price;
      MaterialTextView stopPrice = ViewBindings.findChildViewById(rootView, id);
      if (stopPrice == null) {
        break missingId;
      }

      id = R.id.symbol;
      BouleView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.trading_strategy;
      BouleView tradingStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tradingStrategy == null) {
        break missingId;
      }

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all constructor arguments are non-null.
      return new ViewOrdersListItemBinding((ConstraintLayout) rootView, complexOrderIcon,
          headerView, limitPriceOrMkt, managePositionsComposeView, orderActionsFooter, orderArrow,
          orderDateTime, orderLegsLayout, orderMidPrice, orderStatusContainer, orderStatusImage,
          orderTif, secondaryOrderStatusImage, stopPrice, symbol, tradingStrategy, zhIndicator);
    }
    // getResourceName turns the recorded numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
