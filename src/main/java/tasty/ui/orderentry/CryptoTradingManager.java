/*
 * Runs the crypto order entry screen. It reacts to changes in the selected security, the trading
 * preferences, the user's position, the crypto-enabled accounts and the order fields, and writes
 * derived values back into a shared CryptoTradingState. Observers and throttled updaters set up in
 * the constructor keep that state consistent: they switch long orders to notional market orders,
 * disable the quantity field and show a sell-short warning. Repricing goes through
 * updateOrderPricing, which fills in the estimated dollar amount, the estimated coin quantity and
 * their display text for each of the three supported order types. Stepper methods move the
 * quantity, limit price and dollar amount by steps scaled from the preferences.
 */
package tasty.ui.orderentry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.preference.trading.CryptoTradingPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.runloop.Throttle;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Manager for crypto order entry screen.
 */
public class CryptoTradingManager extends SingleUnderlyingTradingManager<CryptoTradingState> {
    /**
     * Dollar amount that startOpeningOrder puts into a fresh order's notional value.
     */
    public static final double DEFAULT_NOTIONAL_VALUE = 100D;
    /** Scales the price tick multiplier into the step used for dollar amounts. */
    private static final int DOLLAR_AMOUNT_MULTIPLIER = 100;
    /**
     * Preferences object currently being observed for step multipliers; null when the session has
     * no trading preferences. It is replaced only through setCryptoTradingPreferences, so the
     * observer registrations follow it.
     */
    protected CryptoTradingPreferences cryptoTradingPreferences;
    /**
     * Scheduled-once job that copies the quantity step and price tick multipliers from
     * cryptoTradingPreferences into the entry state. It reads that field when it runs, so it must
     * only be scheduled while the field is non-null.
     */
    protected final RunLoopUpdater preferenceUpdater;
    /**
     * The following observers and updaters are held as fields, which keeps their registrations
     * tied to this manager for its whole lifetime.
     */
    protected final Observer<ChangeEvent> tradingPreferenceUpdater;
    protected final Observer<ChangeEvent> closingPosEntryUpdater;
    protected final Observer<ChangeEvent> orderTypeUpdater;
    private final Observer<ChangeEvent> securityListener;
    protected final RunLoopUpdater showSellShortMessageUpdater;
    protected final RunLoopUpdater quantityFieldDisabledUpdater;
    private final Observer<ChangeEvent> cryptoEnabledAccountsObserver;

    @Override
    protected boolean isValidOriginalOrderEntry(OrderEntry original) {
        return SecurityEntriesUtil.isCrypto(original.getEntryLegs());
    }

    @Override
    protected boolean isValidOriginalOrderStatus(OrderStatus status) {
        return SecurityEntriesUtil.isCrypto(status.getEntryLegs());
    }

    @Inject
    public CryptoTradingManager(final RunLoop runLoop,
                                final AppSession appSession,
                                final AppTwSession tradeSession,
                                final QuoteService quoteService,
                                final UnderlyingPositionOrderViewHelper positionOrderHelper,
                                final OrderEntryLegHelper orderEntryLegHelper,
                                final OrderEntryService orderEntryService,
                                final OrderTypesCalculator orderTypesCalculator,
                                final UnifiedAccountsManager unifiedAccountsManager,
                                final OrderEntryPreferenceHelper preferenceHelper,
                                final PositionClosingService positionClosingService,
                                final StrategyPlayDetectionService strategyPlayDetectionService) {
        // The state object is built here and handed to the base class, which exposes it as
        // entryState for all the wiring below.
        super(runLoop, appSession, tradeSession, quoteService, new CryptoTradingState(unifiedAccountsManager), positionOrderHelper, orderEntryLegHelper, orderEntryService, orderTypesCalculator, preferenceHelper, positionClosingService, strategyPlayDetectionService);
        // Created before the session observer below, because setCryptoTradingPreferences, which
        // that observer calls, uses this updater.
        this.preferenceUpdater = RunLoopUpdater.wrap(new ScheduleOnce(runLoop, () -> {
            entryState.setQuantityStepMultiplier(cryptoTradingPreferences.getQuantityStepMultiplier());
            entryState.setPriceTickMultiplier(cryptoTradingPreferences.getPriceTickMultiplier());
        }));

        this.tradingPreferenceUpdater = BouleUtil.addWeakObserverAndTrigger(appSession, AppSession.Property.tradingPreferences, event -> {
            final TradingPreferences tradingPreferences = appSession.getTradingPreferences();
            // A missing TradingPreferences is passed on as null, which detaches the updater and
            // leaves the last copied multipliers in place.
            setCryptoTradingPreferences(tradingPreferences != null ? tradingPreferences.getCryptoTrading() : null);
        });

        // Each change of the helper's position entry may turn the screen into a closing order; see
        // startClosingHelper.
        this.closingPosEntryUpdater = positionOrderHelper.addObserver(UnderlyingPositionOrderViewHelper.Property.positionEntry, event -> startClosingHelper());
        // Each change of the leg action re-evaluates the default order type, so choosing a long
        // action switches the order to NOTIONAL_MARKET.
        this.orderTypeUpdater = this.entryState.getOrderLeg().addObserver(OrderEntryLeg.Property.action, event -> setUpDefaultOrder());

        this.securityListener = BouleUtil.bind(this.entryState, SingleUnderlyingTradingState.Property.security, SingleUnderlyingTradingState::getSecurity, (security) -> {
            // Securities that are not crypto are ignored, so the quote, step config and formatter
            // keep their previous crypto values.
            if (security != null && security.getAssetType().isCrypto()) {
                this.entryState.setPriceLocked(false);
                // get a hold of the crypto specific quote
                final CryptoQuote cryptoQuote = quoteService.getCryptoQuote(security);
                this.entryState.setQuote(cryptoQuote);
                this.entryState.getOrderLeg().setSecurity(security);
                positionOrderHelper.setUnderlyingSecurity(security);
                this.entryState.setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(security, false));
                this.entryState.setPriceFormatter(QuotePriceFormatter.getPriceFormatter(security));
                // Resetting the action to buy-to-open can notify orderTypeUpdater, which then
                // applies the long-order default type.
                this.entryState.getOrderLeg().setAction(Action.BUY_TO_OPEN);
            }
        });

