/*
 * Applies trading-status streamer events to an account. The base class resolves the account from
 * the event's account number, and handleEventData hands that Account and the event data to
 * TwTradingStatusParser. No other state is touched here.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TradingStatusMessageHandler extends StreamerAccountEventHandler {
    private final TwTradingStatusParser tradingStatusParser;

    @Inject
    public TradingStatusMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession,
        TwTradingStatusParser tradingStatusParser) {
        super(loggerFactory, tradeSession);
        this.tradingStatusParser = tradingStatusParser;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.TradingStatus;
    }

    @Override
    public void handleEventData(Account account, SourceHelper data) {
        tradingStatusParser.parse(account, data);
    }
}
