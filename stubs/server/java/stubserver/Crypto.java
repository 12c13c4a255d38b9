/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Cryptocurrencies: the
 * instruments of stubs/server/data/instruments.json whose instrument-type is Cryptocurrency
 * (BTC/USD), quoted on the streamer as BTC/USD:CXTALP, as GET instruments/cryptocurrencies lists
 * them.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the market's Cryptocurrency instruments into the JSON records of two listing endpoints.
 */
final class Crypto {
    static final String STREAMER_SUFFIX = ":CXTALP";

    private Crypto() {
    }

    /** GET instruments/cryptocurrencies: every cryptocurrency, or those of the asked symbols. */
    static List<JsonObject> cryptocurrencies(Market market, List<String> symbols) {
        List<JsonObject> out = new ArrayList<>();
        for (Market.Instrument i : market.instruments()) {
            if ("Cryptocurrency".equals(i.instrumentType) && (symbols.isEmpty() || symbols.contains(i.symbol))) {
                // The id comes from the symbol's hash, and venue, active and closing-only are
                // fixed values, not the brokerage's own records.
                out.add(Js.o(
                        "id", Math.abs(i.symbol.hashCode() % 100_000),
                        "symbol", i.symbol,
                        "instrument-type", i.instrumentType,
                        "short-description", i.description,
                        "description", i.description,
                        "is-closing-only", false,
                        "active", true,
                        "tick-size", Js.str(i.data, "tick-size"),
                        "streamer-symbol", i.symbol + STREAMER_SUFFIX,
                        "destination-venue-symbols", Js.a(List.of(Js.o(
                                "symbol", i.symbol, "destination-venue", "STUB", "routable", true)))));
            }
        }
        return out;
    }

    /** GET instruments/quantity-decimal-precisions: the decimals a cryptocurrency's quantity may have. */
    static List<JsonObject> quantityPrecisions(Market market) {
        List<JsonObject> out = new ArrayList<>();
        for (Market.Instrument i : market.instruments()) {
            if ("Cryptocurrency".equals(i.instrumentType)) {
                out.add(Js.o("instrument-type", i.instrumentType, "symbol", i.symbol,
                        "value", (int) Js.num(i.data, "quantity-precision", 0),
                        "minimum-increment-precision", (int) Js.num(i.data, "minimum-increment-precision", 0)));
            }
        }
        return out;
    }
}
