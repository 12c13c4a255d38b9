/*
 * Builds, places, edits and cancels orders for one active trader entry manager, keeping the
 * current order type, safety flag, time in force, good-til-canceled date and three prices between
 * calls. startOrder turns these settings, plus the manager's price step settings, into a one-leg
 * OrderEntry. placeOrder then sends that entry through placeOrEdit, which edits the order when the
 * manager holds an edit status and places a new one otherwise. flattenPosition marks a flatten
 * action, so the next placeOrder first cancels every working order for the underlying and places
 * only after that cancel completes. Changes to the safety flag and time in force fire observers:
 * turning safety off forces LIMIT, and each time in force change is saved back to the preferences.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Order;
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
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Extends BouleObject so that setOrderType, setSafetyOn and setTimeInForce can raise change events
 * through willTrigger and trigger.
 */
public class ActiveTraderOrderEntryHelper extends BouleObject {
    /**
     * Only these three properties raise change events; the prices and the good-til-canceled date
     * are set silently.
     */
    public enum Property implements Key { orderType, safetyOn, timeInForce }

    /**
     * Starts on; turning it off runs the observer registered in the constructor.
     */
    private boolean safetyOn = true;
    private OrderType orderType = OrderType.LIMIT;
    private TimeInForce timeInForce = TimeInForce.DAY;
    private Date goodTilCanceledAt = new Date();
    /**
     * If this field is true, then placing the OrderEntry returned by #flattenPosition
     * will cancel all working orders for the underlying before entering the new OrderEntry.
     */
    private boolean isFlattenAction = false;
    /**
     * limitPrice, stopTriggerPrice and stopLimitPrice are 0.0 until startOrder fills them, and
     * updateOrderEntryPrices copies them into an entry.
     */
    private double limitPrice;
    private double stopTriggerPrice;
    private double stopLimitPrice;

    private final TradeSession tradeSession;
    private final OrderEntryService orderEntryService;
    private final ActiveTraderPreferences activeTraderPreference;
    private final OrderEntryLegHelper orderEntryLegHelper;
    /**
     * Supplies the session, the order service, the edit status, the price step config and the
     * price and offset multipliers used below.
     */
    private ActiveTraderUnderlyingEntryManager entryManager;


