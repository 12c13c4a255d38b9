package com.cylania.service;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.dx.model.FeedOrder;

/**
 * An event representing a new, updated, or deleted feed order.
 */
public class FeedOrderEvent extends Event {
    /**
     * Held as given; the event neither checks it for null nor copies it.
     */
    private final FeedOrder feedOrder;

    /**
     * Constructs an {@link Event event}.
     *
     * @param source    The source of the event.
     * @param type      The type of the event.
     * @param feedOrder The feed order carried by the event.
     */
    public FeedOrderEvent(Object source, Type type, FeedOrder feedOrder) {
        super(source, type);
        this.feedOrder = feedOrder;
    }

    public FeedOrder getFeedOrder() {
        return feedOrder;
    }

    /**
     * Represents the feed order event types.
     */
    public enum Type implements Key {
        /**
         * Created, updated, or deleted feed order level.
         */
        newFeedOrder,
    }
}
