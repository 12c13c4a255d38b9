/*
 * Holds typed references to the views of the view_orders_list_item_liq_pool row. inflate creates
 * that layout, attaches it to a parent if asked, and passes it to bind. bind can also wrap an
 * existing view. It looks up thirteen children by id in a fixed order and throws naming the first
 * one it cannot find. Otherwise it stores all of them through the private constructor. The root is
 * exposed only through getRoot.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class ViewOrdersListItemLiqPoolBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final MaterialCardView liqPoolActionsFooter;

  @NonNull
  public final BouleView liqPoolMax;

  @NonNull
  public final MaterialTextView liqPoolMaxLabel;

  /**
   * Typed as a plain TextView, so any TextView subclass in the layout under this id is accepted.
   */
  @NonNull
  public final TextView liqPoolType;

  @NonNull
  public final ComposeView managePositionsComposeView;

  @NonNull
  public final ZendeBexIconView orderArrow;

  @NonNull
  public final BouleView orderDateTime;

  @NonNull
  public final ShapeableImageView orderStatusImage;

  @NonNull
  public final BouleView orderTif;

  /**
   * Held as a ComposeView, so what it shows is whatever Compose content the caller sets on it.
   */
  @NonNull
  public final ComposeView progressBar;

  @NonNull
  public final ShapeableImageView secondaryOrderStatusImage;

  @NonNull
  public final BouleView symbol;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewOrdersListItemLiqPoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerView, @NonNull MaterialCardView liqPoolActionsFooter,
      @NonNull BouleView liqPoolMax, @NonNull MaterialTextView liqPoolMaxLabel,
      @NonNull TextView liqPoolType, @NonNull ComposeView managePositionsComposeView,
      @NonNull ZendeBexIconView orderArrow, @NonNull BouleView orderDateTime,
      @NonNull ShapeableImageView orderStatusImage, @NonNull BouleView orderTif,
      @NonNull ComposeView progressBar, @NonNull ShapeableImageView secondaryOrderStatusImage,
      @NonNull BouleView symbol) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.liqPoolActionsFooter = liqPoolActionsFooter;
    this.liqPoolMax = liqPoolMax;
    this.liqPoolMaxLabel = liqPoolMaxLabel;
    this.liqPoolType = liqPoolType;
    this.managePositionsComposeView = managePositionsComposeView;
    this.orderArrow = orderArrow;
    this.orderDateTime = orderDateTime;
    this.orderStatusImage = orderStatusImage;
    this.orderTif = orderTif;
    this.progressBar = progressBar;
    this.secondaryOrderStatusImage = secondaryOrderStatusImage;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and has no container layout parameters.
   */
  @NonNull
  public static ViewOrdersListItemLiqPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersListItemLiqPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the row root. parent is passed only so that layout
    // parameters can be derived from it.
    View root = inflater.inflate(R.layout.view_orders_list_item_liq_pool, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child id it cannot find. Once all children are
   * found, the cast throws ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ViewOrdersListItemLiqPoolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw, with id naming that view. For example, if
    // liq_pool_max_label is missing, the first three lookups succeed and the message names
    // liq_pool_max_label, even if later views are missing too.
    missingId: {
      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.liq_pool_actions_footer;
      MaterialCardView liqPoolActionsFooter = ViewBindings.findChildViewById(rootView, id);
      if (liqPoolActionsFooter == null) {
        break missingId;
      }

      id = R.id.liq_pool_max;
      BouleView liqPoolMax = ViewBindings.findChildViewById(rootView, id);
      if (liqPoolMax == null) {
        break missingId;
      }

      id = R.id.liq_pool_max_label;
      MaterialTextView liqPoolMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (liqPoolMaxLabel == null) {
        break missingId;
      }

      id = R.id.liq_pool_type;
      TextView liqPoolType = ViewBindings.findChildViewById(rootView, id);
      if (liqPoolType == null) {
        break missingId;
      }

      id = R.id.manage_positions_compose_view;
      ComposeView managePositionsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (managePositionsComposeView == null) {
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

      id = R.id.progress_bar;
      ComposeView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_order_status_image;
      ShapeableImageView secondaryOrderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryOrderStatusImage == null) {
        break missingId;
      }

      id = R.id.symbol;
      BouleView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ViewOrdersListItemLiqPoolBinding((ConstraintLayout) rootView, headerView,
          liqPoolActionsFooter, liqPoolMax, liqPoolMaxLabel, liqPoolType, managePositionsComposeView,
          orderArrow, orderDateTime, orderStatusImage, orderTif, progressBar,
          secondaryOrderStatusImage, symbol);
    }
    // Converts the recorded numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
