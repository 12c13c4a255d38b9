/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Futures: the products of
 * stubs/server/data/instruments.json ("futures") and, for each, the contracts listed from today
 * on in the product's contract months, each rolling to the next one. A contract is named /ESZ6 on
 * the REST API and /ESZ26:XCME on the quote streamer; a product's root (/ES) stands for its front
 * contract. GET instruments/futures, the calendar-spread quotes a roll is priced from
 * (=/ESZ26:XCME-/ESH27:XCME) and futures option chains are computed here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Futures {
    private static final String MONTH_CODES = "FGHJKMNQUVXZ";
    /** One term of a spread equation: sign, optional ratio and symbol, e.g. "-2*B". */
    private static final Pattern TERM = Pattern.compile("([+-]?)(?:(\\d+(?:\\.\\d+)?)\\*)?([^+\\-*]+)");

    static final class Product {
        final JsonObject data;
        final String root;
        final String code;
        final String exchange;
        final String subtype;
        final List<Contract> contracts = new ArrayList<>();

        Product(JsonObject o) {
            data = o;
            root = Js.str(o, "root-symbol").toUpperCase(Locale.ROOT);
            code = root.substring(1);
            exchange = Js.str(o, "streamer-exchange-code");
            subtype = Js.str(o, "product-subtype");
        }
    }

    static final class Contract {
        Product product;
        String symbol;
        String streamerSymbol;
        LocalDate expiration;
        boolean activeMonth;
        Contract rollTarget;
    }

    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Contract> contracts = new LinkedHashMap<>();

    Futures(JsonArray productData, LocalDate today) {
        for (JsonElement e : productData) {
            Product product = new Product(e.getAsJsonObject());
            products.put(product.root, product);
            String months = Js.str(product.data, "contract-months");
            int count = (int) Js.num(product.data, "contracts-listed", 4);
            LocalDate month = today.withDayOfMonth(1);
            while (product.contracts.size() < count) {
                LocalDate expiration = Market.thirdFriday(month);
                char code = MONTH_CODES.charAt(month.getMonthValue() - 1);
                if (months.indexOf(code) >= 0 && !expiration.isBefore(today)) {
                    Contract c = new Contract();
                    c.product = product;
                    c.expiration = expiration;
                    c.symbol = product.root + code + (month.getYear() % 10);
                    c.streamerSymbol = product.root + code + String.format(Locale.ROOT, "%02d", month.getYear() % 100)
                            + ":" + product.exchange;
                    Contract previous = product.contracts.isEmpty() ? null : product.contracts.get(product.contracts.size() - 1);
                    if (previous != null) {
                        previous.rollTarget = c;
                    }
                    // The busiest month: the first one more than a week from its last trading day.
                    c.activeMonth = product.contracts.stream().noneMatch(k -> k.activeMonth)
                            && ChronoUnit.DAYS.between(today, expiration) > 7;
                    product.contracts.add(c);
                    contracts.put(c.symbol, c);
                }
                month = month.plusMonths(1);
            }
        }
    }

    Contract contract(String symbol) {
        return symbol == null ? null : contracts.get(symbol);
    }

    /**
     * Each contract as Market quotes it: later months a little dearer by the product's yearly
     * carry, margin and multiplier per contract, the product as its underlying.
     */
    List<JsonObject> instruments() {
        List<JsonObject> out = new ArrayList<>();
        for (Product p : products.values()) {
            LocalDate front = p.contracts.get(0).expiration;
            for (Contract c : p.contracts) {
                double years = ChronoUnit.DAYS.between(front, c.expiration) / 365.0;
                JsonObject o = p.data.deepCopy();
                Js.put(o, "symbol", c.symbol);
                Js.put(o, "description", Js.str(p.data, "description") + " " + c.expiration.getMonth().toString().substring(0, 3)
                        + " " + c.expiration.getYear());
                Js.put(o, "price", Market.roundTo(Js.num(p.data, "price", 100) * (1 + Js.num(p.data, "carry", 0) * years),
                        Js.num(p.data, "tick-size", 0.01)));
                Js.put(o, "instrument-type", "Future");
                Js.put(o, "underlying-symbol", p.root);
                out.add(o);
            }
        }
        return out;
    }

    /** Other names of a contract: its streamer symbol; a product's root, plain or on its exchange, for the front contract. */
    Map<String, String> aliases() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Product p : products.values()) {
            out.put(p.root, p.contracts.get(0).symbol);
            out.put(p.root + ":" + p.exchange, p.contracts.get(0).symbol);
            for (Contract c : p.contracts) {
                out.put(c.streamerSymbol, c.symbol);
            }
        }
        return out;
    }

    /** One item of GET instruments/futures. */
    JsonObject contractJson(Contract c) {
        JsonObject p = c.product.data;
        String tick = Js.str(p, "tick-size");
        JsonObject product = Js.o(
                "root-symbol", c.product.root,
                "code", c.product.code,
                "description", Js.str(p, "description"),
                "exchange", Js.str(p, "exchange"),
                "product-type", Js.str(p, "product-type"),
                "product-subtype", c.product.subtype,
                "listed-months", Js.a(listedMonths(Js.str(p, "contract-months"))),
                "active-months", Js.a(listedMonths(Js.str(p, "contract-months"))),
                "notional-multiplier", Js.str(p, "multiplier"),
                "tick-size", tick,
                "display-factor", "1",
                "streamer-exchange-code", c.product.exchange,
                "small-notional", false,
                "back-month-first-calendar-symbol", false,
                "first-notice", false,
                "cash-settled", true,
                "market-sector", Js.str(p, "sector"));
        return Js.o(
                "symbol", c.symbol,
                "product-code", c.product.code,
                "contract-size", Js.str(p, "multiplier"),
                "tick-size", tick,
                "notional-multiplier", Js.str(p, "multiplier"),
                "main-fraction", "0.0",
                "sub-fraction", "0.0",
                "display-factor", "1",
                "last-trade-date", c.expiration.toString(),
                "expiration-date", c.expiration.toString(),
                "closing-only-date", c.expiration.toString(),
                "active", true,
                "active-month", c.activeMonth,
                "next-active-month", c.product.contracts.indexOf(c) > 0
                        && c.product.contracts.get(c.product.contracts.indexOf(c) - 1).activeMonth,
                "is-closing-only", false,
                "stops-trading-at", c.expiration.atTime(9, 30).atZone(Market.NEW_YORK).toInstant(),
                "expires-at", c.expiration.atTime(9, 30).atZone(Market.NEW_YORK).toInstant(),
                "product-group", Js.str(p, "product-type"),
                "exchange", Js.str(p, "exchange"),
                "roll-target-symbol", c.rollTarget == null ? null : c.rollTarget.symbol,
                "streamer-exchange-code", c.product.exchange,
                "streamer-symbol", c.streamerSymbol,
                "back-month-first-calendar-symbol", false,
                "is-tradeable", true,
                "future-product", product,
                "tick-sizes", Js.a(List.of(Js.o("value", tick))),
                "option-tick-sizes", new JsonArray(),
                "spread-tick-sizes", new JsonArray());
    }

    private static List<String> listedMonths(String codes) {
        List<String> out = new ArrayList<>();
        for (char code : codes.toCharArray()) {
            out.add(String.valueOf(code));
        }
        return out;
    }

    /**
     * The quote of a spread the streamer names by its equation, e.g. =/ESZ26:XCME-/ESH27:XCME or
     * =2*A-B: each leg's quote times its ratio, buying at the ask and selling at the bid. Null when
     * a leg is not quoted here.
     */
    Market.Quote spreadQuote(Market market, String equation) {
        Market.Quote out = new Market.Quote();
        out.symbol = equation;
        out.bidSize = Long.MAX_VALUE;
        out.askSize = Long.MAX_VALUE;
        out.lastSize = Long.MAX_VALUE;
        Matcher m = TERM.matcher(equation.substring(1));
        int end = 0;
        while (m.find() && m.start() == end) {
            end = m.end();
            double ratio = ("-".equals(m.group(1)) ? -1 : 1) * (m.group(2) == null ? 1 : Double.parseDouble(m.group(2)));
            Market.Quote leg = market.quote(m.group(3));
            if (leg == null) {
                return null;
            }
            if (out.underlying == null) {
                out.underlying = leg.underlying;
            }
            out.bid += ratio * (ratio > 0 ? leg.bid : leg.ask);
            out.ask += ratio * (ratio > 0 ? leg.ask : leg.bid);
            out.last += ratio * leg.last;
            out.open += ratio * leg.open;
            out.prevClose += ratio * leg.prevClose;
            out.bidSize = Math.min(out.bidSize, leg.bidSize);
            out.askSize = Math.min(out.askSize, leg.askSize);
            out.lastSize = Math.min(out.lastSize, leg.lastSize);
            out.volume = Math.max(out.volume, leg.volume / 10);
        }
        if (out.underlying == null || end != equation.length() - 1) {
            return null;
        }
        out.bid = Market.round2(out.bid);
        out.ask = Market.round2(out.ask);
        out.last = Market.round2(out.last);
        out.theo = out.last;
        out.high = Math.max(out.open, out.last);
        out.low = Math.min(out.open, out.last);
        return out;
    }

    /** GET instruments/futures: every listed contract, or those of the asked symbols or product codes. */
    List<JsonObject> contractsJson(List<String> symbols, List<String> productCodes) {
        List<JsonObject> out = new ArrayList<>();
        for (Contract c : contracts.values()) {
            if ((symbols.isEmpty() || symbols.contains(c.symbol)) && (productCodes.isEmpty() || productCodes.contains(c.product.code))) {
                out.add(contractJson(c));
            }
        }
        return out;
    }
}
