/*
 * Drives the order entry of a single grid cell, whose state lives in a GridTradingState. Changing
 * the entry's security re-derives the quote, price step, price formatter, leg security, default
 * quantity and price-offset multiplier choices. The inherited pricing updater reprices when leg
 * action, quantity, order type or offset multiplier change. A second updater schedules cancel once
 * on those changes and also on the stop trigger price. Stop-trigger stepping and typed stop prices
 * both pass through setStopPrice, which ignores non-finite values.
 */
package tasty.ui.orderentry;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.preference.PreferenceUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.ImmutableList;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Manages UI actions taken on the entry state (and the underlying {@link com.cylania.trade.model.OrderEntry}).
 */
public class GridTradingManager extends SingleUnderlyingTradingManager<GridTradingState> {

    /**
     * The four time-in-force values offered for grid orders, held in an ImmutableList.
     */
    public static final List<TimeInForce> TIME_IN_FORCE_OPTIONS =
            ImmutableList.of(TimeInForce.GTC, TimeInForce.GTD, TimeInForce.DAY, TimeInForce.EXT);

    /**
     * When true, clear() restores the time-in-force that super.clear() may have reset; it is
     * protected so subclasses can turn this off.
     */
    protected boolean rememberTif = true;

    /**
     * Binding returned by BouleUtil.bind that reacts to the entry state's security property.
     */
    private final Observer<ChangeEvent> securityListener;
    private final RunLoopUpdater cancelConfirmationUpdater;


    @Inject
    public GridTradingManager(RunLoop runLoop,
                              AppSession appSession,
                              TradeSession tradeSession,
                              QuoteService quoteService,
                              UnderlyingPositionOrderViewHelper underlyingPositionOrderViewHelper,
                              OrderEntryLegHelper orderEntryLegHelper,
                              OrderEntryService orderEntryService,
                              OrderTypesCalculator orderTypesCalculator,
                              OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                              PositionClosingService positionClosingService,
                              StrategyPlayDetectionService strategyPlayDetectionService) {
        super(runLoop, appSession, tradeSession, quoteService, new GridTradingState(), underlyingPositionOrderViewHelper,
                orderEntryLegHelper, orderEntryService, orderTypesCalculator, orderEntryPreferenceHelper,
                positionClosingService, strategyPlayDetectionService);

        // The order type starts from the user's default order type in the trading preferences.
        entryState.getOrderEntry().setOrderType(appSession.getTradingPreferences().getDefaultOrderType());

        securityListener = BouleUtil.bind(entryState, SingleUnderlyingTradingState.Property.security,
                SingleUnderlyingTradingState::getSecurity, security -> {
                    final Quote quote = quoteService.getQuote(security);
                    // With no quote the mid is NaN, and that is what PriceStepConfigUtil receives.
                    final double mid = quote != null ? quote.getMidOrLast() : Double.NaN;
                    // Clears the price lock so that a lock set by setStopPrice for the previous
                    // security is not kept.
                    entryState.setPriceLocked(false);
                    entryState.setQuote(quote);
                    entryState.setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(security, false, mid));
                    entryState.setPriceFormatter(QuotePriceFormatter.getPriceFormatter(security));
                    final OrderEntryLeg orderLeg = entryState.getOrderLeg();
                    orderLeg.setSecurity(security);
                    underlyingPositionOrderViewHelper.setUnderlyingSecurity(security);
                    // A null security takes the default quantity for STOCK.
                    orderLeg.setQuantity(orderEntryLegHelper.getDefaultLegQuantity(
                            security == null ? AssetType.STOCK : security.getAssetType()));
                    // The offset multiplier resets to 0 and its choices switch between the futures
                    // and stock lists from PreferenceUtil.
                    entryState.setPriceOffsetMultiplier(0);
                    entryState.setPriceOffsetMultiplierChoices(security != null && security.getAssetType().isFutures() ?
                            PreferenceUtil.FUTURE_PRICE_OFFSET_MULTIPLIERS : PreferenceUtil.STOCK_PRICE_OFFSET_MULTIPLIERS);
                });
        // Adds this cell's triggers to the inherited pricing updater: leg action and quantity,
        // order type, and the offset multiplier.
        orderPricingUpdater
                .on(entryState.getOrderLeg(), OrderEntryLeg.Property.action, OrderEntryLeg.Property.quantity)
                .on(entryState.getOrderEntry(), OrderEntry.Property.orderType)
                .on(entryState, GridTradingState.Property.priceOffsetMultiplier);

        // ScheduleOnce wraps cancel, so a change to any listed property schedules a call to
        // cancel; the stop trigger price is watched here but not by the pricing updater.
        cancelConfirmationUpdater = RunLoopUpdater.wrap(new ScheduleOnce(runLoop, this::cancel));
        cancelConfirmationUpdater
                .on(entryState.getOrderLeg(), OrderEntryLeg.Property.action, OrderEntryLeg.Property.quantity)
                .on(entryState.getOrderEntry(), OrderEntry.Property.orderType, OrderEntry.Property.stopTriggerPrice);

