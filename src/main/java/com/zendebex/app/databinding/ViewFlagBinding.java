/*
 * Turns the order entry flag layout into one object: a FrameLayout root holding a single TextView
 * label. bind looks up the label, and it also exposes the root under a second name,
 * orderEntryFlag.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewFlagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView flagLabel;

  /**
   * Always the same object as rootView; bind takes it from the root, not by id.
   */
  @NonNull
  public final FrameLayout orderEntryFlag;

  private ViewFlagBinding(@NonNull FrameLayout rootView, @NonNull TextView flagLabel,
      @NonNull FrameLayout orderEntryFlag) {
    this.rootView = rootView;
    this.flagLabel = flagLabel;
    this.orderEntryFlag = orderEntryFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is done below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlagBinding bind(@NonNull View rootView) {
    // flagLabel is the only id this method ever assigns, so a missing-view exception from here can
    // only name flagLabel.
    int id;
    missingId: {
      id = R.id.flagLabel;
      TextView flagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flagLabel == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this role itself. The cast requires the root
      // to be a FrameLayout.
      FrameLayout orderEntryFlag = (FrameLayout) rootView;

      return new ViewFlagBinding((FrameLayout) rootView, flagLabel, orderEntryFlag);
    }
    // Example: a layout without flagLabel gives a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
