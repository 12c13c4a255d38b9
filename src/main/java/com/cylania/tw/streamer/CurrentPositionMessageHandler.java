/*
 * Handles CurrentPosition streamer events in two steps. The event data is parsed into an entry of
 * the account's position, and the cached account statistics for that entry are then invalidated
 * through AccountStatisticsUpdateManager.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class CurrentPositionMessageHandler extends StreamerAccountEventHandler {
    /**
     * Receives each parsed entry; this handler recomputes nothing itself.
     */
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;

    @Inject
    public CurrentPositionMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession,
                                         AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
        super(loggerFactory, tradeSession);
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() { return TwWebSocketStreamer.EventType.CurrentPosition; }

    @Override
    public void handleEventData(Account account, SourceHelper data) {
        // parseEntry is static and works on account.getPosition(), returning the entry it filled
        // from the data.
        PositionEntry entry = TwPositionParser.parseEntry(account.getPosition(), data);
        // Invalidation runs after parsing, so the cache is dropped only once the entry already
        // holds the new values.
        accountStatisticsUpdateManager.invalidateCalcCacheForPosition(entry);
    }
}
