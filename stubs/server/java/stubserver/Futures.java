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
    /** The end of a REST futures option symbol, after its contract and option root: yymmdd, C or P, strike. */
    private static final Pattern REST_OPTION = Pattern.compile("^(\\d{6})([CP])(\\d+(?:\\.\\d+)?)$");
    /** Streamer futures option symbol: "./" option root with a two-digit year, C or P, strike, ":" exchange. */
    private static final Pattern STREAMER_OPTION = Pattern.compile("^\\./([A-Z0-9]+[FGHJKMNQUVXZ]\\d{2})([CP])(\\d+(?:\\.\\d+)?):(\\w+)$");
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
    private final Map<String, String> aliases = new LinkedHashMap<>();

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
            aliases.put(product.root, product.contracts.get(0).symbol);
            aliases.put(product.root + ":" + product.exchange, product.contracts.get(0).symbol);
            for (Contract c : product.contracts) {
                aliases.put(c.streamerSymbol, c.symbol);
            }
        }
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
        return aliases;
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
                "notional-multiplier", Js.str(p, "multiplier"),
                "tick-size", tick,
                "display-factor", "1",
                "streamer-exchange-code", c.product.exchange,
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
                "exchange", Js.str(p, "exchange"),
                "roll-target-symbol", c.rollTarget == null ? null : c.rollTarget.symbol,
                "streamer-exchange-code", c.product.exchange,
                "streamer-symbol", c.streamerSymbol,
                "back-month-first-calendar-symbol", false,
                "is-tradeable", true,
                "future-product", product,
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

    // ------------------------------------------------------------------ futures options

    /** Option root of a contract's options, e.g. ESZ6; they expire with the contract. */
    private static String optionRoot(Contract c) {
        return c.symbol.substring(1);
    }

    private static String strikeText(double strike) {
        String text = Js.dec(strike, 3);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    private static String fixedWidth(String text) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < 6) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** REST symbol of a futures option, e.g. "./ESZ6 ESZ6  261218C6000". */
    String optionSymbol(Market.Option option) {
        Contract c = contracts.get(option.root);
        LocalDate d = option.expiration;
        return "." + fixedWidth(c.symbol) + fixedWidth(optionRoot(c))
                + String.format(Locale.ROOT, "%02d%02d%02d", d.getYear() % 100, d.getMonthValue(), d.getDayOfMonth())
                + (option.call ? "C" : "P") + strikeText(option.strike);
    }

    /** Streamer symbol of a futures option, e.g. "./ESZ26C6000:XCME". */
    private static String optionStreamerSymbol(Contract c, boolean call, double strike) {
        String root = c.streamerSymbol.substring(1, c.streamerSymbol.indexOf(':'));
        return "./" + root + (call ? "C" : "P") + strikeText(strike) + ":" + c.product.exchange;
    }

    /** The futures option a REST or streamer symbol names, its root being its contract; else null. */
    Market.Option option(String symbol) {
        // The contract and the option root each fill six characters: "./ESZ6 ESZ6  261218C6000".
        String contract = symbol.length() > 13 ? symbol.substring(1, 7).trim() : "";
        Matcher m = REST_OPTION.matcher(symbol.length() > 13 ? symbol.substring(13) : "");
        if (symbol.startsWith("./") && m.matches() && contracts.containsKey(contract)) {
            String d = m.group(1);
            LocalDate expiration = LocalDate.of(2000 + Integer.parseInt(d.substring(0, 2)),
                    Integer.parseInt(d.substring(2, 4)), Integer.parseInt(d.substring(4, 6)));
            return new Market.Option(contract, expiration, "C".equals(m.group(2)), Double.parseDouble(m.group(3)));
        }
        m = STREAMER_OPTION.matcher(symbol);
        if (m.matches()) {
            String named = aliases.get("/" + m.group(1) + ":" + m.group(4));
            Contract c = named == null ? null : contracts.get(named);
            return c == null ? null : new Market.Option(c.symbol, c.expiration, "C".equals(m.group(2)), Double.parseDouble(m.group(3)));
        }
        return null;
    }

    /**
     * GET futures-option-chains/{code}/nested: the product's contracts and one option chain
     * whose expirations are the contracts' own, each with the strikes Market lists for it.
     */
    JsonObject optionChain(Market market, String productCode) {
        Product p = products.get("/" + productCode.toUpperCase(Locale.ROOT));
        if (p == null) {
            return null;
        }
        LocalDate today = Market.today();
        JsonArray futures = new JsonArray();
        JsonArray expirations = new JsonArray();
        for (Contract c : p.contracts) {
            futures.add(Js.o("symbol", c.symbol, "root-symbol", p.root, "expiration-date", c.expiration.toString(),
                    "days-to-expiration", ChronoUnit.DAYS.between(today, c.expiration), "active-month", c.activeMonth,
                    "next-active-month", false, "stops-trading-at", c.expiration.atTime(9, 30).atZone(Market.NEW_YORK).toInstant(),
                    "expires-at", c.expiration.atTime(9, 30).atZone(Market.NEW_YORK).toInstant()));
            JsonArray strikes = new JsonArray();
            for (double strike : market.strikes(market.instrument(c.symbol))) {
                strikes.add(Js.o(
                        "strike-price", Js.dec(strike, 3),
                        "call", optionSymbol(new Market.Option(c.symbol, c.expiration, true, strike)),
                        "call-streamer-symbol", optionStreamerSymbol(c, true, strike),
                        "put", optionSymbol(new Market.Option(c.symbol, c.expiration, false, strike)),
                        "put-streamer-symbol", optionStreamerSymbol(c, false, strike)));
            }
            expirations.add(Js.o(
                    "underlying-symbol", c.symbol,
                    "root-symbol", p.root,
                    "option-root-symbol", p.code,
                    "option-contract-symbol", optionRoot(c),
                    "asset", p.code,
                    "expiration-date", c.expiration.toString(),
                    "days-to-expiration", ChronoUnit.DAYS.between(today, c.expiration),
                    "expiration-type", "Regular",
                    "settlement-type", "PM",
                    "notional-value", Js.str(p.data, "multiplier"),
                    "display-factor", "1",
                    "strike-factor", "1",
                    "stops-trading-at", c.expiration.atTime(16, 0).atZone(Market.NEW_YORK).toInstant(),
                    "expires-at", c.expiration.atTime(16, 0).atZone(Market.NEW_YORK).toInstant(),
                    "tick-sizes", Js.a(List.of(Js.o("value", Js.str(p.data, "tick-size")))),
                    "strikes", strikes));
        }
        JsonObject chain = Js.o("underlying-symbol", p.root, "root-symbol", p.code, "exercise-style", "American",
                "expirations", expirations);
        return Js.o("futures", futures, "option-chains", Js.a(List.of(chain)));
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
