/*
 * Event carrying the order-entry legs currently selected, exposed read-only for membership checks
 * and iteration.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.Collection;
import java.util.Collections;

public class OrderEntryLegSelectionEvent extends Event
{
    private final Collection< OrderEntryLeg > selectedLegs;

    public
    OrderEntryLegSelectionEvent(
            final Object source,
            final Collection< OrderEntryLeg > selectedLegs )
    {
        super( source, null );
        // Wraps the given collection instead of copying it, so later changes the caller makes show
        // through; a null collection fails here with a NullPointerException.
        this.selectedLegs = Collections.unmodifiableCollection( selectedLegs );
    }

    public boolean
    contains( final OrderEntryLeg leg )
    {
        return selectedLegs.contains( leg );
    }

    public Collection< OrderEntryLeg > getSelectedLegs()
    {
        return selectedLegs;
    }
}
