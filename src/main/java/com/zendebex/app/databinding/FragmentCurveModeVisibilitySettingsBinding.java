/*
 * Builds typed view references for a visibility settings panel whose ConstraintLayout root holds a
 * title and six rows, each with its own icon. The inflate overloads create the tree from
 * R.layout.fragment_curve_mode_visibility_settings and then pass it to bind. bind resolves all
 * thirteen children by id and hands them to the private constructor, which stores them in final
 * fields. A missing child makes bind throw a NullPointerException naming the missing id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCurveModeVisibilitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, this is not found by id: bind casts the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the six rows has a matching icon field, and every row and icon is resolved under its
   * own id.
   */
  @NonNull
  public final LinearLayout settingsCurve;

  @NonNull
  public final ShapeableImageView settingsCurveIcon;

  @NonNull
  public final LinearLayout settingsHighPct;

  @NonNull
  public final ShapeableImageView settingsHighPctIcon;

  @NonNull
  public final LinearLayout settingsLowPct;

  @NonNull
  public final ShapeableImageView settingsLowPctIcon;

  @NonNull
  public final LinearLayout settingsPositions;

  @NonNull
  public final ShapeableImageView settingsPositionsIcon;

  @NonNull
  public final LinearLayout settingsWorking;

  @NonNull
  public final ShapeableImageView settingsWorkingIcon;

  @NonNull
  public final LinearLayout settingsZone;

  @NonNull
  public final ShapeableImageView settingsZoneIcon;

  /**
   * The layout id is visibility_options_title; only the field name is camelCase.
   */
  @NonNull
  public final MaterialTextView visibilityOptionsTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private FragmentCurveModeVisibilitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout settingsCurve, @NonNull ShapeableImageView settingsCurveIcon,
      @NonNull LinearLayout settingsHighPct, @NonNull ShapeableImageView settingsHighPctIcon,
      @NonNull LinearLayout settingsLowPct, @NonNull ShapeableImageView settingsLowPctIcon,
      @NonNull LinearLayout settingsPositions, @NonNull ShapeableImageView settingsPositionsIcon,
      @NonNull LinearLayout settingsWorking, @NonNull ShapeableImageView settingsWorkingIcon,
      @NonNull LinearLayout settingsZone, @NonNull ShapeableImageView settingsZoneIcon,
      @NonNull MaterialTextView visibilityOptionsTitle) {
    this.rootView = rootView;
    this.settingsCurve = settingsCurve;
    this.settingsCurveIcon = settingsCurveIcon;
    this.settingsHighPct = settingsHighPct;
    this.settingsHighPctIcon = settingsHighPctIcon;
    this.settingsLowPct = settingsLowPct;
    this.settingsLowPctIcon = settingsLowPctIcon;
    this.settingsPositions = settingsPositions;
    this.settingsPositionsIcon = settingsPositionsIcon;
    this.settingsWorking = settingsWorking;
    this.settingsWorkingIcon = settingsWorkingIcon;
    this.settingsZone = settingsZone;
    this.settingsZoneIcon = settingsZoneIcon;
    this.visibilityOptionsTitle = visibilityOptionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurveModeVisibilitySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurveModeVisibilitySettingsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand below only when requested, so the
    // returned view is the layout's root in both cases.
    View root = inflater.inflate(R.layout.fragment_curve_mode_visibility_settings, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent would fail at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurveModeVisibilitySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child id, reported if that child is missing.
    int id;
    // Lookups alternate row then icon, and the first failure wins. If settingsZone is present but
    // settingsZoneIcon is missing, the loop of checks reaches settingsZoneIcon last and the
    // message names it.
    missingId: {
      id = R.id.settingsCurve;
      // A view found under this id but of a different class raises ClassCastException at this
      // assignment instead of reaching the null check.
      LinearLayout settingsCurve = ViewBindings.findChildViewById(rootView, id);
      if (settingsCurve == null) {
        break missingId;
      }

      id = R.id.settingsCurveIcon;
      ShapeableImageView settingsCurveIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsCurveIcon == null) {
        break missingId;
      }

      id = R.id.settingsHighPct;
      LinearLayout settingsHighPct = ViewBindings.findChildViewById(rootView, id);
      if (settingsHighPct == null) {
        break missingId;
      }

      id = R.id.settingsHighPctIcon;
      ShapeableImageView settingsHighPctIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsHighPctIcon == null) {
        break missingId;
      }

      id = R.id.settingsLowPct;
      LinearLayout settingsLowPct = ViewBindings.findChildViewById(rootView, id);
      if (settingsLowPct == null) {
        break missingId;
      }

      id = R.id.settingsLowPctIcon;
      ShapeableImageView settingsLowPctIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLowPctIcon == null) {
        break missingId;
      }

      id = R.id.settingsPositions;
      LinearLayout settingsPositions = ViewBindings.findChildViewById(rootView, id);
      if (settingsPositions == null) {
        break missingId;
      }

      id = R.id.settingsPositionsIcon;
      ShapeableImageView settingsPositionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsPositionsIcon == null) {
        break missingId;
      }

      id = R.id.settingsWorking;
      LinearLayout settingsWorking = ViewBindings.findChildViewById(rootView, id);
      if (settingsWorking == null) {
        break missingId;
      }

      id = R.id.settingsWorkingIcon;
      ShapeableImageView settingsWorkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsWorkingIcon == null) {
        break missingId;
      }

      id = R.id.settingsZone;
      LinearLayout settingsZone = ViewBindings.findChildViewById(rootView, id);
      if (settingsZone == null) {
        break missingId;
      }

      id = R.id.settingsZoneIcon;
      ShapeableImageView settingsZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsZoneIcon == null) {
        break missingId;
      }

      id = R.id.visibility_options_title;
      MaterialTextView visibilityOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (visibilityOptionsTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout fails at this point with ClassCastException.
      return new FragmentCurveModeVisibilitySettingsBinding((ConstraintLayout) rootView,
          settingsCurve, settingsCurveIcon, settingsHighPct, settingsHighPctIcon, settingsLowPct,
          settingsLowPctIcon, settingsPositions, settingsPositionsIcon, settingsWorking,
          settingsWorkingIcon, settingsZone, settingsZoneIcon, visibilityOptionsTitle);
    }
    // id still holds the value of the lookup that failed, which getResourceName converts to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
