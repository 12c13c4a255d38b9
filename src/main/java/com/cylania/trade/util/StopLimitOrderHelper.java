/*
 * Keeps a stop-limit order's stop trigger price and limit price on the correct sides of each
 * other, and tracks which way the stop triggers relative to the last traded price. Setting the
 * order entry moves the price, order-type and leg-count observers from the old entry to the new
 * one. It then re-derives the single leg, whose listener watches the leg's security and action and
 * fetches a quote from QuoteService. Changes to the stop price, order type or leg action recompute
 * stopTriggerDirection. For STOP_LIMIT orders with an UP or DOWN direction, editing either price
 * drags the other one along.
 */
package com.cylania.trade.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.model.StopTriggerDirection;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javax.inject.Inject;

public class StopLimitOrderHelper extends BouleObject {

    /**
     * Keys under which each property is registered on this BouleObject.
     */
    public enum Property implements Key {
        orderEntry, singleLeg, quote, stopTriggerDirection;
    }

    private final BouleProperty<OrderEntry> orderEntry = new BouleProperty<>(this, Property.orderEntry);
    private final BouleReadOnlyWrapperProperty<OrderEntryLeg> singleLeg =
            new BouleReadOnlyWrapperProperty<>(this, Property.singleLeg);
    /**
     * Starts as NOT_APPLICABLE, so readers see a defined direction before any order entry is set.
     */
    private final BouleReadOnlyWrapperProperty<StopTriggerDirection> stopTriggerDirection =
            new BouleReadOnlyWrapperProperty<>(this, Property.stopTriggerDirection, StopTriggerDirection.NOT_APPLICABLE);
    private final BouleReadOnlyWrapperProperty<Quote> quote = new BouleReadOnlyWrapperProperty<>(this, Property.quote);
    /**
     * The observers are held in fields so the exact same instances can later be removed from an
     * old entry or leg; a fresh lambda would never match on removal.
     */
    private final Observer<ChangeEvent> stopTriggerPriceObserver = (changeEvent) -> {
        handleStopTriggerPriceChanged();
    };
    private final Observer<ChangeEvent> limitPriceObserver = (changeEvent) -> {
        handleLimitPriceChanged();
    };
    private final Observer<ChangeEvent> orderTypeObserver = (changeEvent) -> {
        updateStopTriggerDirection();
    };
    private final Observer<ChangeEvent> legsSizeObserver = (changeEvent) -> {
        handleLegsSizeChanged();
    };
    private final Observer<ChangeEvent> legSecurityObserver = (changeEvent) -> {
        handleLegSecurityChanged();
    };
    private final Observer<ChangeEvent> legActionObserver = (changeEvent) -> {
        updateStopTriggerDirection();
    };
    private QuoteService quoteService;

    @Inject
    public StopLimitOrderHelper(QuoteService quoteService) {
        this.quoteService = quoteService;
        // Detaches from the old entry before attaching to the new one, so a replaced entry can no
        // longer drive this helper.
        orderEntry.addListener((oldValue, newValue) -> {
            if (oldValue != null) {
                oldValue.stopTriggerProperty().removeObserver(stopTriggerPriceObserver);
                oldValue.limitPriceProperty().removeObserver(limitPriceObserver);
                oldValue.orderTypeProperty().removeObserver(orderTypeObserver);
                oldValue.getLegs().removeObserver(BouleArray.Property.size, legsSizeObserver);
            }
            if (newValue != null) {
                newValue.stopTriggerProperty().addObserver(stopTriggerPriceObserver);
                newValue.limitPriceProperty().addObserver(limitPriceObserver);
                newValue.orderTypeProperty().addObserver(orderTypeObserver);
                newValue.getLegs().addObserver(BouleArray.Property.size, legsSizeObserver);
            }
            // Re-derives the single leg immediately, because the new entry's legs may already be
            // populated and no size event will arrive for them.
            handleLegsSizeChanged();
        });
        singleLeg.addListener((oldValue, newValue) -> {
            if (oldValue != null) {
                oldValue.securityProperty().removeObserver(legSecurityObserver);
                oldValue.actionProperty().removeObserver(legActionObserver);
            }
            if (newValue != null) {
                newValue.securityProperty().addObserver(legSecurityObserver);
                newValue.actionProperty().addObserver(legActionObserver);
            }
            // Runs even when the leg is cleared, so that a null leg also clears the quote.
            handleLegSecurityChanged();
        });
        // Only the replaced quote is released here; new quotes arrive through
        // quoteService.getQuote in handleLegSecurityChanged.
        quote.addListener((oldValue, newValue) -> {
            if (oldValue != null) {
                quoteService.unsubscribeQuote(oldValue);
            }
        });
        // On tear-down, clearing the order entry runs the listener above and removes the entry
        // observers.
        registerForTearDown(() -> setOrderEntry(null));
    }

