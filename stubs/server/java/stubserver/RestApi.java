/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The REST endpoints of the
 * service host (/api, TwHttpClient) and of the second host (/vast, the "vastHttpClient"), only
 * those the app's services call, with the envelopes their parsers read.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers REST calls for two hosts. handle turns a route's body into status 201 for the creating
 * POSTs named in isCreate and 200 otherwise. It returns a 404 JSON error when no route matches,
 * and turns an ApiException into its own status, body and headers. route answers sign-in, password
 * and passcode requests, platform configuration and art cards without a user. Every other call
 * first goes through brokerage.authenticate with the Authorization header and is then sent to api
 * or vast by host. Paths are matched with is, where "*" stands for any one segment. The margin,
 * news and order-chain routes use fields that are set only by serverData, so that call has to come
 * before those routes are served.
 */
final class RestApi {
    private final Brokerage brokerage;
    private final Market market;
    private final Funding funding;

    RestApi(Brokerage brokerage, Market market, Funding funding) {
        this.brokerage = brokerage;
        this.market = market;
        this.funding = funding;
    }

    private Margin margin;
    private News news;
    private OrderChains orderChains;

    /** The answers computed beside the brokerage: margin, news and research, order chains. */
    void serverData(Margin margin, News news, OrderChains orderChains) {
        this.margin = margin;
        this.news = news;
        this.orderChains = orderChains;
    }

    StubServer.Reply handle(StubServer.Request r) {
        try {
            JsonObject body = route(r);
            if (body == null) {
                return StubServer.Reply.json(404, Js.error("not_found",
                        "The local stub server has no " + r.method + " /" + String.join("/", r.segments) + " on " + r.host, null));
            }
            int status = "POST".equals(r.method) && isCreate(r) ? 201 : 200;
            return StubServer.Reply.json(status, body);
        } catch (Brokerage.ApiException e) {
            StubServer.Reply reply = StubServer.Reply.json(e.status, e.body);
            reply.headers.putAll(e.headers);
            return reply;
        }
    }

    private static boolean isCreate(StubServer.Request r) {
        List<String> s = r.segments;
        return s.equals(List.of("sessions")) || s.equals(List.of("watchlists")) || s.equals(List.of("quote-alerts"))
                || (s.size() == 3 && "accounts".equals(s.get(0)) && ("orders".equals(s.get(2)) || "complex-orders".equals(s.get(2))));
    }

