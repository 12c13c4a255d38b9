/*
 * Holds typed references to the seven views of the transfer money layout, all of them required.
 * inflate builds the tree from the layout resource and hands the root to bind, which looks each id
 * up in field order and passes the results to the private constructor. The first id not found ends
 * bind with a NullPointerException carrying its resource name, so no binding ever exists with a
 * null field.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransferMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoulePrivacyAwareView accountName;

  @NonNull
  public final ComposeView alertsView;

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

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private FragmentTransferMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoulePrivacyAwareView accountName, @NonNull ComposeView alertsView,
      @NonNull MaterialButton backButton, @NonNull FragmentContainerView contentView,
      @NonNull ConstraintLayout headerContainer, @NonNull MaterialTextView title,
      @NonNull MaterialTextView transferMoneyTitle) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.alertsView = alertsView;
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
  public static FragmentTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; whoever adds it to a parent later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here, so addView below does the attaching;
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_transfer_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferMoneyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Each check assigns id before its lookup so the break carries it to the throw. Lookups stop
    // at the first missing view, so with both back_button and title absent only back_button is
    // reported.
    missingId: {
      id = R.id.account_name;
      BoulePrivacyAwareView accountName = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.alerts_view;
      ComposeView alertsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (alertsView == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      // A view of another type under this id fails the cast with ClassCastException before the
      // null check is reached.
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

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentTransferMoneyBinding((ConstraintLayout) rootView, accountName, alertsView,
          backButton, contentView, headerContainer, title, transferMoneyTitle);
    }
    // Resolves the int id to its resource entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
