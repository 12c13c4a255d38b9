/*
 * Binds the views of R.layout.fragment_transfer_money_transfer_details using the same
 * inflate-then-bind flow. An inflate overload reads the layout, and bind looks up each child by
 * ID; if all the required ones exist, it hands them to the private constructor. Unlike the other
 * two bindings, the root is kept as a plain View with no cast. buttonContainer and
 * detailsContainer are looked up without a null check, so those two fields may be null while every
 * other field is non-null. Code using the two containers has to test them first.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransferMoneyTransferDetailsBinding implements ViewBinding {
  /**
   * Stored as a plain View, so bind accepts a root of any type without a ClassCastException.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final MaterialTextView amountTitle;

  /**
   * Holds whatever the lookup for button_container returned, including null when no such child
   * exists under the root.
   */
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final MaterialButton cancelTransferButton;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView dateTitle;

  /**
   * Like buttonContainer, this is null when details_container is absent, and no error is raised.
   */
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine5;

  @NonNull
  public final MaterialTextView fromAccount;

  @NonNull
  public final MaterialTextView fromAccountTitle;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final MaterialTextView statusTitle;

  @NonNull
  public final MaterialTextView toAccount;

  @NonNull
  public final MaterialTextView toAccountTitle;

  @NonNull
  public final MaterialTextView transferTitle;

  /**
   * Only the two container parameters may be null. bind checks all the others before calling.
   */
  private FragmentTransferMoneyTransferDetailsBinding(@NonNull View rootView,
      @NonNull MaterialTextView amount, @NonNull MaterialTextView amountTitle,
      ConstraintLayout buttonContainer, @NonNull MaterialButton cancelTransferButton,
      @NonNull MaterialTextView date, @NonNull MaterialTextView dateTitle,
      ConstraintLayout detailsContainer, @NonNull View dividerLine,
      @NonNull View dividerLine2, @NonNull View dividerLine3, @NonNull View dividerLine4,
      @NonNull View dividerLine5, @NonNull MaterialTextView fromAccount,
      @NonNull MaterialTextView fromAccountTitle, @NonNull MaterialTextView status,
      @NonNull MaterialTextView statusTitle, @NonNull MaterialTextView toAccount,
      @NonNull MaterialTextView toAccountTitle, @NonNull MaterialTextView transferTitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.buttonContainer = buttonContainer;
    this.cancelTransferButton = cancelTransferButton;
    this.date = date;
    this.dateTitle = dateTitle;
    this.detailsContainer = detailsContainer;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.fromAccount = fromAccount;
    this.fromAccountTitle = fromAccountTitle;
    this.status = status;
    this.statusTitle = statusTitle;
    this.toAccount = toAccount;
    this.toAccountTitle = toAccountTitle;
    this.transferTitle = transferTitle;
  }

  /**
   * Returns the view given to bind, typed as View because no narrower root type is assumed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container until it is added
   * to one.
   */
  @NonNull
  public static FragmentTransferMoneyTransferDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferMoneyTransferDetailsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred with false, so the call returns the layout root that bind needs
    // instead of the parent. The parent, if given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_transfer_money_transfer_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferMoneyTransferDetailsBinding bind(@NonNull View rootView) {
    // Containers are optional; every other view is required and the first missing one is
    // reported by its ID.
    int id;
    // id is updated before each required lookup only. For example, if date_title is absent, the
    // break leaves id at R.id.date_title, and details_container and the later views are never
    // looked up.
    missingId: {
      id = R.id.amount;
      MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_title;
      MaterialTextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      // Passes the ID literal instead of assigning id, and no break follows. An absent
      // button_container therefore leaves id unchanged and only yields a null field.
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);

      id = R.id.cancel_transfer_button;
      MaterialButton cancelTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTransferButton == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_title;
      MaterialTextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      // Same optional lookup as for button_container: a null result flows into the constructor as
      // is.
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, R.id.details_container);

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line_2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line_3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.divider_line_4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.divider_line_5;
      View dividerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.from_account;
      MaterialTextView fromAccount = ViewBindings.findChildViewById(rootView, id);
      if (fromAccount == null) {
        break missingId;
      }

      id = R.id.from_account_title;
      MaterialTextView fromAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountTitle == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_title;
      MaterialTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.to_account;
      MaterialTextView toAccount = ViewBindings.findChildViewById(rootView, id);
      if (toAccount == null) {
        break missingId;
      }

      id = R.id.to_account_title;
      MaterialTextView toAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (toAccountTitle == null) {
        break missingId;
      }

      id = R.id.transfer_title;
      MaterialTextView transferTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this step cannot fail once the required lookups
      // pass.
      return new FragmentTransferMoneyTransferDetailsBinding(rootView, amount, amountTitle,
          buttonContainer, cancelTransferButton, date, dateTitle, detailsContainer, dividerLine,
          dividerLine2, dividerLine3, dividerLine4, dividerLine5, fromAccount, fromAccountTitle,
          status, statusTitle, toAccount, toAccountTitle, transferTitle);
    }
    // Only required IDs can reach this point, because the optional lookups never break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
