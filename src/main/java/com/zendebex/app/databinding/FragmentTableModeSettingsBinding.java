/*
 * Holds typed references to the views of the fragment_table_mode_settings layout: three spinners
 * with their text labels, a header, two fragment containers, a filter overlay, a slide-up panel
 * and a center guideline. bind looks each id up in a fixed order and stops at the first required
 * view that is missing, throwing an exception that names it. inflate only creates the tree,
 * optionally attaches it, and then calls bind. The guideline is the only field that may be null,
 * and the root is exposed twice, through getRoot and as tableModeSettingFragment.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.layout.SlideUpPanelLayout;
import com.zendebex.app.view.Spinner;

import androidx.viewbinding.ViewBindings;

public final class FragmentTableModeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView columnConfigContentContainer;

  @NonNull
  public final Spinner expTypeSpinner;

  @NonNull
  public final MaterialTextView expTypeText;

  /**
   * bind stores null here instead of throwing, so callers must null-check before touching it.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final Spinner priceChangeOverlaySpinner;

  @NonNull
  public final MaterialTextView priceChangeOverlayText;

  @NonNull
  public final ConstraintLayout spinnersHeader;

  @NonNull
  public final Spinner strikeNumberSpinner;

  @NonNull
  public final MaterialTextView strikeText;

  @NonNull
  public final FragmentContainerView tableModeColumnSelectionsFragmentContainer;

  @NonNull
  public final View tableModeFilterOverlay;

  @NonNull
  public final SlideUpPanelLayout tableModeSettingColumnSelectionPanel;

  /**
   * The same object as rootView; bind fills it with the root itself, not with a child lookup.
   */
  @NonNull
  public final ConstraintLayout tableModeSettingFragment;

  /**
   * Arguments are matched by position and several share a type: there are three Spinners, three
   * MaterialTextViews, three ConstraintLayouts and two FragmentContainerViews. A swap in bind or
   * here would still compile and bind the wrong view.
   */
  private FragmentTableModeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView columnConfigContentContainer,
      @NonNull Spinner expTypeSpinner, @NonNull MaterialTextView expTypeText,
      @Nullable Guideline guidelineCenter, @NonNull Spinner priceChangeOverlaySpinner,
      @NonNull MaterialTextView priceChangeOverlayText, @NonNull ConstraintLayout spinnersHeader,
      @NonNull Spinner strikeNumberSpinner, @NonNull MaterialTextView strikeText,
      @NonNull FragmentContainerView tableModeColumnSelectionsFragmentContainer,
      @NonNull View tableModeFilterOverlay,
      @NonNull SlideUpPanelLayout tableModeSettingColumnSelectionPanel,
      @NonNull ConstraintLayout tableModeSettingFragment) {
    this.rootView = rootView;
    this.columnConfigContentContainer = columnConfigContentContainer;
    this.expTypeSpinner = expTypeSpinner;
    this.expTypeText = expTypeText;
    this.guidelineCenter = guidelineCenter;
    this.priceChangeOverlaySpinner = priceChangeOverlaySpinner;
    this.priceChangeOverlayText = priceChangeOverlayText;
    this.spinnersHeader = spinnersHeader;
    this.strikeNumberSpinner = strikeNumberSpinner;
    this.strikeText = strikeText;
    this.tableModeColumnSelectionsFragmentContainer = tableModeColumnSelectionsFragmentContainer;
    this.tableModeFilterOverlay = tableModeFilterOverlay;
    this.tableModeSettingColumnSelectionPanel = tableModeSettingColumnSelectionPanel;
    this.tableModeSettingFragment = tableModeSettingFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout parameters, while false keeps the tree
    // unattached until the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_table_mode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableModeSettingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and identifies
    // the failed lookup. For example, if exp_type_spinner is absent, the first lookup succeeds,
    // the second breaks, and the message names exp_type_spinner.
    int id;
    missingId: {
      id = R.id.column_config_content_container;
      FragmentContainerView columnConfigContentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (columnConfigContentContainer == null) {
        break missingId;
      }

      id = R.id.exp_type_spinner;
      Spinner expTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (expTypeSpinner == null) {
        break missingId;
      }

      id = R.id.expType_text;
      MaterialTextView expTypeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (expTypeText == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      id = R.id.guidelineCenter;
      // No null check follows, so a missing guideline neither breaks out nor affects the error
      // path, because id is overwritten by the next assignment before any break can happen.
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);

      id = R.id.price_change_overlay_spinner;
      Spinner priceChangeOverlaySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (priceChangeOverlaySpinner == null) {
        break missingId;
      }

      id = R.id.price_change_overlay_text;
      MaterialTextView priceChangeOverlayText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceChangeOverlayText == null) {
        break missingId;
      }

      id = R.id.spinners_header;
      ConstraintLayout spinnersHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnersHeader == null) {
        break missingId;
      }

      id = R.id.strike_number_spinner;
      Spinner strikeNumberSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (strikeNumberSpinner == null) {
        break missingId;
      }

      id = R.id.strike_text;
      MaterialTextView strikeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (strikeText == null) {
        break missingId;
      }

      id = R.id.table_mode_column_selections_fragment_container;
      FragmentContainerView tableModeColumnSelectionsFragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tableModeColumnSelectionsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.table_mode_filter_overlay;
      // Fetched as a plain View with no cast, so any view type carrying this id is accepted.
      View tableModeFilterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tableModeFilterOverlay == null) {
        break missingId;
      }

      id = R.id.table_mode_setting_column_selection_panel;
      SlideUpPanelLayout tableModeSettingColumnSelectionPanel =
          (SlideUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableModeSettingColumnSelectionPanel == null) {
        break missingId;
      }

      // The root is taken as is rather than looked up by id. The cast runs only after every
      // required child was found, so a root of another type surfaces as ClassCastException rather
      // than as the missing-view exception.
      ConstraintLayout tableModeSettingFragment = (ConstraintLayout) rootView;

      return new FragmentTableModeSettingsBinding((ConstraintLayout) rootView,
          columnConfigContentContainer, expTypeSpinner, expTypeText, guidelineCenter,
          priceChangeOverlaySpinner, priceChangeOverlayText, spinnersHeader, strikeNumberSpinner,
          strikeText, tableModeColumnSelectionsFragmentContainer, tableModeFilterOverlay,
          tableModeSettingColumnSelectionPanel, tableModeSettingFragment);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
