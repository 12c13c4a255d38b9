/*
 * Binds the view_position_row layout to typed view references. inflate builds the view tree from
 * the layout resource, and bind walks a fixed list of IDs, casting each found child to its
 * expected type before passing all of them to the private constructor. Callers get either an
 * instance whose public fields are all final and filled, or an exception naming the first ID that
 * could not be found. The root must be a ConstraintLayout, and it is exposed both through getRoot
 * and as positionRowContainer.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and each field is set once from a
 * lookup that succeeded.
 */
public final class ViewPositionRowBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it to the same object as
   * positionRowContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amBadge;

  @NonNull
  public final BouleTableRecyclerView columnsRecyclerView;

  @NonNull
  public final BouleView daysToExpirationLabel;

  /**
   * bind requires each Guideline like any other field, so removing one from the layout makes bind
   * throw instead of leaving the field null.
   */
  @NonNull
  public final Guideline groupedPositionGuideline33;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final Guideline leftContainerGuideline28;

  @NonNull
  public final Guideline leftContainerGuideline45;

  @NonNull
  public final Guideline leftContainerGuideline80;

  @NonNull
  public final ShapeableImageView nonStandard;

  @NonNull
  public final BouleView numberOfContracts;

  @NonNull
  public final BouleView numberOfShares;

  @NonNull
  public final Guideline optionContainerGuideline50Horizontal;

  @NonNull
  public final Guideline optionContainerGuideline66;

  @NonNull
  public final BouleView optionExpirationDate;

  @NonNull
  public final ShapeableImageView optionItm;

  @NonNull
  public final ConstraintLayout optionLabelLayout;

  @NonNull
  public final View paddingSpacer;

  @NonNull
  public final View positionDivider;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout positionRowContainer;

  @NonNull
  public final BouleView putCallLabel;

  /**
   * The four selected views are separate children, each looked up and null-checked on its own;
   * none is derived from another.
   */
  @NonNull
  public final View selectedBottom;

  @NonNull
  public final View selectedEnd;

  @NonNull
  public final View selectedStart;

  @NonNull
  public final View selectedTop;

  @NonNull
  public final MaterialTextView stockLabel;

  @NonNull
  public final BouleView strikePriceLabel;

  @NonNull
  public final MaterialTextView zhIndicator;

  /**
   * Only bind calls this, and only after every lookup has passed its null check, so no argument is
   * null here.
   */
  private ViewPositionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amBadge, @NonNull BouleTableRecyclerView columnsRecyclerView,
      @NonNull BouleView daysToExpirationLabel, @NonNull Guideline groupedPositionGuideline33,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout leftContainer,
      @NonNull Guideline leftContainerGuideline28, @NonNull Guideline leftContainerGuideline45,
      @NonNull Guideline leftContainerGuideline80, @NonNull ShapeableImageView nonStandard,
      @NonNull BouleView numberOfContracts, @NonNull BouleView numberOfShares,
      @NonNull Guideline optionContainerGuideline50Horizontal,
      @NonNull Guideline optionContainerGuideline66, @NonNull BouleView optionExpirationDate,
      @NonNull ShapeableImageView optionItm, @NonNull ConstraintLayout optionLabelLayout,
      @NonNull View paddingSpacer, @NonNull View positionDivider,
      @NonNull ConstraintLayout positionRowContainer, @NonNull BouleView putCallLabel,
      @NonNull View selectedBottom, @NonNull View selectedEnd, @NonNull View selectedStart,
      @NonNull View selectedTop, @NonNull MaterialTextView stockLabel,
      @NonNull BouleView strikePriceLabel, @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.amBadge = amBadge;
    this.columnsRecyclerView = columnsRecyclerView;
    this.daysToExpirationLabel = daysToExpirationLabel;
    this.groupedPositionGuideline33 = groupedPositionGuideline33;
    this.guidelineStart = guidelineStart;
    this.leftContainer = leftContainer;
    this.leftContainerGuideline28 = leftContainerGuideline28;
    this.leftContainerGuideline45 = leftContainerGuideline45;
    this.leftContainerGuideline80 = leftContainerGuideline80;
    this.nonStandard = nonStandard;
    this.numberOfContracts = numberOfContracts;
    this.numberOfShares = numberOfShares;
    this.optionContainerGuideline50Horizontal = optionContainerGuideline50Horizontal;
    this.optionContainerGuideline66 = optionContainerGuideline66;
    this.optionExpirationDate = optionExpirationDate;
    this.optionItm = optionItm;
    this.optionLabelLayout = optionLabelLayout;
    this.paddingSpacer = paddingSpacer;
    this.positionDivider = positionDivider;
    this.positionRowContainer = positionRowContainer;
    this.putCallLabel = putCallLabel;
    this.selectedBottom = selectedBottom;
    this.selectedEnd = selectedEnd;
    this.selectedStart = selectedStart;
    this.selectedTop = selectedTop;
    this.stockLabel = stockLabel;
    this.strikePriceLabel = strikePriceLabel;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is not attached anywhere.
   */
  @NonNull
  public static ViewPositionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params suit that container; attach
   * is always false there. When attachToParent is true the root is then added with addView, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static ViewPositionRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_position_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child of rootView by ID in a fixed order and builds the binding; the
   * labeled block lets any failed lookup jump straight to the error path while id still holds the
   * ID that was missing.
   */
  @NonNull
  public static ViewPositionRowBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.am_badge;
      // findChildViewById returns null when no child has the ID. The cast assumes the layout
      // declares this view as a MaterialTextView; a view of another type raises ClassCastException
      // rather than the missing-ID error.
      MaterialTextView amBadge = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (amBadge == null) {
        // Leaves the block and skips every later lookup, so only the first missing ID is reported
        // even if several are absent.
        break missingId;
      }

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

      id = R.id.grouped_position_guideline33;
      Guideline groupedPositionGuideline33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (groupedPositionGuideline33 == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.left_container;
      ConstraintLayout leftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_container_guideline28;
      Guideline leftContainerGuideline28 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftContainerGuideline28 == null) {
        break missingId;
      }

      id = R.id.left_container_guideline45;
      Guideline leftContainerGuideline45 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftContainerGuideline45 == null) {
        break missingId;
      }

      id = R.id.left_container_guideline80;
      Guideline leftContainerGuideline80 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftContainerGuideline80 == null) {
        break missingId;
      }

      id = R.id.non_standard;
      ShapeableImageView nonStandard = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (nonStandard == null) {
        break missingId;
      }

      id = R.id.number_of_contracts;
      BouleView numberOfContracts = (BouleView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.option_itm;
      ShapeableImageView optionItm = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionItm == null) {
        break missingId;
      }

      id = R.id.option_label_layout;
      ConstraintLayout optionLabelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLabelLayout == null) {
        break missingId;
      }

      id = R.id.padding_spacer;
      // No cast for the spacer and divider: any widget type under these IDs is accepted as a plain
      // View.
      View paddingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (paddingSpacer == null) {
        break missingId;
      }

      id = R.id.position_divider;
      View positionDivider = ViewBindings.findChildViewById(rootView, id);
      if (positionDivider == null) {
        break missingId;
      }

      // The root is not looked up, so id keeps its previous value here. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException before the remaining lookups run.
      ConstraintLayout positionRowContainer = (ConstraintLayout) rootView;

      id = R.id.put_call_label;
      BouleView putCallLabel = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (putCallLabel == null) {
        break missingId;
      }

      id = R.id.selected_bottom;
      View selectedBottom = ViewBindings.findChildViewById(rootView, id);
      if (selectedBottom == null) {
        break missingId;
      }

      id = R.id.selected_end;
      View selectedEnd = ViewBindings.findChildViewById(rootView, id);
      if (selectedEnd == null) {
        break missingId;
      }

      id = R.id.selected_start;
      View selectedStart = ViewBindings.findChildViewById(rootView, id);
      if (selectedStart == null) {
        break missingId;
      }

      id = R.id.selected_top;
      View selectedTop = ViewBindings.findChildViewById(rootView, id);
      if (selectedTop == null) {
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

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      // Reached only when all 27 ID lookups succeeded; the root is passed twice, once as rootView
      // and once as positionRowContainer.
      return new ViewPositionRowBinding((ConstraintLayout) rootView, amBadge, columnsRecyclerView,
          daysToExpirationLabel, groupedPositionGuideline33, guidelineStart, leftContainer,
          leftContainerGuideline28, leftContainerGuideline45, leftContainerGuideline80, nonStandard,
          numberOfContracts, numberOfShares, optionContainerGuideline50Horizontal,
          optionContainerGuideline66, optionExpirationDate, optionItm, optionLabelLayout,
          paddingSpacer, positionDivider, positionRowContainer, putCallLabel, selectedBottom,
          selectedEnd, selectedStart, selectedTop, stockLabel, strikePriceLabel, zhIndicator);
    }
    // getResourceName turns the numeric ID into its full name in the form package:type/entry, so a
    // missing stock_label is reported under its id/stock_label entry rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
