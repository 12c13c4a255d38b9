/*
 * Binds the orders layout: a ConstraintLayout root with a LinearLayout, four status text views, a
 * filter container and the order RecyclerView. inflate builds the tree and passes it to bind,
 * which looks up seven children by id and reuses the root itself for an eighth field. Any missing
 * child stops construction with an exception naming it, so a binding that is built has every field
 * set.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

public final class FragmentQuoteDetailsOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final MaterialTextView orderStatusCanceled;

  @NonNull
  public final MaterialTextView orderStatusFilled;

  @NonNull
  public final MaterialTextView orderStatusOther;

  @NonNull
  public final MaterialTextView orderStatusWorking;

  /**
   * This is the same object as the root returned by getRoot. bind fills it from rootView rather
   * than finding it by id.
   */
  @NonNull
  public final ConstraintLayout positionOrderFragment;

  @NonNull
  public final ConstraintLayout statusFilterLayout;

  private FragmentQuoteDetailsOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView orderRecyclerView,
      @NonNull MaterialTextView orderStatusCanceled, @NonNull MaterialTextView orderStatusFilled,
      @NonNull MaterialTextView orderStatusOther, @NonNull MaterialTextView orderStatusWorking,
      @NonNull ConstraintLayout positionOrderFragment,
      @NonNull ConstraintLayout statusFilterLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.orderRecyclerView = orderRecyclerView;
    this.orderStatusCanceled = orderStatusCanceled;
    this.orderStatusFilled = orderStatusFilled;
    this.orderStatusOther = orderStatusOther;
    this.orderStatusWorking = orderStatusWorking;
    this.positionOrderFragment = positionOrderFragment;
    this.statusFilterLayout = statusFilterLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteDetailsOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteDetailsOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // unattached. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_quote_details_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteDetailsOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id named layout must resolve to a LinearLayout under the root. A view of another type
      // with that id fails this typed assignment with ClassCastException.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id = R.id.layout);
      if (layout == null) {
        break missingId;
      }

      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.order_recycler_view);
      if (orderRecyclerView == null) {
        break missingId;
      }

      MaterialTextView orderStatusCanceled = ViewBindings.findChildViewById(rootView, id = R.id.order_status_canceled);
      if (orderStatusCanceled == null) {
        break missingId;
      }

      MaterialTextView orderStatusFilled = ViewBindings.findChildViewById(rootView, id = R.id.order_status_filled);
      if (orderStatusFilled == null) {
        break missingId;
      }

      MaterialTextView orderStatusOther = ViewBindings.findChildViewById(rootView, id = R.id.order_status_other);
      if (orderStatusOther == null) {
        break missingId;
      }

      MaterialTextView orderStatusWorking = ViewBindings.findChildViewById(rootView, id = R.id.order_status_working);
      if (orderStatusWorking == null) {
        break missingId;
      }

      // There is no lookup and no null check, because the root already exists and the child lookup
      // searches only beneath it. id is untouched here and still holds order_status_working.
      ConstraintLayout positionOrderFragment = (ConstraintLayout) rootView;

      // This lookup comes after the root alias, so a missing status_filter_layout is the last
      // possible failure; every earlier view has been found by then.
      ConstraintLayout statusFilterLayout = ViewBindings.findChildViewById(rootView, id = R.id.status_filter_layout);
      if (statusFilterLayout == null) {
        break missingId;
      }

      return new FragmentQuoteDetailsOrdersBinding((ConstraintLayout) rootView, layout,
          orderRecyclerView, orderStatusCanceled, orderStatusFilled, orderStatusOther,
          orderStatusWorking, positionOrderFragment, statusFilterLayout);
    }
    // This point is reached only through a break, never after the return, so id has always been
    // assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
