/*
 * Models an editable order ticket as observable properties plus an observable array of legs, and
 * keeps derived values in step with edits. The constructor wires observers so that adding legs
 * links them back to this entry and watches their action, and removing legs unlinks them. Any
 * change to limit price, order type, price-effect override, the leg list or a leg's action
 * recomputes the cached limit cost through the Order interface's default calculation. Choosing a
 * strategy play sets the read-only strategy, and choosing a net-credit or net-debit order type
 * forces the matching price-effect override. Most getters and setters simply forward to the
 * backing properties.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DateUtil;
import com.cylania.util.RequestState;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tasty.common.util.NullableUtil;

public class OrderEntry extends RequestState
        implements Order,
        HasDetailedErrors {
    public static final int ACCEPTED_CODE = 200;
    public static final int REJECTED_CODE = 400;
    public static final int SUBMITED_CODE = 100;
    private final BouleProperty<String> orderId
            = new BouleProperty<>(this, Property.orderId);
    
    /* Definition */
    private final BouleReadOnlyWrapperProperty<Strategy> strategy
            = new BouleReadOnlyWrapperProperty<>(this, Property.strategy);
    /**
     * Writable source for the read-only strategy: the listener in the constructor copies the
     * play's strategy into it, or null when the play is cleared.
     */
    private final BouleProperty<StrategyPlay> strategyPlay
            = new BouleProperty<>(this, Property.strategyPlay);
    private final BouleNonNullProperty<OrderType> orderType;
    private final BouleProperty<CostEffect> priceEffectOverride;
    private final BouleDoubleProperty limitPrice;
    /**
     * Cached result of the Order default limit-cost calculation; only updateLimitCost writes it,
     * and outside code gets a read-only view.
     */
    private final BouleReadOnlyWrapperProperty<Cost> limitCost;
    private final BouleDoubleProperty stopTriggerPrice;
    private final BouleNonNullProperty<TimeInForce> timeInForce;
    private final BouleProperty<Date> goodTilCanceledAt;
    @NonNull
    private final BouleArray<OrderEntryLeg> legs;
    private final BouleProperty<ErrorContainer> errorContainer;
    private final BouleDoubleProperty notionalValue;
    
    /* State */
    private final BouleProperty<OrderStatus> originalOrderStatus;
    
    {
        orderType = new BouleNonNullProperty<>(this, Property.orderType, OrderType.LIMIT);
        priceEffectOverride = new BouleProperty<>(this, Property.priceEffectOverride, null);
        // NaN marks an unset price; the constructor's validation observer rejects NaN for
        // limit-like orders once legs exist, and always rejects negatives.
        limitPrice = new BouleDoubleProperty(this, Property.limitPrice, Double.NaN);
        limitCost = new BouleReadOnlyWrapperProperty<>(this, Property.limitCost);
        // NaN likewise marks an unset stop trigger; no validation is attached to this property.
        stopTriggerPrice = new BouleDoubleProperty(this, Property.stopTriggerPrice, Double.NaN);
        timeInForce = new BouleNonNullProperty<>(this, Property.timeInForce, TimeInForce.DAY);
        // Dates on the same calendar day count as equal here, so changing only the time within one
        // day is treated as no change.
        goodTilCanceledAt = new BouleProperty<Date>(this, Property.goodTilCanceledAt) {
            @Override
            protected boolean isEquals(Date oldValue, Date newValue) {
                return DateUtil.isSameDay(oldValue, newValue);
            }
        };
        legs = new ArrayProxy<>(4);
        errorContainer = new BouleProperty<>(this, Property.errorContainer);
        
        notionalValue = new BouleDoubleProperty(this, Property.notionalValue);
        originalOrderStatus = new BouleProperty<>(this, Property.originalOrderStatus);
    }
    
    @Override
    public OrderEntryLeg getFirstLeg() {
        // Returns null rather than failing when there are no legs.
        return legs.isEmpty()? null : legs.getFirstObject();
    }
    
    public OrderEntry() {
        // Validates each new limit price as it is about to be set. A negative value such as -0.5
        // throws, and NaN throws only when the current order type is in LIMIT_LIKE and at least
        // one leg exists, so an empty ticket may still carry an unset price. Only price changes
        // are checked, so later switching the type to a limit-like one with a NaN price does not
        // run this check.
        limitPrice.addBeforeObserver(event -> {
            double price = (double) event.getNewValue();
            if (price < 0) {
                throw new IllegalArgumentException("LimitPrice must be positive, but was " + price);
            } else if (Double.isNaN(price)
                    && OrderType.LIMIT_LIKE.contains(getOrderType())
                    && !isEmpty()) {
                throw new IllegalArgumentException("Limit price must be valid for limit orders");
            }
        });
        
        // The observers below capture this weak reference instead of this, and each does nothing
        // if the entry is no longer reachable.
        final WeakReference<OrderEntry> entryRef = new WeakReference<>(this);
        legs.addArrayBeforeObserver(event -> {
            // Set-at replacements are skipped by this detach step.
            if (event.isSetAt()) return;
            
            // Runs before the change, so the source still holds the legs being removed; for start
            // 1 and removeCount 2 this takes indices 1 and 2.
            final List<OrderEntryLeg> removed = event.getSource().subList(event.getStart(), event.getStart() + event.getRemoveCount());
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> {
                removed.forEach(leg -> {
                    // Clears the back-reference and stops action changes on a detached leg from
                    // recomputing this entry's limit cost.
                    leg.setOrderEntry(null);
                    leg.removeObserver(OrderEntryLeg.Property.action, orderEntry::updateLimitCost);
                });
            });
        });
        legs.addArrayObserver(event /* add */ -> {
            // Runs after the change, so indices start to start+addCount are the newly inserted
            // legs; each gets this entry as owner and an action observer feeding updateLimitCost.
            final List<OrderEntryLeg> added = event.getSource().subList(event.getStart(), event.getStart() + event.getAddCount());
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> {
                added.forEach(leg -> {
                    leg.setOrderEntry(orderEntry);
                    leg.addObserver(OrderEntryLeg.Property.action, orderEntry::updateLimitCost);
                });
            });
        });
        strategyPlay.addSimpleListener(newStrategyPlay -> {
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> {
                // A null play clears the strategy instead of dereferencing it.
                orderEntry.setStrategy((newStrategyPlay == null)? null : newStrategyPlay.getStrategy());
            });
        });
        // Each input to the limit cost triggers a full recomputation; the event itself is ignored.
        addObserver(Property.limitPrice, event -> {
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> orderEntry.updateLimitCost(event));
        });
        addObserver(Property.orderType, event -> {
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> orderEntry.updateLimitCost(event));
        });
        addObserver(Property.priceEffectOverride, event -> {
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> orderEntry.updateLimitCost(event));
        });
        // Registered after the attach observer above; recomputes the cost so it reflects the new
        // leg list.
        legs.addArrayObserver(event -> {
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> orderEntry.updateLimitCost(event));
        });
        // On every order-type change the override is synchronised; the resulting override change
        // fires its own observer and recomputes the limit cost again.
        orderType.addListener((oldValue, newValue) -> {
            NullableUtil.ifPresent(entryRef.get(), orderEntry -> {
                orderEntry.syncPriceEffectOverride(newValue);
            });
        });
    }
    
    private void setStrategy(Strategy strategy) {
        this.strategy.set(strategy);
    }
    
    private void syncPriceEffectOverride(OrderType newValue) {
        // Only the two net types force an override; any other type leaves the previous one in
        // place, so switching from NET_CREDIT to LIMIT keeps CREDIT.
        if (newValue == OrderType.NET_CREDIT) {
            setPriceEffectOverride(CostEffect.CREDIT);
        } else if (newValue == OrderType.NET_DEBIT) {
            setPriceEffectOverride(CostEffect.DEBIT);
        }
    }
    private void updateLimitCost(Event event) {
        // Order.super invokes the interface's default calculation; calling getLimitCost here would
        // just return this cached value.
        limitCost.set(Order.super.getLimitCost());
    }
    
    public boolean allLegOptionTypesMatch() {
        // Collects distinct call/put values: two calls and a put give two entries and false, no
        // legs give an empty set and false, and legs that all return null give one entry and true.
        final Set<Object> optionTypes = new HashSet<>();
        for (OrderEntryLeg leg : legs) {
            optionTypes.add(leg.getCallOrPut());
        }
        return (optionTypes.size() == 1);
    }
    
    
    public BouleProperty<ErrorContainer> errorContainerProperty() {
        return this.errorContainer;
    }
    
    
    @NonNull
    @Override
    public List<? extends ActionSecurityEntry> getEntryLegs() {
        // Returns the live legs array as the generic entry list.
        return getLegs();
    }
    
    @Override
    public ErrorContainer getErrorContainer() {
        return errorContainer.get();
    }
    
    @Override
    public Date getGoodTilCanceledAt() {
        return goodTilCanceledAt.get();
    }
    
    @NonNull
    public BouleArray<OrderEntryLeg> getLegs() {
        return legs;
    }
    
    @Override
    public Cost getLimitCost() {
        // Returns the value last stored by updateLimitCost instead of computing it.
        return limitCost.get();
    }
    
    @Override
    public double getLimitPrice() {
        return limitPrice.getValue();
    }
    
    @Override
    public double getNotionalValue() {
        return notionalValue.getValue();
    }
    
    public String getOrderId() {
        return orderId.get();
    }
    
    @NonNull
    @Override
    public OrderType getOrderType() {
        return orderType.get();
    }
    
    public OrderStatus getOriginalOrderStatus() {
        return originalOrderStatus.get();
    }
    
    @Override
    public CostEffect getPriceEffectOverride() {
        return priceEffectOverride.get();
    }
    
    @Override
    public double getStopTriggerPrice() {
        return stopTriggerPrice.getValue();
    }
    
    public Strategy getStrategy() {
        return strategy.get();
    }
    
    public StrategyPlay getStrategyPlay() {
        return strategyPlay.get();
    }
    
    @NonNull
    @Override
    public TimeInForce getTimeInForce() {
        return timeInForce.get();
    }
    
    
    @Override
    public Security getUnderlyingSecurity() {
        // Null when there are no legs or the first leg has no security; only the first leg is
        // consulted.
        if (!hasLegs()) return null;
        final Security security = legs.getFirstObject().getSecurity();
        if (security == null) return null;
        return security.getUnderlyingSecurity();
    }
    
    public BouleProperty<Date> goodTilCanceledAtProperty() {
        return goodTilCanceledAt;
    }
    
    @Override
    public boolean hasLegs() {
        return !legs.isEmpty();
    }
    
    public boolean isClosing() {
        // Delegates to the utility over the live legs; isOpening and isRolling work the same way.
        return SecurityEntriesUtil.isClosingOnly(getLegs());
    }
    
    public boolean isEmpty() {
        return legs.isEmpty();
    }
    
    
    public boolean isOpening() {
        return SecurityEntriesUtil.isOpeningOnly(getLegs());
    }
    
    public boolean isRolling() {
        return SecurityEntriesUtil.isRolling(getLegs());
    }
    
    public ReadOnlyProperty<Cost> limitCostProperty() {
        // Read-only view, so outside code can observe the cost but not set it.
        return limitCost.getReadOnlyProperty();
    }
    
    public BouleDoubleProperty limitPriceProperty() {
        return limitPrice;
    }
    
    public BouleDoubleProperty notionalValueProperty() {
        return notionalValue;
    }
    
    public BouleNonNullProperty<OrderType> orderTypeProperty() {
        return orderType;
    }
    
    public BouleProperty<OrderStatus> originalOrderStatusProperty() {
        return originalOrderStatus;
    }
    
    public BouleProperty<CostEffect> priceEffectOverrideProperty() {
        return priceEffectOverride;
    }
    
    @Override
    public void resetRequestState() {
        // Also clears the error container so a reset drops earlier errors.
        super.resetRequestState();
        setErrorContainer(null);
    }
    
    
    @Override
    public void setErrorContainer(ErrorContainer errorContainer) {
        this.errorContainer.set(errorContainer);
    }
    
    public void setGoodTilCanceledAt(Date goodTilCanceledAt) {
        this.goodTilCanceledAt.set(goodTilCanceledAt);
    }
    
    public void setLimitPrice(double limitPrice) {
        // The validation observer can throw IllegalArgumentException from here for a negative or
        // disallowed NaN price.
        this.limitPrice.setValue(limitPrice);
    }
    
    public void setNotionalValue(double notionalValue) {
        this.notionalValue.setValue(notionalValue);
    }
    
    public void setOrderId(String orderId) {
        this.orderId.set(orderId);
    }
    
    public void setOrderType(@NonNull OrderType orderType) {
        this.orderType.set(orderType);
    }
    
    public void setOriginalOrderStatus(OrderStatus originalOrderStatus) {
        this.originalOrderStatus.set(originalOrderStatus);
    }
    
    public void setPriceEffectOverride(CostEffect priceEffectOverride) {
        // Also called by syncPriceEffectOverride; each change recomputes the limit cost.
        this.priceEffectOverride.set(priceEffectOverride);
    }
    
    public void setStopTriggerPrice(double stopTriggerPrice) {
        this.stopTriggerPrice.setValue(stopTriggerPrice);
    }
    
    public void setStrategyPlay(StrategyPlay strategyPlay) {
        this.strategyPlay.set(strategyPlay);
    }
    
    public void setTimeInForce(@NonNull TimeInForce timeInForce) {
        this.timeInForce.set(timeInForce);
    }
    
    public BouleDoubleProperty stopTriggerProperty() {
        return stopTriggerPrice;
    }
    
    public BouleProperty<StrategyPlay> strategyPlayProperty() {
        return strategyPlay;
    }
    
    /**
     * Read-only because the strategy is derived from the strategy play.
     */
    public ReadOnlyProperty<Strategy> strategyProperty() {
        return strategy.getReadOnlyProperty();
    }
    
    public BouleProperty<TimeInForce> timeInForceProperty() {
        return timeInForce;
    }
    
    
    /**
     * Keys that identify each property in change events and in addObserver calls.
     */
    public enum Property implements Key {
        strategy,
        strategyPlay,
        orderType,
        priceEffectOverride,
        limitPrice,
        timeInForce,
        orderId,
        
        goodTilCanceledAt,
        stopTriggerPrice,
        notionalValue,
        limitCost,
        errorContainer,
        originalOrderStatus;
    }
    
    
    
}
