/*
 * Inflates the view_order_status_order_view layout and binds three text views found by ID, with
 * the RelativeLayout root, into an immutable holder. The root is exposed twice, as rootView and
 * relativeLayout, both set from the same cast in bind. bind checks the text views in a fixed order
 * and throws on the first missing one instead of returning a partial binding.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOrderStatusOrderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderDateTextView;

  @NonNull
  public final TextView primaryStatusStateTextView;

  /**
   * Same object as the root; bind assigns it from rootView, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondaryStatusStateTextView;

  private ViewOrderStatusOrderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderDateTextView, @NonNull TextView primaryStatusStateTextView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView secondaryStatusStateTextView) {
    this.rootView = rootView;
    this.orderDateTextView = orderDateTextView;
    this.primaryStatusStateTextView = primaryStatusStateTextView;
    this.relativeLayout = relativeLayout;
    this.secondaryStatusStateTextView = secondaryStatusStateTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderStatusOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view passed to bind.
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.view_order_status_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderStatusOrderViewBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID so the code after the block can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.orderDateTextView;
      TextView orderDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTextView == null) {
        break missingId;
      }

      id = R.id.primaryStatusStateTextView;
      TextView primaryStatusStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryStatusStateTextView == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing orderDateTextView or primaryStatusStateTextView
      // is reported before a wrong root type is detected. A wrong root type, in turn, throws
      // ClassCastException before secondaryStatusStateTextView is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.secondaryStatusStateTextView;
      TextView secondaryStatusStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryStatusStateTextView == null) {
        break missingId;
      }

      return new ViewOrderStatusOrderViewBinding((RelativeLayout) rootView, orderDateTextView,
          primaryStatusStateTextView, relativeLayout, secondaryStatusStateTextView);
    }
    // Example: if both earlier text views are found but secondaryStatusStateTextView is not, id
    // here is R.id.secondaryStatusStateTextView, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
