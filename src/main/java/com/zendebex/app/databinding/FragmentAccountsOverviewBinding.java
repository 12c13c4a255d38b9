/*
 * Gathers the views of the fragment_accounts_overview layout into typed public fields. Both
 * inflate overloads inflate the layout, attach it only when asked, and pass the root to bind. bind
 * checks the required views in field order, collects the optional ones as possibly null, and
 * builds the binding through the private constructor. The first absent required view ends bind
 * with a NullPointerException naming its id, and the root must be a ConstraintLayout.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountsOverviewBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root before construction, which lets getRoot
   * return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountsOverviewDivider;

  @NonNull
  public final ImageView accountsOverviewIcon;

  @NonNull
  public final RecyclerView accountsOverviewRecyclerview;

  @NonNull
  public final MaterialTextView accountsOverviewTitle;

  @NonNull
  public final MaterialTextView accountsOverviewUsername;

  @NonNull
  public final Guideline accountsOverviewUsernameGuideline;

  /**
   * Unmarked fields, this one and the buttons below, are null when the layout lacks them.
   */
  public final ConstraintLayout buttonsLayout;

  public final MaterialButton coursesButton;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline65;

  public final MaterialButton helpButton;

  public final MaterialButton logoutButton;

  public final MaterialButton settingsButton;

  @NonNull
  public static FragmentAccountsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. attachToParent true with a null
    // parent throws at addView, and attaching happens before bind, so a failure in bind leaves the
    // root in the parent.
    View root = inflater.inflate(R.layout.fragment_accounts_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsOverviewBinding bind(@NonNull View rootView) {
    // Holds the id of the last required lookup, which the throw below turns into a resource name.
    int id;
    missingId: {
      id = R.id.accounts_overview_divider;
      // Kept as a View with no cast, so any view class with this id is accepted.
      View accountsOverviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewDivider == null) {
        break missingId;
      }

      id = R.id.accounts_overview_icon;
      ImageView accountsOverviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewIcon == null) {
        break missingId;
      }

      id = R.id.accounts_overview_recyclerview;
      RecyclerView accountsOverviewRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewRecyclerview == null) {
        break missingId;
      }

      id = R.id.accounts_overview_title;
      MaterialTextView accountsOverviewTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewTitle == null) {
        break missingId;
      }

      id = R.id.accounts_overview_username;
      MaterialTextView accountsOverviewUsername = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewUsername == null) {
        break missingId;
      }

      id = R.id.accounts_overview_username_guideline;
      Guideline accountsOverviewUsernameGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewUsernameGuideline == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttons_layout);

      // Like the other optional lookups, this one never assigns id or breaks, so absence here only
      // leaves the field null.
      MaterialButton coursesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.courses_button);

      // Required again after the optional lookups. If guideline2 is absent, id becomes
      // R.id.guideline2 and the break skips guideline65 and the remaining lookups.
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline65;
      Guideline guideline65 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline65 == null) {
        break missingId;
      }

      MaterialButton helpButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.help_button);

      MaterialButton logoutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.logout_button);

      MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.settings_button);

      // The root cast runs only after every required view was found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new FragmentAccountsOverviewBinding((ConstraintLayout) rootView,
          accountsOverviewDivider, accountsOverviewIcon, accountsOverviewRecyclerview,
          accountsOverviewTitle, accountsOverviewUsername, accountsOverviewUsernameGuideline,
          buttonsLayout, coursesButton, guideline2, guideline65, helpButton, logoutButton,
          settingsButton);
    }
    // Turns id into its package:type/entry name, for example one ending in id/guideline2 for the
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must catch NullPointerException to handle a missing required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentAccountsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountsOverviewDivider, @NonNull ImageView accountsOverviewIcon,
      @NonNull RecyclerView accountsOverviewRecyclerview,
      @NonNull MaterialTextView accountsOverviewTitle,
      @NonNull MaterialTextView accountsOverviewUsername,
      @NonNull Guideline accountsOverviewUsernameGuideline,
      ConstraintLayout buttonsLayout, MaterialButton coursesButton,
      @NonNull Guideline guideline2, @NonNull Guideline guideline65,
      MaterialButton helpButton, MaterialButton logoutButton,
      MaterialButton settingsButton) {
    this.rootView = rootView;
    this.accountsOverviewDivider = accountsOverviewDivider;
    this.accountsOverviewIcon = accountsOverviewIcon;
    this.accountsOverviewRecyclerview = accountsOverviewRecyclerview;
    this.accountsOverviewTitle = accountsOverviewTitle;
    this.accountsOverviewUsername = accountsOverviewUsername;
    this.accountsOverviewUsernameGuideline = accountsOverviewUsernameGuideline;
    this.buttonsLayout = buttonsLayout;
    this.coursesButton = coursesButton;
    this.guideline2 = guideline2;
    this.guideline65 = guideline65;
    this.helpButton = helpButton;
    this.logoutButton = logoutButton;
    this.settingsButton = settingsButton;
  }

  /**
   * Returns ConstraintLayout instead of View as a covariant override of ViewBinding's method, so
   * callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
