/*
 * Applies underlying year-gain-summary streamer events to an account. After the base class
 * resolves the account, a static parser method writes the event data into the account's underlying
 * positions map. It needs no injected parser, so its constructor takes only the base class's
 * dependencies.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwAccountYearGainSummaryParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class UnderlyingYearGainSummaryMessageHandler extends StreamerAccountEventHandler {
    @Inject
    public UnderlyingYearGainSummaryMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession) {
        super(loggerFactory, tradeSession);
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.UnderlyingYearGainSummary;
    }

    @Override
    protected void handleEventData(Account account, SourceHelper data) {
        TwAccountYearGainSummaryParser.parseUnderlyingYearGainSummary(account.getUnderlyingPositionsMap(), data);
    }
}
