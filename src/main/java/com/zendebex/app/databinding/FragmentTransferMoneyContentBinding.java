/*
 * Binds the views of R.layout.fragment_transfer_money_content to typed final fields, so callers
 * can reach them without repeated lookups. Control runs in one direction. Either inflate overload
 * reads the layout and hands the resulting root to bind. bind looks up each child by ID, stops at
 * the first one that is absent, and otherwise passes all of them to the private constructor. The
 * finished object only holds references, and getRoot returns the same ConstraintLayout that bind
 * received, so the caller decides where that root is shown.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private.
 * Every field is final and is set exactly once there.
 */
public final class FragmentTransferMoneyContentBinding implements ViewBinding {
  /**
   * Root of the bound layout, typed as ConstraintLayout because bind casts the given root to that
   * type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cashButton;

  @NonNull
  public final RecyclerView cashHistoryRecyclerview;

  @NonNull
  public final ConstraintLayout currentBankAccountContainer;

  @NonNull
  public final MaterialTextView currentBankAccountTitle;

  @NonNull
  public final MaterialTextView depositTab;

  @NonNull
  public final MaterialTextView depositUsingStablecoinTab;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  /**
   * A ConstraintLayout Group helper: changing its visibility also applies that visibility to the
   * views it references in the layout.
   */
  @NonNull
  public final Group group;

  /**
   * Guidelines draw nothing; other views constrain to them for positioning, and they are exposed
   * here like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final MaterialTextView historyTitle;

  /**
   * Checked-state changes of the buttons inside this MaterialButtonToggleGroup are reported
   * through the group's own listeners, not each button's.
   */
  @NonNull
  public final MaterialButtonToggleGroup historyTypeButtonToggleGroup;

  @NonNull
  public final MaterialButton linkAccount;

  @NonNull
  public final MaterialTextView note;

  @NonNull
  public final MaterialButton stablecoinButton;

  @NonNull
  public final RecyclerView stablecoinHistoryRecyclerview;

  @NonNull
  public final ConstraintLayout transferHistoryContainer;

  @NonNull
  public final LinearLayout transferMoneyButtonsContainer;

  @NonNull
  public final MaterialButton unlinkButton;

  @NonNull
  public final MaterialTextView withdrawTab;

