/*
 * Wraps the inflated PIN layout and exposes its header, input field, and OK and Cancel buttons as
 * typed fields. Both inflate overloads inflate the layout unattached and pass the root to bind.
 * bind looks up the four children in order and builds the binding only when all of them are found.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPinBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton pinCancelButton;

  @NonNull
  public final MaterialTextView pinHeader;

  /**
   * The binding only holds the field; nothing here reads or checks the entered PIN.
   */
  @NonNull
  public final TextInputEditText pinInput;

  @NonNull
  public final MaterialButton pinOkButton;

  private FragmentPinBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton pinCancelButton, @NonNull MaterialTextView pinHeader,
      @NonNull TextInputEditText pinInput, @NonNull MaterialButton pinOkButton) {
    this.rootView = rootView;
    this.pinCancelButton = pinCancelButton;
    this.pinHeader = pinHeader;
    this.pinInput = pinInput;
    this.pinOkButton = pinOkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so inflate returns the layout root even
    // when attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // For example, with pinInput missing, pinCancelButton and pinHeader resolve and id becomes
    // R.id.pinInput. The break then skips the pinOkButton lookup and the return, and the message
    // names pinInput's resource.
    missingId: {
      id = R.id.pinCancelButton;
      MaterialButton pinCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (pinCancelButton == null) {
        break missingId;
      }

      id = R.id.pinHeader;
      MaterialTextView pinHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pinHeader == null) {
        break missingId;
      }

      id = R.id.pinInput;
      TextInputEditText pinInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pinOkButton;
      MaterialButton pinOkButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (pinOkButton == null) {
        break missingId;
      }

      return new FragmentPinBinding((RelativeLayout) rootView, pinCancelButton, pinHeader, pinInput,
          pinOkButton);
    }
    // Reached only through break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
