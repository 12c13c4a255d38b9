/*
 * Event fired by a market-changed tracker, carrying only its source and a null second argument.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;

public class MarketChangedEvent extends Event
{
    public MarketChangedEvent( Object source )
    {
        super( source, null );
    }
}
