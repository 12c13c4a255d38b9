/*
 * Shows a read-only summary of the order being entered: IV rank, total theta, limit price with a
 * credit or debit label, max gain and max loss with their explanations, and the order legs in a
 * list. onCreateView binds the views and loads resources. onViewCreated colours the labels and
 * attaches the leg adapter. onActivityCreated writes placeholders, and onResume calls update,
 * which refreshes the texts from the injected order-entry manager and state objects.
 * handleOrderEntryChanged keeps the entry it reads in a field, so setPrice works on that same
 * snapshot. The close button forwards to an optional OrderSummaryFragmentInterface callback.
 */
package com.zendebex.app.fragment.orderentry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylania.profitability.ProfitabilityOpeningResult;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.util.QuotePriceFormatter;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.adapter.OrderEntryLegAdapter;
import com.zendebex.app.trade.TradingSessionFragment;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import tasty.mobile.MobileAppSession;

@SuppressLint("NonConstantResourceId")
public class OrderSummaryFragment extends TradingSessionFragment implements OrderSummaryFragmentInterface {

    public static final String TAG = "com.zendebex.app.fragment.orderentry.OrderSummaryFragment";
    /**
     * Upper limit on the number of profitability zones for which handleProfitabilityResult builds
     * the max gain and max loss explanations.
     */
    private static final int MAX_PROFIT_ZONES = 3;

    /**
     * The view references below are package-private and bindViews assigns them from the inflated
     * layout; they stay null until onCreateView runs.
     */
    TextView ivRank;

    TextView thetaValue;

    TextView price;

    TextView creditDebitLabel;

    TextView maxGain;

    TextView maxGainExplanation;

    TextView maxLoss;

    TextView maxLossExplanation;

    ListView orderLegs;

    TextView maxGainLabel;

    TextView maxLossLabel;

    @Inject
    Lazy<OrderEntryManager> orderEntryManager;

    @Inject
    Lazy<OrderEntryPricingState> orderEntryPricingState;

    @Inject
    OrderEntryLoadingState loadingState;

    @Inject
    OrderEntryStatisticsState statisticsState;

    @Inject
    MobileAppSession appSession;

    /**
     * initResources loads these once during onCreateView; onViewCreated and clearValues read them
     * afterwards, so that call must come first.
     */
    String strUndefined;
    String strCredit;
    String strDebit;
    int colorProfit;
    int colorLoss;

    /**
     * Optional close callback; onClickClose does nothing while it is null.
     */
    OrderSummaryFragmentInterface orderSummaryFragmentInterface;
    /**
     * Created in onViewCreated; handleOrderEntryChanged touches it only after its isViewLoaded
     * check.
     */
    private OrderEntryLegAdapter legAdapter;

    /**
     * Snapshot of the manager's current entry, taken by handleOrderEntryChanged and read by
     * setPrice.
     */
    private OrderEntry orderEntry;

    protected OrderEntryManager orderEntryManager(){
        // Returns null when the Lazy was never injected. Otherwise, per Dagger's Lazy contract,
        // the first get() creates the manager and later calls return that same instance.
        return orderEntryManager == null ? null : orderEntryManager.get();
    }

    protected OrderEntryPricingState orderEntryPricingState() {
        return orderEntryPricingState == null ? null : orderEntryPricingState.get();
    }

    public static OrderSummaryFragment newInstance() {
        return new OrderSummaryFragment();
    }


    /**
     * Each view is looked up by id. This must run before onViewCreated, which reads maxGainLabel
     * and maxLossLabel, and before clearValues.
     */
    private void bindViews(View view) {
        ivRank = (TextView) view.findViewById(R.id.ivRank);
        thetaValue = (TextView) view.findViewById(R.id.thetaValue);
        price = (TextView) view.findViewById(R.id.price);
        creditDebitLabel = (TextView) view.findViewById(R.id.creditDebitLabel);
        maxGain = (TextView) view.findViewById(R.id.maxGain);
        maxGainExplanation = (TextView) view.findViewById(R.id.maxGainExplanation);
        maxLoss = (TextView) view.findViewById(R.id.maxLoss);
        maxLossExplanation = (TextView) view.findViewById(R.id.maxLossExplanation);
        orderLegs = (ListView) view.findViewById(R.id.orderLegs);
        maxGainLabel = (TextView) view.findViewById(R.id.maxGainLabel);
        maxLossLabel = (TextView) view.findViewById(R.id.maxLossLabel);
    }

