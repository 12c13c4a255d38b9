/*
 * Wraps the inflated one-time-passcode layout and hands out typed references to its ten child
 * views. Both inflate overloads end in bind, and bind can also be given a root that is already
 * inflated. bind resolves each child once, in a fixed order, and stores the results in final
 * fields. The binding therefore reflects the hierarchy as it was when bind ran, and views replaced
 * later are not picked up.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOneTimePasscodeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the inflated root to FrameLayout to fill
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind throws before calling
   * the constructor if any lookup returns null.
   */
  @NonNull
  public final ComposeView alertsView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton resendCode;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so every instance comes from bind and holds only views that lookup found; it just
   * stores its arguments.
   */
  private FragmentOneTimePasscodeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView alertsView, @NonNull ConstraintLayout buttonContainer,
      @NonNull ConstraintLayout dialogContainer, @NonNull Guideline guideline,
      @NonNull TextInputEditText inputText, @NonNull MaterialTextView message,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull MaterialButton resendCode, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.alertsView = alertsView;
    this.buttonContainer = buttonContainer;
    this.dialogContainer = dialogContainer;
    this.guideline = guideline;
    this.inputText = inputText;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.resendCode = resendCode;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent is available to build the root's layout
   * params.
   */
  @NonNull
  public static FragmentOneTimePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneTimePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the view returned is the
    // layout root rather than the parent. The parent, if given, still shapes the root's layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_one_time_passcode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneTimePasscodeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only
    // through a break, with id still holding the id whose lookup returned null. For example, if
    // input_text is absent, alerts_view through guideline resolve and id becomes R.id.input_text.
    // That lookup yields null, and the four ids after it are never searched.
    missingId: {
      id = R.id.alerts_view;
      ComposeView alertsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (alertsView == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.resend_code;
      MaterialButton resendCode = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentOneTimePasscodeBinding((FrameLayout) rootView, alertsView,
          buttonContainer, dialogContainer, guideline, inputText, message, negativeButton,
          positiveButton, resendCode, title);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
