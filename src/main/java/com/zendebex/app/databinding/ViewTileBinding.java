/*
 * Binds the view_tile layout: a ConstraintLayout root containing nested ConstraintLayouts, text
 * labels, icon views, an image, a progress indicator and a BouleView. Both inflate overloads
 * finish in bind, which looks up thirteen child ids in field order. bind builds the holder only if
 * every id is found, otherwise throwing NullPointerException with the first missing id's resource
 * name. tileContainer is found by id below the root, so unlike the slider holder it is never the
 * root object.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.ZendeBexIconView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class ViewTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dividendNotabilityLabel;

  @NonNull
  public final MaterialTextView earningNotabilityLabel;

  /**
   * The two ribbon icons use snake_case ids (position_ribbon_icon, working_ribbon_icon) while the
   * others are camelCase. The fields are camelCase either way, so renaming an id means updating
   * its R.id reference in bind.
   */
  @NonNull
  public final ZendeBexIconView positionRibbonIcon;

  @NonNull
  public final ConstraintLayout tileBody;

  @NonNull
  public final BouleView tileChange;

  /**
   * Found by id below the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tileContainer;

  @NonNull
  public final MaterialTextView tileIvRank;

  @NonNull
  public final LinearProgressIndicator tileIvRankBar;

  @NonNull
  public final MaterialTextView tileLast;

  @NonNull
  public final ShapeableImageView tileLastIndicator;

  @NonNull
  public final ConstraintLayout tileMiddle;

  @NonNull
  public final MaterialTextView tileSymbol;

  @NonNull
  public final ZendeBexIconView workingRibbonIcon;

  private ViewTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dividendNotabilityLabel,
      @NonNull MaterialTextView earningNotabilityLabel,
      @NonNull ZendeBexIconView positionRibbonIcon, @NonNull ConstraintLayout tileBody,
      @NonNull BouleView tileChange, @NonNull ConstraintLayout tileContainer,
      @NonNull MaterialTextView tileIvRank, @NonNull LinearProgressIndicator tileIvRankBar,
      @NonNull MaterialTextView tileLast, @NonNull ShapeableImageView tileLastIndicator,
      @NonNull ConstraintLayout tileMiddle, @NonNull MaterialTextView tileSymbol,
      @NonNull ZendeBexIconView workingRibbonIcon) {
    this.rootView = rootView;
    this.dividendNotabilityLabel = dividendNotabilityLabel;
    this.earningNotabilityLabel = earningNotabilityLabel;
    this.positionRibbonIcon = positionRibbonIcon;
    this.tileBody = tileBody;
    this.tileChange = tileChange;
    this.tileContainer = tileContainer;
    this.tileIvRank = tileIvRank;
    this.tileIvRankBar = tileIvRankBar;
    this.tileLast = tileLast;
    this.tileLastIndicator = tileLastIndicator;
    this.tileMiddle = tileMiddle;
    this.tileSymbol = tileSymbol;
    this.workingRibbonIcon = workingRibbonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * with attach false avoids adding the root twice.
   */
  @NonNull
  public static ViewTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTileBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves it on the failing id. For example, if
    // tileBody and tileMiddle are both absent, tileBody is checked fourth and tileMiddle eleventh,
    // so the break comes at tileBody and the message names it.
    int id;
    missingId: {
      id = R.id.dividendNotabilityLabel;
      MaterialTextView dividendNotabilityLabel =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dividendNotabilityLabel == null) {
        break missingId;
      }

      id = R.id.earningNotabilityLabel;
      MaterialTextView earningNotabilityLabel =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (earningNotabilityLabel == null) {
        break missingId;
      }

      id = R.id.position_ribbon_icon;
      ZendeBexIconView positionRibbonIcon =
          (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (positionRibbonIcon == null) {
        break missingId;
      }

      id = R.id.tileBody;
      // If an id sits on a view of another type, the cast throws ClassCastException here rather
      // than producing the missing-view exception.
      ConstraintLayout tileBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tileBody == null) {
        break missingId;
      }

      id = R.id.tileChange;
      BouleView tileChange = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (tileChange == null) {
        break missingId;
      }

      id = R.id.tileContainer;
      ConstraintLayout tileContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tileContainer == null) {
        break missingId;
      }

      id = R.id.tileIvRank;
      MaterialTextView tileIvRank = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tileIvRank == null) {
        break missingId;
      }

      id = R.id.tileIvRankBar;
      LinearProgressIndicator tileIvRankBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (tileIvRankBar == null) {
        break missingId;
      }

      id = R.id.tileLast;
      MaterialTextView tileLast = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tileLast == null) {
        break missingId;
      }

      id = R.id.tileLastIndicator;
      ShapeableImageView tileLastIndicator =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileLastIndicator == null) {
        break missingId;
      }

      id = R.id.tileMiddle;
      ConstraintLayout tileMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tileMiddle == null) {
        break missingId;
      }

      id = R.id.tileSymbol;
      MaterialTextView tileSymbol = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tileSymbol == null) {
        break missingId;
      }

      id = R.id.working_ribbon_icon;
      ZendeBexIconView workingRibbonIcon =
          (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (workingRibbonIcon == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, and all thirteen children go into
      // the constructor in field order after the root.
      return new ViewTileBinding((ConstraintLayout) rootView, dividendNotabilityLabel,
          earningNotabilityLabel, positionRibbonIcon, tileBody, tileChange, tileContainer,
          tileIvRank, tileIvRankBar, tileLast, tileLastIndicator, tileMiddle, tileSymbol,
          workingRibbonIcon);
    }
    // getResourceName resolves the int id back to its package-qualified name, so the message shows
    // a resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