        // Starts the good-til date at the current time; GridTradingCellManager overwrites it with
        // the shared date when the shared time-in-force is GTD.
        entryState.getOrderEntry().setGoodTilCanceledAt(new Date());
    }

    /**
     * Ignores NaN or infinite prices, such as a value from text that failed to parse. It locks the
     * price only while limit-price input is enabled.
     */
    private void setStopPrice(double stopTriggerPrice) {
        if (!NumberUtil.isFinite(stopTriggerPrice)) {
            return;
        }
        entryState.getOrderEntry().setStopTriggerPrice(stopTriggerPrice);
        if (!entryState.isLimitPriceInputDisabled()) {
            entryState.setPriceLocked(true);
        }
    }

    /**
     * Both quantity steps delegate to QuantityMutationUtil with the current account and this
     * entry's leg.
     */
    public void adjustQuantityDown() {
        QuantityMutationUtil.adjustSingle(tradeSession.getCurrentAccount(), entryState.getOrderLeg(), NumericDirection.DOWN,
                orderEntryLegHelper);
    }

    public void adjustQuantityUp() {
        QuantityMutationUtil.adjustSingle(tradeSession.getCurrentAccount(), entryState.getOrderLeg(), NumericDirection.UP,
                orderEntryLegHelper);
    }

    @Override
    public void clear() {
        // The time-in-force is read before super.clear() so it can be put back afterwards.
        final TimeInForce timeInForce = entryState.orderEntry.getTimeInForce();
        super.clear();
        if (rememberTif) {
            entryState.orderEntry.setTimeInForce(timeInForce);
        }
    }

    /**
     * Steps the stop trigger down one price step from its current value using the entry's
     * PriceStepConfig.
     */
    public void decrementStopTrigger() {
        final double stopTriggerPrice = entryState.getOrderEntry().getStopTriggerPrice();
        setStopPrice(entryState.getPriceStepConfig().decrement(stopTriggerPrice, false));
    }

    @Override
    public GridTradingState getEntryState() {
        return entryState;
    }

    /**
     * Returns null for a null multiplier or when no price step config is set. Otherwise it formats
     * multiplier times the step size at price 0; for example, if that step were 0.01, a multiplier
     * of 3 formats 0.03.
     */
    public String formatPriceOffsetMultiplier(Integer multiplier) {
        if (multiplier == null) {
            return null;
        }
        PriceStepConfig priceStepConfig = entryState.getPriceStepConfig();
        if (priceStepConfig == null) {
            return null;
        }
        return formatPrice(multiplier * priceStepConfig.stepUpSize(0, false));
    }

    public void incrementStopTrigger() {
        final double stopTriggerPrice = entryState.getOrderEntry().getStopTriggerPrice();
        setStopPrice(entryState.getPriceStepConfig().increment(stopTriggerPrice, false));
    }

    /**
     * Only stock-only orders and statuses are accepted as the original order for this entry.
     */
    @Override
    protected boolean isValidOriginalOrderEntry(OrderEntry originalOrderEntry) {
        return originalOrderEntry.isStockOnly();
    }

    @Override
    protected boolean isValidOriginalOrderStatus(OrderStatus originalOrderStatus) {
        return originalOrderStatus.isStockOnly();
    }

    /**
     * Drops NOTIONAL_MARKET from the inherited order types, so the list from
     * super.lookupOrderTypes must be mutable.
     */
    @NonNull
    @Override
    protected List<OrderType> lookupOrderTypes(GridTradingState gridTradingState, OrderTypesCalculator orderTypesCalculator) {
        List<OrderType> orderTypes = super.lookupOrderTypes(gridTradingState, orderTypesCalculator);
        orderTypes.remove(OrderType.NOTIONAL_MARKET);
        return orderTypes;
    }

    /**
     * Does nothing without order entry pricing; otherwise it reprices from the quote, price step
     * config and offset multiplier through ActiveTraderPricingState.
     */
    @Override
    protected void resetPriceToUnlockedValue() {
        if (entryState.getOrderEntryPricing() == null) {
            return;
        }
        ActiveTraderPricingState.updatePrice(entryState.getOrderEntry(), entryState.getQuote(),
                entryState.getPriceStepConfig(), entryState.getPriceOffsetMultiplier());
    }

    public void setLimitPriceByUser(double limitPrice) {
        updateLimitPrice(limitPrice);
    }

    /**
     * Tears down the inherited pricing updater; GridTradingCellManager calls this through its
     * observer when the manager leaves its list.
     */
    @Override
    public void tearDown() {
        orderPricingUpdater.tearDown();
    }

    /**
     * formatPriceText yields the formatted text and the parsed price. The text is returned even
     * when the price is non-finite and the stop price is left unchanged.
     */
    public String updateStopTriggerText(String text) {
        final Tuple<String, Double> pair = formatPriceText(text);
        final String formattedText = pair.getFirst();
        setStopPrice(pair.getSecond());
        return formattedText;
    }

    /**
     * Validates the current order entry as it stands and returns the list of OrderEntryValidation
     * results.
     */
    public List<OrderEntryValidation> validateCurrentOrder() {
        return OrderEntryValidation.validate(entryState.orderEntry);
    }
}
