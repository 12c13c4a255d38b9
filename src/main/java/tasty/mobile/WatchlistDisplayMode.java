package tasty.mobile;

import tasty.analytics.EventType;

/**
 * Watchlist display modes used as event types, all sharing a single event context.
 */
public enum WatchlistDisplayMode implements EventType {

    /**
     * The Watchlist Grid mode
     */
    WATCHLIST_GRID_MODE,
    /**
     * The Watchlist List mode
     */
    WATCHLIST_LIST_MODE;

    @Override
    public String context() {
        return "WatchlistDisplayMode";
    }
}
