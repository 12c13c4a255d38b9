/*
 * Names the feed event types and pairs each with a schema factory for decoding that event into a
 * model object. It also groups the types into the lists that callers subscribe with for each
 * instrument kind. parse turns a wire name back into a constant. Every constant overrides
 * createSchema with a body that builds a new schema, so repeated calls return separate objects and
 * never share one.
 */
package com.cylania.dx.net;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.FeedOrder;
import com.cylania.dx.net.eventSchema.CandleSchema;
import com.cylania.dx.net.eventSchema.EventSchema;
import com.cylania.dx.net.eventSchema.FeedOrderSchema;
import com.cylania.dx.net.eventSchema.GreeksSchema;
import com.cylania.dx.net.eventSchema.ProfileSchema;
import com.cylania.dx.net.eventSchema.QuoteSchema;
import com.cylania.dx.net.eventSchema.SummarySchema;
import com.cylania.dx.net.eventSchema.TheoPriceSchema;
import com.cylania.dx.net.eventSchema.TradeSchema;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public enum DxEventType {
    Trade() {
        @Override public EventSchema<Quote> createSchema() {
            return new TradeSchema();
        }
    }, //
    /**
     * Same TradeSchema class as Trade, but built through its ETH factory method rather than the
     * plain constructor.
     */
    TradeETH() {
        @Override public EventSchema<Quote> createSchema() {
            return TradeSchema.createTradeEthSchema();
        }
    }, //
    Quote() {
        @Override public EventSchema<Quote> createSchema() {
            return new QuoteSchema();
        }
    }, //
    Summary() {
        @Override public EventSchema<Quote> createSchema() {
            return new SummarySchema();
        }
    }, //
    Greeks() {
        @Override public EventSchema<OptionQuote> createSchema() {
            return new GreeksSchema();
        }
    }, //
    Candle() {
        @Override public EventSchema<CandleEvent> createSchema() {
            return new CandleSchema();
        }
    },
    Profile {
        @Override
        public EventSchema<UnderlyingQuote> createSchema() {
            return new ProfileSchema();
        }
    },
    TheoPrice {
        @Override
        public EventSchema<OptionQuote> createSchema() {
            return new TheoPriceSchema();
        }
    },
    Order {
        @Override
        public EventSchema<FeedOrder> createSchema() {
            return new FeedOrderSchema();
        }
    },
    ;

    /**
     * The wildcard type lets each constant narrow its result to a different model type: Quote,
     * OptionQuote, UnderlyingQuote, CandleEvent or FeedOrder.
     */
    public abstract EventSchema<?> createSchema();

    static final DxEventType[] CANDLE_CHANNEL = { Candle };

    /**
     * Covers every constant except Candle and Order. Those two are reached through CANDLE_CHANNEL
     * and the order-specific schema instead.
     */
    static final DxEventType[] TICKER_CHANNEL = { Trade, TradeETH, Quote, Summary, Profile, Greeks, TheoPrice, };

    public static final List<DxEventType> UNDERLYINGS = ImmutableList.of(Quote, Trade, Summary, Greeks, Profile);

    public static final List<DxEventType> STOCK = ImmutableList.of(Trade, TradeETH, Quote, Summary, Profile);

    public static final List<DxEventType> IVR = ImmutableList.of(Trade);
    public static final List<DxEventType> OPTION = ImmutableList.of(Quote, Greeks, Trade, Summary, TheoPrice);
    /**
     * FUTURES, CRYPTO and CURRENCY_PAIR are the same list instance as STOCK, so all four request
     * exactly Trade, TradeETH, Quote, Summary and Profile.
     */
    public static final List<DxEventType> FUTURES = STOCK;

    public static final List<DxEventType> CRYPTO = FUTURES;

    public static final List<DxEventType> CURRENCY_PAIR = CRYPTO;

    /**
     * Arrays.asList wraps CANDLE_CHANNEL without copying it. The list therefore has a fixed size,
     * and any write to the array shows up in CANDLE.
     */
    public static final List<DxEventType> CANDLE = Arrays.asList(CANDLE_CHANNEL);

    /**
     * Matching is exact and case-sensitive against the constant name: "Trade" returns Trade, while
     * "trade" or null return an empty Optional. The loop is a linear scan over all nine constants.
     */
    public static Optional<DxEventType> parse(String val) {
        for (DxEventType value: values()) {
            if (value.name().equals(val)) {
                return Optional.of(value);
            }
        }
        return Optional.empty();
    }
}
