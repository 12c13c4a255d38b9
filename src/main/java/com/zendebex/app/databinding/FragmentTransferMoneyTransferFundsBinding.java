/*
 * Binds the views of R.layout.fragment_transfer_money_transfer_funds. An inflate overload reads
 * the layout, and bind looks up each child by ID. bind breaks out at the first absent child and
 * throws with that child's resource name; otherwise it passes all of them to the private
 * constructor. The root must be a ConstraintLayout, and every bound field is final and non-null
 * once construction succeeds.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransferMoneyTransferFundsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. The cast runs only after all children are found, so a
   * wrongly typed root surfaces as ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final MaterialTextView fromAccountTitle;

  @NonNull
  public final MaterialTextView fromAccountValue;

  @NonNull
  public final TextInputEditText inputAmount;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final MaterialTextView subInputText;

  @NonNull
  public final MaterialTextView toAccountTitle;

  @NonNull
  public final MaterialTextView toAccountValue;

  /**
   * Private, so that only bind can build an instance, after it has rejected any null reference.
   */
  private FragmentTransferMoneyTransferFundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull View dividerLine, @NonNull View dividerLine2,
      @NonNull MaterialTextView fromAccountTitle, @NonNull MaterialTextView fromAccountValue,
      @NonNull TextInputEditText inputAmount, @NonNull LinearLayout inputContainer,
      @NonNull MaterialTextView subInputText, @NonNull MaterialTextView toAccountTitle,
      @NonNull MaterialTextView toAccountValue) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.fromAccountTitle = fromAccountTitle;
    this.fromAccountValue = fromAccountValue;
    this.inputAmount = inputAmount;
    this.inputContainer = inputContainer;
    this.subInputText = subInputText;
    this.toAccountTitle = toAccountTitle;
    this.toAccountValue = toAccountValue;
  }

  /**
   * Returns the same root instance bind received, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferMoneyTransferFundsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_* attributes get no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferMoneyTransferFundsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root rather than the
    // parent. The parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_transfer_money_transfer_funds, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on null throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferMoneyTransferFundsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if input_amount is
    // absent, the five earlier checks pass, the break leaves id at R.id.input_amount, and
    // input_container and the views after it are never looked up.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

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

      id = R.id.from_account_title;
      MaterialTextView fromAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountTitle == null) {
        break missingId;
      }

      id = R.id.from_account_value;
      MaterialTextView fromAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountValue == null) {
        break missingId;
      }

      id = R.id.input_amount;
      TextInputEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.subInputText;
      MaterialTextView subInputText = ViewBindings.findChildViewById(rootView, id);
      if (subInputText == null) {
        break missingId;
      }

      id = R.id.to_account_title;
      MaterialTextView toAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (toAccountTitle == null) {
        break missingId;
      }

      id = R.id.to_account_value;
      MaterialTextView toAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (toAccountValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new FragmentTransferMoneyTransferFundsBinding((ConstraintLayout) rootView,
          actionButton, dividerLine, dividerLine2, fromAccountTitle, fromAccountValue, inputAmount,
          inputContainer, subInputText, toAccountTitle, toAccountValue);
    }
    // Builds the message from the last ID tried. getResourceName resolves it through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
