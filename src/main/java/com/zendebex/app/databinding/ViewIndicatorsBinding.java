/*
 * Binds the view_indicators layout: a ConstraintLayout root with two parallel groups plus a spacer
 * view. Each group has a BouleView, a MaterialTextView label and a nested ConstraintLayout, one
 * group under dividend IDs and one under earnings IDs. bind resolves all seven views below the
 * root and returns them as final fields, or throws naming the first one it cannot find. Both
 * inflate overloads finish by calling bind.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class ViewIndicatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleView indicatorDividendDays;

  @NonNull
  public final MaterialTextView indicatorDividendLabel;

  @NonNull
  public final ConstraintLayout indicatorDividendLayout;

  @NonNull
  public final BouleView indicatorEarningsDays;

  @NonNull
  public final MaterialTextView indicatorEarningsLabel;

  @NonNull
  public final ConstraintLayout indicatorEarningsLayout;

  @NonNull
  public final View spacer;

  private ViewIndicatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleView indicatorDividendDays, @NonNull MaterialTextView indicatorDividendLabel,
      @NonNull ConstraintLayout indicatorDividendLayout,
      @NonNull BouleView indicatorEarningsDays, @NonNull MaterialTextView indicatorEarningsLabel,
      @NonNull ConstraintLayout indicatorEarningsLayout, @NonNull View spacer) {
    this.rootView = rootView;
    this.indicatorDividendDays = indicatorDividendDays;
    this.indicatorDividendLabel = indicatorDividendLabel;
    this.indicatorDividendLayout = indicatorDividendLayout;
    this.indicatorEarningsDays = indicatorEarningsDays;
    this.indicatorEarningsLabel = indicatorEarningsLabel;
    this.indicatorEarningsLayout = indicatorEarningsLayout;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the layout attributes on the root element are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; the addView call below attaches instead when
    // requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.view_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndicatorsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go dividend days, label, layout, then earnings days, label, layout, then spacer.
    // With indicatorEarningsLabel and spacer both absent, only indicatorEarningsLabel is reported.
    missingId: {
      // The search covers rootView's subtree, not only its direct children, so these views may sit
      // inside the nested ConstraintLayouts.
      BouleView indicatorDividendDays = (BouleView) ViewBindings.findChildViewById(rootView, R.id.indicatorDividendDays);
      if (indicatorDividendDays == null) {
        id = R.id.indicatorDividendDays;
        break missingId;
      }

      MaterialTextView indicatorDividendLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.indicatorDividendLabel);
      if (indicatorDividendLabel == null) {
        id = R.id.indicatorDividendLabel;
        break missingId;
      }

      // The nested layouts are required fields too, so removing either container from the XML
      // makes bind throw even if its days and label views remain.
      ConstraintLayout indicatorDividendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.indicatorDividendLayout);
      if (indicatorDividendLayout == null) {
        id = R.id.indicatorDividendLayout;
        break missingId;
      }

      BouleView indicatorEarningsDays = (BouleView) ViewBindings.findChildViewById(rootView, R.id.indicatorEarningsDays);
      if (indicatorEarningsDays == null) {
        id = R.id.indicatorEarningsDays;
        break missingId;
      }

      MaterialTextView indicatorEarningsLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.indicatorEarningsLabel);
      if (indicatorEarningsLabel == null) {
        id = R.id.indicatorEarningsLabel;
        break missingId;
      }

      ConstraintLayout indicatorEarningsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.indicatorEarningsLayout);
      if (indicatorEarningsLayout == null) {
        id = R.id.indicatorEarningsLayout;
        break missingId;
      }

      // spacer is kept as a plain View with no cast, so only its absence can fail here.
      View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
      if (spacer == null) {
        id = R.id.spacer;
        break missingId;
      }

      // All seven children are non-null at this point; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ViewIndicatorsBinding((ConstraintLayout) rootView, indicatorDividendDays,
          indicatorDividendLabel, indicatorDividendLayout, indicatorEarningsDays,
          indicatorEarningsLabel, indicatorEarningsLayout, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
