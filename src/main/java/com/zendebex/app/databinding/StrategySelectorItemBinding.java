/*
 * Binds the strategy_selector_item layout, exposing its name, icon, trade button, option-type
 * panel and action panel as final typed fields. inflate creates the view tree and delegates to
 * bind. bind resolves ten child ids in a fixed order and returns the holder only if every one is
 * found; otherwise it throws with the first missing id. The root ConstraintLayout appears twice,
 * as getRoot() and as strategySelectorItemContainer, so changes to either reach the same view.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.ZendeBexIconView;

import androidx.viewbinding.ViewBindings;

public final class StrategySelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView moreAction;

  @NonNull
  public final MaterialTextView strategyAction;

  @NonNull
  public final ConstraintLayout strategyActionLayout;

  @NonNull
  public final ShapeableImageView strategyActionNotch;

  @NonNull
  public final ConstraintLayout strategyActionView;

  @NonNull
  public final ZendeBexIconView strategyIcon;

  @NonNull
  public final MaterialTextView strategyName;

  @NonNull
  public final MaterialTextView strategyOptionType;

  @NonNull
  public final ConstraintLayout strategyOptionTypeView;

  /**
   * The same object as rootView: bind fills it from the root itself rather than from a child
   * lookup, so it has no id check of its own.
   */
  @NonNull
  public final ConstraintLayout strategySelectorItemContainer;

  @NonNull
  public final AppCompatImageButton strategyTrade;

  /**
   * Private, so fields are only filled by bind after every lookup has succeeded; no field is ever
   * null.
   */
  private StrategySelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView moreAction, @NonNull MaterialTextView strategyAction,
      @NonNull ConstraintLayout strategyActionLayout,
      @NonNull ShapeableImageView strategyActionNotch,
      @NonNull ConstraintLayout strategyActionView, @NonNull ZendeBexIconView strategyIcon,
      @NonNull MaterialTextView strategyName, @NonNull MaterialTextView strategyOptionType,
      @NonNull ConstraintLayout strategyOptionTypeView,
      @NonNull ConstraintLayout strategySelectorItemContainer,
      @NonNull AppCompatImageButton strategyTrade) {
    this.rootView = rootView;
    this.moreAction = moreAction;
    this.strategyAction = strategyAction;
    this.strategyActionLayout = strategyActionLayout;
    this.strategyActionNotch = strategyActionNotch;
    this.strategyActionView = strategyActionView;
    this.strategyIcon = strategyIcon;
    this.strategyName = strategyName;
    this.strategyOptionType = strategyOptionType;
    this.strategyOptionTypeView = strategyOptionTypeView;
    this.strategySelectorItemContainer = strategySelectorItemContainer;
    this.strategyTrade = strategyTrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategySelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategySelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the new root, so bind searches the
    // right tree even when a parent is given.
    View root = inflater.inflate(R.layout.strategy_selector_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategySelectorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The order of lookups decides which id the error names when several are absent. For
      // example, if both more_action and strategyTrade are missing, the first check fails and the
      // message names more_action.
      id = R.id.more_action;
      // findChildViewById returns a plain View; a view that has this id but a different class
      // fails this cast with ClassCastException instead of taking the missing-view path.
      ShapeableImageView moreAction =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.strategyAction;
      MaterialTextView strategyAction =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (strategyAction == null) {
        break missingId;
      }

      id = R.id.strategyActionLayout;
      ConstraintLayout strategyActionLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (strategyActionLayout == null) {
        break missingId;
      }

      id = R.id.strategyActionNotch;
      ShapeableImageView strategyActionNotch =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (strategyActionNotch == null) {
        break missingId;
      }

      id = R.id.strategyActionView;
      ConstraintLayout strategyActionView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (strategyActionView == null) {
        break missingId;
      }

      id = R.id.strategyIcon;
      ZendeBexIconView strategyIcon =
          (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (strategyIcon == null) {
        break missingId;
      }

      id = R.id.strategyName;
      MaterialTextView strategyName =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (strategyName == null) {
        break missingId;
      }

      id = R.id.strategyOptionType;
      MaterialTextView strategyOptionType =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (strategyOptionType == null) {
        break missingId;
      }

      id = R.id.strategyOptionTypeView;
      ConstraintLayout strategyOptionTypeView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (strategyOptionTypeView == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing; a root that
      // is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout strategySelectorItemContainer = (ConstraintLayout) rootView;

      id = R.id.strategyTrade;
      AppCompatImageButton strategyTrade =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (strategyTrade == null) {
        break missingId;
      }

      return new StrategySelectorItemBinding((ConstraintLayout) rootView, moreAction,
          strategyAction, strategyActionLayout, strategyActionNotch, strategyActionView,
          strategyIcon, strategyName, strategyOptionType, strategyOptionTypeView,
          strategySelectorItemContainer, strategyTrade);
    }
    // id is assigned before every break, so it always names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