    @Override
    public void onCloseButtonClickedCallback() {

    }

    @Override
    protected void doDaggerInjection() {
        // Fills the @Inject fields through the app-wide component reached via App.instance.
        App.instance.getTwComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Views are bound before anything reads them, and resources are loaded
        // here so colorProfit and colorLoss exist when onViewCreated builds its spans.
        View view = inflater.inflate(R.layout.fragment_order_summary, container, false);
        bindViews(view);
        initResources(view);
        setupListeners(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated and puts the undefined placeholder in every value field,
        // leaving the credit/debit and explanation texts empty, until update overwrites them;
        // fields whose data is still missing keep these placeholders.
        clearValues();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes from the current state each time the fragment comes back to the foreground.
        update();
    }

    public void update() {
        // Skips the refresh when the Lazy was never injected or the manager holds no entry, so the
        // current texts stay as they are.
        if (null == orderEntryManager() || null == orderEntryManager().getOrderEntry()) {
            return;
        }

        handleOrderEntryChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The span runs from character index 3 to the end of the label, so the first three
        // characters keep the default colour. The label needs at least three characters, because
        // setSpan rejects a start beyond the text length. SPANNABLE keeps the span on the text
        // that is set.
        ForegroundColorSpan colorSpanGreen = new ForegroundColorSpan(colorProfit);

        SpannableStringBuilder maxGainBuilder = new SpannableStringBuilder(maxGainLabel.getText());
        maxGainBuilder.setSpan(colorSpanGreen, 3, maxGainLabel.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        maxGainLabel.setText( maxGainBuilder, TextView.BufferType.SPANNABLE );

        ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(colorLoss);

        SpannableStringBuilder maxLossBuilder = new SpannableStringBuilder(maxLossLabel.getText());
        maxLossBuilder.setSpan(colorSpanRed, 3, maxLossLabel.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        maxLossLabel.setText(maxLossBuilder, TextView.BufferType.SPANNABLE);

        // The adapter is attached once the view exists; handleOrderEntryChanged later fills it
        // through setSource or empties it with clear.
        this.legAdapter = new OrderEntryLegAdapter(getActivity(), true);
        this.orderLegs.setAdapter(this.legAdapter);
    }

    private void initResources(View view) {
        strUndefined = getString(R.string.order_entry_undefined);
        strCredit = getString(R.string.order_entry_credit);
        strDebit = getString(R.string.order_entry_debit);
        // Green colours max gain and red colours max loss in onViewCreated.
        colorProfit = getResources().getColor(R.color.color_text_icon_general_green);
        colorLoss = getResources().getColor(R.color.color_text_icon_general_red);
    }

    private void setupListeners(View view) {
        view.findViewById(R.id.btnClose).setOnClickListener(clickedView -> {
            onClickClose();
        });
    }

    /**
     * Returns early before the view exists, since the view fields and legAdapter are not set until
     * then. With a null entry only the leg list is cleared and the other texts keep their last
     * values. Otherwise it updates profitability, theta, IV rank, price and finally the legs.
     */
    public void handleOrderEntryChanged() {
        if (!isViewLoaded()) {
            return;
        }

        orderEntry = orderEntryManager().getOrderEntry();
        if (orderEntry == null) {
            legAdapter.clear();
            return;
        }

        handleProfitabilityResult();
        handleTheta();
        setIvRank();
        setPrice();
        // The legs come from the stored snapshot, while the entry argument is fetched from the
        // manager again, together with the current underlying quote.
        legAdapter.setSource(orderEntry.getLegs(), orderEntryManager().getOrderEntry(), loadingState.getUnderlyingQuote());
    }






    void onClickClose() {
        if (null != orderSummaryFragmentInterface) {
            onClose(orderSummaryFragmentInterface);
        }
    }

    /**
     * Calls the given callback directly; the callback must be non-null, which onClickClose checks
     * before calling this.
     */
    public void onClose(OrderSummaryFragmentInterface callback) {
        callback.onCloseButtonClickedCallback();
    }


    /**
     * Resets the value fields to the undefined placeholder and clears the label and explanation
     * texts.
     */
    private void clearValues() {
        ivRank.setText(strUndefined);
        thetaValue.setText(strUndefined);
        price.setText(strUndefined);
        creditDebitLabel.setText(null);
        maxGain.setText(strUndefined);
        maxGainExplanation.setText(null);
        maxLoss.setText(strUndefined);
        maxLossExplanation.setText(null);
    }

    private void setPrice() {
        if (!isViewLoaded()) {
            return;
        }

        if (orderEntry == null) {
            return;
        }

        // Shows the limit price of the stored snapshot, formatted by QuotePriceFormatter.
        price.setText(QuotePriceFormatter.formatNormalPrice(this.orderEntry.getLimitPrice()));

        CostEffect costEffect = this.orderEntry.getCostEffect();
        // Credit is tested first. An effect that is neither credit nor debit clears the label, so
        // it never keeps a stale label.
        if (costEffect.isCredit()) {
            creditDebitLabel.setText(strCredit);
        } else if (costEffect.isDebit()) {
            creditDebitLabel.setText(strDebit);
        } else {
            creditDebitLabel.setText(null);
        }
    }

    /**
     * With no result, or no opening result, this returns without touching the texts, so they keep
     * earlier values or the placeholders from clearValues.
     */
    private void handleProfitabilityResult() {
        if (!isViewLoaded()) {
            return;
        }

        ProfitabilityResult result = statisticsState.getProfitabilityResult();

        if (result == null || !result.hasOpeningResult()) {
            return;
        }

        ProfitabilityOpeningResult openingResult = result.getOpeningResult();
        maxGain.setText(QuotePriceFormatter.formatNormalPrice(openingResult.getMaxGain().getValue()));
        maxLoss.setText(QuotePriceFormatter.formatNormalPrice(openingResult.getMaxLoss().getValue()));

        List<ProfitabilityZone> zones = openingResult.getZones();

        // Example: with two zones, both explanations are built from the zones and the underlying
        // security. With four zones, which is more than MAX_PROFIT_ZONES, both show the undefined
        // text instead.
        if (zones.size() > MAX_PROFIT_ZONES) {
            maxGainExplanation.setText(strUndefined);
            maxLossExplanation.setText(strUndefined);
        } else {
            maxGainExplanation.setText(ProfitabilityService.explanation(CostEffect.GAIN, loadingState.getUnderlyingQuote().getSecurity(), zones));
            maxLossExplanation.setText(ProfitabilityService.explanation(CostEffect.LOSS, loadingState.getUnderlyingQuote().getSecurity(), zones));
        }
    }

    private void handleTheta() {
        if (!isViewLoaded()) {
            return;
        }
        // Formats the total theta from the statistics state through DataFormatUtil.theta.
        thetaValue.setText(DataFormatUtil.theta(statisticsState.getTotalTheta()));
    }

    private void setIvRank() {
        if (!isViewLoaded()) {
            return;
        }

        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        // Without a quote, the IV rank text is left unchanged.
        if (underlyingQuote != null) {
            double ivPercentile = underlyingQuote.getImpliedVolatilityPercentile().getPercentage();
            // The cast truncates toward zero, so a percentage of 42.9 shows as 42; the value is
            // not rescaled.
            String ivPercentileString = String.valueOf((long)ivPercentile);
            this.ivRank.setText(ivPercentileString);
        }
    }

}
