/*
 * Gives callers typed access to the views of the accounts overview layout without repeated
 * lookups. Either inflate overload builds the view tree from the layout resource, adds it to a
 * parent if asked, and passes the root to bind. bind finds each child by id, stops at the first
 * missing required one, and otherwise builds the final-field holder through the private
 * constructor. Eight child views are required; the button container and the four buttons are
 * looked up but may be absent, leaving their fields null. getRoot returns the ConstraintLayout
 * root that the caller displays.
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

public final class FragmentAccountsOverviewDisplayLargeBinding implements ViewBinding {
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

  public final ConstraintLayout buttonsLayout;

  /**
   * Like buttonsLayout, this field and the help, logout and settings buttons below may be null,
   * because bind never checks them.
   */
  public final MaterialButton coursesButton;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline65;

  public final MaterialButton helpButton;

  public final MaterialButton logoutButton;

  public final MaterialButton settingsButton;

  private FragmentAccountsOverviewDisplayLargeBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsOverviewDisplayLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes on the root are not resolved against any
    // container; use the three-argument form when the root's future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsOverviewDisplayLargeBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching is requested, still lets parent supply layout
    // parameters and keeps the returned view the inflated root rather than the parent; the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_accounts_overview_display_large, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here, so the
      // flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsOverviewDisplayLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each required lookup and never before an optional one, so on a break it
    // names exactly the lookup that failed. For example, if the icon and the title are both
    // absent, the icon's id is reported because it is checked first.
    missingId: {
      id = R.id.accounts_overview_divider;
      // findChildViewById searches below the root, not the root itself, and returns null instead
      // of throwing when nothing matches.
      View accountsOverviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewDivider == null) {
        break missingId;
      }

      id = R.id.accounts_overview_icon;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // rather than taking the missing-view path.
      ImageView accountsOverviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewIcon == null) {
        break missingId;
      }

      id = R.id.accounts_overview_recyclerview;
      RecyclerView accountsOverviewRecyclerview =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewRecyclerview == null) {
        break missingId;
      }

      id = R.id.accounts_overview_title;
      MaterialTextView accountsOverviewTitle =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewTitle == null) {
        break missingId;
      }

      id = R.id.accounts_overview_username;
      MaterialTextView accountsOverviewUsername =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewUsername == null) {
        break missingId;
      }

      id = R.id.accounts_overview_username_guideline;
      Guideline accountsOverviewUsernameGuideline =
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (accountsOverviewUsernameGuideline == null) {
        break missingId;
      }

      // Neither id nor a null check is involved here, so a layout without this container still
      // binds, with a null field.
      ConstraintLayout buttonsLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttons_layout);

      MaterialButton coursesButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.courses_button);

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

      MaterialButton helpButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.help_button);

      MaterialButton logoutButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.logout_button);

      MaterialButton settingsButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.settings_button);

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // even after every child was found.
      return new FragmentAccountsOverviewDisplayLargeBinding((ConstraintLayout) rootView,
          accountsOverviewDivider, accountsOverviewIcon, accountsOverviewRecyclerview,
          accountsOverviewTitle, accountsOverviewUsername, accountsOverviewUsernameGuideline,
          buttonsLayout, coursesButton, guideline2, guideline65, helpButton, logoutButton,
          settingsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/accounts_overview_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always surfaces as a NullPointerException; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
