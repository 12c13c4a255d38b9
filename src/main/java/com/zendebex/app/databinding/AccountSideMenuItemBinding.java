/*
 * Gives typed, final references to the views of the account side menu item layout. Either inflate
 * overload builds the view tree and passes it to bind, or a caller binds a tree it already has.
 * bind looks up each required child, throws as soon as one is absent, and only then creates the
 * holder through the private constructor. The root must be a ConstraintLayout and is exposed both
 * by getRoot and as accountButton.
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
import com.zendebex.app.view.boule.BoulePrivacyAwareView;

import androidx.viewbinding.ViewBindings;

public final class AccountSideMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind gets it by casting the root, because the child lookup never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout accountButton;

  @NonNull
  public final MaterialTextView accountIcon;

  @NonNull
  public final BoulePrivacyAwareView accountId;

  @NonNull
  public final MaterialTextView autoTradeBadge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView fxIcon;

  @NonNull
  public final ShapeableImageView tradingIcon;

  private AccountSideMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountButton, @NonNull MaterialTextView accountIcon,
      @NonNull BoulePrivacyAwareView accountId, @NonNull MaterialTextView autoTradeBadge,
      @NonNull MaterialCardView card, @NonNull ShapeableImageView fxIcon,
      @NonNull ShapeableImageView tradingIcon) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountIcon = accountIcon;
    this.accountId = accountId;
    this.autoTradeBadge = autoTradeBadge;
    this.card = card;
    this.fxIcon = fxIcon;
    this.tradingIcon = tradingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. addView then attaches the view, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_side_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSideMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out leaves id holding the first missing view
    // in this order.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // looked up.
      ConstraintLayout accountButton = (ConstraintLayout) rootView;

      id = R.id.account_icon;
      MaterialTextView accountIcon = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_id;
      BoulePrivacyAwareView accountId = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.auto_trade_badge;
      MaterialTextView autoTradeBadge = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoTradeBadge == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fx_icon;
      ShapeableImageView fxIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fxIcon == null) {
        break missingId;
      }

      id = R.id.trading_icon;
      ShapeableImageView tradingIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradingIcon == null) {
        break missingId;
      }

      return new AccountSideMenuItemBinding((ConstraintLayout) rootView, accountButton, accountIcon,
          accountId, autoTradeBadge, card, fxIcon, tradingIcon);
    }
    // Converts the number to a name of the form package:id/account_icon, so the exception names
    // the layout element rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
