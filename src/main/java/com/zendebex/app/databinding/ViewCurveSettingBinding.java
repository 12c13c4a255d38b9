/*
 * Turns the curve setting layout into one object with typed references to its views: an ImageView
 * and a TextView name under a LinearLayout root. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up both children, then returns the finished object or
 * throws naming the first missing id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewCurveSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView curveSettingImage;

  @NonNull
  public final TextView curveSettingName;

  private ViewCurveSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView curveSettingImage, @NonNull TextView curveSettingName) {
    this.rootView = rootView;
    this.curveSettingImage = curveSettingImage;
    this.curveSettingName = curveSettingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is done by hand below so the
    // returned root is the inflated view, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_curve_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurveSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.curveSettingImage;
      ImageView curveSettingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (curveSettingImage == null) {
        break missingId;
      }

      id = R.id.curveSettingName;
      TextView curveSettingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (curveSettingName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type causes a ClassCastException.
      return new ViewCurveSettingBinding((LinearLayout) rootView, curveSettingImage,
          curveSettingName);
    }
    // Example: if curveSettingImage is absent, the method breaks at once with id equal to
    // R.id.curveSettingImage, so curveSettingName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
