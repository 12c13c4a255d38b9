/*
 * Binds one transfer-history row, exposing its date, details and status text views and its
 * ConstraintLayout root. inflate creates the row and passes it to bind. bind takes the root by
 * cast, looks up the three text views in order, and throws naming the first id that is absent. The
 * root is reachable both through getRoot() and through newsContainer.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class TransferMoneyHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root here, so newsContainer and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout newsContainer;

  @NonNull
  public final MaterialTextView transferDate;

  @NonNull
  public final MaterialTextView transferDetails;

  @NonNull
  public final MaterialTextView transferStatus;

  /**
   * Private, so instances only come from bind once all three text views have been found.
   */
  private TransferMoneyHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsContainer, @NonNull MaterialTextView transferDate,
      @NonNull MaterialTextView transferDetails, @NonNull MaterialTextView transferStatus) {
    this.rootView = rootView;
    this.newsContainer = newsContainer;
    this.transferDate = transferDate;
    this.transferDetails = transferDetails;
    this.transferStatus = transferStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferMoneyHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferMoneyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the row itself, which bind needs as its
    // search root.
    View root = inflater.inflate(R.layout.transfer_money_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferMoneyHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // Taken from the root before any id is set; it involves no lookup, so it cannot reach the
      // missing-id path, but a root of another type throws ClassCastException here.
      ConstraintLayout newsContainer = (ConstraintLayout) rootView;

      // Each id is assigned before its break, which Java's definite-assignment rule requires for
      // the use of id after the block.
      id = R.id.transfer_date;
      MaterialTextView transferDate =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferDate == null) {
        break missingId;
      }

      id = R.id.transfer_details;
      MaterialTextView transferDetails =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferDetails == null) {
        break missingId;
      }

      id = R.id.transfer_status;
      MaterialTextView transferStatus =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferStatus == null) {
        break missingId;
      }

      return new TransferMoneyHistoryItemBinding((ConstraintLayout) rootView, newsContainer,
          transferDate, transferDetails, transferStatus);
    }
    // Reached only by a break; the resource name of the failed id becomes the exception message,
    // e.g. a missing transfer_status gives a message ending in id/transfer_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
