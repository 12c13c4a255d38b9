// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.api;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of symbols for a set of event types; its listeners get the events of those symbols and
 * types. The endpoint follows the changes of the symbol set through a {@link ChangeListener}.
 */
public class DXFeedSubscription<E> implements AutoCloseable {
    /**
     * How the endpoint learns of symbol changes and of the close of a subscription.
     */
    public interface ChangeListener {
        void symbolsAdded(DXFeedSubscription<?> subscription, Set<Object> symbols);

        void symbolsRemoved(DXFeedSubscription<?> subscription, Set<Object> symbols);

        void subscriptionClosed(DXFeedSubscription<?> subscription);
    }

    private final Set<Class<? extends E>> eventTypes;
    private final Set<Object> symbols = new LinkedHashSet<>();
    private final List<DXFeedEventListener<? super E>> eventListeners = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    @SafeVarargs
    public DXFeedSubscription(Class<? extends E>... eventTypes) {
        this.eventTypes = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(eventTypes)));
    }

    public void addChangeListener(ChangeListener listener) {
        // A new listener is not told the current symbols, and neither a listener already added nor
        // a closed subscription is skipped, whereas the real class skips both and reports the
        // present symbols to a new listener at once.
        changeListeners.add(listener);
    }

    /**
     * Added even when the subscription is closed or already attached with symbols; the real class
     * ignores the call when closed and throws IllegalStateException when attached and not empty.
     */
    public void addEventListener(DXFeedEventListener<? super E> listener) {
        eventListeners.add(listener);
    }

    public void addSymbols(Collection<?> symbols) {
        final Set<Object> added = new LinkedHashSet<>();
        synchronized (this) {
            if (closed) {
                return;
            }
            for (Object symbol : symbols) {
                if (this.symbols.add(symbol) || isTimeSeries()) {
                    added.add(symbol);
                }
            }
        }
        if (!added.isEmpty()) {
            for (ChangeListener listener : changeListeners) {
                listener.symbolsAdded(this, added);
            }
        }
    }

    public void addSymbols(Object... symbols) {
        addSymbols(Arrays.asList(symbols));
    }

    /**
     * Removes every symbol, detaches the subscription from its endpoint and drops its listeners.
     */
    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        for (ChangeListener listener : changeListeners) {
            listener.subscriptionClosed(this);
        }
        changeListeners.clear();
        eventListeners.clear();
        synchronized (this) {
            symbols.clear();
        }
    }

    public Set<Class<? extends E>> getEventTypes() {
        return eventTypes;
    }

    public synchronized Set<Object> getSymbols() {
        return new LinkedHashSet<>(symbols);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Time series subscriptions ask for the history of their symbols, see
     * {@link DXFeedTimeSeriesSubscription}.
     */
    public boolean isTimeSeries() {
        return false;
    }

    /**
     * Hands a batch of events that arrived for this subscription to its listeners.
     */
    public void processEvents(List<E> events) {
        if (closed || events.isEmpty()) {
            return;
        }
        for (DXFeedEventListener<? super E> listener : eventListeners) {
            listener.eventsReceived(Collections.unmodifiableList(events));
        }
    }

    public void removeSymbols(Collection<?> symbols) {
        final Set<Object> removed = new LinkedHashSet<>();
        synchronized (this) {
            if (closed) {
                return;
            }
            for (Object symbol : symbols) {
                if (this.symbols.remove(symbol)) {
                    removed.add(symbol);
                }
            }
        }
        if (!removed.isEmpty()) {
            for (ChangeListener listener : changeListeners) {
                listener.symbolsRemoved(this, removed);
            }
        }
    }

    public void removeSymbols(Object... symbols) {
        removeSymbols(Arrays.asList(symbols));
    }
}
