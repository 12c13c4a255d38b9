/*
 * Turns the order entry edit-legs panel layout into one object with typed references to its views.
 * The LinearLayout root holds three IconTextView controls: add, clear and done. inflate builds the
 * view tree from the layout resource and passes the root to bind. bind looks up the three controls
 * in that order and throws at the first one missing. Callers attach behaviour through the final
 * fields.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.IconTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewEditLegsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView orderEntryEditLegsAdd;

  @NonNull
  public final IconTextView orderEntryEditLegsClear;

  @NonNull
  public final IconTextView orderEntryEditLegsDone;

  private ViewEditLegsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView orderEntryEditLegsAdd, @NonNull IconTextView orderEntryEditLegsClear,
      @NonNull IconTextView orderEntryEditLegsDone) {
    this.rootView = rootView;
    this.orderEntryEditLegsAdd = orderEntryEditLegsAdd;
    this.orderEntryEditLegsClear = orderEntryEditLegsClear;
    this.orderEntryEditLegsDone = orderEntryEditLegsDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditLegsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditLegsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params. The root is attached below rather than by the inflater, so
    // bind always gets the inflated view, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_legs_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditLegsPanelBinding bind(@NonNull View rootView) {
    // Updated before each search, so after a break it names the control that could not be found.
    int id;
    missingId: {
      id = R.id.orderEntryEditLegsAdd;
      // Assumes the view with this id is an IconTextView; any other type throws ClassCastException
      // rather than the missing-view exception.
      IconTextView orderEntryEditLegsAdd =
          (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderEntryEditLegsAdd == null) {
        break missingId;
      }

      id = R.id.orderEntryEditLegsClear;
      IconTextView orderEntryEditLegsClear =
          (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderEntryEditLegsClear == null) {
        break missingId;
      }

      id = R.id.orderEntryEditLegsDone;
      IconTextView orderEntryEditLegsDone =
          (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderEntryEditLegsDone == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or a ClassCastException is thrown.
      return new ViewEditLegsPanelBinding((LinearLayout) rootView, orderEntryEditLegsAdd,
          orderEntryEditLegsClear, orderEntryEditLegsDone);
    }
    // Example: if orderEntryEditLegsClear is missing, add is found, id holds
    // R.id.orderEntryEditLegsClear, and orderEntryEditLegsDone is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
