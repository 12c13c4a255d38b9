/*
 * Wraps an existing OrderStatus whose legs include an ALLOCATE leg, presenting that leg as the
 * pool's allocation and the other legs as fills. The constructor captures the source's current
 * legs and remaining quantity, then keeps them current. A listener on the source's leg array
 * rebuilds fillLegs, and an observer on the allocate leg updates remainingQuantity. autoBind links
 * tie nine order fields of the source to this object. Two derived properties chain off
 * remainingQuantity: takerAllocatedQuantity is the allocated quantity minus the remaining
 * quantity, and takerAllocatedPercent is that result divided by the allocated quantity. The
 * allocate leg itself is fixed at construction.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import tasty.common.Percent;
import tasty.common.Quantity;

public class LiquidityPool extends OrderStatus {
    public enum Property implements Key {
        remainingQuantity, takerAllocatedPercent, takerAllocatedQuantity;
    }

    /**
     * The wrapped order; getMaxFillPerRound reads its notional value directly.
     */
    private final OrderStatus source;
    private final BouleArray<OrderStatusLeg> fillLegs;
    private final OrderStatusLeg allocateLeg;
    private final BouleReadOnlyWrapperProperty<Quantity> remainingQuantity;
    private final DerivedProperty<Quantity, LiquidityPool> takerAllocatedQuantity;
    private final DerivedProperty<Percent, LiquidityPool> takerAllocatedPercent;
    /**
     * Holds the observers returned by autoBind, keeping references to the nine source bindings.
     */
    private final List<Observer<ChangeEvent>> observers;

    public LiquidityPool(OrderStatus status) {
        super(status.getAccount(), status.getOrderNumber());
        // Must be created before setRemainingQuantity is first called, because that setter writes
        // into it.
        this.remainingQuantity = new BouleReadOnlyWrapperProperty<>(this, Property.remainingQuantity);
        this.fillLegs = new ArrayProxy<>();
        source = status;
        // Only the first ALLOCATE leg is used. If the source has none, construction fails with
        // IllegalStateException.
        allocateLeg = findAllocateLeg(status);
        if (allocateLeg == null) throw new IllegalStateException("Allocate Leg is missing.");
        fillLegs.setAll(findFillLegs(status));
        // Seeded before the derived properties are built, because their initial values read
        // getRemainingQuantity.
        setRemainingQuantity(allocateLeg.getRemainingQuantity());
        // The initial value is computed eagerly and recomputed whenever remainingQuantity changes;
        // for example, an allocated quantity of 100 and a remaining quantity of 30 give 70.
        takerAllocatedQuantity = DerivedProperty.derived(this, Property.takerAllocatedQuantity,
                getAllocatedQuantity().subtract(getRemainingQuantity()),
                q -> getAllocatedQuantity().subtract(getRemainingQuantity()), remainingQuantity);
        // Chained on takerAllocatedQuantity, so it follows remaining-quantity changes; 70 of 100
        // yields the fraction 0.7. An allocated quantity of zero makes this a division by zero.
        takerAllocatedPercent = DerivedProperty.derived(this, Property.takerAllocatedPercent,
                Percent.fromFraction(getTakerAllocatedQuantity().toDouble() / getAllocatedQuantity().toDouble()),
                q -> Percent.fromFraction(getTakerAllocatedQuantity().toDouble() / getAllocatedQuantity().toDouble()),
                takerAllocatedQuantity);
        // Both listeners are registered for tear-down together, so tearing down this pool removes
        // them from the source and from the allocate leg. The leg listener re-filters every leg,
        // so a leg added to the source appears in getFillLegs unless it is an ALLOCATE leg; the
        // allocate leg is never reselected.
        registerForTearDown(BouleUtil.multiTearDown(
                status.getOrderStatusLegs().addSimpleArrayListener(a -> fillLegs.setAll(findFillLegs(status))),
                allocateLeg.addObserverToTearDown(OrderStatusLeg.Property.remainingQuantity, e -> setRemainingQuantity(allocateLeg.getRemainingQuantity())))
        );
        // Each autoBind pairs a source property with a getter on the source and a setter on this
        // object, so the listed order fields follow the source. Fields not listed here are not
        // bound.
        observers = new ArrayList<>(Arrays.asList(
                BouleUtil.autoBind(status, OrderStatus.Property.notionalValue, OrderStatus::getNotionalValue, this::setNotionalValue),
                BouleUtil.autoBind(status, OrderStatus.Property.orderType, OrderStatus::getOrderType, this::setOrderType),
                BouleUtil.autoBind(status, OrderStatus.Property.state, OrderStatus::getState, this::setState),
                BouleUtil.autoBind(status, OrderStatus.Property.cancelable, OrderStatus::isCancelable, this::setCancelable),
                BouleUtil.autoBind(status, OrderStatus.Property.timeInForce, OrderStatus::getTimeInForce, this::setTimeInForce),
                BouleUtil.autoBind(status, OrderStatus.Property.receivedAt, OrderStatus::getReceivedAt, this::setReceivedAt),
                BouleUtil.autoBind(status, OrderStatus.Property.canceledAt, OrderStatus::getCanceledAt, this::setCanceledAt),
                BouleUtil.autoBind(status, OrderStatus.Property.updatedAt, OrderStatus::getUpdatedAt, this::setUpdatedAt),
                BouleUtil.autoBind(status, OrderStatus.Property.timestampAt, OrderStatus::getTimestampAt, this::setTimestampAt)));
    }

    /**
     * Returns null rather than throwing when no ALLOCATE leg exists; the constructor turns that
     * null into an exception.
     */
    public static OrderStatusLeg findAllocateLeg(OrderStatus os) {
        return os.getOrderStatusLegs().stream().filter(leg -> Action.ALLOCATE == leg.getAction()).findFirst().orElse(null);
    }

    /**
     * Every leg that is not ALLOCATE counts as a fill, in source order, and each call returns a
     * new list.
     */
    public static List<OrderStatusLeg> findFillLegs(OrderStatus os) {
        return os.getOrderStatusLegs().stream().filter(leg -> Action.ALLOCATE != leg.getAction()).collect(Collectors.toList());
    }

    public static LiquidityPool fromOrderStatus(OrderStatus os) {
        return new LiquidityPool(os);
    }

    private void setRemainingQuantity(Quantity qty) {
        remainingQuantity.set(qty);
    }

    public OrderStatusLeg getAllocateLeg() {
        return allocateLeg;
    }

    public Quantity getAllocatedQuantity() {
        // The allocate leg's total quantity; together with the remaining quantity it drives both
        // derived properties.
        return getAllocateLeg().getQuantity();
    }

    public Cost getAllocationAmount() {
        // Treats the allocated quantity as a debit of the same numeric amount.
        return Cost.debit(getAllocatedQuantity().toDouble());
    }

    public AssetType getAssetType() {
        return getLiquidityPoolSecurity().getPoolAssetType();
    }

    public BouleArray<OrderStatusLeg> getFillLegs() {
        return fillLegs;
    }

    public LiquidityPoolSecurity getLiquidityPoolSecurity() {
        // Casts the allocate leg's security, so a security of another type throws
        // ClassCastException.
        return (LiquidityPoolSecurity) allocateLeg.getSecurity();
    }

    public Cost getMaxFillPerRound() {
        // Reads the source's notional value rather than this object's bound copy.
        return Cost.debit(source.getNotionalValue());
    }

    public Quantity getRemainingQuantity() {
        return remainingQuantity.get();
    }

    @Override
    public Security getSecurity() {
        return getAllocateLeg().getSecurity();
    }

    public OrderStatus getSource() {
        return source;
    }

    public Percent getTakerAllocatedPercent() {
        return takerAllocatedPercent.get();
    }

    public Quantity getTakerAllocatedQuantity() {
        return takerAllocatedQuantity.get();
    }

    @Override
    public boolean hasFills() {
        // Checks the filtered fill legs, so an ALLOCATE leg on its own does not count as a fill.
        return !fillLegs.isEmpty();
    }

    /**
     * Exposes only a read-only view; writes go through the private setter, which the allocate-leg
     * observer drives.
     */
    public ReadOnlyProperty<Quantity> remainingQuantityProperty() {
        return remainingQuantity.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Percent> takerAllocatedPercentProperty() {
        return takerAllocatedPercent;
    }

    public ReadOnlyProperty<Quantity> takerAllocatedQuantityProperty() {
        return takerAllocatedQuantity;
    }


}
