/*
 * Turns each public-watchlists streamer event into a new Watchlist parsed from the event data and
 * hands it to PublicWatchlistsManager. It implements the handler interface directly instead of
 * extending the account base class, so events are not matched to an account and none are dropped
 * for lacking an account number.
 */
package com.cylania.tw.streamer;

import com.cylania.model.Watchlist;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.parser.TwWatchlistParser;
import com.cylania.ui.manager.PublicWatchlistsManager;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class PublicWatchlistsMessageHandler implements TwStreamerEventHandler {
    /**
     * Shared parser instance taken here, so it is not supplied through the constructor.
     */
    private final TwWatchlistParser watchlistParser = TwWatchlistParser.INSTANCE;
    private final PublicWatchlistsManager publicWatchlistsManager;

    @Inject
    public PublicWatchlistsMessageHandler(PublicWatchlistsManager publicWatchlistsManager) {
        this.publicWatchlistsManager = publicWatchlistsManager;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.PublicWatchlists;
    }

    @Override
    public void observe(TwStreamerEvent event) {
        Watchlist watchlist = new Watchlist();
        watchlistParser.parse(watchlist, event.getData());
        publicWatchlistsManager.updatePublicWatchlist(watchlist);
    }
}
