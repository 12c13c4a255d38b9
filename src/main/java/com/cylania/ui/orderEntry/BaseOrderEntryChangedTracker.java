/*
 * Base for trackers that follow one OrderEntry and its legs and fire a changed event whenever the
 * entry is swapped or legs are added or removed. setOrderEntry tears down the previous entry
 * before storing the new one and then sets it up, so subclasses see setup and tearDown in matched
 * pairs. The legs array observer forwards incremental additions and removals to setupLegs and
 * tearDownLegs. Each of these changes then calls trigger.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Event;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.List;

public abstract class BaseOrderEntryChangedTracker<E extends Event>
        extends BaseChangedEventer<E>
{
    /**
     * Null when no entry is tracked; setup and tearDown both dereference it, so they run only
     * while it is non-null.
     */
    private OrderEntry orderEntry;

    /**
     * Passes only the changed legs, so subclasses must handle incremental batches as well as the
     * full list that setup passes.
     */
    private final BouleArrayObserver.Callback<OrderEntryLeg> arrayCallback = new BouleArrayObserver.Callback<OrderEntryLeg>( )
    {
        @Override
        public void addedItems( final List<OrderEntryLeg> items, int startPos, int endPos )
        {
            setupLegs( items );
            trigger();
        }

        @Override
        public void removedItems( final List<OrderEntryLeg> items, int startPos, int endPos )
        {
            tearDownLegs( items );
            trigger();
        }
    };

    private final BouleArrayObserver< OrderEntryLeg > arrayObserver =
            new BouleArrayObserver<>( arrayCallback );

    public OrderEntry getOrderEntry( )
    {
        return orderEntry;
    }

    public void setOrderEntry( final OrderEntry orderEntry )
    {
        if( this.orderEntry != null )
        {
            tearDown();
        }

        this.orderEntry = orderEntry;

        if( this.orderEntry != null )
        {
            setup();
        }

        // Fires even when both the old and the new entry are null.
        trigger();
    }

    protected void setup( )
    {
        final BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
        // Attaches the observer before the initial pass so later additions arrive incrementally;
        // tearDown detaches it before releasing the legs.
        arrayObserver.setSource( legs );

        setupLegs( legs );
    }

    abstract protected void setupLegs( Iterable< OrderEntryLeg > legs );

    protected void tearDown( )
    {
        // Reads the legs while orderEntry still refers to the old entry, because setOrderEntry
        // calls this before reassigning the field.
        final BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
        arrayObserver.setSource( null );

        tearDownLegs( legs );
    }

    abstract protected void tearDownLegs( Iterable< OrderEntryLeg > legs );
}
