/*
 * Binds the view_stock_trade_modal layout, whose ConstraintLayout root holds a
 * FragmentContainerView. inflate creates the views and hands the root to bind. bind requires
 * stock_trade_modal_container below the root and throws with its resource name if it is missing.
 * The root is exposed twice, through getRoot and as stockTradeModalPersistentBottomSheet.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStockTradeModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView stockTradeModalContainer;

  /**
   * Same reference as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout stockTradeModalPersistentBottomSheet;

  private ViewStockTradeModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView stockTradeModalContainer,
      @NonNull ConstraintLayout stockTradeModalPersistentBottomSheet) {
    this.rootView = rootView;
    this.stockTradeModalContainer = stockTradeModalContainer;
    this.stockTradeModalPersistentBottomSheet = stockTradeModalPersistentBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockTradeModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStockTradeModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stock_trade_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockTradeModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stock_trade_modal_container;
      FragmentContainerView stockTradeModalContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (stockTradeModalContainer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since the child lookup never matches the root
      // itself. No break follows, and a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout stockTradeModalPersistentBottomSheet = (ConstraintLayout) rootView;

      return new ViewStockTradeModalBinding((ConstraintLayout) rootView, stockTradeModalContainer,
          stockTradeModalPersistentBottomSheet);
    }
    // stock_trade_modal_container is the single lookup, so it is the only id this message can
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
