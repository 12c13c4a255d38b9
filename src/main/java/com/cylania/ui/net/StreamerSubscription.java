/*
 * Fans out each SourceHelper value to a list of consumers, kept in the order they were registered.
 * addListener returns its argument so the caller can keep that reference for a later
 * removeListener.
 */
package com.cylania.ui.net;

import com.cylania.mapping.SourceHelper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

public class StreamerSubscription
{
        private final Deque< Consumer< SourceHelper > > listeners;

    public
    StreamerSubscription()
    {
        this.listeners = new ArrayDeque<>();
    }

    public
    Consumer< SourceHelper >
    addListener( final Consumer< SourceHelper > listener )
    {
        listeners.add( listener );

        return listener;
    }

    public void fire( SourceHelper value )
    {
        for( Consumer< SourceHelper > listener : listeners )
        {
            listener.accept( value );
        }
    }

    public boolean
    removeListener( Consumer< SourceHelper > listener )
    {
        // Removes only the first occurrence, so a listener added twice stays registered once;
        // returns false when the listener was not present.
        return listeners.remove( listener );
    }
}