    public ActiveTraderOrderEntryHelper(ActiveTraderUnderlyingEntryManager entryManager, OrderEntryLegHelper orderEntryLegHelper) {
        this.tradeSession = entryManager.tradeSession;
        this.orderEntryService = entryManager.orderEntryService;
        this.entryManager = entryManager;
        // Preferences are read once here; later time in force changes are written back by the
        // observer in setupPreferences.
        this.activeTraderPreference = entryManager.appSession.getActiveTraderPreferences();
        this.orderEntryLegHelper = orderEntryLegHelper;
        // set up initial state
        setupPreferences();
        addObserver(Property.safetyOn, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Acts only when safety is switched off; switching it back on leaves the order
                // type as it is.
                if (isSafetyOn()) return;
                // use LIMIT if safety turned off
                setOrderType(OrderType.LIMIT);
                // default offset multiplier
                if (entryManager.getPriceOffsetMultiplier() == 0) {
                    entryManager.setPriceOffsetMultiplier(entryManager.getSelectedSecurityDefaultPriceOffset());
                }
            }
        });
    }

    protected Action determineOpenOrClose(Security security, Action preferredOrderAction) {
        // Looks only at the current account's stock positions for this security; a missing entry
        // is handled as no position.
        PositionEntry currentPosition = getCurrentAccount().getPosition().getStocks().findByKey(security);
        return determineOpenOrClose(preferredOrderAction, currentPosition);
    }

    /**
     * A missing position, or one of type NO_POSITION or UNKNOWN, gives the to-open form of the buy
     * or sell direction. Otherwise the result is to-open when the position type equals the one the
     * preferred action maps to, and to-close when it differs. Any action that is not a buy or sell
     * form throws UnsupportedOperationException.
     */
    public static Action determineOpenOrClose(Action preferredOrderAction, PositionEntry currentPosition) {
        // default to an "open" action if no position entry
        if (currentPosition == null) return getDefaultOpenAction(preferredOrderAction);
        // derive "to open" or "to close" from the type of position
        PositionType positionType = currentPosition.getPositionType();
        // default to an "open" action if position type unknown
        if (positionType == null || positionType == PositionType.NO_POSITION || positionType == PositionType.UNKNOWN) {
            return getDefaultOpenAction(preferredOrderAction);
        }
        // preferredOrderAction is an "open" or "close" - dont care
        switch (preferredOrderAction) {
            case BUY:
            case BUY_TO_OPEN:
            case BUY_TO_CLOSE:
                return positionType == preferredOrderAction.getPositionType() ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
            case SELL:
            case SELL_TO_OPEN:
            case SELL_TO_CLOSE:
                return positionType == preferredOrderAction.getPositionType() ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
            default:
                throw new UnsupportedOperationException("Unsupported action: " + preferredOrderAction);
        }
    }

    /**
     * With no position to close, every buy form maps to BUY_TO_OPEN and every sell form maps to
     * SELL_TO_OPEN.
     */
    private static Action getDefaultOpenAction(Action preferredOrderAction) {
        switch (preferredOrderAction) {
            case SELL:
            case SELL_TO_OPEN:
            case SELL_TO_CLOSE:
                return Action.SELL_TO_OPEN;
            case BUY:
            case BUY_TO_OPEN:
            case BUY_TO_CLOSE:
                return Action.BUY_TO_OPEN;
            default:
                throw new UnsupportedOperationException("Unsupported action: " + preferredOrderAction);
        }
    }

    private OrderEntry placeOrEdit(OrderEntry orderEntry) {
        // A non-null edit status means the entry replaces an existing order rather than opening a
        // new one.
        OrderStatus editOrderStatus = entryManager.getEditOrderStatus();
        Account account = getCurrentAccount();
        if (editOrderStatus == null) {
            return orderEntryService.place(account, orderEntry);
        } else {
            orderEntryService.edit(account, editOrderStatus, orderEntry);
            // The edit status is cleared after use, so the next call places a new order instead of
            // editing again. The entry passed in is returned, and the edit's result is not kept.
            entryManager.setEditOrderStatus(null);
            return orderEntry;
        }
    }

    private void setupPreferences() {
        // The saved value is applied before the observer below is registered, so loading it does
        // not write it straight back.
        setTimeInForce(activeTraderPreference.getTimeInForce());

        addObserver(Property.timeInForce, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                activeTraderPreference.setTimeInForce(timeInForce);
            }
        });
    }

    /***** public API *****/

    public RequestState cancelAllWorkingWorders(Security underlyingSecurity) {
        // Cancels working orders in the current account only, by wrapping it in a one-element
        // list. The returned RequestState is what placeOrder waits on during a flatten.
        Account account = getCurrentAccount();
        List<Account> accounts = Collections.singletonList(account);
        return orderEntryService.cancelAll(accounts, underlyingSecurity);
    }

    public RequestState cancelWorkingOrder(OrderStatus orderStatus) {
        Account account = getCurrentAccount();
        return orderEntryService.cancel(account, orderStatus.getOrderNumber());
    }

    /**
     * A LONG position is closed with a sell at the bid; any other position type is closed with a
     * buy at the ask. startOrder clears the flatten flag, so setupFlattenAction must come after
     * it. When startOrder returns an error, the entry is returned without the flag. The leg
     * quantity is then replaced by the full position quantity.
     */
    public OrderEntry flattenPosition(PositionEntry positionEntry, Quote quote) {
        PositionType type = positionEntry.getPositionType();
        Action action = type == PositionType.LONG ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE;
        // This price only passes startOrder's limit check, because setupFlattenAction switches the
        // entry to MARKET.
        double limitPrice = type == PositionType.LONG ? quote.getBid() : quote.getAsk();
        OrderEntry orderEntry = startOrder(positionEntry.getSecurity(), action, limitPrice, quote);
        if (orderEntry.isError()) {
            return orderEntry;
        }
        setupFlattenAction(orderEntry);
        orderEntry.getFirstLeg().setQuantity(positionEntry.getQuantity());
        return orderEntry;
    }

    public Account getCurrentAccount() {
        return tradeSession.getCurrentAccount();
    }

    public Date getGoodTilCanceledAt() {
        return goodTilCanceledAt;
    }

    /**
     * The default quantity depends only on the asset type of the underlying.
     */
    public Quantity getInitialQuantity(Security underlyingSecurity) {
        return orderEntryLegHelper.getDefaultLegQuantity(underlyingSecurity.getAssetType());
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public double getStopLimitPrice() {
        return stopLimitPrice;
    }

    public double getStopTriggerPrice() {
        return stopTriggerPrice;
    }

    public TimeInForce getTimeInForce() {
        return timeInForce;
    }

    public boolean isFlattenAction() {
        return isFlattenAction;
    }

    public boolean isSafetyOn() {
        return safetyOn;
    }

    public PriceStepConfig lookupPriceStepConfig(Order order) {
        Security security = order.getUnderlyingSecurity();
        // The step config depends on the underlying, its futures contract from the manager and the
        // order's current limit price.
        return PriceStepConfigUtil.getPriceStepConfig(security, entryManager.lookupFuturesContract(security), false, order.getLimitPrice());
    }

    public OrderEntry placeOrder(final OrderEntry orderEntry) {
        // The flag is cleared before the cancel is sent, so a second placeOrder does not cancel
        // again. This branch returns the entry at once, before it is placed.
        if (isFlattenAction) {
            resetFlattenAction();
            Security security = orderEntry.getUnderlyingSecurity();
            RequestState cancelRequest = cancelAllWorkingWorders(security);
            // wait for cancel-all request to complete, then execute the placeOrEdit
            cancelRequest.addCompleteListener(new RequestState.CompleteListener() {
                @Override
                public void onComplete(RequestState requestState) {
                    // Runs only once the cancel-all request completes, and its result is
                    // discarded.
                    placeOrEdit(orderEntry);
                }
            });
            return orderEntry;
        }
        return placeOrEdit(orderEntry);
    }

    public RequestState replaceOrderWithDecreaseLimitPrice(OrderStatus orderStatus, int multiplier) {
        PriceStepConfig config = lookupPriceStepConfig(orderStatus);
        // The number of steps is the given multiplier times the manager's price step multiplier;
        // for example, 2 and 5 move the price down 10 steps from the current limit price.
        double newPrice = config.decrement(orderStatus.getLimitPrice(), false, multiplier * entryManager.getPriceStepMultiplier());
        return replaceOrderWithLimitPrice(orderStatus, newPrice);
    }

    public RequestState replaceOrderWithIncreaseLimitPrice(OrderStatus orderStatus, int multiplier) {
        PriceStepConfig config = lookupPriceStepConfig(orderStatus);
        double newPrice = config.increment(orderStatus.getLimitPrice(), false, multiplier * entryManager.getPriceStepMultiplier());
        return replaceOrderWithLimitPrice(orderStatus, newPrice);
    }

    public RequestState replaceOrderWithLimitPrice(OrderStatus orderStatus, double newLimitPrice) {
        // Throws for orders that are not limit-like. An unchanged price returns an error state
        // without calling the service.
        if (!OrderType.isLimitLike(orderStatus.getOrderType())) {
            throw new IllegalStateException("Can only replace orders that are limit");
        }
        if (NumberUtil.nearlyEqual(newLimitPrice, orderStatus.getLimitPrice())) {
            return RequestState.error("No change in limit price");
        }
        Account account = getCurrentAccount();
        // Rebuilds an entry from the live order, changes only the limit price and sends it as an
        // edit of that order.
        OrderEntry newOrder = OrderEntryUtil.createFromOrderStatus(orderStatus);
        newOrder.setLimitPrice(newLimitPrice);
        return orderEntryService.edit(account, orderStatus, newOrder);
    }

    public RequestState replaceOrderWithStopTrigger(OrderStatus orderStatus, double newStopTriggerPrice) {
        // Throws for orders that are not stop-like; otherwise it follows the same copy-and-edit
        // path as replaceOrderWithLimitPrice, changing only the stop trigger.
        if (!OrderType.isStopLike(orderStatus.getOrderType())) {
            throw new IllegalStateException("Can only update orders that are stop");
        }
        if (NumberUtil.nearlyEqual(newStopTriggerPrice, orderStatus.getStopTriggerPrice())) {
            return RequestState.error("No change in limit price");
        }
        Account account = getCurrentAccount();
        OrderEntry newOrder = OrderEntryUtil.createFromOrderStatus(orderStatus);
        newOrder.setStopTriggerPrice(newStopTriggerPrice);
        return orderEntryService.edit(account, orderStatus, newOrder);
    }

    public void resetFlattenAction() {
        isFlattenAction = false;
    }

    public PreflightResult runPreflight(OrderEntry orderEntry, Quote quote) {
        Account account = getCurrentAccount();
        // The preflight gets a quote only for the underlying security.
        Map<Security, Quote> quotes = Collections.singletonMap(orderEntry.getUnderlyingSecurity(), quote);
        return orderEntryService.preflight(account, orderEntry, quotes);
    }

    public void setGoodTilCanceledAt(Date date) {
        this.goodTilCanceledAt = date;
    }

    public void setLimitPrice(double price) {
        this.limitPrice = price;
    }

    public void setOrderType(OrderType orderType) {
        // willTrigger records the old and new values before the field changes, and trigger fires
        // after it, so observers read the new value.
        ChangeEvent changeEvent = willTrigger(Property.orderType, this.orderType, orderType);
        this.orderType = orderType;
        trigger(changeEvent);
    }

    public void setSafetyOn(boolean safetyOn) {
        ChangeEvent changeEvent = willTrigger(Property.safetyOn, this.safetyOn, safetyOn);
        this.safetyOn = safetyOn;
        trigger(changeEvent);
    }

    public void setStopLimitPrice(double stopLimitPrice) {
        this.stopLimitPrice = stopLimitPrice;
    }

    public void setStopTriggerPrice(double stopTriggerPrice) {
        this.stopTriggerPrice = stopTriggerPrice;
    }

    public void setTimeInForce(TimeInForce timeInForce) {
        ChangeEvent changeEvent = willTrigger(Property.timeInForce, this.timeInForce, timeInForce);
        this.timeInForce = timeInForce;
        trigger(changeEvent);
    }

    public void setupFlattenAction(OrderEntry orderEntry) {
        // Only the entry becomes MARKET; this helper's own orderType stays the same for later
        // orders.
        isFlattenAction = true;
        orderEntry.setOrderType(OrderType.MARKET);
    }

    public OrderEntry startOrder(Security underlyingSecurity, Action action, double limitPrice, Quote defaultPriceQuote) {
        // Any new order cancels a pending flatten, so placing it will not cancel working orders
        // first.
        resetFlattenAction();

        // An untradable or fake underlying gives an entry with no legs that carries only an error
        // message.
        if (!TradableUtil.isUnderlyingTradable(underlyingSecurity) || TradableUtil.isFakeUnderlying(underlyingSecurity)) {
            OrderEntry orderEntry = new OrderEntry();
            orderEntry.setErrorMessage(underlyingSecurity.getSymbol() + " cannot be traded");
            return orderEntry;
        }

        OrderEntry orderEntry = new OrderEntry();
        OrderEntryLeg leg = new OrderEntryLeg(underlyingSecurity);
        // The requested action is resolved against the current position into a to-open or to-close
        // action.
        leg.setAction(determineOpenOrClose(underlyingSecurity, action));
        leg.setQuantity(getInitialQuantity(underlyingSecurity));
        orderEntry.getLegs().add(leg);

        OrderType orderType = getOrderType();
        // A limit-like type with a NaN price returns the entry with its leg and an error, before
        // any type, time in force or price is set.
        if (OrderType.isLimitLike(orderType) && Double.isNaN(limitPrice)) {
            orderEntry.setErrorMessage("Limit price required");
            return orderEntry;
        }

        orderEntry.setOrderType(orderType);
        orderEntry.setTimeInForce(timeInForce);
        orderEntry.setGoodTilCanceledAt(goodTilCanceledAt);
        // The stop trigger is the natural price for the action from the quote. The stop limit is
        // offset from that trigger by the manager's offset multiplier in price steps, with at
        // least one step. Both are stored in the fields before being copied into the entry.
        double stopTriggerPrice = ActiveTraderOrderEntryMutator.getStopTriggerPrice(action, defaultPriceQuote);
        PriceStepConfig priceStepConfig = entryManager.getPriceStepConfig();
        int offsetIncr = entryManager.getPriceOffsetMultiplier();
        double stopLimitPrice = ActiveTraderOrderEntryMutator.getStopOffsetPrice(action, stopTriggerPrice, priceStepConfig, offsetIncr);
        setStopTriggerPrice(stopTriggerPrice);
        setStopLimitPrice(stopLimitPrice);
        setLimitPrice(limitPrice);

        updateOrderEntryPrices(orderEntry);
        return orderEntry;
    }

    public void updateOrderEntryPrices(OrderEntry orderEntry) {
        // The stop trigger is always copied. Stop-like orders take stopLimitPrice as their limit
        // price, and all other orders take limitPrice.
        orderEntry.setStopTriggerPrice(stopTriggerPrice);
        if (OrderType.isStopLike(orderType)) {
            orderEntry.setStopTriggerPrice(stopTriggerPrice);
            orderEntry.setLimitPrice(stopLimitPrice);
        } else {
            orderEntry.setLimitPrice(limitPrice);
        }
    }
}
