/*
 * Gives typed access to a number pad layout: ten digit buttons, a decimal button, a delete button
 * and a LinearLayout named numberPadLayout, all under a NestedScrollView root. inflate creates the
 * tree and hands it to bind; bind can also be called on a tree inflated elsewhere. bind checks
 * thirteen ids in order. It either returns an object whose fields are all non-null or throws,
 * naming the first id not found.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNumberPadBinding implements ViewBinding {
  /**
   * The root is a scroll container, so getRoot returns the NestedScrollView rather than
   * numberPadLayout. A caller placing the pad on a screen adds this root, not the inner layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btn0 to btn9 are bound to ids btn_0 to btn_9 respectively, so the digit in each field name
   * matches the digit in its id.
   */
  @NonNull
  public final MaterialButton btn0;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final MaterialButton btn3;

  @NonNull
  public final MaterialButton btn4;

  @NonNull
  public final MaterialButton btn5;

  @NonNull
  public final MaterialButton btn6;

  @NonNull
  public final MaterialButton btn7;

  @NonNull
  public final MaterialButton btn8;

  @NonNull
  public final MaterialButton btn9;

  @NonNull
  public final MaterialButton btnDecimal;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * Must exist under the root as a LinearLayout; the cast in bind throws ClassCastException for
   * any other type with this id.
   */
  @NonNull
  public final LinearLayout numberPadLayout;

  private FragmentNumberPadBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btn0,
      @NonNull MaterialButton btn1, @NonNull MaterialButton btn2, @NonNull MaterialButton btn3,
      @NonNull MaterialButton btn4, @NonNull MaterialButton btn5, @NonNull MaterialButton btn6,
      @NonNull MaterialButton btn7, @NonNull MaterialButton btn8, @NonNull MaterialButton btn9,
      @NonNull MaterialButton btnDecimal, @NonNull MaterialButton btnDelete,
      @NonNull LinearLayout numberPadLayout) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnDecimal = btnDecimal;
    this.btnDelete = btnDelete;
    this.numberPadLayout = numberPadLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * gives the root to a container.
   */
  @NonNull
  public static FragmentNumberPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate makes it return the NestedScrollView itself, which
   * bind requires. Attaching is then done by addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentNumberPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_number_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The thirteen lookups run in field order, and id is updated before each one so a break leaves
   * it on the failing id. Example: if btn_decimal is absent, the ten digit lookups pass, id
   * becomes R.id.btn_decimal, and the exception names it. btn_delete and number_pad_layout are
   * then never checked.
   */
  @NonNull
  public static FragmentNumberPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_0;
      MaterialButton btn0 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      MaterialButton btn1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      MaterialButton btn2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      MaterialButton btn3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      MaterialButton btn4 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      MaterialButton btn5 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      MaterialButton btn6 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      MaterialButton btn7 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      MaterialButton btn8 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      MaterialButton btn9 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_decimal;
      MaterialButton btnDecimal = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDecimal == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.number_pad_layout;
      LinearLayout numberPadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (numberPadLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. The root cast throws ClassCastException if
      // the given view is not a NestedScrollView.
      return new FragmentNumberPadBinding((NestedScrollView) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnDecimal, btnDelete, numberPadLayout);
    }
    // getResourceName yields the full name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
