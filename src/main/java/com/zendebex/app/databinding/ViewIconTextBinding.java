/*
 * Binds the view_icon_text layout, a LinearLayout holding two TextViews at iconTextIcon and
 * iconTextLabel. bind looks up both and returns a binding wrapping them with the root, or throws
 * if either is absent.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconTextIcon;

  @NonNull
  public final TextView iconTextLabel;

  private ViewIconTextBinding(@NonNull LinearLayout rootView, @NonNull TextView iconTextIcon,
      @NonNull TextView iconTextLabel) {
    this.rootView = rootView;
    this.iconTextIcon = iconTextIcon;
    this.iconTextLabel = iconTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is done afterwards with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconTextBinding bind(@NonNull View rootView) {
    int id;
    // iconTextIcon is checked first, so when both views are missing the message names iconTextIcon
    // only.
    missingId: {
      TextView iconTextIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.iconTextIcon);
      if (iconTextIcon == null) {
        id = R.id.iconTextIcon;
        break missingId;
      }

      TextView iconTextLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.iconTextLabel);
      if (iconTextLabel == null) {
        id = R.id.iconTextLabel;
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type that still contains both TextViews
      // passes the lookups and then fails this cast.
      return new ViewIconTextBinding((LinearLayout) rootView, iconTextIcon, iconTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
