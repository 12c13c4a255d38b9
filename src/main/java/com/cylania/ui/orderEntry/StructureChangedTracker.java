/*
 * Watches one order entry and its legs and reports structural edits as StructureChangedEvents.
 * Observers registered in setup and setupLegs route property changes to handleChangeEvent, which
 * records ChangeType kinds in the shared changeTypes set and calls trigger(). trigger() only
 * schedules triggerRunnable on the run loop, so a burst of edits can be reported together. When
 * the runnable runs it fires the base trigger and then starts a new empty set for the next batch.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.StructureChangedEvent.ChangeType;

import dagger.Reusable;

import java.util.EnumSet;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

/**
 * Class for observing changes to the structure of an OrderEntry(instance).
 */
@Reusable
public class StructureChangedTracker
        extends BaseOrderEntryChangedTracker<StructureChangedEvent> {

    /* Finals */
    private final Observer<ChangeEvent> propertyChanged;
    /**
     * Fires before resetting: the event built during firing must still see this batch's kinds, and
     * resetting first would deliver an empty set.
     */
    private final Runnable triggerRunnable;
    /**
     * Order entries and legs receive only this wrapper; propertyChanged keeps the wrapped lambda
     * referenced for as long as this tracker lives.
     */
    private final WeakObserver<ChangeEvent> weakPropertyChanged;
    private final ScheduleOnce scheduleOnce;

    /* Non-finals */
    private Set<ChangeType> changeTypes = initialChangeTypes();

    //region Eventer

    @Override
    protected StructureChangedEvent createEvent() {
        return new StructureChangedEvent(this, getOrderEntry(), changeTypes);
    }

    //endregion

    //region init

    @Inject
    public StructureChangedTracker(RunLoop runLoop) {
        super();

        this.propertyChanged = event -> handleChangeEvent(event);
        this.weakPropertyChanged = new WeakObserver<>(propertyChanged);
        this.triggerRunnable = () -> {
            // Calls the base trigger explicitly, because the overridden trigger() below only
            // reschedules and would never fire.
            super.trigger();
            // Replaces the set instead of clearing it, since the event just delivered holds the
            // old set and clearing would empty it for observers.
            changeTypes = initialChangeTypes();
        };
        this.scheduleOnce = runLoop.scheduleOnce(triggerRunnable);
    }

    //endregion

    //region private methods

    private void handleChangeEvent(ChangeEvent changeEvent) {
        Key key = changeEvent.getKey();

        // Keys are matched by reference against the property constants registered in setup and
        // setupLegs.
        if (key == OrderEntryLeg.Property.quantity) {
            changeTypes.add(ChangeType.Quantity);
        } else if (key == OrderEntryLeg.Property.action) {
            changeTypes.add(ChangeType.Action);
        } else if (key == OrderEntry.Property.orderType) {
            changeTypes.add(ChangeType.OrderType);
        } else if (key == OrderEntryLeg.Property.security) {
            // A security swap is split by field: moving strike 100 to 105 with the same expiry and
            // call/put adds only StrikePrice. Both old and new values must be Securities for these
            // reads.
            Security oldSecurity = (Security) changeEvent.getOldValue();
            Security newSecurity = (Security) changeEvent.getNewValue();
            // nearlyEqual keeps tiny floating differences in strike from counting as a change.
            if (!NumberUtil.nearlyEqual(oldSecurity.getStrikePrice(), newSecurity.getStrikePrice())) {
                changeTypes.add(ChangeType.StrikePrice);
            }
            if (oldSecurity.getExpirationCode() != newSecurity.getExpirationCode()) {
                changeTypes.add(ChangeType.ExpirationDate);
            }
            if (oldSecurity.getCallOrPut() != newSecurity.getCallOrPut()) {
                changeTypes.add(ChangeType.OptionType);
            }
        }

        // Runs even when no kind was added, so a priceEffectOverride change still schedules an
        // event, possibly with an empty set.
        trigger();
    }

    private EnumSet<ChangeType> initialChangeTypes() {
        return EnumSet.noneOf(ChangeType.class);
    }

    //endregion

    //region public methods

    public boolean isOrderEntryEmpty() {
        return OrderEntryUtil.isEmpty(getOrderEntry());
    }

    //endregion

    //region protected methods

    @Override
    protected void setup() {
        super.setup();

        OrderEntry orderEntry = getOrderEntry();
        // At order level only orderType and priceEffectOverride are watched, and only orderType
        // maps to a ChangeType.
        orderEntry.addObserver(OrderEntry.Property.orderType, weakPropertyChanged);
        orderEntry.addObserver(OrderEntry.Property.priceEffectOverride, weakPropertyChanged);
    }

    @Override
    protected void setupLegs(Iterable<OrderEntryLeg> legs) {
        for (OrderEntryLeg leg : legs) {
            leg.addObserver(OrderEntryLeg.Property.security, weakPropertyChanged);
            leg.addObserver(OrderEntryLeg.Property.quantity, weakPropertyChanged);
            leg.addObserver(OrderEntryLeg.Property.action, weakPropertyChanged);

            // Adding three legs still records LegAdded once, because the set collapses duplicates.
            changeTypes.add(ChangeType.LegAdded);
        }
    }

    @Override
    protected void tearDown() {
        super.tearDown();

        OrderEntry orderEntry = getOrderEntry();
        // Removes the same wrapper instance that setup added, so the registration pairs up.
        orderEntry.removeObserver(OrderEntry.Property.orderType, weakPropertyChanged);
        orderEntry.removeObserver(OrderEntry.Property.priceEffectOverride, weakPropertyChanged);
    }

    @Override
    protected void tearDownLegs(Iterable<OrderEntryLeg> legs) {
        for (OrderEntryLeg leg : legs) {
            leg.removeObserver(OrderEntryLeg.Property.security, weakPropertyChanged);
            leg.removeObserver(OrderEntryLeg.Property.quantity, weakPropertyChanged);
            leg.removeObserver(OrderEntryLeg.Property.action, weakPropertyChanged);

            // Like LegAdded, one entry covers any number of removed legs in a batch.
            changeTypes.add(ChangeType.LegRemoved);
        }
    }

    @Override
    public void trigger() {
        // Every caller, including handleChangeEvent, only schedules here; firing happens later in
        // triggerRunnable.
        scheduleOnce.schedule();
    }

    //endregion

}