    static boolean is(List<String> s, String... pattern) {
        if (s.size() != pattern.length) {
            return false;
        }
        for (int k = 0; k < pattern.length; k++) {
            if (!"*".equals(pattern[k]) && !pattern[k].equals(s.get(k))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject route(StubServer.Request r) {
        List<String> s = r.segments;
        String m = r.method;
        String auth = r.header("Authorization");

        // ---------------------------------------------------------- calls made before sign-in
        if ("api".equals(r.host)) {
            if ("POST".equals(m) && is(s, "sessions")) {
                return brokerage.login(r.form(), r.header("X-Zendebex-OTP"));
            }
            if ("POST".equals(m) && is(s, "password", "reset")) {
                return Js.data(Js.o("message", "If the login exists, a reset email is on its way (not sent by the stub server)"));
            }
            if ("POST".equals(m) && is(s, "confirmation")) {
                return Js.data(Js.o("message", "Confirmation email requested (not sent by the stub server)"));
            }
            if ("POST".equals(m) && is(s, "sessions", "one-time-password-request")) {
                return Js.data(Js.o("message", "One-time passcode requested; use the passcode from settings.json"));
            }
            if ("GET".equals(m) && is(s, "regulatory-domains", "*", "platform-configuration")) {
                return platformConfiguration(s.get(1));
            }
        }
        if ("vast".equals(r.host) && "GET".equals(m) && is(s, "marketing", "art-cards")) {
            return Js.items(List.of());
        }

        Brokerage.User user = brokerage.authenticate(auth);
        return "vast".equals(r.host) ? vast(r, user) : api(r, user, auth);
    }

    private JsonObject api(StubServer.Request r, Brokerage.User user, String auth) {
        List<String> s = r.segments;
        String m = r.method;
        Map<String, List<String>> q = r.query;
        JsonObject moneyMovement = funding.route(r, user);
        if (moneyMovement != null) return moneyMovement;
        switch (m) {
            case "GET":
                if (is(s, "customers", "me")) return brokerage.customer(user);
                if (is(s, "customers", "me", "accounts")) return brokerage.customerAccounts(user);
                if (is(s, "customers", "me", "accounts", "*")) return brokerage.accountDetail(user, s.get(3));
                if (is(s, "accounts", "*")) return brokerage.accountDetail(user, s.get(1));
                if (is(s, "customers", "me", "w8ben-recertification")) return Js.data(Js.o("recertification-required", false));
                if (is(s, "customers", "me", "account-opening-applications")) return Js.items(List.of());
                if (is(s, "customers", "me", "communication-preferences")) return brokerage.communicationPreferences(user);
                if (is(s, "customers", "me", "account-year-gain-entries") || is(s, "customers", "me", "me", "account-year-gain-entries")) {
                    return brokerage.yearGainEntries(user, q.getOrDefault("account-numbers[]", List.of()));
                }
                if (is(s, "customers", "me", "orders", "live")) {
                    return brokerage.customerLiveOrders(user, q.getOrDefault("account-numbers[]", List.of()));
                }
                if (is(s, "customers", "me", "orders")) {
                    List<String> numbers = q.getOrDefault("account-numbers[]", brokerage.accountNumbers(user));
                    return brokerage.orders(user, numbers, q);
                }
                if (is(s, "users", "me", "two-factor-method")) return brokerage.twoFactorMethod(user);
                if (is(s, "tastyfx", "tokens")) {
                    // a user without FX tokens in settings.json has not finished FX onboarding
                    JsonObject fx = Js.o("authentication-status", user.fxTokens == null ? "ONBOARDING_INCOMPLETE" : "AUTHENTICATED");
                    if (user.fxTokens != null) Js.merge(fx, user.fxTokens);
                    return Js.data(fx);
                }
                if (is(s, "accounts", "*", "balances")) return brokerage.balances(user, s.get(1));
                if (is(s, "accounts", "*", "balance-snapshots")) return brokerage.balanceSnapshots(user, s.get(1), Brokerage.last(q, "time-of-day"));
                if (is(s, "accounts", "*", "positions")) {
                    return brokerage.positions(user, s.get(1), "true".equals(Brokerage.last(q, "include-closed-positions")));
                }
                if (is(s, "accounts", "*", "trading-status")) return brokerage.tradingStatus(user, s.get(1));
                if (is(s, "accounts", "*", "orders", "live")) return brokerage.liveOrders(user, s.get(1));
                if (is(s, "accounts", "*", "orders")) return brokerage.orders(user, List.of(s.get(1)), q);
                if (is(s, "accounts", "*", "orders", "*")) return brokerage.order(user, s.get(1), s.get(3));
                if (is(s, "accounts", "*", "transactions")) return brokerage.transactions(user, s.get(1), q);
                if (is(s, "accounts", "*", "complex-orders") || is(s, "accounts", "*", "complex-orders", "live")) {
                    brokerage.account(user, s.get(1));
                    return brokerage.complexOrders(user, List.of(s.get(1)), q.getOrDefault("ids[]", List.of()));
                }
                if (is(s, "accounts", "*", "complex-orders", "*")) return brokerage.complexOrder(user, s.get(1), s.get(3));
                if (is(s, "customers", "me", "complex-orders")) {
                    return brokerage.complexOrders(user, q.getOrDefault("account-numbers[]", List.of()), q.getOrDefault("ids[]", List.of()));
                }
                if (is(s, "accounts", "*", "pending-cash-entries")) {
                    brokerage.account(user, s.get(1));
                    return Js.items(List.of());
                }
                if (is(s, "watchlists")) return brokerage.watchlists(user);
                if (is(s, "watchlists", "*")) return brokerage.watchlist(user, s.get(1));
                if (is(s, "public-watchlists")) return brokerage.publicWatchlists();
                if (is(s, "public-watchlists", "*")) return brokerage.publicWatchlist(s.get(1));
                if (is(s, "pairs-watchlists")) return Js.items(List.of());
                if (is(s, "preferences")) return brokerage.preferences(user, q.getOrDefault("namespaces[]", List.of()));
                if (is(s, "preferences-blob", "*")) return brokerage.preferenceBlob(user, s.get(1));
                if (is(s, "quote-streamer-tokens")) return brokerage.quoteStreamerToken(user, auth, r.baseWsUrl);
                if (is(s, "option-chains", "*", "nested")) return optionChain(s.get(1));
                if (is(s, "futures-option-chains", "*", "nested")) {
                    JsonObject chain = market.futures.optionChain(market, s.get(1));
                    if (chain == null) {
                        throw new Brokerage.ApiException(404, "record_not_found", "No futures option chain for " + s.get(1));
                    }
                    return Js.data(chain);
                }
                if (is(s, "instruments", "equities", "*")) return equity(s.get(2));
                if (is(s, "instruments", "equities")) return equities(q.getOrDefault("symbol[]", List.of()));
                if (is(s, "instruments", "futures")) {
                    return Js.items(market.futures.contractsJson(q.getOrDefault("symbol[]", List.of()), q.getOrDefault("product-code[]", List.of())));
                }
                if (is(s, "instruments", "cryptocurrencies")) return Js.items(Crypto.cryptocurrencies(market, q.getOrDefault("symbol[]", List.of())));
                if (is(s, "instruments", "quantity-decimal-precisions")) return Js.items(Crypto.quantityPrecisions(market));
                if (s.size() == 2 && "instruments".equals(s.get(0))) return Js.items(List.of());
                if (s.size() >= 3 && "instruments".equals(s.get(0)) && "settlement-prices".equals(s.get(1))) return Js.items(List.of());
                if (is(s, "market-time", "equities", "sessions", "current")) return marketTime();
                if (is(s, "market-time", "equities", "sessions", "next")) return Js.data(Market.session(Market.sessionDate(Market.today(), 1)));
                if (is(s, "market-time", "equities", "sessions", "previous")) return Js.data(Market.session(Market.sessionDate(Market.today(), -1)));
                if (is(s, "market-metrics", "historic-corporate-events", "dividends", "*")) {
                    Market.Instrument i = market.instrument(s.get(3));
                    return Js.items(i == null ? List.of() : market.dividends(i));
                }
                if (is(s, "dxscripts") || is(s, "public")) return Js.items(List.of());
                if (is(s, "margin", "accounts", "*", "requirements")) return margin.requirements(user, s.get(2));
                if (is(s, "margin-requirements-public-configuration")) return margin.publicConfiguration();
                break;
            case "POST":
                if (is(s, "sessions", "validate")) return brokerage.validate(user, auth);
                if (is(s, "sessions", "validate-one-time-password")) return brokerage.validateOneTimePassword(user, r.header("X-Zendebex-OTP"));
                if (is(s, "accounts", "*", "orders", "dry-run")) return brokerage.dryRun(user, s.get(1), null, r.json());
                if (is(s, "accounts", "*", "orders", "*", "dry-run")) return brokerage.dryRun(user, s.get(1), s.get(3), r.json());
                if (is(s, "accounts", "*", "orders") || is(s, "accounts", "*", "orders", "force")
                        || is(s, "accounts", "*", "orders", "force", "cancellation-restricted")) {
                    return brokerage.place(user, s.get(1), r.json());
                }
                if (is(s, "accounts", "*", "complex-orders", "dry-run")) return brokerage.complexDryRun(user, s.get(1), r.json());
                if (is(s, "accounts", "*", "complex-orders", "*", "dry-run")) {
                    return brokerage.complexEditDryRun(user, s.get(1), s.get(3), r.json());
                }
                if (is(s, "accounts", "*", "complex-orders") || is(s, "accounts", "*", "complex-orders", "force")) {
                    return brokerage.placeComplex(user, s.get(1), r.json());
                }
                if (is(s, "watchlists")) return brokerage.createWatchlist(user, r.json());
                if (is(s, "customers", "me", "mobile-devices")) return Js.data(Js.o("device-type", Js.str(r.json(), "device-type")));
                if (is(s, "margin", "accounts", "*", "dry-run")) return margin.dryRun(user, s.get(2), r.json());
                break;
            case "PUT":
                if (is(s, "watchlists", "*")) return brokerage.updateWatchlist(user, s.get(1), r.json());
                if (is(s, "accounts", "*", "orders", "*")) return brokerage.replace(user, s.get(1), s.get(3), r.json());
                if (is(s, "customers", "me", "communication-preferences", "*")) {
                    return brokerage.updateCommunicationPreference(user, s.get(3), r.json());
                }
                break;
            case "PATCH":
                if (is(s, "preferences")) return brokerage.patchPreferences(user, r.json());
                if (is(s, "preferences-blob", "*")) return brokerage.patchPreferenceBlob(user, s.get(1), r.json());
                if (is(s, "accounts", "*", "orders", "*")) return brokerage.replace(user, s.get(1), s.get(3), r.json());
                if (is(s, "accounts", "*", "complex-orders", "*")) return brokerage.replaceComplex(user, s.get(1), s.get(3), r.json());
                break;
            case "DELETE":
                if (is(s, "sessions")) return brokerage.logout(auth);
                if (is(s, "accounts", "*", "orders", "*")) return brokerage.cancel(user, s.get(1), s.get(3));
                if (is(s, "accounts", "*", "complex-orders", "*")) return brokerage.cancelComplex(user, s.get(1), s.get(3));
                if (is(s, "watchlists", "*")) return brokerage.deleteWatchlist(user, s.get(1));
                if (is(s, "customers", "me", "mobile-devices", "*")) return Js.data(new JsonObject());
                break;
            default:
                break;
        }
        return null;
    }

    private JsonObject vast(StubServer.Request r, Brokerage.User user) {
        List<String> s = r.segments;
        String m = r.method;
        Map<String, List<String>> q = r.query;
        if ("GET".equals(m)) {
            if (is(s, "market-metrics")) return marketMetrics(Brokerage.last(q, "symbols"));
            if (is(s, "symbols", "search", "*")) return symbolSearch(s.get(2));
            if (is(s, "symbols", "lookup")) return symbolLookup(Brokerage.last(q, "symbols"));
            if (is(s, "symbols", "currency-pairs", "*")) return Js.items(List.of());
            if (is(s, "nbbo-snapshot", "*")) return nbbo(s.get(1));
            if (is(s, "quote-alerts")) return brokerage.quoteAlerts(user);
            if (is(s, "order-chains")) return orderChains.orderChains(user, q);
            if (is(s, "order-chains", "open-positions")) return orderChains.openPositions(user, q);
            if (s.size() > 2 && "refinitiv-proxy".equals(s.get(0)) && "tasty".equals(s.get(1))) return news.handle(s.subList(2, s.size()), q);
            if (is(s, "salesforce-configuration")) {
                return Js.data(Js.o("app-id", "stub-app", "access-token", "stub-token", "app-endpoint", "", "mid", "0"));
            }
            if (is(s, "dxscripts") || is(s, "dxscripts", "public")) return Js.items(List.of());
        }
        if ("POST".equals(m) && is(s, "quote-alerts")) return brokerage.createQuoteAlert(user, r.json());
        if ("DELETE".equals(m) && is(s, "quote-alerts", "*")) return brokerage.deleteQuoteAlert(user, s.get(1));
        return null;
    }

    // ---------------------------------------------------------------- market data answers

    private JsonObject platformConfiguration(String domain) {
        JsonObject flags = Js.o(
                "regulatory-domain", domain,
                "broker-of-record", "Stub Brokerage",
                "allow-autotrade", false,
                "allow-dividend-reinvesting", true,
                "allow-fully-paid-securities-lending", false,
                "allow-open-api-access", false,
                "allow-skip-trade-confirmation", true,
                "display-courses", false,
                "display-documents-and-agreements", false,
                "display-follow-feed", false,
                "display-tastylive", false,
                "hide-kid-in-trade-confirmation", true,
                "trade-cryptocurrency-underlying", false,
                "trade-cryptocurrency-equities", false,
                "trade-cryptocurrency-equities-option", false,
                "trade-cryptocurrency-futures", false,
                "trade-etf", true,
                "trade-etf-option", true,
                "trade-fixed-income", false,
                "trade-fx", false);
        Js.merge(flags, brokerage.platformConfiguration());
        return Js.data(flags);
    }

    private JsonObject optionChain(String symbol) {
        Market.Instrument i = market.instrument(symbol);
        if (i == null) {
            throw new Brokerage.ApiException(404, "record_not_found", "No option chain for " + symbol);
        }
        return Js.items(List.of(market.nestedChain(i)));
    }

    private JsonObject equityJson(Market.Instrument i) {
        return Js.o(
                "id", Math.abs(i.symbol.hashCode() % 100_000),
                "symbol", i.symbol,
                "instrument-type", "Equity",
                "cusip", null,
                "short-description", i.description,
                "description", i.description,
                "is-index", false,
                "listed-market", i.listedMarket,
                "lendability", "Easy To Borrow",
                "borrow-rate", "0.0",
                "market-time-instrument-collection", "Equity",
                "is-closing-only", false,
                "is-options-closing-only", false,
                "active", true,
                "is-fractional-quantity-eligible", !i.etf,
                "is-illiquid", false,
                "is-etf", i.etf,
                "is-fraud-risk", false,
                "bypass-manual-review", false,
                "country-of-incorporation", "US",
                "underlying-product-type", i.etf ? "ETF" : "Stock",
                "streamer-symbol", i.symbol);
    }

    private JsonObject equity(String symbol) {
        Market.Instrument i = market.instrument(symbol);
        if (i == null) {
            throw new Brokerage.ApiException(404, "record_not_found", "Equity " + symbol + " not found");
        }
        return Js.data(equityJson(i));
    }

    private JsonObject equities(List<String> symbols) {
        List<JsonObject> items = new ArrayList<>();
        for (String symbol : symbols) {
            Market.Instrument i = market.instrument(symbol);
            if (i != null) {
                items.add(equityJson(i));
            }
        }
        return Js.items(items);
    }

    private JsonObject marketTime() {
        ZonedDateTime now = ZonedDateTime.now(Market.NEW_YORK);
        LocalDate today = now.toLocalDate();
        boolean weekday = today.getDayOfWeek().getValue() <= 5;
        LocalDate session = weekday ? today : Market.sessionDate(today, 1);
        JsonObject data = Market.session(session);
        Js.put(data, "state", Market.marketState(now));
        data.add("next-session", Market.session(Market.sessionDate(session, 1)));
        data.add("previous-session", Market.session(Market.sessionDate(session, -1)));
        return Js.data(data);
    }

    private JsonObject marketMetrics(String symbols) {
        List<JsonObject> items = new ArrayList<>();
        if (symbols != null) {
            for (String symbol : symbols.split(",")) {
                Market.Instrument i = market.instrument(symbol);
                if (i != null) {
                    items.add(market.metrics(i));
                }
            }
        }
        return Js.items(items);
    }

    private JsonObject symbolJson(Market.Instrument i) {
        return Js.o("symbol", i.symbol, "description", i.description, "listed-market", i.listedMarket,
                "price-increments", "0.01", "trading-hours", "", "options", "Equity".equals(i.instrumentType), "etf", i.etf,
                "instrument-type", i.instrumentType);
    }

    /** Symbols first whose ticker starts with the text, then those whose description contains it. */
    private JsonObject symbolSearch(String text) {
        String needle = text.trim().toUpperCase(Locale.ROOT);
        List<JsonObject> starts = new ArrayList<>();
        List<JsonObject> contains = new ArrayList<>();
        for (Market.Instrument i : market.instruments()) {
            if (i.symbol.startsWith(needle)) {
                starts.add(symbolJson(i));
            } else if (i.description.toUpperCase(Locale.ROOT).contains(needle)) {
                contains.add(symbolJson(i));
            }
        }
        starts.addAll(contains);
        return Js.items(starts);
    }

    private JsonObject symbolLookup(String symbols) {
        List<JsonObject> items = new ArrayList<>();
        if (symbols != null) {
            for (String symbol : symbols.split(",")) {
                Market.Instrument i = market.instrument(symbol);
                if (i != null) {
                    items.add(symbolJson(i));
                }
            }
        }
        return Js.items(items);
    }

    private JsonObject nbbo(String symbols) {
        List<JsonObject> items = new ArrayList<>();
        for (String symbol : Arrays.asList(symbols.split(","))) {
            Market.Quote quote = market.quote(symbol);
            if (quote != null) {
                items.add(Js.o("symbol", symbol,
                        "bid", Js.dec(quote.bid, 4), "bid-size", quote.bidSize, "bid-exchange-code", "Q",
                        "ask", Js.dec(quote.ask, 4), "ask-size", quote.askSize, "ask-exchange-code", "Q",
                        "last", Js.dec(quote.last, 4), "last-size", quote.lastSize, "last-exchange-code", "Q"));
            }
        }
        return Js.items(items);
    }
}
