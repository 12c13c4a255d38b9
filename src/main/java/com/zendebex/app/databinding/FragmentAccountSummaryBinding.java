/*
 * Gathers the views of the fragment_account_summary layout into typed public fields, so callers
 * can reach each one without doing their own lookups. Both inflate overloads inflate that layout,
 * attach it to a parent when asked, and pass the root to bind. bind looks each view up by id,
 * stops at the first required one that is absent, and otherwise hands every view to the private
 * constructor, which stores them once. Required views are the fields marked @NonNull, and a
 * missing one ends bind with a NullPointerException naming its id. Unmarked fields hold null when
 * the layout lacks that view.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so each one refers to a single
 * view tree whose required views were all found. No field changes after construction.
 */
public final class FragmentAccountSummaryBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any root type here; getRoot hands back this same
   * object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BoulePrivacyAwareView accountName;

  @NonNull
  public final MaterialTextView accountSummaryIcon;

  @NonNull
  public final BoulePrivacyAwareView accountSummaryId;

  @NonNull
  public final Guideline accountSummaryIdGuideline;

  @NonNull
  public final MaterialTextView autoTradeBadge;

  @NonNull
  public final MaterialTextView bpUsagePercentLabel;

  @NonNull
  public final BouleView bpUsagePercentValue;

  public final ConstraintLayout buttonsLayout;

  public final MaterialButton coursesButton;

  @NonNull
  public final MaterialTextView dayTradeLabel;

  @NonNull
  public final BouleView dayTradeValue;

  @NonNull
  public final MaterialTextView deltaLabel;

  @NonNull
  public final BouleView deltaValue;

  public final Guideline guideline50;

  public final Guideline guideline55;

  public final MaterialButton helpButton;

  @NonNull
  public final BoulePrivacyAwareView igAccountExtId;

  @NonNull
  public final TextView igAccountTitle;

  @NonNull
  public final View largeDivider;

  public final View largeDivider2;

  public final View largeDivider3;

  public final ConstraintLayout layout;

  public final MaterialButton logoutButton;

  @NonNull
  public final ComposeView netLiqBalanceView;

  @NonNull
  public final MaterialTextView netLiqLabel;

  @NonNull
  public final BoulePrivacyAwareView netLiqValue;

  @NonNull
  public final MaterialTextView optBpLabel;

  @NonNull
  public final BouleView optBpValue;

  @NonNull
  public final MaterialTextView profitLossDayLabel;

  @NonNull
  public final BouleDirectionView profitLossDayValue;

  @NonNull
  public final MaterialTextView profitLossOpenLabel;

  @NonNull
  public final BouleDirectionView profitLossOpenValue;

  @NonNull
  public final MaterialTextView profitLossYtdFeesLabel;

  @NonNull
  public final BouleDirectionView profitLossYtdFeesValue;

  @NonNull
  public final MaterialTextView profitLossYtdLabel;

  @NonNull
  public final BouleDirectionView profitLossYtdValue;

  public final ScrollView scrollView;

  public final MaterialButton settingsButton;

  @NonNull
  public final MaterialTextView stkBpLabel;

  @NonNull
  public final BouleView stkBpValue;

  @NonNull
  public final MaterialButton tapToTrade;

  @NonNull
  public final MaterialTextView thetaLabel;

  @NonNull
  public final BouleView thetaValue;

  @NonNull
  public final MaterialButton transferMoneyButton;

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * this is the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static FragmentAccountSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent works, but attachToParent true needs a non-null parent, since parent.addView would
   * otherwise throw a NullPointerException.
   */
  @NonNull
  public static FragmentAccountSummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. A non-null parent still
    // supplies layout params for the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_account_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown while
    // the root is already inside the parent.
    return bind(root);
  }

  /**
   * Looks views up in a fixed order and returns a binding only when every required one is present.
   * The first absent required view decides the exception message. A view of the wrong class
   * carrying a looked-up id throws ClassCastException at its cast instead.
   */
  @NonNull
  public static FragmentAccountSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup; the code after the labeled block reads it
    // to name the missing view.
    int id;
    // Every break below leaves this block and falls through to the throw. The block can end
    // normally only through its return, so reaching the throw always means a required view was
    // null.
    missingId: {
      id = R.id.account_name;
      // findChildViewById returns null when no view carries this id, which triggers the break; the
      // explicit cast ties the id to the field's declared class.
      BoulePrivacyAwareView accountName = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_summary_icon;
      MaterialTextView accountSummaryIcon = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryIcon == null) {
        break missingId;
      }

      id = R.id.account_summary_id;
      BoulePrivacyAwareView accountSummaryId = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryId == null) {
        break missingId;
      }

      id = R.id.account_summary_id_guideline;
      Guideline accountSummaryIdGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryIdGuideline == null) {
        break missingId;
      }

      id = R.id.auto_trade_badge;
      MaterialTextView autoTradeBadge = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoTradeBadge == null) {
        break missingId;
      }

      id = R.id.bp_usage_percent_label;
      MaterialTextView bpUsagePercentLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (bpUsagePercentLabel == null) {
        break missingId;
      }

      id = R.id.bp_usage_percent_value;
      BouleView bpUsagePercentValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (bpUsagePercentValue == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttons_layout);

      // Optional lookups pass R.id directly and never assign id or break. An absent optional view
      // therefore neither stops bind nor changes which id a later failure reports.
      MaterialButton coursesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.courses_button);

      // Example: if day_trade_label is absent, id is set to R.id.day_trade_label and the break
      // skips every later lookup. The message names day_trade_label even if later views are also
      // missing.
      id = R.id.day_trade_label;
      MaterialTextView dayTradeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayTradeLabel == null) {
        break missingId;
      }

      id = R.id.day_trade_value;
      BouleView dayTradeValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (dayTradeValue == null) {
        break missingId;
      }

      id = R.id.delta_label;
      MaterialTextView deltaLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deltaLabel == null) {
        break missingId;
      }

      id = R.id.delta_value;
      BouleView deltaValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (deltaValue == null) {
        break missingId;
      }

      // Both guidelines are optional, so layouts without them still bind and these fields stay
      // null.
      Guideline guideline50 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline50);

      Guideline guideline55 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline55);

      MaterialButton helpButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.help_button);

      id = R.id.ig_account_ext_id;
      BoulePrivacyAwareView igAccountExtId = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (igAccountExtId == null) {
        break missingId;
      }

      id = R.id.ig_account_title;
      // Typed as a plain TextView, unlike the other labels, so any TextView subclass with this id
      // passes the cast.
      TextView igAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (igAccountTitle == null) {
        break missingId;
      }

      id = R.id.large_divider;
      // There is no cast here, so any view class carrying large_divider satisfies this check.
      View largeDivider = ViewBindings.findChildViewById(rootView, id);
      if (largeDivider == null) {
        break missingId;
      }

      View largeDivider2 = ViewBindings.findChildViewById(rootView, R.id.large_divider2);

      View largeDivider3 = ViewBindings.findChildViewById(rootView, R.id.large_divider3);

      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout);

      MaterialButton logoutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.logout_button);

      id = R.id.net_liq_balance_view;
      // Required like the text views; a view with this id that is not a ComposeView fails at the
      // cast.
      ComposeView netLiqBalanceView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (netLiqBalanceView == null) {
        break missingId;
      }

      id = R.id.net_liq_label;
      MaterialTextView netLiqLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (netLiqLabel == null) {
        break missingId;
      }

      id = R.id.net_liq_value;
      BoulePrivacyAwareView netLiqValue = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
      if (netLiqValue == null) {
        break missingId;
      }

      id = R.id.opt_bp_label;
      MaterialTextView optBpLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (optBpLabel == null) {
        break missingId;
      }

      id = R.id.opt_bp_value;
      BouleView optBpValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (optBpValue == null) {
        break missingId;
      }

      id = R.id.profit_loss_day_label;
      MaterialTextView profitLossDayLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossDayLabel == null) {
        break missingId;
      }

      id = R.id.profit_loss_day_value;
      BouleDirectionView profitLossDayValue = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossDayValue == null) {
        break missingId;
      }

      id = R.id.profit_loss_open_label;
      MaterialTextView profitLossOpenLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossOpenLabel == null) {
        break missingId;
      }

      id = R.id.profit_loss_open_value;
      BouleDirectionView profitLossOpenValue = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossOpenValue == null) {
        break missingId;
      }

      id = R.id.profit_loss_ytd_fees_label;
      MaterialTextView profitLossYtdFeesLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossYtdFeesLabel == null) {
        break missingId;
      }

      id = R.id.profit_loss_ytd_fees_value;
      BouleDirectionView profitLossYtdFeesValue = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossYtdFeesValue == null) {
        break missingId;
      }

      id = R.id.profit_loss_ytd_label;
      MaterialTextView profitLossYtdLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossYtdLabel == null) {
        break missingId;
      }

      id = R.id.profit_loss_ytd_value;
      BouleDirectionView profitLossYtdValue = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (profitLossYtdValue == null) {
        break missingId;
      }

      // scroll_view and settings_button are optional, while the stk_bp views after them are
      // required again; optional and required lookups interleave in the order of the fields.
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);

      MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.settings_button);

      id = R.id.stk_bp_label;
      MaterialTextView stkBpLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (stkBpLabel == null) {
        break missingId;
      }

      id = R.id.stk_bp_value;
      BouleView stkBpValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (stkBpValue == null) {
        break missingId;
      }

      id = R.id.tap_to_trade;
      MaterialButton tapToTrade = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tapToTrade == null) {
        break missingId;
      }

      id = R.id.theta_label;
      MaterialTextView thetaLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thetaLabel == null) {
        break missingId;
      }

      id = R.id.theta_value;
      BouleView thetaValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (thetaValue == null) {
        break missingId;
      }

      // This is the last required check, and bind creates the binding only after it passes, so a
      // partially filled binding is never returned.
      id = R.id.transfer_money_button;
      MaterialButton transferMoneyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (transferMoneyButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share a type, so swapping two of them, such as two MaterialTextView labels, still compiles
      // but stores views in the wrong fields.
      return new FragmentAccountSummaryBinding(rootView, accountName, accountSummaryIcon,
          accountSummaryId, accountSummaryIdGuideline, autoTradeBadge, bpUsagePercentLabel,
          bpUsagePercentValue, buttonsLayout, coursesButton, dayTradeLabel, dayTradeValue,
          deltaLabel, deltaValue, guideline50, guideline55, helpButton, igAccountExtId,
          igAccountTitle, largeDivider, largeDivider2, largeDivider3, layout, logoutButton,
          netLiqBalanceView, netLiqLabel, netLiqValue, optBpLabel, optBpValue, profitLossDayLabel,
          profitLossDayValue, profitLossOpenLabel, profitLossOpenValue, profitLossYtdFeesLabel,
          profitLossYtdFeesValue, profitLossYtdLabel, profitLossYtdValue, scrollView, settingsButton,
          stkBpLabel, stkBpValue, tapToTrade, thetaLabel, thetaValue, transferMoneyButton);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/day_trade_label for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so code that handles failures of bind must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentAccountSummaryBinding(@NonNull View rootView,
      @NonNull BoulePrivacyAwareView accountName, @NonNull MaterialTextView accountSummaryIcon,
      @NonNull BoulePrivacyAwareView accountSummaryId,
      @NonNull Guideline accountSummaryIdGuideline, @NonNull MaterialTextView autoTradeBadge,
      @NonNull MaterialTextView bpUsagePercentLabel, @NonNull BouleView bpUsagePercentValue,
      ConstraintLayout buttonsLayout, MaterialButton coursesButton,
      @NonNull MaterialTextView dayTradeLabel, @NonNull BouleView dayTradeValue,
      @NonNull MaterialTextView deltaLabel, @NonNull BouleView deltaValue,
      Guideline guideline50, Guideline guideline55,
      MaterialButton helpButton, @NonNull BoulePrivacyAwareView igAccountExtId,
      @NonNull TextView igAccountTitle, @NonNull View largeDivider, View largeDivider2,
      View largeDivider3, ConstraintLayout layout,
      MaterialButton logoutButton, @NonNull ComposeView netLiqBalanceView,
      @NonNull MaterialTextView netLiqLabel, @NonNull BoulePrivacyAwareView netLiqValue,
      @NonNull MaterialTextView optBpLabel, @NonNull BouleView optBpValue,
      @NonNull MaterialTextView profitLossDayLabel,
      @NonNull BouleDirectionView profitLossDayValue,
      @NonNull MaterialTextView profitLossOpenLabel,
      @NonNull BouleDirectionView profitLossOpenValue,
      @NonNull MaterialTextView profitLossYtdFeesLabel,
      @NonNull BouleDirectionView profitLossYtdFeesValue,
      @NonNull MaterialTextView profitLossYtdLabel,
      @NonNull BouleDirectionView profitLossYtdValue, ScrollView scrollView,
      MaterialButton settingsButton, @NonNull MaterialTextView stkBpLabel,
      @NonNull BouleView stkBpValue, @NonNull MaterialButton tapToTrade,
      @NonNull MaterialTextView thetaLabel, @NonNull BouleView thetaValue,
      @NonNull MaterialButton transferMoneyButton) {
    // Stores every reference as passed, with no further checks; the @NonNull guarantees rest on
    // bind.
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountSummaryIcon = accountSummaryIcon;
    this.accountSummaryId = accountSummaryId;
    this.accountSummaryIdGuideline = accountSummaryIdGuideline;
    this.autoTradeBadge = autoTradeBadge;
    this.bpUsagePercentLabel = bpUsagePercentLabel;
    this.bpUsagePercentValue = bpUsagePercentValue;
    this.buttonsLayout = buttonsLayout;
    this.coursesButton = coursesButton;
    this.dayTradeLabel = dayTradeLabel;
    this.dayTradeValue = dayTradeValue;
    this.deltaLabel = deltaLabel;
    this.deltaValue = deltaValue;
    this.guideline50 = guideline50;
    this.guideline55 = guideline55;
    this.helpButton = helpButton;
    this.igAccountExtId = igAccountExtId;
    this.igAccountTitle = igAccountTitle;
    this.largeDivider = largeDivider;
    this.largeDivider2 = largeDivider2;
    this.largeDivider3 = largeDivider3;
    this.layout = layout;
    this.logoutButton = logoutButton;
    this.netLiqBalanceView = netLiqBalanceView;
    this.netLiqLabel = netLiqLabel;
    this.netLiqValue = netLiqValue;
    this.optBpLabel = optBpLabel;
    this.optBpValue = optBpValue;
    this.profitLossDayLabel = profitLossDayLabel;
    this.profitLossDayValue = profitLossDayValue;
    this.profitLossOpenLabel = profitLossOpenLabel;
    this.profitLossOpenValue = profitLossOpenValue;
    this.profitLossYtdFeesLabel = profitLossYtdFeesLabel;
    this.profitLossYtdFeesValue = profitLossYtdFeesValue;
    this.profitLossYtdLabel = profitLossYtdLabel;
    this.profitLossYtdValue = profitLossYtdValue;
    this.scrollView = scrollView;
    this.settingsButton = settingsButton;
    this.stkBpLabel = stkBpLabel;
    this.stkBpValue = stkBpValue;
    this.tapToTrade = tapToTrade;
    this.thetaLabel = thetaLabel;
    this.thetaValue = thetaValue;
    this.transferMoneyButton = transferMoneyButton;
  }

  /**
   * Returns the root that bind received, whether it came from inflate or from a caller's own view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
