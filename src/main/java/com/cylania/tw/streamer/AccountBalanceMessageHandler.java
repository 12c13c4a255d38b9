/*
 * Handles AccountBalance streamer events by passing the account and event data it is given to
 * TwBalanceParser, which does all of the parsing; the TradeSession and logger factory go only to
 * the base class.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class AccountBalanceMessageHandler extends StreamerAccountEventHandler {
    private final TwBalanceParser balanceParser;

    @Inject
    public AccountBalanceMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession, TwBalanceParser balanceParser) {
        super(loggerFactory, tradeSession);
        this.balanceParser = balanceParser;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() { return TwWebSocketStreamer.EventType.AccountBalance; }

    @Override
    public void handleEventData(Account account, SourceHelper data) {
        // All reading of the data and any change to the account happen inside the parser.
        balanceParser.parse(account, data);
    }
}
