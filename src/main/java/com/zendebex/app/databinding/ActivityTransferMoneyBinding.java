/*
 * Binds the transfer money layout: a header with back button, title and a second title, an account
 * name view of type BoulePrivacyAwareView, and a fragment container for the content, all inside a
 * ConstraintLayout root. bind finds the six children in a fixed order and throws
 * NullPointerException with the resource name of the first missing one. Otherwise it builds the
 * holder through the private constructor. Both inflate overloads lead into bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;

import androidx.viewbinding.ViewBindings;

public final class ActivityTransferMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BoulePrivacyAwareView rather than a text view, so the layout must declare that class
   * for the cast in bind to succeed.
   */
  @NonNull
  public final BoulePrivacyAwareView accountName;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final FragmentContainerView contentView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView transferMoneyTitle;

  private ActivityTransferMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoulePrivacyAwareView accountName, @NonNull MaterialButton backButton,
      @NonNull FragmentContainerView contentView, @NonNull ConstraintLayout headerContainer,
      @NonNull MaterialTextView title, @NonNull MaterialTextView transferMoneyTitle) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.backButton = backButton;
    this.contentView = contentView;
    this.headerContainer = headerContainer;
    this.title = title;
    this.transferMoneyTitle = transferMoneyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout unattached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout parameters; addView below then
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves it naming the failing view.
    missingId: {
      id = R.id.account_name;
      BoulePrivacyAwareView accountName = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Unlike the other ids this one is camelCase, so an error for it reads
      // package:id/contentView.
      id = R.id.contentView;
      FragmentContainerView contentView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfer_money_title;
      MaterialTextView transferMoneyTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferMoneyTitle == null) {
        break missingId;
      }

      // Because the root is cast this late, all six children are checked before a root of the
      // wrong type throws ClassCastException.
      return new ActivityTransferMoneyBinding((ConstraintLayout) rootView, accountName, backButton,
          contentView, headerContainer, title, transferMoneyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
