/*
 * Holds the live state of one brokerage order, identified by account and order number, and exposes
 * totals derived from its legs and their fills. Each setter with a Property key builds a
 * ChangeEvent from the old and new value before assigning and fires it afterwards, so observers of
 * RequestState see every keyed change. The partialFill flag is a DerivedProperty recomputed when
 * the fillSize or state key fires. The fill totals, earliest fill time and average cost are
 * computed on each call by walking OrderStatusLegs and each leg's fills. The stored total fill
 * quantity changes only when updateTotalFilledQuantity or setTotalFillQuantity is called.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.RequestState;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

public class OrderStatus extends RequestState implements Order, BelongsToAccount {

    /**
     * Keys passed to willTrigger by the setters; partialFill is the key of the derived flag rather
     * than of a stored field.
     */
    public enum Property implements Key {
        cancelable,
        editable,
        state,
        brokerageDisplayStatus,
        orderType,
        limitPrice,
        timeInForce,
        goodTilCanceledAt,
        receivedAt,
        strategy,
        fillSize,
        stopTriggerPrice,
        canceledAt,
        timestampAt,
        updatedAt,
        complexOrderId,
        complexOrderTag,
        complexOrderStatus,
        conditionalOrderRules,
        notionalValue,
        partialFill
    }

    /**
     * Looks up an order by its order number; set throws because orderNumber is final and cannot be
     * reassigned through the accessor.
     */
    public static final StringKeyAccessor<OrderStatus> KEY_ACCESSOR = new StringKeyAccessor<OrderStatus>() {
        @Override
        public String get(OrderStatus instance) {
            return instance.getOrderNumber();
        }

        @Override
        public void set(OrderStatus instance, String key) {
            throw new UnsupportedOperationException();
        }
    };

    private final Account account;
    private final String orderNumber;

    private boolean cancelable;
    private boolean editable;
    private OrderStatusState state;
    private String brokerageDisplayStatus;
    private String rejectReason;
    private OrderType orderType;
    /**
     * NaN marks an unset price, so getSubmittedCost yields a NaN-valued Cost until a limit price
     * arrives.
     */
    private double limitPrice = Double.NaN;
    private double stopTriggerPrice = Double.NaN;
    private TimeInForce timeInForce;
    private Date goodTilCanceledAt;
    private Date receivedAt;
    private String strategy;
    private Quantity totalFillQuantity = Quantity.ZERO;
    private Date canceledAt;
    /**
     * Used by getSubmittedCost only for STOP_LIMIT orders, where it supplies the debit or credit
     * side.
     */
    private CostEffect priceEffectOverride;  // May be null
    private Date timestampAt;
    private long updatedAt;

    private String complexOrderId;
    private ComplexOrderTag complexOrderTag;
    private ComplexOrderStatus complexOrderStatus;
    private final OrderStatusLegs orderStatusLegs;
    private ConditionalOrderRules conditionalOrderRules;
    private double notionalValue = Double.NaN;

    /**
     * Starts false and is re-evaluated when fillSize or state fires; true only while some leg has
     * fills and the state is not FILLED, e.g. 3 of 10 filled while WORKING.
     */
    private final DerivedProperty<Boolean, OrderStatus> partialFill = new DerivedProperty<>(this, Property.partialFill, false, input -> input.hasFills() && OrderStatusState.FILLED != input.state, Property.fillSize, Property.state);

    /**
     * The legs collection is created here bound to the same account and to this order, so legs
     * added through OrderStatusLeg.create land in it.
     */
    public OrderStatus(Account account, String orderNumber) {
        this.account = account;
        this.orderNumber = orderNumber;
        orderStatusLegs = new OrderStatusLegs(account, this);
    }

    /**
     * Identity is account plus order number only, matching hashCode; prices, state and legs play
     * no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderStatus)) return false;
        OrderStatus that = (OrderStatus) o;
        return Objects.equals(account, that.account) && Objects.equals(orderNumber, that.orderNumber);
    }

    @Override
    public Account getAccount() {
        return account;
    }

    /**
     * For each leg, adds price times quantity of every fill, with the price signed by the leg's
     * cost effect, into both a per-leg sum and an order-wide total. If any leg's asset is
     * underlying-like, it returns the sum of each leg's per-leg average. Otherwise it returns the
     * order-wide total divided by the summed leg quantities, or the total itself when nothing
     * filled. Example: one leg filled 1 @ 2.00 and 3 @ 1.00 gives a total of 5.00 over 4, so 1.25.
     * No contract multiplier is applied here.
     */
    public Cost getAverageFillCost() {
        Cost averageFillCost = Cost.ZERO;
        Quantity[] quantities = new Quantity[orderStatusLegs.size()];
        boolean isUnderlyingLike = false;
        Cost totalCost = Cost.ZERO;

        int i = 0;
        for (OrderStatusLeg orderStatusLeg : orderStatusLegs) {
            Cost averagePrice = Cost.ZERO;
            CostEffect costEffect = orderStatusLeg.getCostEffect();

            if (orderStatusLeg.getSecurity().getAssetType().isUnderlyingLike())
                isUnderlyingLike = true;
            Quantity quantity = Quantity.ZERO;

            for (OrderFill orderFill : orderStatusLeg.getFills()) {
                quantity = quantity.add(orderFill.getQuantity());
                Cost price = Cost.create(orderFill.getPrice(), costEffect).multiply(orderFill.getQuantity());
                totalCost = totalCost.adjust(price);
                averagePrice = averagePrice.adjust(price);
            }

            // A leg without fills records ZERO so Quantity.sum still gets a value at every index.
            if (!quantity.isZero()) {
                quantities[i] = quantity;
                averageFillCost = averageFillCost.adjust(averagePrice.divide(quantity));
            } else {
                quantities[i] = Quantity.ZERO;
            }

            i++;
        }

        if (isUnderlyingLike) {
            return averageFillCost;
        }

        Quantity totalQuantity = Quantity.sum(quantities);
        return totalQuantity.isZero() ? totalCost : totalCost.divide(totalQuantity);
    }

    public String getBrokerageDisplayStatus() {
        return brokerageDisplayStatus;
    }

    public Date getCanceledAt() {
        return canceledAt;
    }

    public String getComplexOrderId() {
        return complexOrderId;
    }

    public ComplexOrderStatus getComplexOrderStatus() {
        return complexOrderStatus;
    }

    public ComplexOrderTag getComplexOrderTag() {
        return complexOrderTag;
    }

    public ConditionalOrderRules getConditionalOrderRules() {
        return conditionalOrderRules;
    }

    @Override
    public List<? extends ActionSecurityEntry> getEntryLegs() {
        return getOrderStatusLegs();
    }

    /**
     * Counts fill records, not filled quantity; a leg with two fills of 5 contributes 2.
     */
    public int getFillCount() {
        int fillCount = 0;
        for (OrderStatusLeg orderStatusLeg : getOrderStatusLegs()) {
            fillCount += orderStatusLeg.getFills().size();
        }
        return fillCount;
    }

    /**
     * Returns the earliest non-null fill time over all legs, or null when there are no legs or no
     * leg has a fill time. The seed comes from the first leg and may be null, which the loop's
     * first condition replaces.
     */
    public Date getFilledAt() {
        BouleArray<OrderStatusLeg> legs = getOrderStatusLegs();

        if (legs == null || legs.isEmpty()) {
            return null;
        }

        Date first = legs.getFirstObject().getFilledAt();
        for (OrderStatusLeg leg : legs) {
            Date date = leg.getFilledAt();
            if ((first == null && date != null)
                    || (first != null && date != null && first.after(date))) {
                first = date;
            }
        }

        return first;
    }

    @Override
    public ActionSecurityEntry getFirstLeg() {
        return orderStatusLegs.getFirstObject();
    }

    @Override
    public Date getGoodTilCanceledAt() {
        return goodTilCanceledAt;
    }

    @Override
    public double getLimitPrice() {
        return limitPrice;
    }

    @Override
    public double getNotionalValue() {
        return notionalValue;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BouleArray<OrderStatusLeg> getOrderStatusLegs() {
        return orderStatusLegs;
    }

    @Override
    public OrderType getOrderType() {
        return orderType;
    }

    @Override
    public CostEffect getPriceEffectOverride() {
        return priceEffectOverride;
    }

    public Date getReceivedAt() {
        return receivedAt;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * For a futures calendar spread the last leg's security stands for the order; otherwise the
     * first leg's does.
     */
    public Security getSecurity() {
        return SecurityEntriesUtil.isFuturesCalendarSpread(orderStatusLegs) ? orderStatusLegs.getLastObject().getSecurity() : orderStatusLegs.getFirstObject().getSecurity();
    }

    public OrderStatusState getState() {
        return state;
    }

    @Override
    public double getStopTriggerPrice() {
        return stopTriggerPrice;
    }

    public String getStrategy() {
        return strategy;
    }

    /**
     * LIMIT signs the limit price with the first leg's cost effect; NET_DEBIT and NET_CREDIT fix
     * the side; STOP_LIMIT needs a price effect override and returns null without one. Any other
     * type, or no type, gives null.
     */
    public Cost getSubmittedCost() {
        if (orderType == null) {
            return null;
        }

        switch (orderType) {
            case LIMIT:
                OrderStatusLeg firstLeg = orderStatusLegs.getFirstObject();
                CostEffect costEffect = firstLeg.getCostEffect();
                return Cost.create(limitPrice, costEffect);
            case NET_DEBIT:
                return Cost.debit(limitPrice);
            case NET_CREDIT:
                return Cost.credit(limitPrice);
            case STOP_LIMIT:
                if (getPriceEffectOverride() == null)
                    return null;
                return Cost.create(limitPrice, getPriceEffectOverride());
            default:
                return null;
        }
    }

    @Override
    public TimeInForce getTimeInForce() {
        return timeInForce;
    }

    public Date getTimestampAt() {
        return timestampAt;
    }

    /**
     * Sums the ordered quantity of every leg, filled or not, e.g. legs of 10 and 5 give 15.
     */
    @NonNull
    public Quantity getTotalExpectedFillQuantity() {
        Quantity quantity = Quantity.ZERO;
        for (OrderStatusLeg leg : getOrderStatusLegs()) {
            quantity = quantity.add(leg.getQuantity());
        }
        return quantity;
    }

    @NonNull
    public Quantity getTotalFillQuantity() {
        return totalFillQuantity;
    }

    /**
     * Each leg's total already includes its security multiplier; the costs are combined with
     * Cost.adjust.
     */
    public Cost getTotalFilledCost() {
        Cost cost = Cost.ZERO;
        for (OrderStatusLeg orderStatusLeg : orderStatusLegs) {
            cost = cost.adjust(orderStatusLeg.getTotalFilledCost());
        }
        return cost;
    }

    @Override
    public Security getUnderlyingSecurity() {
        return getSecurity().getUnderlyingSecurity();
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Checks for fill records on the legs, not the stored totalFillQuantity, so it can disagree
     * with that field until updateTotalFilledQuantity runs.
     */
    public boolean hasFills() {
        for (OrderStatusLeg orderStatusLeg : orderStatusLegs) {
            if (!orderStatusLeg.getFills().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasLegs() {
        return !orderStatusLegs.isEmpty();
    }

    @Override
    public int hashCode() {
        return Objects.hash(account, orderNumber);
    }

    /**
     * True only for a non-null submitted cost that is a debit; market and stop-market orders
     * return false because getSubmittedCost yields null for them.
     */
    public boolean isBuy() {
        Cost submittedCost = getSubmittedCost();
        return submittedCost != null && submittedCost.isDebit();
    }

    /**
     * Same as isBuy except STOP_MARKET orders, which have no submitted cost, are judged by the
     * stop trigger price signed with the first leg's cost effect.
     */
    public boolean isBuyActiveTrader() {
        Cost submittedCost = getSubmittedCost();
        if (getOrderType() == OrderType.STOP_MARKET) {
            OrderStatusLeg firstLeg = orderStatusLegs.getFirstObject();
            CostEffect costEffect = firstLeg.getCostEffect();
            submittedCost = Cost.create(stopTriggerPrice, costEffect);
        }
        return submittedCost != null && submittedCost.isDebit();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Reads the complex order's own status; false when no complex status is set.
     */
    public boolean isComplexCancelable() {
        return complexOrderStatus != null && complexOrderStatus.isCancelable();
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isFilled() {
        return state == OrderStatusState.FILLED;
    }

    /**
     * True when the complex order id has text, as judged by TextCase.hasText.
     */
    public boolean isPartOfComplexOrder() {
        return TextCase.hasText(getComplexOrderId());
    }

    public boolean isPartialFill() {
        return partialFill.get();
    }

    public boolean isWorking() {
        return state == OrderStatusState.WORKING;
    }

    public ReadOnlyProperty<Boolean> partialFillProperty() {
        return partialFill;
    }

    /**
     * Every keyed setter follows this order: build the event while the old value is still in the
     * field, assign, then fire.
     */
    public void setBrokerageDisplayStatus(String brokerageDisplayStatus) {
        ChangeEvent event = willTrigger(Property.brokerageDisplayStatus, this.brokerageDisplayStatus, brokerageDisplayStatus);
        this.brokerageDisplayStatus = brokerageDisplayStatus;
        trigger(event);
    }

    public void setCancelable(boolean cancelable) {
        ChangeEvent event = willTrigger(Property.cancelable, this.cancelable, cancelable);
        this.cancelable = cancelable;
        trigger(event);
    }

    public void setCanceledAt(Date canceledAt) {
        ChangeEvent event = willTrigger(Property.canceledAt, this.canceledAt, canceledAt);
        this.canceledAt = canceledAt;
        trigger(event);
    }

    public void setComplexOrderId(String complexOrderId) {
        ChangeEvent event = willTrigger(Property.complexOrderId, this.complexOrderId, complexOrderId);
        this.complexOrderId = complexOrderId;
        trigger(event);
    }

    public void setComplexOrderStatus(ComplexOrderStatus complexOrderStatus) {
        ChangeEvent event = willTrigger(Property.complexOrderStatus, this.complexOrderStatus, complexOrderStatus);
        this.complexOrderStatus = complexOrderStatus;
        trigger(event);
    }

    public void setComplexOrderTag(ComplexOrderTag complexOrderTag) {
        ChangeEvent event = willTrigger(Property.complexOrderTag, this.complexOrderTag, complexOrderTag);
        this.complexOrderTag = complexOrderTag;
        trigger(event);
    }

    public void setConditionalOrderRules(ConditionalOrderRules conditionalOrderRules) {
        ChangeEvent event = willTrigger(Property.conditionalOrderRules, this.conditionalOrderRules, conditionalOrderRules);
        this.conditionalOrderRules = conditionalOrderRules;
        trigger(event);
    }

    public void setEditable(boolean editable) {
        ChangeEvent event = willTrigger(Property.editable, this.editable, editable);
        this.editable = editable;
        trigger(event);
    }

    public void setGoodTilCanceledAt(Date goodTilCanceledAt) {
        ChangeEvent event = willTrigger(Property.goodTilCanceledAt, this.goodTilCanceledAt, goodTilCanceledAt);
        this.goodTilCanceledAt = goodTilCanceledAt;
        trigger(event);
    }

    public void setLimitPrice(double limitPrice) {
        ChangeEvent event = willTrigger(Property.limitPrice, this.limitPrice, limitPrice);
        this.limitPrice = limitPrice;
        trigger(event);
    }

    public void setNotionalValue(double notionalValue) {
        ChangeEvent event = willTrigger(Property.notionalValue, this.notionalValue, notionalValue);
        this.notionalValue = notionalValue;
        trigger(event);
    }

    public void setOrderType(OrderType orderType) {
        ChangeEvent event = willTrigger(Property.orderType, this.orderType, orderType);
        this.orderType = orderType;
        trigger(event);
    }

    /**
     * Assigned without a change event, so observers are not told when the override changes.
     */
    public void setPriceEffectOverride(CostEffect effect) {
        this.priceEffectOverride = effect;
    }

    public void setReceivedAt(Date receivedAt) {
        ChangeEvent event = willTrigger(Property.receivedAt, this.receivedAt, receivedAt);
        this.receivedAt = receivedAt;
        trigger(event);
    }

    /**
     * Assigned without a change event, unlike the keyed setters.
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Returns early when the state is unchanged, so no event is built and partialFill is not
     * re-evaluated for a repeated state.
     */
    public void setState(OrderStatusState state) {
        if (this.state == state) {
            return;
        }

        ChangeEvent event = willTrigger(Property.state, this.state, state);
        this.state = state;
        trigger(event);
    }

    public void setStopTriggerPrice(double stopTriggerPrice) {
        ChangeEvent event = willTrigger(Property.stopTriggerPrice, this.stopTriggerPrice, stopTriggerPrice);
        this.stopTriggerPrice = stopTriggerPrice;
        trigger(event);
    }

    public void setStrategy(String strategy) {
        ChangeEvent event = willTrigger(Property.strategy, this.strategy, strategy);
        this.strategy = strategy;
        trigger(event);
    }

    public void setTimeInForce(TimeInForce timeInForce) {
        ChangeEvent event = willTrigger(Property.timeInForce, this.timeInForce, timeInForce);
        this.timeInForce = timeInForce;
        trigger(event);
    }

    public void setTimestampAt(Date timestampAt) {
        ChangeEvent event = willTrigger(Property.timestampAt, this.timestampAt, timestampAt);
        this.timestampAt = timestampAt;
        trigger(event);
    }

    /**
     * Rejects null, then skips the event when the quantity is equal; the event uses the fillSize
     * key that partialFill depends on.
     */
    public void setTotalFillQuantity(@NonNull Quantity totalFillQuantity) {
        if (this.totalFillQuantity.equals(Objects.requireNonNull(totalFillQuantity)))
            return;
        ChangeEvent event = willTrigger(Property.fillSize, this.totalFillQuantity, totalFillQuantity);
        this.totalFillQuantity = totalFillQuantity;
        trigger(event);
    }

    public void setUpdatedAt(long updatedAt) {
        ChangeEvent event = willTrigger(Property.updatedAt, this.updatedAt, updatedAt);
        this.updatedAt = updatedAt;
        trigger(event);
    }

    @Override
    public String toString() {
        return "OrderStatus{" +
                "account=" + account +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }

    /**
     * Filled quantity per leg is ordered minus remaining, so legs of 10 with 4 remaining and 5
     * with 5 remaining give 6 plus 0, which is 6. Callers must invoke this after leg quantities
     * change, because nothing here recomputes the total on its own.
     */
    public void updateTotalFilledQuantity() {
        Quantity quantity = Quantity.ZERO;
        for (OrderStatusLeg leg : getOrderStatusLegs()) {
            quantity = quantity.add(leg.getFilledQuantity());
        }
        setTotalFillQuantity(quantity);
    }
}
