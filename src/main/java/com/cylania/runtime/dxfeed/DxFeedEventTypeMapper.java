/*
 * Translates this application's DxEventType values into dxFeed event classes. mapEventTypes runs
 * each list element through map, keeping the input order, and collects the results into a Class
 * array that callers cast to the event type their subscription expects.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxEventType;
import com.dxfeed.event.EventType;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.market.Order;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;

import java.util.List;

/**
 * DxFeedEventTypeMapper maps {@link DxEventType} into its dxFeed counterpart.
 */
public class DxFeedEventTypeMapper {

    /**
     * Each handled constant maps to the dxFeed class of the same name, and any other constant
     * reaches the default and throws IllegalArgumentException. A null argument fails earlier,
     * because switching on a null enum throws NullPointerException.
     */
    public static Class<? extends EventType<?>> map(DxEventType eventType) {
        switch (eventType) {
            case Quote:
                return Quote.class;
            case Trade:
                return Trade.class;
            case Summary:
                return Summary.class;
            case Profile:
                return Profile.class;
            case Greeks:
                return Greeks.class;
            case TheoPrice:
                return TheoPrice.class;
            case Candle:
                return Candle.class;
            case Order:
                return Order.class;
            default:
                throw new IllegalArgumentException("Unknown dxFeed EventType: " + eventType);
        }
    }

    @SuppressWarnings("SuspiciousToArrayCall")
    public static Class<?>[] mapEventTypes(List<DxEventType> eventTypes) {
        // An empty list yields an empty array. The first unmapped type aborts the whole call with
        // map's exception.
        return eventTypes.stream().map(DxFeedEventTypeMapper::map).toArray(Class<?>[]::new);
    }

}
