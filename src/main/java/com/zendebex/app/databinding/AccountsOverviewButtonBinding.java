/*
 * Holds typed references to the accounts overview button layout: a ConstraintLayout root with an
 * image, a text view and a card inside it. inflate creates the tree and defers to bind. bind
 * resolves the three children by id and throws NullPointerException naming the first one it cannot
 * find; otherwise it returns a holder whose fields never change.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class AccountsOverviewButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView accountIcon;

  @NonNull
  public final MaterialTextView accountId;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout accountsOverviewButton;

  @NonNull
  public final MaterialCardView card;

  private AccountsOverviewButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView accountIcon, @NonNull MaterialTextView accountId,
      @NonNull ConstraintLayout accountsOverviewButton, @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountId = accountId;
    this.accountsOverviewButton = accountsOverviewButton;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsOverviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsOverviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts_overview_button, parent, false);
    // Attaching is done here rather than by inflate, and it calls addView on parent, so parent may
    // be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsOverviewButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_icon;
      // Looks only among descendants of rootView; a match of another type throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView accountIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_id;
      MaterialTextView accountId = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      // This cast comes after the first two lookups, so a missing icon or id text is reported
      // before a wrong root type would be.
      ConstraintLayout accountsOverviewButton = (ConstraintLayout) rootView;

      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new AccountsOverviewButtonBinding((ConstraintLayout) rootView, accountIcon, accountId,
          accountsOverviewButton, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
