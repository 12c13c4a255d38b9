/*
 * Shows max profit, max loss, extrinsic value and probability of profit for the order being
 * entered, all read from the injected statistics state. Dependencies are injected in onAttach. The
 * view binding exists from onCreateView until onDestroyView. onResume paints the values once and
 * then keeps repainting them on a delayed callback posted to the root view. Each update method
 * checks for the RESUMED state before it touches the binding, and writes the undefined text when
 * its value is missing.
 */
package com.zendebex.app.fragment.orderentry;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.cylania.profitability.ProfitabilityOpeningResult;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.util.QuotePriceFormatter;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.databinding.FragmentOrderEntryOverviewHeaderBinding;
import com.zendebex.app.scenes.columnconfig.FragmentResultColumnConfigBundleValues;
import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.trade.TradingSessionFragment;
import com.zendebex.app.util.UiUtilsKt;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Order entry overview header showing max profit, max loss, extrinsic value and probability of profit.
 */
public class OverviewHeaderFragment extends TradingSessionFragment {

    public static final String TAG = "com.zendebex.app.fragment.orderentry.OverviewHeaderFragment";

    /**
     * orderEntryManager() unwraps this without a null check, so it may only be called after
     * injection in onAttach.
     */
    @Inject
    Lazy<OrderEntryManager> orderEntryManager;

    @Inject
    OrderEntryStatisticsState orderEntryStatisticsState;

    @Inject
    OrderEntryLoadingState orderEntryLoadingState;

    @Inject
    TradeCoordinator tradeCoordinator;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentOrderEntryOverviewHeaderBinding binding;

    protected OrderEntryManager orderEntryManager() {
        return orderEntryManager.get();
    }

    public static OverviewHeaderFragment newInstance() {
        return new OverviewHeaderFragment();
    }

    /**
     * This hook does nothing; injection happens in onAttach instead.
     */
    @Override
    protected void doDaggerInjection() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach and before onCreateView, so every field is set by the time the
        // view is built or resumed.
        App.instance.getTwComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderEntryOverviewHeaderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.curveModeSettingButton.setOnClickListener(clickedView -> {
            // Asks the coordinator to open column configuration with the Curve bundle value.
            tradeCoordinator.trigger(new TradeCoordinator.Route.ColumnConfiguration(FragmentResultColumnConfigBundleValues.Curve));
        });

        // As in OrderSummaryFragment, each span covers the label from index 3 to its end, so the
        // label needs at least three characters. The subtle green and red colours are resolved
        // through UiUtilsKt.
        ForegroundColorSpan colorSpanGreen = new ForegroundColorSpan(
                UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_green_subtle));

        SpannableStringBuilder maxProfitBuilder = new SpannableStringBuilder(binding.maxProfitLabel.getText());
        maxProfitBuilder.setSpan(colorSpanGreen, 3, binding.maxProfitLabel.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.maxProfitLabel.setText( maxProfitBuilder, TextView.BufferType.SPANNABLE );

        ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(
                UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_red_subtle));

        SpannableStringBuilder maxLossBuilder = new SpannableStringBuilder(binding.maxLossLabel.getText());
        maxLossBuilder.setSpan(colorSpanRed, 3, binding.maxLossLabel.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.maxLossLabel.setText( maxLossBuilder, TextView.BufferType.SPANNABLE );

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is gone. The update methods do not read it then,
        // because the fragment is no longer RESUMED.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paints at once, then starts the repeating refresh.
        orderEntryChanged();
        refresh();
    }

    // Re-reads the statistics every 100 ms while the fragment stays resumed
    private void refresh() {
        // Without a root view no loop is started. postDelayed runs the task on the main thread
        // after 100 ms.
        View v = getView();
        if (v != null) {
            v.postDelayed(() -> {
                orderEntryChanged();
                // The state is checked after each update, so a pause ends the chain, and the next
                // onResume starts a new one.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    refresh();
                }
            }, 100);
        }
    }

    private void orderEntryChanged() {
        // Updates max profit and max loss, then extrinsic value, then probability of profit.
        profitabilityResultChanged();
        extChanged();
        popChanged();
    }

    private void profitabilityResultChanged() {

        // Also ensures binding is only read while the view exists.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        ProfitabilityResult profitabilityResult = orderEntryStatisticsState.getProfitabilityResult();

        // Unlike OrderSummaryFragment, missing data resets both texts to undefined rather than
        // keeping old values.
        if (profitabilityResult == null || !profitabilityResult.hasOpeningResult()) {
            binding.maxProfit.setText(R.string.order_entry_undefined);
            binding.maxLoss.setText(R.string.order_entry_undefined);
            return;
        }

        ProfitabilityOpeningResult openingResult = profitabilityResult.getOpeningResult();

        binding.maxProfit.setText(QuotePriceFormatter.formatNormalPrice(openingResult.getMaxGain().getValue()));

        binding.maxLoss.setText(QuotePriceFormatter.formatNormalPrice(openingResult.getMaxLoss().getValue()));
    }

    protected void extChanged() {
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        // Formatted with the ext field formatter from CostFormatUtil when the value is present.
        if (orderEntryStatisticsState.getExtrinsicValue() == null) {
            binding.orderEntryOverviewExtrinsicValue.setText(R.string.order_entry_undefined);
        } else {
            binding.orderEntryOverviewExtrinsicValue.setText(CostFormatUtil.Field.ext.format(orderEntryStatisticsState.getExtrinsicValue()));
        }
    }

    protected void popChanged() {
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        // Formatted through DataFormatUtil.pop when the value is present.
        if (orderEntryStatisticsState.getPop() == null) {
            binding.orderEntryOverviewPopValue.setText(R.string.order_entry_undefined);
        } else {
            binding.orderEntryOverviewPopValue.setText(DataFormatUtil.pop(orderEntryStatisticsState.getPop()));
        }
    }

}
