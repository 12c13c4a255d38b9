/*
 * Handles ComplexOrder streamer events by passing the given account and raw event data to
 * TwComplexOrderStatusParser through its streamer entry point. All status handling happens inside
 * that parser, and the handler keeps no state of its own.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class ComplexOrderMessageHandler extends StreamerAccountEventHandler {
    private final TwComplexOrderStatusParser complexOrderStatusParser;
    /**
     * The parser is the only dependency used directly; the logger factory and trade session are
     * passed on to the base class.
     */
    @Inject
    public ComplexOrderMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession, TwComplexOrderStatusParser complexOrderStatusParser) {
        super(loggerFactory, tradeSession);
        this.complexOrderStatusParser = complexOrderStatusParser;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() { return TwWebSocketStreamer.EventType.ComplexOrder; }

    @Override
    public void handleEventData(Account account, SourceHelper data) {
        // Uses parseFromStreamer rather than any other entry point of the parser, passing the
        // account and data unchanged.
        complexOrderStatusParser.parseFromStreamer(account, data);
    }
}
