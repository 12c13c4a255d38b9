/*
 * Wraps the onboarding accounts-empty layout in typed fields. The layout is a ConstraintLayout
 * with an image, a title, body text, a status line in two parts, and continue and logout buttons.
 * inflate builds the tree and passes it to bind. bind resolves seven ids in order and returns the
 * binding only if each one is found; otherwise it throws with the first missing id's resource
 * name.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingAccountsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView applicationUnderReviewImage;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * currentStatus and currentStatusPrefix are separate text views, so the prefix and the status
   * value can be set independently. Both must be present for bind to succeed.
   */
  @NonNull
  public final MaterialTextView currentStatus;

  @NonNull
  public final MaterialTextView currentStatusPrefix;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Only bind calls this, after checking all seven views. The fields are final, so the references
   * never change for the binding's lifetime.
   */
  private FragmentOnboardingAccountsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView applicationUnderReviewImage, @NonNull MaterialTextView body,
      @NonNull MaterialButton continueButton, @NonNull MaterialTextView currentStatus,
      @NonNull MaterialTextView currentStatusPrefix, @NonNull MaterialButton logoutButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.applicationUnderReviewImage = applicationUnderReviewImage;
    this.body = body;
    this.continueButton = continueButton;
    this.currentStatus = currentStatus;
    this.currentStatusPrefix = currentStatusPrefix;
    this.logoutButton = logoutButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAccountsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the ConstraintLayout root that bind expects. A
   * true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentOnboardingAccountsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_accounts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree missing only logout_button passes the first five lookups. id then becomes
   * R.id.logout_button, the check breaks out, and the thrown message names logout_button; title is
   * never looked up.
   */
  @NonNull
  public static FragmentOnboardingAccountsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.application_under_review_image;
      ShapeableImageView applicationUnderReviewImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (applicationUnderReviewImage == null) {
        break missingId;
      }

      id = R.id.body;
      MaterialTextView body = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.current_status;
      MaterialTextView currentStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.current_status_prefix;
      MaterialTextView currentStatusPrefix = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentStatusPrefix == null) {
        break missingId;
      }

      id = R.id.logout_button;
      MaterialButton logoutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentOnboardingAccountsEmptyBinding((ConstraintLayout) rootView,
          applicationUnderReviewImage, body, continueButton, currentStatus, currentStatusPrefix,
          logoutButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