  /**
   * Takes the references only after bind has checked each one for null, and stores them without
   * further checks.
   */
  private FragmentTransferMoneyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cashButton, @NonNull RecyclerView cashHistoryRecyclerview,
      @NonNull ConstraintLayout currentBankAccountContainer,
      @NonNull MaterialTextView currentBankAccountTitle, @NonNull MaterialTextView depositTab,
      @NonNull MaterialTextView depositUsingStablecoinTab, @NonNull View dividerLine,
      @NonNull View dividerLine2, @NonNull Group group, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull MaterialTextView historyTitle,
      @NonNull MaterialButtonToggleGroup historyTypeButtonToggleGroup,
      @NonNull MaterialButton linkAccount, @NonNull MaterialTextView note,
      @NonNull MaterialButton stablecoinButton, @NonNull RecyclerView stablecoinHistoryRecyclerview,
      @NonNull ConstraintLayout transferHistoryContainer,
      @NonNull LinearLayout transferMoneyButtonsContainer, @NonNull MaterialButton unlinkButton,
      @NonNull MaterialTextView withdrawTab) {
    this.rootView = rootView;
    this.cashButton = cashButton;
    this.cashHistoryRecyclerview = cashHistoryRecyclerview;
    this.currentBankAccountContainer = currentBankAccountContainer;
    this.currentBankAccountTitle = currentBankAccountTitle;
    this.depositTab = depositTab;
    this.depositUsingStablecoinTab = depositUsingStablecoinTab;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.group = group;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.historyTitle = historyTitle;
    this.historyTypeButtonToggleGroup = historyTypeButtonToggleGroup;
    this.linkAccount = linkAccount;
    this.note = note;
    this.stablecoinButton = stablecoinButton;
    this.stablecoinHistoryRecyclerview = stablecoinHistoryRecyclerview;
    this.transferHistoryContainer = transferHistoryContainer;
    this.transferMoneyButtonsContainer = transferMoneyButtonsContainer;
    this.unlinkButton = unlinkButton;
    this.withdrawTab = withdrawTab;
  }

  /**
   * Returns the exact view instance that was passed to bind. Attaching it elsewhere moves the
   * whole bound hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflater builds no LayoutParams for the root. The root's layout_*
   * attributes from the XML are therefore lost, and the container it is later added to supplies
   * default params.
   */
  @NonNull
  public static FragmentTransferMoneyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferMoneyContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root receives LayoutParams suited to it.
    // Attaching is deferred with false and done below by addView, so the inflater returns the
    // layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_transfer_money_content, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every lookup under rootView succeeds. rootView must also be a
   * ConstraintLayout, or the cast at the end throws ClassCastException; that check comes only
   * after all lookups pass.
   */
  @NonNull
  public static FragmentTransferMoneyContentBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break straight to the error path below it. id
    // always holds the ID of the lookup just tried, so after a break it names the absent view. For
    // example, if both cash_button and withdraw_tab are absent, the cash_button check breaks first
    // and only that ID is reported.
    missingId: {
      id = R.id.cash_button;
      MaterialButton cashButton = ViewBindings.findChildViewById(rootView, id);
      if (cashButton == null) {
        break missingId;
      }

      id = R.id.cash_history_recyclerview;
      RecyclerView cashHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.current_bank_account_container;
      ConstraintLayout currentBankAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentBankAccountContainer == null) {
        break missingId;
      }

      id = R.id.current_bank_account_title;
      MaterialTextView currentBankAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentBankAccountTitle == null) {
        break missingId;
      }

      id = R.id.deposit_tab;
      MaterialTextView depositTab = ViewBindings.findChildViewById(rootView, id);
      if (depositTab == null) {
        break missingId;
      }

      id = R.id.deposit_using_stablecoin_tab;
      MaterialTextView depositUsingStablecoinTab = ViewBindings.findChildViewById(rootView, id);
      if (depositUsingStablecoinTab == null) {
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

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.history_title;
      MaterialTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.history_type_button_toggle_group;
      MaterialButtonToggleGroup historyTypeButtonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyTypeButtonToggleGroup == null) {
        break missingId;
      }

      id = R.id.link_account;
      MaterialButton linkAccount = ViewBindings.findChildViewById(rootView, id);
      if (linkAccount == null) {
        break missingId;
      }

      id = R.id.note;
      MaterialTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.stablecoin_button;
      MaterialButton stablecoinButton = ViewBindings.findChildViewById(rootView, id);
      if (stablecoinButton == null) {
        break missingId;
      }

      id = R.id.stablecoin_history_recyclerview;
      RecyclerView stablecoinHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (stablecoinHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.transfer_history_container;
      ConstraintLayout transferHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferHistoryContainer == null) {
        break missingId;
      }

      id = R.id.transfer_money_buttons_container;
      LinearLayout transferMoneyButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferMoneyButtonsContainer == null) {
        break missingId;
      }

      id = R.id.unlink_button;
      MaterialButton unlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (unlinkButton == null) {
        break missingId;
      }

      id = R.id.withdraw_tab;
      MaterialTextView withdrawTab = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTab == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentTransferMoneyContentBinding((ConstraintLayout) rootView, cashButton,
          cashHistoryRecyclerview, currentBankAccountContainer, currentBankAccountTitle, depositTab,
          depositUsingStablecoinTab, dividerLine, dividerLine2, group, guideline, guideline3,
          historyTitle, historyTypeButtonToggleGroup, linkAccount, note, stablecoinButton,
          stablecoinHistoryRecyclerview, transferHistoryContainer, transferMoneyButtonsContainer,
          unlinkButton, withdrawTab);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. This
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a caller never receives an object with a
    // null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