    /**
     * Any missing leg, quote or entry, or an order type that is not stop-like, gives
     * NOT_APPLICABLE. A NaN stop price, which means no stop is entered, gives INVALID. Otherwise
     * OrderEntryUtil decides the direction from the leg action, the stop price and the quote's
     * last price.
     */
    private StopTriggerDirection determineStopTriggerDirection() {
        final OrderEntryLeg singleLeg = getSingleLeg();
        final Quote quote = getQuote();
        final OrderEntry orderEntry = getOrderEntry();
        if (singleLeg == null || quote == null || orderEntry == null) {
            return StopTriggerDirection.NOT_APPLICABLE;
        }
        if (!OrderType.isStopLike(orderEntry.getOrderType())) {
            return StopTriggerDirection.NOT_APPLICABLE;
        }
        final double stopTriggerPrice = orderEntry.getStopTriggerPrice();
        if (Double.isNaN(stopTriggerPrice)) {
            return StopTriggerDirection.INVALID;
        }
        return OrderEntryUtil.getStopTriggerDirection(singleLeg.getAction(), stopTriggerPrice, quote.getLast());
    }

    private void handleLegSecurityChanged() {
        final OrderEntryLeg oel = getSingleLeg();
        if (oel == null) {
            setQuote(null);
        } else {
            final Security security = oel.getSecurity();
            Quote latestQuote = getQuote();
            // A new quote is fetched only when the security differs from the current quote's
            // security, so repeated events for the same security keep the existing quote.
            if (latestQuote == null || !latestQuote.getSecurity().equals(security)) {
                setQuote(quoteService.getQuote(security));
            }
        }
    }

    private void handleLegsSizeChanged() {
        final OrderEntry orderEntry = getOrderEntry();
        // The helper only handles single-leg orders. Empty or multi-leg entries clear the leg and
        // force the direction back to NOT_APPLICABLE.
        if (!OrderEntryUtil.isEmpty(orderEntry) && orderEntry.isSingleLeg()) {
            setSingleLeg(orderEntry.getFirstLeg());
        } else {
            setSingleLeg(null);
            setStopTriggerDirection(StopTriggerDirection.NOT_APPLICABLE);
        }
    }

    /**
     * Moves the stop to meet the limit when a limit edit crosses it. For example, with direction
     * UP, stop 50 and limit lowered to 48, the stop becomes 48. Setting the stop fires
     * handleStopTriggerPriceChanged, which then finds limit equal to stop and leaves it alone. The
     * strict comparisons end the back-and-forth.
     */
    private void handleLimitPriceChanged() {
        if (!isStopLimit()) {
            return;
        }
        final OrderEntry orderEntry = getOrderEntry();
        final double stopTriggerPrice = orderEntry.getStopTriggerPrice();
        final double limitPrice = orderEntry.getLimitPrice();
        final StopTriggerDirection direction = getStopTriggerDirection();
        if (direction == StopTriggerDirection.UP && limitPrice < stopTriggerPrice) {
            orderEntry.setStopTriggerPrice(limitPrice);
        } else if (direction == StopTriggerDirection.DOWN && limitPrice > stopTriggerPrice) {
            orderEntry.setStopTriggerPrice(limitPrice);
        }
    }

    private void handleStopTriggerPriceChanged() {
        // The direction is recomputed first because the new stop price can flip it relative to the
        // last price, and the adjustment below depends on it.
        updateStopTriggerDirection();
        if (!isStopLimit()) {
            return;
        }

        final OrderEntry orderEntry = getOrderEntry();
        final double stopTriggerPrice = orderEntry.getStopTriggerPrice();
        final double limitPrice = orderEntry.getLimitPrice();
        final StopTriggerDirection direction = getStopTriggerDirection();
        // Moves the limit to meet the stop. For example, with direction DOWN, limit 52 and stop
        // set to 50, 52 > 50, so the limit becomes 50.
        if (direction == StopTriggerDirection.UP && limitPrice < stopTriggerPrice) {
            orderEntry.setLimitPrice(stopTriggerPrice);
        } else if (direction == StopTriggerDirection.DOWN && limitPrice > stopTriggerPrice) {
            orderEntry.setLimitPrice(stopTriggerPrice);
        }
    }

    /**
     * Only STOP_LIMIT ties the two prices together; other stop-like types still get a direction
     * but no price coupling.
     */
    private boolean isStopLimit() {
        OrderEntry orderEntry = getOrderEntry();
        return orderEntry != null && orderEntry.getOrderType() == OrderType.STOP_LIMIT;
    }

    private void setQuote(Quote newValue) {
        this.quote.set(newValue);
    }

    private void setSingleLeg(OrderEntryLeg singleLeg) {
        this.singleLeg.set(singleLeg);
    }

    private void setStopTriggerDirection(StopTriggerDirection stopTriggerDirection) {
        this.stopTriggerDirection.set(stopTriggerDirection);
    }

    private void updateStopTriggerDirection() {
        setStopTriggerDirection(determineStopTriggerDirection());
    }

    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    public Quote getQuote() {
        return quote.get();
    }

    public OrderEntryLeg getSingleLeg() {
        return singleLeg.get();
    }

    public StopTriggerDirection getStopTriggerDirection() {
        return stopTriggerDirection.get();
    }

    /**
     * Only the order entry is writable from outside; the leg, quote and direction are exposed
     * read-only because they are derived from it.
     */
    public BouleProperty<OrderEntry> orderEntryProperty() {
        return orderEntry;
    }

    public ReadOnlyProperty<Quote> quoteProperty() {
        return quote.getReadOnlyProperty();
    }

    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry.set(orderEntry);
    }

    public ReadOnlyProperty<OrderEntryLeg> singleLegProperty() {
        return singleLeg.getReadOnlyProperty();
    }

    public ReadOnlyProperty<StopTriggerDirection> stopTriggerDirectionProperty() {
        return stopTriggerDirection.getReadOnlyProperty();
    }

}
