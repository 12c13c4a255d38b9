/*
 * Wraps a ConstraintLayout root that holds a ShapeableImageView and a MaterialTextView. Both
 * inflate methods finish in bind, which looks the two children up by id in a fixed order. If one
 * is missing, bind throws a NullPointerException naming the first id it could not find, so a built
 * instance always holds both views.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewQuoteOverviewViewOlderOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView olderOrderIcon;

  @NonNull
  public final MaterialTextView viewOlderOrders;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ViewQuoteOverviewViewOlderOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView olderOrderIcon, @NonNull MaterialTextView viewOlderOrders) {
    this.rootView = rootView;
    this.olderOrderIcon = olderOrderIcon;
    this.viewOlderOrders = viewOlderOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteOverviewViewOlderOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteOverviewViewOlderOrdersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, when asked for, is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_quote_overview_view_older_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteOverviewViewOlderOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.older_order_icon;
      ShapeableImageView olderOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (olderOrderIcon == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike older_order_icon, and renaming it
      // there means changing this R.id reference to match.
      id = R.id.viewOlderOrders;
      MaterialTextView viewOlderOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewOlderOrders == null) {
        break missingId;
      }

      return new ViewQuoteOverviewViewOlderOrdersBinding((ConstraintLayout) rootView, olderOrderIcon,
          viewOlderOrders);
    }
    // For example, a missing icon breaks out with id equal to R.id.older_order_icon, so the text
    // view is never looked up and the message names only the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
