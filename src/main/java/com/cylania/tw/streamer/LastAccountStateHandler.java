/*
 * Records on each account the timestamp of the streamer event that last touched it. The handler
 * subscribes itself to position, order, trading status and balance events, resolves the account
 * from each event's data through the trade session, and stores the event's timestamp on it.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;

import dagger.Reusable;

import javax.inject.Inject;

/** This handler is responsible for updating the accounts' lastState when it detects changes in it. */
@Reusable
public class LastAccountStateHandler implements TwStreamerEventHandler {
    private final TradeSession tradeSession;

    @Inject
    public LastAccountStateHandler(TradeSession tradeSession) {
        this.tradeSession = tradeSession;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() { throw new UnsupportedOperationException(); }

    @Override
    public void observe(TwStreamerEvent event) {
        SourceHelper data = event.getData();
        Account account = StreamerAccountEventHandler.getAccount(tradeSession, data);
        // Events whose data matches no account in the session are ignored.
        if (account == null) return;

        long timestamp = event.getTimestamp();
        // A timestamp of zero or below is treated as absent, so such an event never replaces a
        // stored value.
        if (timestamp < 1) return;

        account.setLastStateTimestamp(timestamp);
    }

    /**
     * One observer covers all four event types, so observe runs for each of them.
     */
    @Override public void subscribe(final TwWebSocketStreamer streamer) {
        streamer.addObserver(this::observe, new TwWebSocketStreamer.EventType[] { TwWebSocketStreamer.EventType.CurrentPosition,
                TwWebSocketStreamer.EventType.Order, TwWebSocketStreamer.EventType.TradingStatus, TwWebSocketStreamer.EventType.AccountBalance }); }
}
