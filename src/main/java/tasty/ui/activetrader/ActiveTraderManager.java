/*
 * Manages one active trader ladder slot, the one at `index`, for a single security. It exposes
 * observable properties for the security, its underlying quote, the matching position, the order
 * being built, working buy and sell orders, and flags for submission, confirmation, flattening and
 * reversing. The constructor wires listeners so that a security change runs
 * `handleSecurityChange`, which restores preferences, resolves the quote, price step and
 * tradability, and forwards the change to the ladder manager. Edits to `ActiveTraderState` are
 * saved to preferences and copied onto any current order entry. Orders start in `startOrder`,
 * which builds an entry and then preflights it or, with one-click trading on, places it. Flatten
 * and reverse chain cancel, close and open requests.
 */
package tasty.ui.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.preference.trading.ActiveTraderUnderlyingPreference;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.OrderStatusUtil;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Provider;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.TradingOnChartsManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class ActiveTraderManager extends BouleObject {

    /**
     * Keys identifying each observable property to the Boule framework. Each `BouleProperty` field
     * below is constructed with one of these keys and `this` as its owner.
     */
    enum Property implements Key {
        security, orderEntry, underlyingQuote, positionEntry, isUnderlyingTradable, hasBuyOrders, hasSellOrders,
        preflight, orderSubmissionInFlight, quantityStep, confirmDisabled, isFlattening, isReversing
    }
    private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security, null);
    private final BouleProperty<UnderlyingQuote> underlyingQuote = new BouleProperty<>(this, Property.underlyingQuote, null);
    private final BouleProperty<PositionEntry> positionEntry = new BouleProperty<>(this, Property.positionEntry, null);
    private final BouleProperty<OrderEntry> orderEntry = new BouleProperty<>(this, Property.orderEntry, null);
    private final BouleBooleanProperty isUnderlyingTradable = new BouleBooleanProperty(this, Property.isUnderlyingTradable, true);
    private final BouleBooleanProperty hasBuyOrders = new BouleBooleanProperty(this, Property.hasBuyOrders, false);
    private final BouleBooleanProperty hasSellOrders = new BouleBooleanProperty(this, Property.hasSellOrders, false);
    /**
     * Working orders for the current account split by side. `onWorkingOrderChange` fills them, and
     * their array listeners keep `hasBuyOrders` and `hasSellOrders` in step.
     */
    private final BouleArray<OrderStatus> workingBuyOrders = new ArrayProxy<>();
    private final BouleArray<OrderStatus> workingSellOrders = new ArrayProxy<>();
    /**
     * Plain field rather than a property, so replacing it notifies no listeners. It falls back to
     * the equity-options default whenever the security has no underlying quote or is not tradable.
     */
    private PriceStepConfig priceStepConfig = PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT;
    /**
     * Wrapper property so that outside code gets read access. Only `requestPreflight` writes it:
     * it clears it first, then sets it when the preflight completes.
     */
    private final BouleReadOnlyWrapperProperty<PreflightResult> preflightResult = new BouleReadOnlyWrapperProperty<>(this, Property.preflight);
    private final BouleBooleanProperty orderSubmissionInFlight = new BouleBooleanProperty(this, Property.orderSubmissionInFlight, false);
    /**
     * Created without an explicit default. It is set true while a placement is in flight or while
     * the confirmation pause after a preflight runs, and set false again afterwards.
     */
    private final BouleBooleanProperty confirmDisabled = new BouleBooleanProperty(this, Property.confirmDisabled);
    private final BouleIntegerProperty quantityStep = new BouleIntegerProperty(this, Property.quantityStep, 1);
    private final BouleBooleanProperty isFlattening = new BouleBooleanProperty(this, Property.isFlattening, false);
    private final BouleBooleanProperty isReversing = new BouleBooleanProperty(this, Property.isReversing, false);

    private final ActiveTraderPreferences activeTraderPreferences;

    private final OrderEntryService orderEntryService;
    private final TradeSession tradeSession;
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final ActiveTraderColumnsManager activeTraderColumnsManager;
    private final QuoteService quoteService;
    private final UnderlyingPositionOrderViewHelper positionOrderHelper;
    private final AppSession appSession;
    private final RunLoop runLoop;
    private final TradingOnChartsManager tradingOnChartsManager;

    /**
     * Slot of this manager in the preference security array. It is read at construction to restore
     * the security and updated on every security change.
     */
    private final int index;

    private final TradingPreferences tradingPreferences;
    private final SelectedSecurityManager selectedSecurityManager;

    /**
     * Places whatever entry is currently held. If none is held, the overload below returns an
     * error request state without touching the in-flight flags.
     */
    public RequestState placeOrder() {
        return placeOrder(getOrderEntry());
    }

    /**
     * Uses the order type currently selected in `ActiveTraderState`. Quantity and time in force
     * also come from that state, inside `startOrderHelper`.
     */
    public RequestState startOrder(Action action, double price) {
        return startOrder(action, activeTraderState.getOrderType(), price);
    }

    /**
     * Wrapper around {@link #startOrderHelper(Action, OrderType, double)} so that the {@link OrderEntry}
     * can be gotten without the additional state modifications that are in {@link #startOrder(Action, OrderType, double)}
     * @param action the action to start the order entry with
     * @param price the limit or stop price of the order
     * @return an order entry with the ActiveTrader's existing fields, that is the orderType, quantity, and TIF, that also
     * has the provided action and price
     */
    protected OrderEntry startOrderHelper(Action action, double price) {
        // Used by `flattenPosition`, which then overrides the order type and quantity of the
        // returned entry.
        return startOrderHelper(action, activeTraderState.getOrderType(), price);
    }
    /**
     * Creates an {@link OrderEntry} from the active trader state and preflights it, or places it right away
     * when one-click trading is on
     *
     * @throws UnsupportedOperationException if the underlying security of the active trader's class is not tradable
     */
    protected RequestState startOrder(Action action, OrderType orderType, double price) {
        // Tradability is set by `handleSecurityChange`. Checking it first rejects the request
        // before any entry is built.
        if(!isUnderlyingTradable()){
            throw new UnsupportedOperationException("Unsupported security "+getSecurity().getSymbol());
        }
        // The helper reports problems such as a missing price by returning an entry with an error
        // message. Each failure path clears the held entry before throwing, so no earlier entry is
        // left behind for a later place or preflight.
        OrderEntry orderEntry = startOrderHelper(action, orderType, price);
        if(orderEntry == null){
            setOrderEntry(null);
            throw new UnsupportedOperationException("Unsupported security "+getSecurity().getSymbol());
        }else if(orderEntry.isError()){
            setOrderEntry(null);
            throw new UnsupportedOperationException("Failed to start order: "+orderEntry.getErrorMessage());
        }
        setOrderEntry(orderEntry);
        // Without one-click trading the entry waits for a preflight and user confirmation. With it
        // on, the entry just stored is placed at once through `placeOrder()`.
        if(!activeTraderState.isOneClickTradingOn()){
            return requestPreflight();
        }
        return placeOrder();
    }
    /**
     * Helper for the {@link #startOrder(Action, OrderType, double)} method
     * @param action provided action
     * @param orderType provide orderType of the final {@link OrderEntry}
     * @param price provided price of the final {@link OrderEntry}
     * @return orderentry with appropriate legs/settings
     */
    protected OrderEntry startOrderHelper(Action action, OrderType orderType, double price){
        Security security = getSecurity();
        // Fake underlyings are excluded even when `TradableUtil` calls them tradable. Every
        // rejected case still returns a non-null entry that carries an error message.
        if (TradableUtil.isUnderlyingTradable(security) && !TradableUtil.isFakeUnderlying(security)) {
            OrderEntry orderEntry = new OrderEntry();
            OrderEntryLeg leg = new OrderEntryLeg(security);
            // Turns the requested buy or sell into an opening or closing action based on the
            // account's stock position in this security.
            leg.setAction(determineOpenOrClose(action));
            leg.setQuantity(activeTraderState.getQuantity());
            orderEntry.getLegs().add(leg);
            // A market order may carry a NaN price, which is how `startMarketOrder` can pass a
            // natural price that may be unavailable. Limit-like and stop-like types need a real
            // price and return early, leaving the entry with its leg but no order type.
            if(OrderType.isLimitLike(orderType) && Double.isNaN(price)){
                orderEntry.setErrorMessage("Limit price required");
                return orderEntry;
            }
            if(OrderType.isStopLike(orderType) && Double.isNaN(price)){
                orderEntry.setErrorMessage("Stop price required");
                return orderEntry;
            }
            TimeInForce tif = activeTraderState.getTimeInForce();
            Date gtcDate = activeTraderState.getGoodTilCanceledAt();
            orderEntry.setOrderType(orderType);
            orderEntry.setTimeInForce(tif);
            // The good-til date is copied only for GTD. For any other time in force, the date held
            // in the state is ignored.
            if(tif == TimeInForce.GTD){
                orderEntry.setGoodTilCanceledAt(gtcDate);
            }
            // The single `price` fills whichever price fields the type uses. A type that counts as
            // both stop-like and limit-like gets the same value as its stop trigger and its limit
            // price.
            if(OrderType.isStopLike(orderType)){
                orderEntry.setStopTriggerPrice(price);
            }
            if(OrderType.isLimitLike(orderType)){
                orderEntry.setLimitPrice(price);
            }
            return orderEntry;
        }else{
            OrderEntry orderEntry = new OrderEntry();
            orderEntry.setErrorMessage(security.getSymbol() +" cannot be traded");
            return orderEntry;
        }
    }
    /**
     * Created in the constructor from factories that receive `this`, so these collaborators can
     * call back into this manager.
     */
    private final ActiveTraderState activeTraderState;
    private final ActiveTraderLadderManager activeTraderLadderManager;
    private final ActiveTraderOrderEntryMutator activeTraderOrderEntryMutator;

    /**
     * Places the given order entry.
     * Once the request is loaded, sets {@code orderSubmissionInFlight} back to false
     */
    public RequestState placeOrder(OrderEntry orderEntry) {
        if(orderEntry == null){
            return RequestState.error("Order Entry not present");
        }
        // Both flags go up before the service call so the UI blocks a second submission. They come
        // back down only in the completion listener when the request reports loaded.
        setOrderSubmissionInFlight(true);
        setConfirmDisabled(true);

        RequestState request = orderEntryService.place(getCurrentAccount(), orderEntry);
        request.addCompleteListener(requestState -> {
            if(requestState.isLoaded()){
                setOrderSubmissionInFlight(false);
                setConfirmDisabled(false);
            }
        });
        return request;
    }


    /**
     * Order matters here. The three collaborators are created before any listener is registered,
     * and the listeners are registered before the stored security is restored at the end. That way
     * the restore runs through `handleSecurityChange` with the state, ladder manager and mutator
     * already in place.
     */
    public ActiveTraderManager(int index,
                               QuoteService quoteService, OrderEntryService orderEntryService,
                               TradeSession tradeSession, OrderEntryLegHelper orderEntryLegHelper,
                               ActiveTraderLadderManagerFactory ladderManagerFactory,
                               ActiveTraderColumnsManager activeTraderColumnsManager,
                               ActiveTraderStateFactory stateFactory,
                               ActiveTraderOrderEntryMutatorFactory mutatorFactory,
                               UnderlyingPositionOrderViewHelper positionOrderHelper,
                               AppSession appSession, RunLoop runLoop, Provider<TradingOnChartsManager> tradingOnChartsManagerProvider,
                               SelectedSecurityManager selectedSecurityManager) {
        this.activeTraderPreferences = appSession.getActiveTraderPreferences();
        this.orderEntryService = orderEntryService;
        this.tradeSession = tradeSession;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.activeTraderColumnsManager = activeTraderColumnsManager;
        this.quoteService = quoteService;
        this.positionOrderHelper = positionOrderHelper;
        this.appSession = appSession;
        this.runLoop = runLoop;
        this.tradingOnChartsManager = tradingOnChartsManagerProvider.get();
        this.index = index;
        this.tradingPreferences = appSession.getTradingPreferences();
        this.selectedSecurityManager = selectedSecurityManager;
        activeTraderState = stateFactory.createActiveTraderState(this);
        activeTraderLadderManager = ladderManagerFactory.createActiveTraderLadderManager(this);
        activeTraderOrderEntryMutator = mutatorFactory.createActiveTraderOrderEntryMutator(this);

        // Seeds the position helper with the current account. The `currentAccountProperty`
        // listener below keeps it updated afterwards.
        positionOrderHelper.setAccount(getCurrentAccount());
        BouleUtil.addListener(positionOrderHelper, UnderlyingPositionOrderViewHelper.Property.positionEntry,
            UnderlyingPositionOrderViewHelper::getPositionEntry,
            (oldValue, positionEntry) -> {
                // A null position always passes through and clears the property. A non-null one is
                // accepted only when both its security and its account match this manager's, so
                // updates for other symbols or accounts are dropped.
                if(positionEntry == null){
                    setPositionEntry(positionEntry);
                }else if(positionEntry.getSecurity().equals(getSecurity()) && positionEntry.getAccount().equals(getCurrentAccount())){
                    setPositionEntry(positionEntry);
                }
            }
        );
        registerForTearDown(
            security.addListener(this::handleSecurityChange),
            selectedSecurityManager.selectedSecurityProperty().addSimpleListener(security -> {
                // A null selection is ignored, so clearing the global selection leaves this ladder
                // on its last security.
                if(security != null){
                    this.security.set(security);
                }
            }),
            activeTraderState.timeInForceProperty().addSimpleListener(tif -> {
                // Each state listener first saves the new value as a preference and then, only if
                // an entry is being built, applies it to that entry. A change made before any
                // order starts is therefore still remembered.
                activeTraderPreferences.setTimeInForce(tif);
                if(getOrderEntry() == null){
                    return;
                }
                getOrderEntry().setTimeInForce(tif);
            }),
                activeTraderState.quantityProperty().addSimpleListener(quantity -> {
                    // Quantity is saved per underlying security, not globally, which is why
                    // `restorePreferences` reads it with the underlying key.
                    activeTraderPreferences.getUnderlyingPreference(getUnderlyingSecurity()).setQuantity(quantity);
                    if(getOrderEntry() == null){
                        return;
                    }
                    getOrderEntry().getFirstLeg().setQuantity(quantity);
                }),
                activeTraderState.orderTypeProperty().addSimpleListener(orderType -> {
                    activeTraderPreferences.setOrderTypeV2(orderType);
                    if(getOrderEntry() == null){
                        return;
                    }
                    getOrderEntry().setOrderType(orderType);
                }),
                activeTraderState.isOneClickTradingOnProperty().addSimpleListener(oneClickTradingOn -> {
                    activeTraderPreferences.setIsOneClickTradingOn(oneClickTradingOn);
                    // Turning one-click trading off switches a pending entry to LIMIT. Turning it
                    // on leaves the entry's order type unchanged.
                    if(!oneClickTradingOn && getOrderEntry() != null){
                        getOrderEntry().setOrderType(OrderType.LIMIT);
                    }
                }),
                workingBuyOrders.addSimpleArrayListener(buyOrders -> setHasBuyOrders(!buyOrders.isEmpty())),
                workingSellOrders.addSimpleArrayListener(sellOrders -> setHasSellOrders(!sellOrders.isEmpty())),
                tradeSession.currentAccountProperty().addSimpleListener(account -> positionOrderHelper.setAccount(account)),
                tradingPreferences.futureOrderQuantityIncrementField().valueProperty().addSimpleListener(value -> {
                    setQuantityStep(value);
                })
        );
        // Restores the security saved for this slot. A null entry leaves the security unset, so
        // nothing is loaded until a selection arrives.
        if(activeTraderPreferences != null) {
            Security preferenceSecurity = activeTraderPreferences.getSecurityArrayField().get(index);
            if (preferenceSecurity != null) {
                setSecurity(preferenceSecurity);
            }
        }
    }

    private RequestState cancelOrders(Collection<OrderStatus> orderStatuses){
        // An empty collection returns success without calling the service.
        if (orderStatuses.isEmpty()) {
            return RequestState.success();
        }
        List<RequestState> cancelRequests = new ArrayList<>();
        // Iterates over a copy, so a change to the working arrays during the cancel calls cannot
        // disturb the loop. Orders already in an end state are skipped, so only live orders are
        // sent for cancellation. The combined state groups every cancel request.
        for (OrderStatus orderStatus : new ArrayList<>(orderStatuses)) {
            if(!orderStatus.getState().isEndState()){
                cancelRequests.add(orderEntryService.cancel(tradeSession.getCurrentAccount(), orderStatus.getOrderNumber()));
            }
        }
        return new AllRequestState(cancelRequests);
    }

    private Action determineOpenOrClose(Action action) {
        // Looks up the current account's stock position for this security and lets
        // `ActiveTraderOrderEntryUtil` pick between the open and close form of the action.
        return ActiveTraderOrderEntryUtil.determineOpenOrClose(action, getCurrentAccount().getPosition().getStocks().findByKey(getSecurity()));
    }

    private Account getCurrentAccount() {
        return tradeSession.getCurrentAccount();
    }

    private void handleSecurityChange(Security oldSecurity, Security newSecurity) {
        // A null new security, for example when the property is cleared, leaves the old working
        // orders, quote and position in place.
        if(newSecurity == null){
            return;
        }
        selectedSecurityManager.setSelectedSecurity(newSecurity);
        activeTraderPreferences.getSecurityArrayField().update(index, newSecurity);
        // The working orders belong to the previous security, so they are cleared here. They are
        // filled again by the next `onWorkingOrderChange`.
        workingBuyOrders.clear();
        workingSellOrders.clear();

        restorePreferences(newSecurity);

        positionOrderHelper.setUnderlyingSecurity(newSecurity);

        FuturesContract contract = FuturesContract.lookupContract(newSecurity);
        Quote quote = quoteService.getQuote(newSecurity);
        // Only an `UnderlyingQuote` gives a usable price. Its mid or last price feeds the price
        // step lookup together with any futures contract found for the security. Any other quote
        // is unsubscribed, the default step is used and the ladder is marked untradable.
        if(quote instanceof UnderlyingQuote){
            setUnderlyingQuote( (UnderlyingQuote) quote);
            if(TradableUtil.isUnderlyingTradable(newSecurity)) {
                setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(newSecurity, contract, false, quote != null ? quote.getMidOrLast() : Double.NaN));
                setUnderlyingTradable(true);
            }else{
                setPriceStepConfig(PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT);
                setUnderlyingTradable(false);
            }
        }else{
            quoteService.unsubscribeQuote(quote);
            setUnderlyingQuote(null);
            setPriceStepConfig(PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT);
            setUnderlyingTradable(false);
        }
        // Applied after the quote branch, so only futures can end up tradable. For example, a
        // stock with an underlying quote is first marked tradable and then set back to false here.
        if(!newSecurity.getAssetType().isFutures()){
            setUnderlyingTradable(false);
        }
        if(activeTraderLadderManager != null) {
            activeTraderLadderManager.handleSecurityChange(oldSecurity, newSecurity);
        }
        // Seeds the position from the account's current map. The position helper listener in the
        // constructor takes over later updates.
        UnderlyingPositionEntries positionEntries = getCurrentAccount().getUnderlyingPositionsMap().findByKey(newSecurity);
        setPositionEntry(positionEntries != null ? positionEntries.getStock() : null);
    }

    private void restorePreferences(Security security) {
        // Quantity is read per underlying security, while one-click, order type, time in force and
        // auto-recenter are global preferences. The quantity step comes from the futures or the
        // stock increment, chosen by asset type.
        ActiveTraderUnderlyingPreference underlyingTraderPreferences = activeTraderPreferences.getUnderlyingPreference(security.getUnderlyingSecurity());
        activeTraderState.setIsOneClickTradingOn(activeTraderPreferences.getIsOneClickTradingOn());
        activeTraderState.setOrderType(activeTraderPreferences.getOrderTypeV2());
        activeTraderState.setQuantity(underlyingTraderPreferences.getQuantity());
        activeTraderState.setTimeInForce(activeTraderPreferences.getTimeInForce());
        activeTraderState.setAutoRecenter(activeTraderPreferences.isAutoRecenter());
        if(security.getAssetType().isFutures()){
            setQuantityStep(tradingPreferences.getFutureOrderQuantityIncrement());
        }else{
            setQuantityStep(tradingPreferences.getStockOrderQuantityIncrement());
        }
    }
    public RequestState cancelAllWorkingOrders(){
        // Uses the flags kept by the working-order array listeners. With no known working orders,
        // it returns success without a service call.
        if(!hasAnyWorkingOrders()){
            return RequestState.success();
        }
        // Asks the service to cancel all orders for this security in the current account, wrapped
        // in a single-element account list, instead of cancelling them one by one.
        return this.orderEntryService.cancelAll(Collections.singletonList(tradeSession.getCurrentAccount()), getSecurity());
    }
    public RequestState cancelBuyOrders() {
        return cancelOrders(workingBuyOrders);
    }
    public RequestState cancelGroupedOrders(OrderStatus[] orderStatuses) {
        return cancelOrders(Arrays.asList(orderStatuses));
    }
    public RequestState cancelSellOrders() {
        return cancelOrders(workingSellOrders);
    }
    public RequestState cancelWorkingOrder(OrderStatus orderStatus) {
        // A null status returns an error request state instead of throwing.
        if(orderStatus == null){
            return RequestState.error("order status cannot be nil.");
        }
        return orderEntryService.cancel(tradeSession.getCurrentAccount(), orderStatus.getOrderNumber());
    }

    public BouleBooleanReadOnlyProperty confirmDisabledProperty(){
        return confirmDisabled.getReadOnlyProperty();
    }


    /**
     * @return an request state with the results from the flattening order
     */
    public WrappedRequestState<OrderEntry> flattenPosition() {
        // Checks run in order: a position is present, its quantity is nonzero, and a quote is
        // present. The first failure returns a wrapped error with no request sent.
        PositionEntry position = getPositionEntry();
        if(position == null){
            return WrappedRequestState.wrappedError("No position found");
        }
        if(position.getQuantity().isZero()){
            return WrappedRequestState.wrappedError("Position quantity is zero");
        }
        Quote underlyingQuote = getUnderlyingQuote();
        if(underlyingQuote == null){
            return WrappedRequestState.wrappedError("No quote found");
        }
        Action flattenAction;
        double price = Double.NaN;
        if(position.getPositionType() == PositionType.LONG){
            flattenAction = Action.SELL_TO_CLOSE;
            // A long position closes by selling, so the bid is the side it would fill at. A short
            // position closes by buying, so the ask is used. A null quote is rejected above.
            price = underlyingQuote.getBid();
        }else{
            flattenAction = Action.BUY_TO_CLOSE;
            price = underlyingQuote.getAsk();
        }
        // Builds the entry through the normal helper so tradability and pricing checks apply, with
        // the state's order type. If that type is limit-like and the quote side is NaN, the helper
        // returns an error here.
        OrderEntry orderEntry = startOrderHelper(flattenAction, price);
        if(orderEntry.isError()){
            return WrappedRequestState.wrappedLegacyWithType(orderEntry);
        }
        // The order is then forced to MARKET for the full position quantity, replacing the state's
        // quantity. For example, a long position of 5 becomes SELL_TO_CLOSE 5 at market.
        orderEntry.setOrderType(OrderType.MARKET);
        orderEntry.getFirstLeg().setQuantity(position.getQuantity());
        isFlattening.setValue(true);
        WrappedRequestState<OrderEntry> result = new WrappedRequestState<>();
        // Working orders are cancelled before the closing order is placed. `result` is returned at
        // once and filled in later, and `isFlattening` is cleared on both the success and the
        // error path.
        WrappedRequestState.wrappedLegacyWithType(cancelAllWorkingOrders())
                .thenCompose(requestState -> WrappedRequestState
                        .wrappedLegacyWithType(orderEntryService.place(tradeSession.getCurrentAccount(), orderEntry)))
                .thenAccept(legacyRequestState -> {
                    result.syncWithAnotherRequest(legacyRequestState);
                    result.setLoaded(legacyRequestState);
                    isFlattening.setValue(false);
                })
                .onError(requestState -> {
                    result.syncWithAnotherRequest(requestState);
                    isFlattening.setValue(false);
                });
        return result;
    }

    public ActiveTraderColumnsManager getActiveTraderColumnsManager() {
        return activeTraderColumnsManager;
    }

    public ActiveTraderLadderManager getActiveTraderLadderManager() {
        return activeTraderLadderManager;
    }
    public ActiveTraderOrderEntryMutator getActiveTraderOrderEntryMutator(){
        return activeTraderOrderEntryMutator;
    }
    public ActiveTraderState getActiveTraderState(){
        return activeTraderState;
    }


    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    public OrderEntryLeg getOrderEntryLeg() {
        // Throws `NullPointerException` when no entry is being built, so callers must check
        // `getOrderEntry()` first.
        return Objects.requireNonNull(orderEntry.get()).getFirstLeg();
    }

    PositionEntry getPositionEntry() {
        return positionEntry.get();
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    public PriceStepConfig getPriceStepConfig() {
        return priceStepConfig;
    }

    public int getQuantityStep() {
        return quantityStep.getValue();
    }

    public Security getSecurity() {
        return security.get();
    }

    public TradingOnChartsManager getTradingOnChartsManager() {
        return tradingOnChartsManager;
    }
    Quote getUnderlyingQuote() {
        return underlyingQuote.get();
    }
    /**
     * Returns null when no security is set instead of failing.
     */
    public Security getUnderlyingSecurity(){
        if(getSecurity() == null){
            return null;
        }
        return getSecurity().getUnderlyingSecurity();
    }
    protected BouleArray<OrderStatus> getWorkingBuyOrders() {
        return workingBuyOrders;
    }

    protected BouleArray<OrderStatus> getWorkingSellOrders() {
        return workingSellOrders;
    }

    /**
     * Reads the derived flags, not the arrays, so it reflects the last array listener update.
     */
    boolean hasAnyWorkingOrders(){
        return this.hasSellOrders.getValue() || this.hasBuyOrders.getValue();
    }

    public BouleBooleanProperty hasBuyOrders(){
        return hasBuyOrders;
    }

    public BouleBooleanProperty hasSellOrders(){
        return hasSellOrders;
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.getValue();
    }

    public BouleBooleanProperty isFlattening() {
        return isFlattening;
    }

    public boolean isOrderSubmissionInFlight() {
        return orderSubmissionInFlight.getValue();
    }

    public BouleBooleanProperty isReversing() {
        return isReversing;
    }

    public boolean isUnderlyingTradable(){
        return isUnderlyingTradable.getValue();
    }
    public BouleBooleanReadOnlyProperty isUnderlyingTradableProperty() {
        return isUnderlyingTradable.getReadOnlyProperty();
    }

    protected void onWorkingOrderChange(BouleArray<OrderStatus> mergedOpenOrdersState) {
        // A `Supplier` is used because a stream can be consumed only once and two passes are
        // needed. Only single-leg underlying LIMIT or STOP_MARKET orders for the current account
        // are kept. Each is routed to the buy or the sell list by `isBuyActiveTrader`, so every
        // kept order lands in exactly one list.
        Supplier<Stream<OrderStatus>> workingOrderSupplier = () -> mergedOpenOrdersState.stream()
            .filter(OrderStatusUtil::isSingleLegUnderlying)
            .filter(orderStatus -> orderStatus.getOrderType() == OrderType.LIMIT || orderStatus.getOrderType() == OrderType.STOP_MARKET)
            .filter(orderStatus -> orderStatus.getAccount().equals(getCurrentAccount()));
        workingBuyOrders.setAll(
                workingOrderSupplier.get()
                        .filter(OrderStatus::isBuyActiveTrader)
                        .collect(Collectors.toList()));
        workingSellOrders.setAll(
            workingOrderSupplier.get()
                .filter(orderStatus -> !orderStatus.isBuyActiveTrader())
                .collect(Collectors.toList())
        );
    }
    public BouleProperty<OrderEntry> orderEntryProperty() {
        return orderEntry;
    }

    public BouleBooleanReadOnlyProperty orderSubmissionInFlightProperty() {
        return orderSubmissionInFlight.getReadOnlyProperty();
    }

    public BouleProperty<PositionEntry> positionEntryProperty() {
        return positionEntry;
    }

    public BouleReadOnlyWrapperProperty<PreflightResult> preflightResultProperty() {
        return preflightResult;
    }

    /**
     * Replaces the order status with an update price
     * @param orderStatuses the orders to update
     * @param price the price of the update
     * @return RequestState representing the replaced orders request, an AllRequestState
     */
    public RequestState replaceGroupedOrders(OrderStatus[] orderStatuses, double price) {
        // Rejects a null or empty array, a NaN price and a zero price before any request is sent.
        if (orderStatuses == null || orderStatuses.length == 0 || Double.isNaN(price) || price == 0d) {
            return RequestState.error("No order statuses found or the price is NaN");
        }
        List<RequestState> replaceRequests = new ArrayList<>();
        // Each order goes through `replaceSingleOrder`, which throws for types other than
        // STOP_MARKET and LIMIT. One such order aborts the loop before the combined state is
        // built.
        for (var orderStatus : orderStatuses) {
            replaceRequests.add(replaceSingleOrder(orderStatus, price));
        }
        return new AllRequestState(replaceRequests);
    }

    RequestState replaceOrderWithLimitPrice(OrderStatus orderStatus, double price) {
        // A non-limit order is a caller error and throws. A price nearly equal to the current
        // limit, or an order that cannot be cancelled, returns an error state instead. Otherwise
        // an entry rebuilt from the status is sent as an edit with the new limit price.
        if(!OrderType.isLimitLike(orderStatus.getOrderType())){
            throw new IllegalStateException("Can only replace orders that are limit");
        }
        if(NumberUtil.nearlyEqual(price, orderStatus.getLimitPrice())){
            return RequestState.error("No change in limit price");
        }
        if(!orderStatus.isCancelable()){
            return RequestState.error("Order is not cancelable.");
        }
        OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        orderEntry.setLimitPrice(price);
        return orderEntryService.edit(getCurrentAccount(), orderStatus, orderEntry);
    }

    RequestState replaceOrderWithStopTrigger(OrderStatus orderStatus, double price) {
        // Same sequence as the limit version, but it compares and replaces the stop trigger price.
        if(!OrderType.isStopLike(orderStatus.getOrderType())){
            throw new IllegalStateException("Can only update orders that are stop");
        }
        if(NumberUtil.nearlyEqual(price, orderStatus.getStopTriggerPrice())){
            return RequestState.error("No change in limit price");
        }
        if(!orderStatus.isCancelable()){
            return RequestState.error("Order is not cancelable.");
        }
        OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        orderEntry.setStopTriggerPrice(price);
        return orderEntryService.edit(getCurrentAccount(), orderStatus, orderEntry);
    }

    /**
     * Replaces a specific order status with an updated price
     * @param orderStatus the orders to update
     * @param price the price of the update
     * @return RequestState representing the replaced order request
     */
    public RequestState replaceSingleOrder(OrderStatus orderStatus, double price) {
        // Only the two types kept by `onWorkingOrderChange` are handled. Any other type throws.
        if(orderStatus.getOrderType() == OrderType.STOP_MARKET) {
            return replaceOrderWithStopTrigger(orderStatus, price);
        }else if (orderStatus.getOrderType() == OrderType.LIMIT) {
            return replaceOrderWithLimitPrice(orderStatus, price);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    RequestState requestPreflight() {
        if(getOrderEntry() == null){
            return WrappedRequestState.wrappedError("order entry is null");
        }
        // Clears the old result first so observers do not see a stale preflight while the new one
        // runs. The new result is published only once it completes.
        preflightResult.set(null);
        final PreflightResult preflightResult = runPreflight(getOrderEntry(), getUnderlyingQuote());
        preflightResult.addCompleteListener(requestState -> {
            this.preflightResult.set(preflightResult);
        });
        return preflightResult;
    }

    public WrappedRequestState<OrderEntry> reversePosition() {
        // The position is captured before flattening, so the reverse order uses the original
        // quantity and side even after the flatten changes the live position.
        PositionEntry position = getPositionEntry();
        if(getSecurity() == null || position == null){
            return WrappedRequestState.wrappedError("No Security/Position Found. ");
        }
        if(position.getQuantity().isZero()){
            return WrappedRequestState.wrappedError("Position has Zero QTY");
        }
        isReversing.setValue(true);
        WrappedRequestState<OrderEntry> result = new WrappedRequestState<>();
        // Flattens first, then places an opening order on the opposite side. For example, a short
        // position of 3 is closed by BUY_TO_CLOSE 3 and then followed by BUY_TO_OPEN 3 at market.
        // `isReversing` is cleared on both outcomes.
        WrappedRequestState.wrappedLegacyWithType(flattenPosition())
                .thenCompose(flattenOrders ->
                        WrappedRequestState.wrappedLegacyWithType(
                                placeOrder(reversePositionHelper(getSecurity(), position)))).thenAccept(reversePositionOrders -> {
                                    result.syncWithAnotherRequest(reversePositionOrders);
                                    result.setLoaded((OrderEntry) reversePositionOrders);
                                    isReversing.setValue(false);
                                })
                .onError(requestState -> {
                    result.syncWithAnotherRequest(requestState);
                    isReversing.setValue(false);
                });
        return result;
    }

    /**
     * Helper method for regular Reverse Security.
     *
     * @param security                        a given {@link Security}
     * @param position                        {@link PositionEntry} for the same stock
     */
    protected OrderEntry reversePositionHelper(Security security, PositionEntry position) {
        // Calls `getBid` or `getAsk` on the underlying quote without a null check, so a quote must
        // be present. The side chosen opposes the position, so a long position opens short with
        // SELL_TO_OPEN priced from the bid.
        final PositionType positionType = position.getPositionType();
        final Action entryAction;
        final Quantity quantity;
        final double limitPrice;

        // the opening action and the price side follow the position side
        if (positionType == PositionType.LONG) {
            entryAction = Action.SELL_TO_OPEN;
            limitPrice = getUnderlyingQuote().getBid();
        } else {
            entryAction = Action.BUY_TO_OPEN;
            limitPrice = getUnderlyingQuote().getAsk();
        }

        final OrderEntry orderEntry = new OrderEntry();
        final OrderEntryLeg leg = new OrderEntryLeg(getSecurity());
        orderEntry.getLegs().add(leg);
        quantity = position.getQuantity();

        leg.setAction(entryAction);
        leg.setQuantity(quantity);
        // The leg is built from `getSecurity()` and then given the `security` argument, so the
        // argument decides the traded security.
        leg.setSecurity(security);
        orderEntry.setOrderType(OrderType.MARKET);
        orderEntry.setLimitPrice(limitPrice);
        return orderEntry;
    }

    PreflightResult runPreflight(OrderEntry orderEntry, Quote underlyingQuote) {
        PreflightResult results = new PreflightResult();
        // Local validation runs first. If it fails, its result is returned without calling the
        // service and the confirm flag is left unchanged.
        OrderEntryManager.doLocalValidationChecks(results, orderEntry);
        if(results.isError()){
            return results;
        }
        // The service receives a single-entry map from the entry's underlying security to the
        // quote passed in.
        results = orderEntryService.preflight(getCurrentAccount(), orderEntry, Collections.singletonMap(orderEntry.getUnderlyingSecurity(), underlyingQuote));
        setConfirmDisabled(false);
        // Confirm is enabled after the preflight unless a pause is configured. With a pause length
        // of 3, confirm is disabled and re-enabled by a run loop callback scheduled with that
        // length. A length of zero or less leaves it enabled.
        int pauseLength = appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
        if(pauseLength > 0){
            setConfirmDisabled(true);
            runLoop.later(pauseLength, () -> setConfirmDisabled(false));
        }
        return results;
    }

    public BouleProperty<Security> securityProperty() {
        return security;
    }

    public void setConfirmDisabled(boolean confirmDisabled) {
        this.confirmDisabled.setValue(confirmDisabled);
    }

    public void setHasBuyOrders(boolean hasBuyOrders) {
        this.hasBuyOrders.setValue(hasBuyOrders);
    }

    public void setHasSellOrders(boolean hasSellOrders) {
        this.hasSellOrders.setValue(hasSellOrders);
    }

    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry.set(orderEntry);
    }

    public void setOrderSubmissionInFlight(boolean orderSubmissionInFlight) {
        this.orderSubmissionInFlight.setValue(orderSubmissionInFlight);
    }

    void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry.set(positionEntry);
    }

    public void setPriceStepConfig(PriceStepConfig priceStepConfig) {
        this.priceStepConfig = priceStepConfig;
    }

    public void setQuantityStep(int quantityStep) {
        this.quantityStep.setValue(quantityStep);
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }

    void setUnderlyingQuote(UnderlyingQuote underlyingQuote) {
        this.underlyingQuote.set(underlyingQuote);
    }

    public void setUnderlyingTradable(boolean underlyingTradable) {
        isUnderlyingTradable.setValue(underlyingTradable);
    }

    public RequestState startMarketOrder(Action action) {
        // Uses the natural price for the resolved open or close action as the price. Because the
        // type is MARKET, a NaN natural price does not trigger the helper's missing-price errors.
        return startOrder(action, OrderType.MARKET,
            PriceUtil.getNaturalPrice(determineOpenOrClose(action), getUnderlyingQuote()));
    }

    @Override
    public void tearDown() {
        // Releases the listeners registered with `registerForTearDown`, then the ladder manager,
        // the quote subscription and the charts manager obtained from the provider.
        super.tearDown();
        activeTraderLadderManager.tearDown();
        quoteService.unsubscribeQuote(getUnderlyingQuote());
        tradingOnChartsManager.tearDown();
    }

    public BouleProperty<UnderlyingQuote> underlyingQuoteProperty() {
        return underlyingQuote;
    }
}
