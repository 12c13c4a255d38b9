/*
 * Builds the typed view references for the curve screen, a RelativeLayout holding leg panels, the
 * distribution curve, price range, profitability zones, four sliders, a scroll area and a strikes
 * list. Either inflate overload creates the tree from R.layout.fragment_curve and hands it to
 * bind. bind looks up each required child by id and passes them to the private constructor. Once
 * built, the binding only holds final references: callers read the public fields or call getRoot.
 * If any required child is absent, bind throws rather than returning a partly filled binding.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.ScalableHorizontalScrollView;
import com.zendebex.app.view.orderentry.AddLegsPanelView;
import com.zendebex.app.view.orderentry.DistributionCurveView;
import com.zendebex.app.view.orderentry.EditLegsPanelView;
import com.zendebex.app.view.orderentry.PriceRangeView;
import com.zendebex.app.view.orderentry.ProfitabilityZonesView;
import com.zendebex.app.view.orderentry.QuoteTickerIconView;
import com.zendebex.app.view.orderentry.SliderView;
import com.zendebex.app.view.orderentry.StandardDevLinesView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCurveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the view it was given, cast to RelativeLayout, so it
   * is the same object as curveFragmentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddLegsPanelView addLegsPanel;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot refer
   * to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout curveFragmentView;

  @NonNull
  public final PriceRangeView curvePriceRangeView;

  @NonNull
  public final DistributionCurveView distributionCurve;

  @NonNull
  public final EditLegsPanelView editLegsPanel;

  @NonNull
  public final RelativeLayout flagContainer;

  @NonNull
  public final ProfitabilityZonesView profitabilityZones;

  @NonNull
  public final QuoteTickerIconView quoteTickerIcon;

  @NonNull
  public final ScalableHorizontalScrollView scrollView;

  @NonNull
  public final RelativeLayout scrollViewContent;

  /**
   * The four sliders are found under four separate ids, and bind requires every one of them.
   */
  @NonNull
  public final SliderView slider1;

  @NonNull
  public final SliderView slider2;

  @NonNull
  public final SliderView slider3;

  @NonNull
  public final SliderView slider4;

  @NonNull
  public final StandardDevLinesView standardDevLines;

  @NonNull
  public final TextView stockOnlySymbolText;

  @NonNull
  public final RecyclerView strikesRecyclerView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once to a
   * non-null view.
   */
  private FragmentCurveBinding(@NonNull RelativeLayout rootView,
      @NonNull AddLegsPanelView addLegsPanel, @NonNull RelativeLayout curveFragmentView,
      @NonNull PriceRangeView curvePriceRangeView, @NonNull DistributionCurveView distributionCurve,
      @NonNull EditLegsPanelView editLegsPanel, @NonNull RelativeLayout flagContainer,
      @NonNull ProfitabilityZonesView profitabilityZones, @NonNull QuoteTickerIconView quoteTickerIcon,
      @NonNull ScalableHorizontalScrollView scrollView, @NonNull RelativeLayout scrollViewContent,
      @NonNull SliderView slider1, @NonNull SliderView slider2, @NonNull SliderView slider3,
      @NonNull SliderView slider4, @NonNull StandardDevLinesView standardDevLines,
      @NonNull TextView stockOnlySymbolText, @NonNull RecyclerView strikesRecyclerView) {
    this.rootView = rootView;
    this.addLegsPanel = addLegsPanel;
    this.curveFragmentView = curveFragmentView;
    this.curvePriceRangeView = curvePriceRangeView;
    this.distributionCurve = distributionCurve;
    this.editLegsPanel = editLegsPanel;
    this.flagContainer = flagContainer;
    this.profitabilityZones = profitabilityZones;
    this.quoteTickerIcon = quoteTickerIcon;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
    this.slider1 = slider1;
    this.slider2 = slider2;
    this.slider3 = slider3;
    this.slider4 = slider4;
    this.standardDevLines = standardDevLines;
    this.stockOnlySymbolText = stockOnlySymbolText;
    this.strikesRecyclerView = strikesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached and the inflater has no
    // parent from which to build LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurveBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent,
    // while passing parent still lets the root's layout attributes become LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_curve, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child id, reported if that child is missing.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block
    // straight to the throw, skipping the constructor. Checks run in a fixed order, so the first
    // absent view is the one reported: if slider2 and slider4 are both missing, the message names
    // slider2.
    missingId: {
      id = R.id.addLegsPanel;
      // findChildViewById searches the root's descendants for the id, and the local's declared
      // type fixes the cast. A view of another class under this id therefore fails with
      // ClassCastException at the assignment, not at the null check.
      AddLegsPanelView addLegsPanel = ViewBindings.findChildViewById(rootView, id);
      if (addLegsPanel == null) {
        break missingId;
      }

      // The root itself serves as curveFragmentView, so a root that is not a RelativeLayout fails
      // here with ClassCastException before any later lookup runs.
      RelativeLayout curveFragmentView = (RelativeLayout) rootView;

      id = R.id.curvePriceRangeView;
      PriceRangeView curvePriceRangeView = ViewBindings.findChildViewById(rootView, id);
      if (curvePriceRangeView == null) {
        break missingId;
      }

      id = R.id.distributionCurve;
      DistributionCurveView distributionCurve = ViewBindings.findChildViewById(rootView, id);
      if (distributionCurve == null) {
        break missingId;
      }

      id = R.id.editLegsPanel;
      EditLegsPanelView editLegsPanel = ViewBindings.findChildViewById(rootView, id);
      if (editLegsPanel == null) {
        break missingId;
      }

      id = R.id.flagContainer;
      RelativeLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.profitabilityZones;
      ProfitabilityZonesView profitabilityZones = ViewBindings.findChildViewById(rootView, id);
      if (profitabilityZones == null) {
        break missingId;
      }

      id = R.id.quoteTickerIcon;
      QuoteTickerIconView quoteTickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteTickerIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScalableHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      RelativeLayout scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.slider1;
      SliderView slider1 = ViewBindings.findChildViewById(rootView, id);
      if (slider1 == null) {
        break missingId;
      }

      id = R.id.slider2;
      SliderView slider2 = ViewBindings.findChildViewById(rootView, id);
      if (slider2 == null) {
        break missingId;
      }

      id = R.id.slider3;
      SliderView slider3 = ViewBindings.findChildViewById(rootView, id);
      if (slider3 == null) {
        break missingId;
      }

      id = R.id.slider4;
      SliderView slider4 = ViewBindings.findChildViewById(rootView, id);
      if (slider4 == null) {
        break missingId;
      }

      id = R.id.standardDevLines;
      StandardDevLinesView standardDevLines = ViewBindings.findChildViewById(rootView, id);
      if (standardDevLines == null) {
        break missingId;
      }

      id = R.id.stockOnlySymbolText;
      TextView stockOnlySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (stockOnlySymbolText == null) {
        break missingId;
      }

      id = R.id.strikesRecyclerView;
      RecyclerView strikesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (strikesRecyclerView == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups returned a view.
      return new FragmentCurveBinding((RelativeLayout) rootView, addLegsPanel, curveFragmentView,
          curvePriceRangeView, distributionCurve, editLegsPanel, flagContainer, profitabilityZones,
          quoteTickerIcon, scrollView, scrollViewContent, slider1, slider2, slider3, slider4,
          standardDevLines, stockOnlySymbolText, strikesRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a message such
    // as "Missing required view with ID: <package>:id/slider2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
