/*
 * Binds the nineteen child views of the transfer confirmation layout to typed final fields.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind fetches
 * the views one by one in field order, breaking out on the first null, and otherwise passes them
 * all to the private constructor. Every field is required, so a built instance never holds a null
 * view; a missing one instead raises a NullPointerException naming its resource. After
 * construction the object only returns the references it was given.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or inflate, since the constructor is private.
 */
public final class FragmentTransferMoneyConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final MaterialTextView amountTitle;

  @NonNull
  public final MaterialTextView confirmationTitle;

  @NonNull
  public final MaterialTextView disclaimerText;

  /**
   * Typed as TextView, so bind accepts a MaterialTextView or any other TextView subclass under
   * this id.
   */
  @NonNull
  public final TextView disclaimerTitle;

  /**
   * The four dividers are plain Views; bind only checks that they exist, never their type.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final MaterialTextView frequency;

  @NonNull
  public final MaterialTextView frequencyTitle;

  @NonNull
  public final MaterialTextView fromAccountTitle;

  @NonNull
  public final MaterialTextView fromAccountValue;

  /**
   * Required like the rest, so removing this guideline from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton submitFundsButton;

  @NonNull
  public final MaterialTextView toAccountTitle;

  @NonNull
  public final MaterialTextView toAccountValue;

  @NonNull
  public final ConstraintLayout transferDetailsContainer;

  /**
   * Takes every view already found and checked by bind; no checks are repeated here.
   */
  private FragmentTransferMoneyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amount, @NonNull MaterialTextView amountTitle,
      @NonNull MaterialTextView confirmationTitle, @NonNull MaterialTextView disclaimerText,
      @NonNull TextView disclaimerTitle, @NonNull View dividerLine, @NonNull View dividerLine2,
      @NonNull View dividerLine3, @NonNull View dividerLine4, @NonNull MaterialButton editButton,
      @NonNull MaterialTextView frequency, @NonNull MaterialTextView frequencyTitle,
      @NonNull MaterialTextView fromAccountTitle, @NonNull MaterialTextView fromAccountValue,
      @NonNull Guideline guideline, @NonNull MaterialButton submitFundsButton,
      @NonNull MaterialTextView toAccountTitle, @NonNull MaterialTextView toAccountValue,
      @NonNull ConstraintLayout transferDetailsContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.confirmationTitle = confirmationTitle;
    this.disclaimerText = disclaimerText;
    this.disclaimerTitle = disclaimerTitle;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.editButton = editButton;
    this.frequency = frequency;
    this.frequencyTitle = frequencyTitle;
    this.fromAccountTitle = fromAccountTitle;
    this.fromAccountValue = fromAccountValue;
    this.guideline = guideline;
    this.submitFundsButton = submitFundsButton;
    this.toAccountTitle = toAccountTitle;
    this.toAccountValue = toAccountValue;
    this.transferDetailsContainer = transferDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static FragmentTransferMoneyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferMoneyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and is never attached by the inflater, so
    // attaching happens once, through addView below.
    View root = inflater.inflate(R.layout.fragment_transfer_money_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferMoneyConfirmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // The lookups run in the order listed below, from amount to transfer_details_container, and
    // each first stores its id. A break therefore reports the first absent view, for example
    // frequency rather than guideline when both are missing.
    missingId: {
      id = R.id.amount;
      MaterialTextView amount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_title;
      MaterialTextView amountTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      MaterialTextView confirmationTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      MaterialTextView disclaimerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.disclaimer_title;
      // The cast accepts any TextView; a view of an unrelated type under this id throws
      // ClassCastException before the null check.
      TextView disclaimerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Any view type satisfies this lookup; only its presence matters.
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

      id = R.id.edit_button;
      MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.frequency;
      MaterialTextView frequency = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_title;
      MaterialTextView frequencyTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyTitle == null) {
        break missingId;
      }

      id = R.id.from_account_title;
      MaterialTextView fromAccountTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountTitle == null) {
        break missingId;
      }

      id = R.id.from_account_value;
      MaterialTextView fromAccountValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guidelines are views too, so they are found by id like the rest.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.submit_funds_button;
      MaterialButton submitFundsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitFundsButton == null) {
        break missingId;
      }

      id = R.id.to_account_title;
      MaterialTextView toAccountTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountTitle == null) {
        break missingId;
      }

      id = R.id.to_account_value;
      MaterialTextView toAccountValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountValue == null) {
        break missingId;
      }

      id = R.id.transfer_details_container;
      ConstraintLayout transferDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (transferDetailsContainer == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentTransferMoneyConfirmBinding((ConstraintLayout) rootView, amount,
          amountTitle, confirmationTitle, disclaimerText, disclaimerTitle, dividerLine,
          dividerLine2, dividerLine3, dividerLine4, editButton, frequency, frequencyTitle,
          fromAccountTitle, fromAccountValue, guideline, submitFundsButton, toAccountTitle,
          toAccountValue, transferDetailsContainer);
    }
    // Runs only after a break, when id names the missing view; getResourceName gives its readable
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the missing view's resource name; nothing is
    // caught here, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