        // Registers the properties whose changes rerun the base class's pricing update and,
        // through it, this class's updateOrderPricing.
        this.orderPricingUpdater.on(this.entryState.getOrderLeg(), OrderEntryLeg.Property.action, OrderEntryLeg.Property.quantity)
                .on(this.entryState.getOrderEntry(), OrderEntry.Property.orderType, OrderEntry.Property.limitPrice, OrderEntry.Property.notionalValue);

        // Throttled to 33 ms, so a burst of position, action or edit changes is recomputed once.
        this.showSellShortMessageUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> {
            entryState.setShowSecuritySellShortMessage(determineShowSecuritySellShortMessage());
            // While an existing order is being edited, a short action without a valid position
            // abandons the edit through clear().
            if (entryState.isShowSecuritySellShortMessage() && entryState.isEdit()) {
                clear();
            }
        }))
                .on(positionOrderHelper, UnderlyingPositionOrderViewHelper.Property.hasValidPosition, UnderlyingPositionOrderViewHelper.Property.quantityText)
                .on(this.entryState.getOrderLeg(), OrderEntryLeg.Property.action)
                .on(this.entryState, CommonOrderEntryState.Property.isEdit);

        this.quantityFieldDisabledUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> {
            // Quantity can't be typed while editing, or for NOTIONAL_MARKET orders, where the
            // quantity is estimated from the dollar amount instead.
            entryState.setQuantityFieldDisabled(entryState.isEdit() || entryState.getOrderType() == OrderType.NOTIONAL_MARKET);
        }))
                .on(this.entryState, CommonOrderEntryState.Property.isEdit)
                .on(this.entryState.getOrderEntry(), OrderEntry.Property.orderType);

        this.cryptoEnabledAccountsObserver = BouleUtil.addWeakObserverAndTrigger(tradeSession, AppTwSession.Property.cryptoEnabledAccounts, event -> {
            // The first crypto-enabled account becomes the order's account; bindTradingAccount
            // passes it on to the base class.
            entryState.setCryptoAccount(CollectionUtil.first(tradeSession.getCryptoEnabledAccounts()));
        });
    }

    /**
     * Formats a coin quantity for display; null and zero both render as "0", and other values are
     * formatted with the precision of the current security.
     */
    private String formatQuantity(Quantity quantity) {
        if (quantity == null || quantity.isZero()) {
            return "0";
        } else {
            return FractionalQuantityUtil.stringify(entryState.getSecurity(), quantity);
        }
    }

    /**
     * Moves the preference observers from the old preferences object to the new one. Cancelling
     * the pending job stops it from later reading a replaced or null field, and scheduling applies
     * the new multipliers right away.
     */
    private void setCryptoTradingPreferences(final CryptoTradingPreferences cryptoTradingPreferences) {
        if (this.cryptoTradingPreferences != null) {
            preferenceUpdater.off(this.cryptoTradingPreferences, CryptoTradingPreferences.Property.quantityStepMultiplier)
                    .off(this.cryptoTradingPreferences, CryptoTradingPreferences.Property.priceStepMultiplier);
            preferenceUpdater.cancel();
        }

        this.cryptoTradingPreferences = cryptoTradingPreferences;

        if (cryptoTradingPreferences != null) {
            preferenceUpdater.on(this.cryptoTradingPreferences, CryptoTradingPreferences.Property.quantityStepMultiplier)
                    .on(this.cryptoTradingPreferences, CryptoTradingPreferences.Property.priceStepMultiplier);

            preferenceUpdater.schedule();
        }
    }

    /**
     * Decrements quantity using user-specified preference quantityStepMultiplier
     */
    public void adjustQuantityDown() {
        Quantity quantity = entryState.getQuantity();
        // Zero or negative quantities are left unchanged, so stepping down never starts from a
        // non-positive value.
        if (!quantity.isPositive()) { return; }
        quantity = FractionalQuantityUtil.decrement(entryState.getSecurity(), quantity, entryState.getQuantityStepMultiplier());
        entryState.setQuantity(quantity);
    }

    /**
     * Increments quantity using user-specified preference quantityStepMultiplier
     */
    public void adjustQuantityUp() {
        Quantity quantity = entryState.getQuantity();
        quantity = FractionalQuantityUtil.increment(entryState.getSecurity(), quantity, entryState.getQuantityStepMultiplier());
        entryState.setQuantity(quantity);
    }

    @Override
    protected Observer<ChangeEvent> bindTradingAccount() {
        return BouleUtil.bind(entryState, CryptoTradingState.Property.cryptoAccount, CryptoTradingState::getCryptoAccount, this::setTradingAccount);
    }

    public void decrementDollarAmount() {
        final double previousDollarAmount = entryState.getNotionalValue();
        // The step multiplier is the price tick multiplier times DOLLAR_AMOUNT_MULTIPLIER; a tick
        // multiplier of 2 passes 200 to the equity step config.
        final double newDollarAmount = PriceStepConfigUtil.EQUITY.decrement(previousDollarAmount, false, entryState.getPriceTickMultiplier() * DOLLAR_AMOUNT_MULTIPLIER);
        entryState.setNotionalValue(newDollarAmount);
    }

    @Override
    public void decrementLimitPrice() {
        final double limitPrice = entryState.getLimitPrice();
        final double newLimitPrice = entryState.getPriceStepConfig().decrement(limitPrice, false, entryState.getPriceTickMultiplier());
        // Locking the price marks the limit as user-chosen after a manual step.
        entryState.setPriceLocked(true);
        entryState.setLimitPrice(newLimitPrice);
    }

    boolean determineShowSecuritySellShortMessage() {
        // Shows the warning only when the leg action is short and the helper reports no valid
        // position to sell from.
        return entryState.getLegAction().isShort() && !positionOrderHelper.hasValidPosition();
    }

    public double getQuantityStep() {
        // The security's base step times the preference multiplier; for example, a base step of
        // 0.0001 with a multiplier of 10 gives 0.001.
        return FractionalQuantityUtil.lookupStep(getEntryState().getSecurity()).multiply(entryState.getQuantityStepMultiplier()).toDouble();
    }

    @Override
    protected Account getTradingAccount() {
        return entryState.getCryptoAccount();
    }

    public void incrementDollarAmount() {
        final double previousDollarAmount = entryState.getNotionalValue();
        final double newDollarAmount = PriceStepConfigUtil.EQUITY.increment(previousDollarAmount, false, entryState.getPriceTickMultiplier() * DOLLAR_AMOUNT_MULTIPLIER);
        entryState.setNotionalValue(newDollarAmount);
    }

    @Override
    public void incrementLimitPrice() {
        final double limitPrice = entryState.getLimitPrice();
        final double newLimitPrice = entryState.getPriceStepConfig().increment(limitPrice, false, entryState.getPriceTickMultiplier());
        entryState.setPriceLocked(true);
        entryState.setLimitPrice(newLimitPrice);
    }

    @Override
    protected PreflightResult preflight() {
        // Without a crypto-enabled account, this returns an error result at once and the base
        // preflight is not run.
        if (getTradingAccount() == null) {
            PreflightResult preflightResult = new PreflightResult();
            preflightResult.setErrorMessage("No crypto enabled account available", 9999);
            return preflightResult;
        }
        return super.preflight();
    }

    @Override
    protected void resetPriceToUnlockedValue() {
        final OrderEntry orderEntry = entryState.getOrderEntry();
        // Only limit orders that already have pricing are reset; other order types keep their
        // prices.
        if (entryState.getOrderEntryPricing() == null || orderEntry.getOrderType() != OrderType.LIMIT) { return; }

        final Action legAction = entryState.getLegAction();
        final double naturalPrice = PriceUtil.getNaturalPrice(legAction, entryState.getQuote());
        // A NaN natural price, for example when the quote lacks the needed side, leaves the limit
        // price as it is.
        if (Double.isNaN(naturalPrice)) { return; }

        // The new limit is one price step away from the natural price, in the direction chosen for
        // the leg action.
        orderEntry.setLimitPrice(ActiveTraderOrderEntryMutator.getOffsetPrice(legAction, naturalPrice, entryState.getPriceStepConfig(), 1));
    }

    void setUpDefaultOrder() {
        // Non-long actions leave the current order type unchanged.
        if (entryState.getLegAction().isLong()) {
            entryState.setOrderType(OrderType.NOTIONAL_MARKET);
        }
    }

    @Override
    public void startClosing(final PositionEntry positionEntry) {
        // After the base closing setup, the account becomes the position's own account and the
        // order type is forced to MARKET.
        super.startClosing(positionEntry);
        entryState.setCryptoAccount(positionEntry.getAccount());
        entryState.setOrderType(OrderType.MARKET);
    }

    void startClosingHelper() {
        // Runs when the position entry changes; it starts closing only for a non-long action with
        // a valid position.
        if (!entryState.getLegAction().isLong() && positionOrderHelper.hasValidPosition()) {
            startClosing(positionOrderHelper.getPositionEntry());
        }
    }

    @Override
    public void startOpeningOrder(Quote quote, Action action) {
        // The action is set first, so any default type change it triggers happens before the
        // dollar amount is reset.
        setAction(action);
        entryState.setNotionalValue(DEFAULT_NOTIONAL_VALUE);
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // Both throttled updaters are torn down here after the base teardown.
        quantityFieldDisabledUpdater.tearDown();
        showSellShortMessageUpdater.tearDown();
    }

    /**
     * Parses the currency string into a raw double amount.
     */
    public void updateDollarAmount(String currencyAmount) {
        // Empty or whitespace-only input is ignored, so the previous amount stays.
        if (!TextCase.hasText(currencyAmount)) { return; }

        final NumberPriceFormatter dollarAmountFormatter = NumberPriceFormatter.dollar();
        final double newNotionalValue = dollarAmountFormatter.toDouble(currencyAmount, null);
        // The parsed amount is formatted back, so the shown text is the normalised dollar form of
        // what was typed.
        final String dollarAmountText = dollarAmountFormatter.toString(newNotionalValue, null);

        entryState.setDollarAmountText(dollarAmountText);
        entryState.setNotionalValue(newNotionalValue);
    }

    void updateDollarAmountText(double raw) {
        // Formats with the base class's price formatter.
        String formatted = formatPrice(raw);
        entryState.setDollarAmountText(formatted);
    }

    void updateEstimatedQuantityCoin(double dollarAmount) {
        final OrderEntryLeg leg = entryState.getOrderLeg();
        final CryptoQuote quote = entryState.getQuote();
        Quantity qty = Quantity.ZERO;
        final OrderType type = entryState.getOrderType();
        // Only notional market orders derive a coin quantity from dollars; every other type stores
        // zero.
        if (type == OrderType.NOTIONAL_MARKET) {
            qty = FractionalQuantityUtil.estimatedFractionalQuantity(dollarAmount, leg, quote);
        }
        entryState.setEstimatedQuantityCoin(qty);
    }

    @Override
    protected void updateOrderPricing() {
        // The base pricing runs first, and the crypto estimates below are derived from the state
        // it leaves behind.
        super.updateOrderPricing();
        final OrderType orderType = entryState.getOrderType();

        // A null order type makes this switch throw NullPointerException.
        switch (orderType) {
            case LIMIT:
                // Limit orders value the leg's quantity at the limit price.
                entryState.setEstimatedDollarAmount(FractionalQuantityUtil.estimatedDollarAmount(entryState.getOrderLeg(), entryState.getLimitPrice()));
                updateDollarAmountText(entryState.getEstimatedDollarAmount());
                updateQuantityCoinText(entryState.getQuantity());
                break;
            case MARKET:
                // Market orders value the leg's quantity from the current crypto quote.
                entryState.setEstimatedDollarAmount(FractionalQuantityUtil.estimatedMarketDollarAmount(entryState.getOrderLeg(), entryState.getQuote()));
                updateDollarAmountText(entryState.getEstimatedDollarAmount());
                updateQuantityCoinText(entryState.getQuantity());
                break;
            case NOTIONAL_MARKET:
                // Notional orders work the other way: the dollar amount is fixed and the coin
                // quantity is estimated from it, so the estimate is stored before it is formatted.
                updateEstimatedQuantityCoin(entryState.getNotionalValue());
                updateDollarAmountText(entryState.getNotionalValue());
                updateQuantityCoinText(entryState.getEstimatedQuantityCoin());
                break;
            default:
                // Any order type other than these three is rejected, so the types offered for
                // crypto must stay within this set.
                throw new IllegalStateException("Invalid Crypto orderType: "+orderType);
        }
    }

    void updateQuantityCoinText(Quantity quantityCoin) {
        String formatted = formatQuantity(quantityCoin);
        entryState.setQuantityCoinText(formatted);
    }
}
