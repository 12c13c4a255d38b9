/*
 * Provides the state shared by quote streamer managers: an observable state that starts at NONE,
 * changes only through the protected setter and is handed out read-only. isConnected is true only
 * for State.OPEN, so every other state, NONE included, counts as not connected.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.SocketStateSupport;
import com.cylania.tw.ui.TwQuoteStreamerManager;

/**
 * Holds the quote streamer state as an observable property; subclasses set it as their streamer
 * reports connection changes.
 */
public abstract class BaseTwQuoteStreamerManager extends BouleObject implements TwQuoteStreamerManager {
    public enum Property implements Key {
        streamerState
    }

    /**
     * Changes are announced under Property.streamerState with this object as the owner, so
     * observers register on that key.
     */
    private final BouleReadOnlyWrapperProperty<SocketStateSupport.State> streamerState =
            new BouleReadOnlyWrapperProperty<>(this, Property.streamerState, SocketStateSupport.State.NONE);

    public SocketStateSupport.State getStreamerState() {
        return streamerState.get();
    }

    @Override
    public boolean isConnected() {
        return getStreamerState() == SocketStateSupport.State.OPEN;
    }

    protected void setStreamerState(SocketStateSupport.State state) {
        streamerState.set(state);
    }

    @Override
    public ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty() {
        return streamerState.getReadOnlyProperty();
    }
}
