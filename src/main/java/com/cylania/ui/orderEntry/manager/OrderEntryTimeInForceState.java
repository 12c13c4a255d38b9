/*
 * Exposes observable time-in-force state for one order entry: allowed order types, time-in-force
 * options, the entry's current order type, whether a good-til date is settable, and the earliest
 * such date. A RunLoopUpdater runs update() after structure-tracker changes and after the attached
 * entry's timeInForce changes. update() recomputes order types, moves stop-like orders to LIMIT
 * when time in force is EXT, then recomputes options and the GTD fields. setOrderEntry moves these
 * subscriptions from the old entry to the new one. Each change to the options list is pushed back
 * into the entry through TimeInForceUtil.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.trade.util.TradeUtil;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.Reusable;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

@Reusable
public class OrderEntryTimeInForceState extends BouleObject
{
    /**
     * Keys under which each property is published to observers.
     */
    public static enum Property implements Key
    {
        minimumGoodTilCanceledAt,
        goodTilCanceledAtSettable,
        orderTypes,
        currentOrderType,
        timeInForceOptions
    }

    private final BouleProperty<List<TimeInForce>> timeInForceOptions = new BouleProperty<>(
            this,
            Property.timeInForceOptions,
            Collections.emptyList()
    );

    private final BouleProperty<Set<OrderType>> orderTypes = new BouleProperty<>(
            this,
            Property.orderTypes,
            Collections.emptySet()
    );

    private final BouleReadOnlyWrapperProperty<OrderType> currentOrderType = new BouleReadOnlyWrapperProperty<>(
            this,
            Property.currentOrderType
    );

    private void setCurrentOrderType(OrderType orderType)
    {
        currentOrderType.set(orderType);
    }

    /**
     * Mirrors the entry's orderType changes into currentOrderType.
     */
    private final Observer<ChangeEvent> orderTypeChanged = new Observer<ChangeEvent>()
    {
        public void observe(ChangeEvent event)
        {
            setCurrentOrderType((OrderType) event.getNewValue());
        }
    };

    /**
     * The entry is given this wrapper, not orderTypeChanged itself. The field above keeps the
     * wrapped observer reachable for as long as this object lives.
     */
    private final WeakObserver<ChangeEvent> weakOrderTypeChanged = new WeakObserver<>(orderTypeChanged);

    private final BouleReadOnlyWrapperProperty<Date> minimumGoodTilCanceledAt = new BouleReadOnlyWrapperProperty<>(
            this,
            Property.minimumGoodTilCanceledAt
    );

    private final BouleBooleanProperty goodTilCanceledAtSettable = new BouleBooleanProperty(this, Property.goodTilCanceledAtSettable);

    private final OrderTypesCalculator orderTypesCalculator;
    private final RunLoopUpdater scheduler;
    private OrderEntry orderEntry;

    @Inject
    public OrderEntryTimeInForceState(StructureChangedTracker structureChangedTracker,
                                      RunLoop runLoop,
                                      OrderTypesCalculator orderTypesCalculator)
    {
        this.orderTypesCalculator = orderTypesCalculator;
        // Runs of update() are routed through a ScheduleOnce on the run loop, and the updater
        // starts listening to the structure tracker immediately.
        this.scheduler = new RunLoopUpdater(new ScheduleOnce(runLoop, this::update));
        this.scheduler.on(structureChangedTracker);

        // The orderEntry field is read when the options change, not at registration, so it targets
        // whichever entry is attached at that time and may be null.
        timeInForceOptions.addSimpleListener(options ->
                TimeInForceUtil.updateTimeInForceBasedOnOptions(orderEntry, options));
    }

    private void setGoodTilCanceledAtSettable(boolean value)
    {
        goodTilCanceledAtSettable.setValue(value);
    }

    private void setMinimumGoodTilCanceledAt(Date date)
    {
        minimumGoodTilCanceledAt.set(date);
    }

    private void updateMinimumGoodTilCanceledAt()
    {
        final OrderEntry orderEntry = getOrderEntry();

        // A good-til date is settable only when an entry is attached and its time in force is GTD.
        final boolean isGoodTilDate = orderEntry != null && TimeInForce.GTD == orderEntry.getTimeInForce();

        setGoodTilCanceledAtSettable(isGoodTilDate);
        // The minimum date is recomputed from the current time on every update, whether or not GTD
        // applies.
        setMinimumGoodTilCanceledAt(TradeUtil.nextEquitiesMarketClose(new Date()));
    }

    public ReadOnlyProperty<OrderType> currentOrderTypeProperty()
    {
        return currentOrderType.getReadOnlyProperty();
    }

    public OrderType getCurrentOrderType()
    {
        return currentOrderType.get();
    }

    public Date getMinimumGoodTilCanceledAt()
    {
        return minimumGoodTilCanceledAt.get();
    }

    public OrderEntry getOrderEntry()
    {
        return orderEntry;
    }

    public Set<OrderType> getOrderTypes()
    {
        return orderTypes.get();
    }

    public List<TimeInForce> getTimeInForceOptions()
    {
        return timeInForceOptions.get();
    }

    public BouleBooleanReadOnlyProperty goodTilCanceledAtSettableProperty()
    {
        return goodTilCanceledAtSettable.getReadOnlyProperty();
    }

    public boolean isGoodTilCanceledAtSettable()
    {
        return goodTilCanceledAtSettable.getValue();
    }

    public ReadOnlyProperty<Date> minimumGoodTilCanceledAtProperty()
    {
        return minimumGoodTilCanceledAt.getReadOnlyProperty();
    }

    public BouleProperty<Set<OrderType>> orderTypesProperty()
    {
        return orderTypes;
    }

    /**
     * Attaches a new entry, or detaches when given null. Subscriptions are removed from the
     * previous entry first, so it can no longer trigger updates or order-type changes.
     */
    public void setOrderEntry(OrderEntry orderEntry)
    {
        if (this.orderEntry != null) {
            scheduler.off(this.orderEntry, OrderEntry.Property.timeInForce);
            this.orderEntry.removeObserver(OrderEntry.Property.orderType, weakOrderTypeChanged);
        }

        this.orderEntry = orderEntry;

        if (this.orderEntry != null) {
            scheduler.on(this.orderEntry, OrderEntry.Property.timeInForce);
            this.orderEntry.addObserver(OrderEntry.Property.orderType, weakOrderTypeChanged);
            // currentOrderType is set here at once instead of waiting for a change event from the
            // new entry.
            setCurrentOrderType(this.orderEntry.getOrderType());
        } else {
            setCurrentOrderType(null);
        }
    }

    public void setOrderTypes(Set<OrderType> value)
    {
        orderTypes.set(value);
    }

    public void setTimeInForceOptions(List<TimeInForce> value)
    {
        timeInForceOptions.set(value);
    }

    public BouleProperty<List<TimeInForce>> timeInForceOptionsProperty()
    {
        return timeInForceOptions;
    }

    public void update()
    {
        final OrderEntry orderEntry = getOrderEntry();
        // Order types are calculated even when no entry is attached; the calculator receives null
        // in that case.
        setOrderTypes(orderTypesCalculator.forEntry(orderEntry));

        // For example, an entry with time in force EXT and a stop-like order type is switched to
        // LIMIT here.
        if (orderEntry != null &&
            TimeInForce.EXT == orderEntry.getTimeInForce() &&
            OrderType.isStopLike(orderEntry.getOrderType())) {
            orderEntry.setOrderType(OrderType.LIMIT);
        }

        // Options are determined after the possible LIMIT correction, so they read the corrected
        // order type.
        setTimeInForceOptions(TimeInForceUtil.determineTimeInForceOptions(orderEntry));
        updateMinimumGoodTilCanceledAt();
    }
}
