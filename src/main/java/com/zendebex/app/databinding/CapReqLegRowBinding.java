/*
 * Binds the cap_req_leg_row layout, the largest of these row bindings, to one public field per
 * view so the row's many labels, guidelines and containers can be reached without repeated
 * lookups. inflate produces the root view and hands it to bind. bind walks nineteen child lookups
 * in a fixed order and treats the root itself as the twentieth view. A view missing from the
 * layout stops construction with an exception that names its id. A finished instance is never
 * changed afterwards.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class CapReqLegRowBinding implements ViewBinding {
  /**
   * The layout root exposed by getRoot; bind also stores it as capReqLegRowContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space views draw nothing, yet bind still requires them, so removing a spacer from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final ConstraintLayout capReqLegRowContainer;

  @NonNull
  public final BouleTableRecyclerView columnsRecyclerView;

  @NonNull
  public final BouleView daysToExpirationLabel;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * leftContainer and optionLabelLayout are nested ConstraintLayouts. Views placed inside them can
   * still be found from the root, because the lookup calls findViewById on each direct child, and
   * that call searches the child's whole subtree.
   */
  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final Guideline leftContainerGuideline28;

  @NonNull
  public final MaterialTextView numberOfContracts;

  @NonNull
  public final BouleView numberOfShares;

  @NonNull
  public final Guideline optionContainerGuideline50Horizontal;

  @NonNull
  public final Guideline optionContainerGuideline66;

  @NonNull
  public final BouleView optionExpirationDate;

  @NonNull
  public final ConstraintLayout optionLabelLayout;

  @NonNull
  public final BouleView putCallLabel;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final MaterialTextView stockLabel;

  @NonNull
  public final BouleView strikePriceLabel;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final View verticalDivider;

  /**
   * Five parameters are Guideline and five are BouleView, so if bind passes arguments in the wrong
   * order the code still compiles but puts views in the wrong fields. Parameter order and argument
   * order in bind must change together.
   */
  private CapReqLegRowBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpacer,
      @NonNull ConstraintLayout capReqLegRowContainer,
      @NonNull BouleTableRecyclerView columnsRecyclerView,
      @NonNull BouleView daysToExpirationLabel, @NonNull Guideline guideline33,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout leftContainer,
      @NonNull Guideline leftContainerGuideline28, @NonNull MaterialTextView numberOfContracts,
      @NonNull BouleView numberOfShares, @NonNull Guideline optionContainerGuideline50Horizontal,
      @NonNull Guideline optionContainerGuideline66, @NonNull BouleView optionExpirationDate,
      @NonNull ConstraintLayout optionLabelLayout, @NonNull BouleView putCallLabel,
      @NonNull View rowDivider, @NonNull MaterialTextView stockLabel,
      @NonNull BouleView strikePriceLabel, @NonNull Space topSpacer,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.capReqLegRowContainer = capReqLegRowContainer;
    this.columnsRecyclerView = columnsRecyclerView;
    this.daysToExpirationLabel = daysToExpirationLabel;
    this.guideline33 = guideline33;
    this.guidelineStart = guidelineStart;
    this.leftContainer = leftContainer;
    this.leftContainerGuideline28 = leftContainerGuideline28;
    this.numberOfContracts = numberOfContracts;
    this.numberOfShares = numberOfShares;
    this.optionContainerGuideline50Horizontal = optionContainerGuideline50Horizontal;
    this.optionContainerGuideline66 = optionContainerGuideline66;
    this.optionExpirationDate = optionExpirationDate;
    this.optionLabelLayout = optionLabelLayout;
    this.putCallLabel = putCallLabel;
    this.rowDivider = rowDivider;
    this.stockLabel = stockLabel;
    this.strikePriceLabel = strikePriceLabel;
    this.topSpacer = topSpacer;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapReqLegRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapReqLegRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that root is the layout's own view. Attaching is done by hand
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cap_req_leg_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapReqLegRowBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so the code after the block knows which view
    // was missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the walk. If several views are missing,
      // only the first one in this sequence is reported.
      id = R.id.bottom_spacer;
      Space bottomSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // Not a lookup. The root itself is this container, and if it is not a ConstraintLayout the
      // cast throws ClassCastException rather than the missing-id exception.
      ConstraintLayout capReqLegRowContainer = (ConstraintLayout) rootView;

      id = R.id.columns_recycler_view;
      BouleTableRecyclerView columnsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (columnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.days_to_expiration_label;
      BouleView daysToExpirationLabel = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (daysToExpirationLabel == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.left_container;
      // If a view with this id exists but is a different class, the cast throws ClassCastException
      // before the null check is reached.
      ConstraintLayout leftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_container_guideline28;
      Guideline leftContainerGuideline28 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftContainerGuideline28 == null) {
        break missingId;
      }

      id = R.id.number_of_contracts;
      MaterialTextView numberOfContracts = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfContracts == null) {
        break missingId;
      }

      id = R.id.number_of_shares;
      BouleView numberOfShares = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfShares == null) {
        break missingId;
      }

      id = R.id.option_container_guideline50_horizontal;
      Guideline optionContainerGuideline50Horizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (optionContainerGuideline50Horizontal == null) {
        break missingId;
      }

      id = R.id.option_container_guideline66;
      Guideline optionContainerGuideline66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (optionContainerGuideline66 == null) {
        break missingId;
      }

      id = R.id.option_expiration_date;
      BouleView optionExpirationDate = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (optionExpirationDate == null) {
        break missingId;
      }

      id = R.id.option_label_layout;
      ConstraintLayout optionLabelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLabelLayout == null) {
        break missingId;
      }

      id = R.id.put_call_label;
      BouleView putCallLabel = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (putCallLabel == null) {
        break missingId;
      }

      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.stock_label;
      MaterialTextView stockLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (stockLabel == null) {
        break missingId;
      }

      id = R.id.strike_price_label;
      BouleView strikePriceLabel = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (strikePriceLabel == null) {
        break missingId;
      }

      id = R.id.top_spacer;
      Space topSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view. The root is cast a second time for
      // the private rootView field.
      return new CapReqLegRowBinding((ConstraintLayout) rootView, bottomSpacer,
          capReqLegRowContainer, columnsRecyclerView, daysToExpirationLabel, guideline33,
          guidelineStart, leftContainer, leftContainerGuideline28, numberOfContracts, numberOfShares,
          optionContainerGuideline50Horizontal, optionContainerGuideline66, optionExpirationDate,
          optionLabelLayout, putCallLabel, rowDivider, stockLabel, strikePriceLabel, topSpacer,
          verticalDivider);
    }
    // For example, if top_spacer is the first absent view in the order above, id still holds
    // R.id.top_spacer, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
