/*
 * Binds the login_username_text_field layout, a TextInputLayout root with one required edit text,
 * through inflate and then bind. bind searches under the root for R.id.loginTextField and throws a
 * NullPointerException naming that id when it is missing.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Its bind checks the same id as LoginPasswordTextFieldBinding does; only the layout loaded by
 * inflate differs.
 */
public final class LoginUsernameTextFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText loginTextField;

  private LoginUsernameTextFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText loginTextField) {
    this.rootView = rootView;
    this.loginTextField = loginTextField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUsernameTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUsernameTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the username layout without attaching, so the returned view is the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.login_username_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUsernameTextFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view that is missing.
    int id;
    missingId: {
      // Recorded first so that a failed lookup leaves this id for the error message.
      id = R.id.loginTextField;
      TextInputEditText loginTextField = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.loginTextField);
      if (loginTextField == null) {
        break missingId;
      }

      // The root cast runs after the child check, so a missing child is reported before a wrong
      // root type could throw ClassCastException.
      return new LoginUsernameTextFieldBinding((TextInputLayout) rootView, loginTextField);
    }
    // Only a missing loginTextField leads here, since it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
