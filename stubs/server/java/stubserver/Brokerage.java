/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Users, sessions, accounts,
 * positions, balances, orders, fills, transactions, watchlists, preferences and quote alerts,
 * all held in memory and computed from the requests and the simulated market.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The brokerage's state. Every public method is synchronized, so REST calls, streamer messages
 * and market ticks see and change one consistent state.
 */
final class Brokerage {

    /** Receives what the account streamer pushes: account events and user-level events. */
    interface EventSink {
        void accountEvent(String accountNumber, String type, JsonObject data);

        void userEvent(String username, String type, JsonObject data);
    }

    /** An answer other than 2xx, with the brokerage's error body. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;
        final Map<String, String> headers = new LinkedHashMap<>();

        ApiException(int status, String code, String message) {
            this(status, Js.error(code, message, null));
        }

        ApiException(int status, JsonObject body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    static final class User {
        String username;
        String password;
        String oneTimePasscode;
        String otpMethod;
        String email;
        String nickname;
        String externalId;
        String extCrmId;
        String regulatoryDomain;
        /** The FX tokens of settings.json ("fx-tokens"), null for a user without FX. */
        JsonObject fxTokens;
        final List<Account> accounts = new ArrayList<>();
        final Map<String, JsonObject> watchlists = new LinkedHashMap<>();
        final JsonObject preferences = new JsonObject();
        final Map<String, JsonObject> preferenceBlobs = new LinkedHashMap<>();
        final Map<String, JsonObject> quoteAlerts = new LinkedHashMap<>();
        final Map<String, JsonObject> communicationPreferences = new LinkedHashMap<>();
    }

    static final class Account {
        String number;
        String nickname;
        String typeName;
        boolean margin;
        LocalDate openedAt;
        User owner;
        double cash;
        final Map<String, Position> positions = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Complex> complexOrders = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();
        /** Per underlying: realized gain, commissions, fees for the year. */
        final Map<String, double[]> yearGains = new LinkedHashMap<>();
        int dayTradeCount;
        boolean futuresEnabled;
        boolean cryptocurrencyEnabled;
        /** The account's auto trade type from settings.json, null for an account without auto trade. */
        String autotradeAccountType;
    }

    static final class Position {
        String symbol;
        String instrumentType;
        String underlying;
        double quantity;
        double averageOpenPrice;
        double multiplier;
        double realizedToday;
        /** What was held at the start of today, less what has been closed since. */
        double heldOvernight;
        Instant createdAt;
        Instant updatedAt;
    }

    static final class Fill {
        String id;
        double quantity;
        double price;
        Instant filledAt;
    }

    static final class Leg {
        String symbol;
        String instrumentType;
        String action;
        double quantity;
        final List<Fill> fills = new ArrayList<>();

        double filled() {
            return fills.stream().mapToDouble(f -> f.quantity).sum();
        }

        boolean buy() {
            return action.startsWith("Buy");
        }

        boolean opening() {
            return action.endsWith("to Open") || action.equals("Buy") || action.equals("Sell");
        }
    }

    static final class Order {
        long id;
        Account account;
        String orderType;
        String timeInForce;
        String gtcDate;
        Double price;
        String priceEffect;
        Double stopTrigger;
        Double value;
        String valueEffect;
        boolean triggered;
        String status;
        String rejectReason;
        String source;
        boolean edited;
        Instant receivedAt;
        Instant cancelledAt;
        Instant terminalAt;
        long updatedAt;
        final List<Leg> legs = new ArrayList<>();

        /** Set on the parts of an OTO, OCO or OTOCO order. */
        Complex complex;
        String complexTag;

        boolean working() {
            return "Received".equals(status) || "Routed".equals(status) || "Live".equals(status);
        }

        /** Working, or waiting in a complex order for its trigger to fill. */
        boolean open() {
            return working() || "Contingent".equals(status);
        }
    }

    /** An OTO, OCO or OTOCO order: an optional trigger order and the orders that depend on it. */
    static final class Complex {
        long id;
        Account account;
        String type;
        Order trigger;
        final List<Order> orders = new ArrayList<>();
        JsonObject ratio = new JsonObject();
        Instant terminalAt;
    }

    private static final class Session {
        User user;
        Instant expiresAt;
    }

    private final Market market;
    private final Settings settings;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> quoteTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> publicWatchlists = new LinkedHashMap<>();
    private final SecureRandom secureRandom = new SecureRandom();
    private final AtomicLong orderIds = new AtomicLong(100_000);
    private final AtomicLong fillIds = new AtomicLong(1);
    private final AtomicLong transactionIds = new AtomicLong(500_000);
    private final AtomicLong alertIds = new AtomicLong(1);
    private final OrderChains orderChains = new OrderChains(this);
    EventSink sink = new EventSink() {
        @Override
        public void accountEvent(String accountNumber, String type, JsonObject data) {
        }

        @Override
        public void userEvent(String username, String type, JsonObject data) {
        }
    };

    Brokerage(Settings settings, Market market) {
        this.settings = settings;
        this.market = market;
        for (JsonElement e : Js.arr(settings.root, "users")) {
            addUser(e.getAsJsonObject());
        }
        for (JsonElement e : Js.arr(settings.root, "public-watchlists")) {
            JsonObject w = e.getAsJsonObject();
            publicWatchlists.put(Js.str(w, "name"), watchlist(Js.str(w, "name"), Js.str(w, "group-name"), Js.arr(w, "symbols")));
        }
    }

    void setSink(EventSink sink) {
        this.sink = sink;
    }

    private void addUser(JsonObject u) {
        User user = new User();
        user.username = Js.str(u, "username");
        user.password = Js.str(u, "password");
        user.oneTimePasscode = Js.str(u, "one-time-passcode");
        user.otpMethod = Js.str(u, "otp-method") == null ? "sms" : Js.str(u, "otp-method");
        user.email = Js.str(u, "email");
        user.nickname = Js.str(u, "nickname");
        user.externalId = Js.str(u, "external-id");
        user.extCrmId = Js.str(u, "ext-crm-id");
        user.regulatoryDomain = Js.str(u, "regulatory-domain") == null ? "USA" : Js.str(u, "regulatory-domain");
        user.fxTokens = Js.obj(u, "fx-tokens");
        for (JsonElement e : Js.arr(u, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.number = Js.str(a, "account-number");
            account.nickname = Js.str(a, "nickname");
            account.typeName = Js.str(a, "account-type-name");
            account.margin = "Margin".equalsIgnoreCase(Js.str(a, "margin-or-cash"));
            account.openedAt = LocalDate.parse(Js.str(a, "opened-at") == null ? "2024-01-02" : Js.str(a, "opened-at"));
            account.owner = user;
            account.futuresEnabled = a.has("futures-enabled") && a.get("futures-enabled").getAsBoolean();
            account.cryptocurrencyEnabled = a.has("cryptocurrency-enabled") && a.get("cryptocurrency-enabled").getAsBoolean();
            account.autotradeAccountType = Js.str(a, "autotrade-account-type");
            double deposit = Js.num(a, "cash", 0);
            Instant openedAt = account.openedAt.atTime(10, 0).atZone(Market.NEW_YORK).toInstant();
            account.transactions.add(transaction(account, null, "Money Movement", "Deposit", null, 0, 0,
                    deposit, "Deposit", 0, 0, 0, openedAt, null));
            account.cash = deposit;
            for (JsonElement pe : Js.arr(a, "positions")) {
                JsonObject p = pe.getAsJsonObject();
                String symbol = Js.str(p, "symbol").toUpperCase(Locale.ROOT);
                // A futures product (/ES) is held in its front contract.
                symbol = symbol.startsWith("/") && market.instrument(symbol) != null ? market.instrument(symbol).symbol : symbol;
                double quantity = Js.num(p, "quantity", 0);
                double price = Js.num(p, "average-open-price", 0);
                Position position = position(account, symbol);
                position.quantity = quantity;
                position.averageOpenPrice = price;
                position.heldOvernight = quantity;
                position.createdAt = openedAt;
                position.updatedAt = openedAt;
                // The opening position was paid for out of the deposit.
                account.cash -= quantity * price * position.multiplier;
                account.transactions.add(transaction(account, null, "Receive Deliver", "Transfer", symbol,
                        Math.abs(quantity), price, 0, quantity >= 0 ? "Buy to Open" : "Sell to Open", 0, 0, 0, openedAt, null));
            }
            user.accounts.add(account);
            accounts.put(account.number, account);
        }
        for (JsonElement e : Js.arr(u, "watchlists")) {
            JsonObject w = e.getAsJsonObject();
            user.watchlists.put(Js.str(w, "name"), watchlist(Js.str(w, "name"), null, Js.arr(w, "symbols")));
        }
        users.put(user.username.toLowerCase(Locale.ROOT), user);
    }

    private JsonObject watchlist(String name, String groupName, JsonArray symbols) {
        JsonArray entries = new JsonArray();
        for (JsonElement s : symbols) {
            String symbol = s.getAsString();
            entries.add(Js.o("symbol", symbol, "instrument-type", instrumentType(symbol)));
        }
        return Js.o("name", name, "group-name", groupName, "order-index", 9999, "watchlist-entries", entries);
    }

    String instrumentType(String symbol) {
        if (Market.parseOption(symbol) != null) {
            return "Equity Option";
        }
        if (market.futures.option(symbol) != null) {
            return "Future Option";
        }
        Market.Instrument instrument = market.instrument(symbol);
        if (instrument != null) {
            return instrument.instrumentType;
        }
        if (symbol.startsWith("/")) {
            return "Future";
        }
        return "Equity";
    }

    // ================================================================== sessions

    /** POST sessions (form: login, password; header X-Zendebex-OTP). */
    synchronized JsonObject login(Map<String, String> form, String otp) {
        String login = form.getOrDefault("login", "");
        String password = form.getOrDefault("password", "");
        User user = users.get(login.toLowerCase(Locale.ROOT));
        if (user == null) {
            user = users.values().stream().filter(u -> login.equalsIgnoreCase(u.email)).findFirst().orElse(null);
        }
        if (user == null || !user.password.equals(password)) {
            throw new ApiException(401, "invalid_credentials", "Invalid login, please check your username and password");
        }
        if (user.oneTimePasscode != null) {
            if (otp == null || otp.isBlank()) {
                ApiException e = new ApiException(401, "otp_required", "A one-time passcode is required");
                e.headers.put("X-Zendebex-OTP", "authenticator".equals(user.otpMethod) ? "required; authenticator" : "required; sms");
                throw e;
            }
            if (!user.oneTimePasscode.equals(otp.trim())) {
                throw new ApiException(401, "invalid_otp", "The one-time passcode is invalid");
            }
        }
        String token = newToken();
        Session session = new Session();
        session.user = user;
        session.expiresAt = Instant.now().plus(Duration.ofHours(settings.sessionHours));
        sessions.put(token, session);
        return Js.data(Js.o(
                "user", userJson(user),
                "session-token", token,
                "session-expiration", session.expiresAt,
                "remember-token", null));
    }

    private JsonObject userJson(User user) {
        return Js.o("email", user.email, "username", user.username, "external-id", user.externalId,
                "nickname", user.nickname, "is-confirmed", true);
    }

    /** The user of a valid session token (the raw token or "Bearer token"), else 401. */
    User authenticate(String authorization) {
        if (authorization == null || authorization.isBlank()) {
            throw new ApiException(401, "token_missing", "Authorization is required");
        }
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        Session session = sessions.get(token);
        if (session == null || session.expiresAt.isBefore(Instant.now())) {
            if (session != null) {
                sessions.remove(token);
            }
            throw new ApiException(401, "token_invalid", "This session is invalid or has expired. Please log in again.");
        }
        return session.user;
    }

    /** Looks up a user by session token for the streamers; null when the token is not valid. */
    User userForToken(String token) {
        try {
            return authenticate(token);
        } catch (ApiException e) {
            return null;
        }
    }

    synchronized JsonObject validate(User user, String authorization) {
        return Js.data(Js.o("email", user.email, "username", user.username, "external-id", user.externalId,
                "nickname", user.nickname, "id", user.externalId));
    }

    synchronized JsonObject logout(String authorization) {
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        sessions.remove(token);
        quoteTokens.values().removeIf(token::equals);
        return Js.data(new JsonObject());
    }

    synchronized JsonObject validateOneTimePassword(User user, String otp) {
        if (user.oneTimePasscode != null && !user.oneTimePasscode.equals(otp == null ? null : otp.trim())) {
            throw new ApiException(401, "invalid_otp", "The one-time passcode is invalid");
        }
        return Js.data(new JsonObject());
    }

    synchronized JsonObject twoFactorMethod(User user) {
        return Js.data(Js.o("is-active", user.oneTimePasscode != null, "type", user.oneTimePasscode == null ? null : user.otpMethod));
    }

    /** GET quote-streamer-tokens: a token the dxLink endpoint accepts while the session lasts. */
    synchronized JsonObject quoteStreamerToken(User user, String authorization, String baseWsUrl) {
        String token = "dx-" + newToken();
        quoteTokens.put(token, authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim());
        return Js.data(Js.o(
                "token", token,
                "dxlink-url", baseWsUrl + "/dxlink",
                "websocket-url", baseWsUrl + "/dxlink",
                "streamer-url", baseWsUrl + "/dxlink",
                "level", "live",
                "expires-at", Instant.now().plus(Duration.ofHours(24))));
    }

    /** True while the quote token's session is valid. */
    boolean validQuoteToken(String token) {
        String sessionToken = token == null ? null : quoteTokens.get(token);
        return sessionToken != null && userForToken(sessionToken) != null;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        secureRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ================================================================== customers and accounts

    Account account(User user, String number) {
        Account account = accounts.get(number);
        if (account == null) {
            throw new ApiException(404, "record_not_found", "Account not found");
        }
        if (account.owner != user) {
            throw new ApiException(403, "not_permitted", "You are not permitted to access this account");
        }
        return account;
    }

    synchronized JsonObject customer(User user) {
        return Js.data(Js.o(
                "id", "me",
                "external-id", user.externalId,
                "ext-crm-id", user.extCrmId,
                "first-name", user.nickname,
                "email", user.email,
                "username", user.username,
                "regulatory-domain", user.regulatoryDomain,
                "has-industry-affiliation", false,
                "is-professional", false,
                "permitted-account-types", Js.a(List.of())));
    }

    JsonObject accountJson(Account a) {
        return Js.o(
                "account-number", a.number,
                "external-id", "A" + a.number,
                "ext-account-id", "EXT" + a.number,
                "opened-at", a.openedAt.atTime(10, 0).atZone(Market.NEW_YORK).toInstant(),
                "nickname", a.nickname,
                "account-type-name", a.typeName,
                "day-trader-status", false,
                "is-firm-error", false,
                "is-firm-proprietary", false,
                "is-test-drive", false,
                "margin-or-cash", a.margin ? "Margin" : "Cash",
                "is-foreign", false,
                "funding-date", a.openedAt.toString(),
                "investment-objective", "SPECULATION",
                "suitable-options-level", "No Restrictions",
                "regulatory-domain", a.owner.regulatoryDomain,
                "created-at", a.openedAt.atTime(10, 0).atZone(Market.NEW_YORK).toInstant());
    }

    synchronized JsonObject customerAccounts(User user) {
        List<JsonObject> items = new ArrayList<>();
        for (Account a : user.accounts) {
            items.add(Js.o("account", accountJson(a), "authority-level", "owner"));
        }
        return Js.items(items);
    }

    synchronized JsonObject accountDetail(User user, String number) {
        return Js.data(accountJson(account(user, number)));
    }

    synchronized JsonObject tradingStatus(User user, String number) {
        Account a = account(user, number);
        return Js.data(Js.o(
                "account-number", a.number,
                "day-trade-count", a.dayTradeCount,
                "is-frozen", false,
                "is-closing-only", false,
                "is-in-margin-call", balancesOf(a).maintenanceExcess < 0,
                "is-futures-enabled", a.futuresEnabled,
                "is-cryptocurrency-enabled", a.cryptocurrencyEnabled,
                "is-portfolio-margin-enabled", false,
                "is-aggregated-at-clearing", false,
                "is-pattern-day-trader", false,
                "options-level", "No Restrictions",
                "autotrade-account-type", a.autotradeAccountType,
                "updated-at", Instant.now()));
    }

    /** The platform configuration flags settings.json sets ("platform-configuration"), over the defaults. */
    JsonObject platformConfiguration() {
        JsonObject flags = Js.obj(settings.root, "platform-configuration");
        return flags == null ? new JsonObject() : flags.deepCopy();
    }

    // ================================================================== positions and balances

    private Position position(Account account, String symbol) {
        Position p = account.positions.get(symbol);
        if (p == null) {
            p = new Position();
            p.symbol = symbol;
            p.instrumentType = instrumentType(symbol);
            p.underlying = market.underlyingOf(symbol) == null ? symbol : market.underlyingOf(symbol);
            p.multiplier = market.multiplier(symbol);
            p.createdAt = Instant.now();
            p.updatedAt = p.createdAt;
            account.positions.put(symbol, p);
        }
        return p;
    }

    private double mark(String symbol) {
        Market.Quote q = market.quote(symbol);
        return q == null ? 0 : q.mid();
    }

    JsonObject positionJson(Account a, Position p) {
        Market.Quote q = market.quote(p.symbol);
        double close = q == null ? p.averageOpenPrice : q.prevClose;
        String today = Market.today().toString();
        Market.Option option = Market.parseOption(p.symbol);
        return Js.o(
                "account-number", a.number,
                "symbol", p.symbol,
                "instrument-type", p.instrumentType,
                "underlying-symbol", p.underlying,
                "quantity", Js.qty(Math.abs(p.quantity)),
                "quantity-direction", p.quantity > 0 ? "Long" : p.quantity < 0 ? "Short" : "Zero",
                "close-price", Js.dec(close, 4),
                "average-open-price", Js.dec(p.averageOpenPrice, 4),
                "average-yearly-market-close-price", Js.dec(p.averageOpenPrice, 4),
                "average-daily-market-close-price", Js.dec(close, 4),
                "mark", Js.dec(q == null ? close : q.mid(), 4),
                "mark-price", Js.dec(q == null ? close : q.mid(), 4),
                "multiplier", (int) p.multiplier,
                "cost-effect", p.quantity >= 0 ? "Credit" : "Debit",
                "is-suppressed", false,
                "is-frozen", false,
                "restricted-quantity", "0",
                "expires-at", option == null ? null : option.expiration.atTime(16, 0).atZone(Market.NEW_YORK).toInstant(),
                "realized-day-gain", Js.money(Math.abs(p.realizedToday)),
                "realized-day-gain-effect", Js.effect(p.realizedToday),
                "realized-day-gain-date", today,
                "realized-today", Js.money(Math.abs(p.realizedToday)),
                "realized-today-effect", Js.effect(p.realizedToday),
                "realized-today-date", today,
                "created-at", p.createdAt,
                "updated-at", p.updatedAt);
    }

    synchronized JsonObject positions(User user, String number, boolean includeClosed) {
        Account a = account(user, number);
        List<JsonObject> items = new ArrayList<>();
        for (Position p : a.positions.values()) {
            if (p.quantity != 0 || includeClosed) {
                items.add(positionJson(a, p));
            }
        }
        return Js.items(items);
    }

    /** Balances computed from cash, positions at their marks and the margin rules below. */
    static final class Balances {
        double cash;
        double longEquity;
        double shortEquity;
        double longDerivative;
        double shortDerivative;
        double netLiquidatingValue;
        double maintenanceRequirement;
        double maintenanceExcess;
        double initialRequirement;
        /** Option buying power before the floor at zero; equity buying power is twice it on margin. */
        double rawBuyingPower;
        double derivativeBuyingPower;
        double equityBuyingPower;
        double pendingCash;
    }

    Balances balancesOf(Account a) {
        return balancesOf(a, a.cash, a.positions.values());
    }

    /**
     * Margin: stock needs 50% to open (Reg T) and 25% long / 30% short to hold; a spread needs its
     * width, a call covered by shares nothing, a naked short option the greater of 20% of the
     * underlying less the out-of-the-money amount and 10% of the strike, plus its value; long
     * options are paid in full. Cash accounts: short puts are secured by cash at the strike.
     */
    private Balances balancesOf(Account a, double cash, Collection<Position> positions) {
        Balances b = new Balances();
        b.cash = cash;
        double requirement = 0;
        double initial = 0;
        Map<String, Double> sharesHeld = new HashMap<>();
        List<Market.Quote> longOptions = new ArrayList<>();
        List<Double> longQuantities = new ArrayList<>();
        List<Market.Quote> shortOptions = new ArrayList<>();
        List<Double> shortQuantities = new ArrayList<>();
        for (Position p : positions) {
            if (p.quantity == 0) {
                continue;
            }
            Market.Quote q = market.quote(p.symbol);
            double markPrice = q == null ? p.averageOpenPrice : q.mid();
            double value = p.quantity * markPrice * p.multiplier;
            if (q != null && "Future".equals(q.underlying.instrumentType)) {
                // Futures are marked to market into cash and hold their margin per contract.
                cash += value;
                b.cash = cash;
                requirement += Math.abs(p.quantity) * q.underlying.margin;
                initial += Math.abs(p.quantity) * q.underlying.margin * 1.1;
            } else if (q != null && q.option != null) {
                if (value >= 0) {
                    b.longDerivative += value;
                    longOptions.add(q);
                    longQuantities.add(p.quantity);
                } else {
                    b.shortDerivative += -value;
                    shortOptions.add(q);
                    shortQuantities.add(-p.quantity);
                }
            } else {
                sharesHeld.merge(p.underlying, p.quantity, Double::sum);
                if (value >= 0) {
                    b.longEquity += value;
                    requirement += a.margin ? 0.25 * value : 0;
                    initial += a.margin ? 0.50 * value : value;
                } else {
                    b.shortEquity += -value;
                    requirement += 0.30 * -value;
                    initial += 0.50 * -value;
                }
            }
        }
        // Each short option is first paired with a long option of the same underlying and type
        // expiring no earlier (a spread needs the width at most), then covered by shares for
        // calls, and only the rest is margined as naked.
        for (int k = 0; k < shortOptions.size(); k++) {
            Market.Quote shortQuote = shortOptions.get(k);
            Market.Option shortOption = shortQuote.option;
            double remaining = shortQuantities.get(k);
            double perContract = 0;
            for (int j = 0; j < longOptions.size() && remaining > 0; j++) {
                Market.Option longOption = longOptions.get(j).option;
                double available = longQuantities.get(j);
                if (available <= 0 || !longOption.root.equals(shortOption.root) || longOption.call != shortOption.call
                        || longOption.expiration.isBefore(shortOption.expiration)) {
                    continue;
                }
                double paired = Math.min(available, remaining);
                double width = shortOption.call ? longOption.strike - shortOption.strike : shortOption.strike - longOption.strike;
                perContract += paired * Math.max(0, width) * 100;
                longQuantities.set(j, available - paired);
                remaining -= paired;
            }
            if (remaining > 0 && shortOption.call) {
                double shares = sharesHeld.getOrDefault(shortQuote.underlying.symbol, 0.0);
                double covered = Math.min(remaining, Math.floor(Math.max(0, shares) / 100));
                sharesHeld.put(shortQuote.underlying.symbol, shares - covered * 100);
                remaining -= covered;
            }
            if (remaining > 0) {
                double underlying = shortQuote.underlying.last;
                double otm = shortOption.call ? Math.max(0, shortOption.strike - underlying) : Math.max(0, underlying - shortOption.strike);
                double perShare = a.margin
                        ? Math.max(0.20 * underlying - otm, 0.10 * shortOption.strike)
                        : (shortOption.call ? underlying : shortOption.strike);
                // On margin the short's current value is held too, so its premium adds no buying power.
                perContract += (perShare + (a.margin ? shortQuote.mid() : 0)) * 100 * remaining;
            }
            requirement += perContract;
            initial += perContract;
        }
        b.netLiquidatingValue = cash + b.longEquity - b.shortEquity + b.longDerivative - b.shortDerivative;
        b.maintenanceRequirement = requirement;
        b.initialRequirement = initial;
        if (a.margin) {
            // Long options are paid in full and are no collateral; short option values are part
            // of their requirement.
            b.maintenanceExcess = b.netLiquidatingValue - b.longDerivative + b.shortDerivative - requirement;
            b.rawBuyingPower = b.netLiquidatingValue - b.longDerivative + b.shortDerivative - initial;
            b.derivativeBuyingPower = Math.max(0, b.rawBuyingPower);
            b.equityBuyingPower = 2 * b.derivativeBuyingPower;
        } else {
            b.maintenanceExcess = cash - requirement;
            b.rawBuyingPower = cash - requirement;
            b.derivativeBuyingPower = Math.max(0, b.rawBuyingPower);
            b.equityBuyingPower = b.derivativeBuyingPower;
        }
        return b;
    }

    JsonObject balancesJson(Account a) {
        Balances b = balancesOf(a);
        return Js.o(
                "account-number", a.number,
                "cash-balance", Js.money(b.cash),
                "long-equity-value", Js.money(b.longEquity),
                "short-equity-value", Js.money(b.shortEquity),
                "long-derivative-value", Js.money(b.longDerivative),
                "short-derivative-value", Js.money(b.shortDerivative),
                "long-futures-value", "0.0",
                "short-futures-value", "0.0",
                "long-futures-derivative-value", "0.0",
                "short-futures-derivative-value", "0.0",
                "long-margineable-value", Js.money(b.longEquity),
                "short-margineable-value", Js.money(b.shortEquity),
                "long-bond-value", "0.0",
                "long-cryptocurrency-value", "0.0",
                "short-cryptocurrency-value", "0.0",
                "margin-equity", Js.money(b.netLiquidatingValue),
                "equity-buying-power", Js.money(b.equityBuyingPower),
                "derivative-buying-power", Js.money(b.derivativeBuyingPower),
                "day-trading-buying-power", Js.money(a.margin ? 4 * b.derivativeBuyingPower : 0),
                "sma-equity-option-buying-power", Js.money(b.derivativeBuyingPower),
                "effective-cryptocurrency-buying-power", Js.money(Math.max(0, Math.min(b.cash, b.derivativeBuyingPower))),
                "used-derivative-buying-power", Js.money(b.maintenanceRequirement),
                "maintenance-requirement", Js.money(b.maintenanceRequirement),
                "maintenance-excess", Js.money(b.maintenanceExcess),
                "day-trade-excess", Js.money(b.maintenanceExcess),
                "pending-cash", "0.0",
                "pending-cash-effect", "None",
                "pending-margin-interest", "0.0",
                "cash-available-to-withdraw", Js.money(Math.max(0, Math.min(b.cash, b.derivativeBuyingPower))),
                "cash-settle-balance", Js.money(b.cash),
                "margin-settle-balance", Js.money(b.cash),
                "closed-loop-available-balance", Js.money(Math.max(0, b.cash)),
                "total-pending-liquidity-pool-rebate", "0.0",
                "unsettled-cryptocurrency-fiat-amount", "0.0",
                "unsettled-cryptocurrency-fiat-effect", "None",
                "net-liquidating-value", Js.money(b.netLiquidatingValue),
                "snapshot-date", Market.today().toString(),
                "time-of-day", "EOD",
                "updated-at", Instant.now());
    }

    synchronized JsonObject balances(User user, String number) {
        return Js.data(balancesJson(account(user, number)));
    }

    /** GET accounts/{n}/balance-snapshots: net liquidating value at the start of today. */
    synchronized JsonObject balanceSnapshots(User user, String number, String timeOfDay) {
        Account a = account(user, number);
        double start = a.cash;
        for (Position p : a.positions.values()) {
            Market.Quote q = market.quote(p.symbol);
            start += p.quantity * (q == null ? p.averageOpenPrice : q.prevClose) * p.multiplier;
        }
        return Js.items(List.of(Js.o(
                "account-number", a.number,
                "snapshot-date", Market.today().toString(),
                "time-of-day", timeOfDay == null ? "BOD" : timeOfDay,
                "net-liquidating-value", Js.money(start),
                "cash-balance", Js.money(a.cash))));
    }

    synchronized JsonObject yearGainEntries(User user, Collection<String> numbers) {
        List<JsonObject> items = new ArrayList<>();
        for (Account a : user.accounts) {
            if (!numbers.isEmpty() && !numbers.contains(a.number)) {
                continue;
            }
            double total = 0;
            double commissions = 0;
            double fees = 0;
            List<JsonObject> underlyings = new ArrayList<>();
            for (Map.Entry<String, double[]> e : a.yearGains.entrySet()) {
                double[] g = e.getValue();
                total += g[0];
                commissions += g[1];
                fees += g[2];
                underlyings.add(Js.o("symbol", e.getKey(), "instrument-type", "Equity",
                        "yearly-realized-gain", Js.money(Math.abs(g[0])), "yearly-realized-gain-effect", Js.effect(g[0]),
                        "commissions", Js.money(g[1]), "commissions-effect", Js.effect(-g[1]),
                        "fees", Js.money(g[2]), "fees-effect", Js.effect(-g[2])));
            }
            items.add(Js.o("account-number", a.number, "year", Market.today().getYear(),
                    "yearly-realized-gain", Js.money(Math.abs(total)), "yearly-realized-gain-effect", Js.effect(total),
                    "commissions", Js.money(commissions), "commissions-effect", Js.effect(-commissions),
                    "fees", Js.money(fees), "fees-effect", Js.effect(-fees),
                    "underlyings", underlyings));
        }
        return Js.items(items);
    }

    // ================================================================== orders

    /** The order as the app's order-status parser and the Order streamer event read it. */
    JsonObject orderJson(Order o) {
        JsonArray legs = new JsonArray();
        for (Leg leg : o.legs) {
            JsonArray fills = new JsonArray();
            for (Fill f : leg.fills) {
                fills.add(Js.o("fill-id", f.id, "ext-exec-id", "X" + f.id, "ext-group-fill-id", "G" + f.id,
                        "quantity", Js.qty(f.quantity), "fill-price", Js.dec(f.price, 4),
                        "filled-at", f.filledAt, "destination-venue", "STUB"));
            }
            legs.add(Js.o(
                    "instrument-type", leg.instrumentType,
                    "symbol", leg.symbol,
                    "quantity", Js.qty(leg.quantity),
                    "remaining-quantity", Js.qty(leg.quantity - leg.filled()),
                    "action", leg.action,
                    "fills", fills));
        }
        String underlying = o.legs.isEmpty() ? null : market.underlyingOf(o.legs.get(0).symbol);
        return Js.o(
                "id", o.id == 0 ? null : String.valueOf(o.id),
                "account-number", o.account.number,
                "time-in-force", o.timeInForce,
                "gtc-date", o.gtcDate,
                "order-type", o.orderType,
                "size", o.legs.isEmpty() ? null : Js.qty(o.legs.get(0).quantity),
                "underlying-symbol", underlying,
                "underlying-instrument-type", underlying == null ? null : instrumentType(underlying),
                "price", o.price == null ? null : Js.dec(o.price, 4),
                "price-effect", o.priceEffect,
                "stop-trigger", o.stopTrigger == null ? null : Js.dec(o.stopTrigger, 4),
                "value", o.value == null ? null : Js.money(o.value),
                "value-effect", o.valueEffect,
                "status", o.status,
                "reject-reason", o.rejectReason,
                "source", o.source,
                "cancellable", o.open(),
                "editable", o.open(),
                "complex-order-id", o.complex == null ? null : String.valueOf(o.complex.id),
                "complex-order-tag", o.complexTag,
                "edited", o.edited,
                "received-at", o.receivedAt,
                "updated-at", o.updatedAt == 0 ? null : o.updatedAt,
                "cancelled-at", o.cancelledAt,
                "terminal-at", o.terminalAt,
                "legs", legs);
    }

    private void touch(Order o) {
        o.updatedAt = Math.max(o.updatedAt + 1, System.currentTimeMillis());
    }

    /** Reads the order body the app's order serializer writes. */
    private Order parseOrder(Account account, JsonObject body) {
        Order o = new Order();
        o.account = account;
        o.orderType = Js.str(body, "order-type");
        o.timeInForce = Js.str(body, "time-in-force") == null ? "Day" : Js.str(body, "time-in-force");
        o.gtcDate = Js.str(body, "gtc-date");
        double price = Js.num(body, "price", Double.NaN);
        o.price = Double.isNaN(price) ? null : Math.abs(price);
        o.priceEffect = Js.str(body, "price-effect");
        double stop = Js.num(body, "stop-trigger", Double.NaN);
        o.stopTrigger = Double.isNaN(stop) ? null : stop;
        double value = Js.num(body, "value", Double.NaN);
        o.value = Double.isNaN(value) ? null : Math.abs(value);
        o.valueEffect = Js.str(body, "value-effect");
        o.source = Js.str(body, "source");
        for (JsonElement e : Js.arr(body, "legs")) {
            JsonObject l = e.getAsJsonObject();
            Leg leg = new Leg();
            leg.symbol = Js.str(l, "symbol") == null ? null : Js.str(l, "symbol").toUpperCase(Locale.ROOT);
            leg.instrumentType = Js.str(l, "instrument-type");
            leg.action = Js.str(l, "action");
            leg.quantity = Js.num(l, "quantity", Double.NaN);
            o.legs.add(leg);
        }
        return o;
    }

    /** Errors in the order itself; an empty list means it can go on to pricing. */
    private List<JsonObject> validate(Order o) {
        return validate(o, false);
    }

    /**
     * A contingent order (one that waits for a trigger) may close a position its trigger has yet
     * to open, and its stop may sit on either side of today's price.
     */
    private List<JsonObject> validate(Order o, boolean contingent) {
        List<JsonObject> errors = new ArrayList<>();
        if (o.orderType == null) {
            errors.add(Js.o("code", "order_type_required", "message", "Order type is required"));
        }
        if (o.legs.isEmpty()) {
            errors.add(Js.o("code", "legs_required", "message", "An order needs at least one leg"));
        }
        boolean notional = "Notional Market".equals(o.orderType);
        if (("Limit".equals(o.orderType) || "Stop Limit".equals(o.orderType)) && o.price == null) {
            errors.add(Js.o("code", "price_required", "message", "A limit order needs a price"));
        }
        if (("Stop".equals(o.orderType) || "Stop Limit".equals(o.orderType)) && o.stopTrigger == null) {
            errors.add(Js.o("code", "stop_trigger_required", "message", "A stop order needs a stop trigger"));
        }
        if (notional && o.value == null) {
            errors.add(Js.o("code", "value_required", "message", "A notional order needs a value"));
        }
        for (Leg leg : o.legs) {
            Market.Quote q = leg.symbol == null ? null : market.quote(leg.symbol);
            if (q == null) {
                errors.add(Js.o("code", "invalid_symbol", "message", "Symbol " + leg.symbol + " is not tradeable here"));
                continue;
            }
            if (q.option != null && q.option.expiration.isBefore(Market.today())) {
                errors.add(Js.o("code", "expired_option", "message", leg.symbol + " has expired"));
            }
            if (leg.action == null || !List.of("Buy", "Sell", "Buy to Open", "Buy to Close", "Sell to Open", "Sell to Close").contains(leg.action)) {
                errors.add(Js.o("code", "invalid_action", "message", "Unsupported action " + leg.action));
                continue;
            }
            if (notional && Double.isNaN(leg.quantity)) {
                double ask = q.ask > 0 ? q.ask : q.last;
                leg.quantity = Math.floor(o.value / ask * 100_000) / 100_000;
            }
            if (Double.isNaN(leg.quantity) || leg.quantity <= 0) {
                errors.add(Js.o("code", "invalid_quantity", "message", "Quantity must be greater than zero"));
                continue;
            }
            if (leg.instrumentType == null) {
                leg.instrumentType = instrumentType(q.symbol);
            }
            if (!o.account.futuresEnabled && "Future".equals(instrumentType(q.symbol))
                    || !o.account.cryptocurrencyEnabled && "Cryptocurrency".equals(instrumentType(q.symbol))) {
                errors.add(Js.o("code", "trading_not_enabled", "message",
                        "This account is not enabled to trade " + instrumentType(q.symbol).toLowerCase(Locale.ROOT)));
            }
            Position held = o.account.positions.get(q.symbol);
            double heldQuantity = held == null ? 0 : held.quantity;
            if (leg.action.endsWith("to Close") && !contingent) {
                boolean closingLong = leg.action.startsWith("Sell");
                if (closingLong ? heldQuantity < leg.quantity - 1e-9 : -heldQuantity < leg.quantity - 1e-9) {
                    errors.add(Js.o("code", "invalid_closing_quantity", "message",
                            "The closing quantity of " + leg.symbol + " is more than the position"));
                }
            }
            if (!o.account.margin && leg.buy() == false) {
                boolean shortSale = q.option == null ? heldQuantity < leg.quantity - 1e-9
                        : leg.action.equals("Sell to Open") && q.option.call;
                if (shortSale) {
                    errors.add(Js.o("code", "cash_account_short", "message",
                            "A cash account cannot hold this short position in " + leg.symbol));
                }
            }
            if (q.option != null) {
                leg.symbol = q.symbol;
            }
        }
        if (("Stop".equals(o.orderType) || "Stop Limit".equals(o.orderType)) && o.stopTrigger != null
                && o.legs.size() == 1 && errors.isEmpty() && !contingent) {
            Market.Quote q = market.quote(o.legs.get(0).symbol);
            boolean buy = o.legs.get(0).buy();
            if (buy ? o.stopTrigger <= q.last : o.stopTrigger >= q.last) {
                errors.add(Js.o("code", "invalid_stop_trigger", "message", buy
                        ? "A buy stop must trigger above the last price " + Js.dec(q.last, 4)
                        : "A sell stop must trigger below the last price " + Js.dec(q.last, 4)));
            }
        }
        return errors;
    }

    /** Per-unit price a leg would trade at now: ask to buy, bid to sell. */
    private double naturalPrice(Leg leg) {
        Market.Quote q = market.quote(leg.symbol);
        return leg.buy() ? q.ask : q.bid;
    }

    private double unitQuantity(Order o) {
        double unit = o.legs.get(0).quantity;
        for (Leg leg : o.legs) {
            unit = gcd(unit, leg.quantity);
        }
        return unit <= 0 ? 1 : unit;
    }

    private static double gcd(double a, double b) {
        if (a != Math.rint(a) || b != Math.rint(b)) {
            return Math.min(a, b);
        }
        long x = (long) a;
        long y = (long) b;
        while (y != 0) {
            long t = x % y;
            x = y;
            y = t;
        }
        return x;
    }

    /** Net natural price per unit: positive = debit. */
    private double naturalNet(Order o) {
        double unit = unitQuantity(o);
        double net = 0;
        for (Leg leg : o.legs) {
            net += (leg.buy() ? 1 : -1) * naturalPrice(leg) * (leg.quantity / unit);
        }
        return net;
    }

    /** True when the order could fill against the current quotes. */
    private boolean marketable(Order o) {
        String type = o.orderType;
        if ("Stop".equals(type) || "Stop Limit".equals(type)) {
            if (!o.triggered) {
                return false;
            }
            type = "Stop".equals(type) ? "Market" : "Limit";
        }
        if ("Market".equals(type) || "Notional Market".equals(type)) {
            return true;
        }
        if (!"Limit".equals(type) && !"Marketable Limit".equals(type)) {
            return false;
        }
        double net = naturalNet(o);
        boolean debit = o.priceEffect == null ? net >= 0 : "Debit".equals(o.priceEffect);
        return debit ? net <= o.price + 1e-9 : -net >= o.price - 1e-9;
    }

    /** Estimated fill price per leg for pricing a dry run: natural, or scaled to the limit. */
    private double[] estimatedPrices(Order o) {
        double[] prices = new double[o.legs.size()];
        for (int k = 0; k < prices.length; k++) {
            prices[k] = naturalPrice(o.legs.get(k));
        }
        if (o.price != null && o.legs.size() == 1 && !marketable(o)) {
            prices[0] = o.price;
        }
        return prices;
    }

    /** commission, clearing, regulatory for one leg fill. */
    private double[] fees(Leg leg, double quantity, double price) {
        boolean option = Market.parseOption(leg.symbol) != null;
        double commission = 0;
        double clearing = 0;
        double regulatory = 0;
        if (option) {
            commission = leg.action.endsWith("to Open") ? Math.min(10.0, 1.0 * quantity) : 0;
            clearing = 0.10 * quantity;
            regulatory = 0.02 * quantity + (leg.buy() ? 0 : 0.0000278 * price * quantity * 100);
        } else if (!leg.buy()) {
            regulatory = 0.0000278 * price * quantity + Math.min(8.30, 0.000166 * quantity);
        }
        return new double[] {round2(commission), round2(clearing), round2(regulatory)};
    }

    private JsonObject feeCalculation(double commission, double clearing, double regulatory) {
        double total = clearing + regulatory;
        return Js.o(
                "regulatory-fees", Js.money(regulatory), "regulatory-fees-effect", Js.effect(-regulatory),
                "regulatory-fees-breakdown", Js.a(regulatory > 0
                        ? List.of(Js.o("name", "Regulatory Fees", "value", Js.money(regulatory), "effect", Js.effect(-regulatory)))
                        : List.of()),
                "clearing-fees", Js.money(clearing), "clearing-fees-effect", Js.effect(-clearing),
                "clearing-fees-breakdown", Js.a(clearing > 0
                        ? List.of(Js.o("name", "Clearing Fees", "value", Js.money(clearing), "effect", Js.effect(-clearing)))
                        : List.of()),
                "commission", Js.money(commission), "commission-effect", Js.effect(-commission),
                "commission-breakdown", Js.a(commission > 0
                        ? List.of(Js.o("name", "Commission", "value", Js.money(commission), "effect", Js.effect(-commission)))
                        : List.of()),
                "proprietary-index-option-fees", "0.0", "proprietary-index-option-fees-effect", "None",
                "proprietary-fees-breakdown", new JsonArray(),
                "rebates", "0.0", "rebates-effect", "None",
                "total-fees", Js.money(total), "total-fees-effect", Js.effect(-total));
    }

    /** Cash and positions after filling every leg at the given prices (on copies). */
    private Balances simulate(Order o, double[] prices, double[] feeTotals) {
        Map<String, Position> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Position> e : o.account.positions.entrySet()) {
            Position p = new Position();
            Position src = e.getValue();
            p.symbol = src.symbol;
            p.underlying = src.underlying;
            p.multiplier = src.multiplier;
            p.quantity = src.quantity;
            p.averageOpenPrice = src.averageOpenPrice;
            copy.put(e.getKey(), p);
        }
        double cash = o.account.cash;
        for (int k = 0; k < o.legs.size(); k++) {
            Leg leg = o.legs.get(k);
            double remaining = leg.quantity - leg.filled();
            double multiplier = market.multiplier(leg.symbol);
            double signed = leg.buy() ? remaining : -remaining;
            cash -= signed * prices[k] * multiplier;
            double[] f = fees(leg, remaining, prices[k]);
            feeTotals[0] += f[0];
            feeTotals[1] += f[1];
            feeTotals[2] += f[2];
            cash -= f[0] + f[1] + f[2];
            Position p = copy.computeIfAbsent(leg.symbol, s -> {
                Position n = new Position();
                n.symbol = s;
                n.underlying = market.underlyingOf(s);
                n.multiplier = multiplier;
                return n;
            });
            p.quantity += signed;
            if (p.averageOpenPrice == 0) {
                p.averageOpenPrice = prices[k];
            }
        }
        return balancesOf(o.account, cash, copy.values());
    }

    /** The dry-run body: buying-power effect, fees and warnings; errors come with a 422. */
    private JsonObject preflight(Order o, List<JsonObject> errors) {
        double[] prices = estimatedPrices(o);
        double[] feeTotals = new double[3];
        Balances before = balancesOf(o.account);
        Balances after = simulate(o, prices, feeTotals);
        boolean equityOnly = o.legs.stream().allMatch(l -> Market.parseOption(l.symbol) == null);
        double current = equityOnly ? before.equityBuyingPower : before.derivativeBuyingPower;
        double next = equityOnly ? after.equityBuyingPower : after.derivativeBuyingPower;
        // Unfloored buying power, so an order past the limit shows how far past it is.
        double rawBefore = before.rawBuyingPower * (equityOnly && o.account.margin ? 2 : 1);
        double rawAfter = after.rawBuyingPower * (equityOnly && o.account.margin ? 2 : 1);
        double impact = rawBefore - rawAfter;
        double cost = 0;
        for (int k = 0; k < o.legs.size(); k++) {
            Leg leg = o.legs.get(k);
            double multiplier = market.multiplier(leg.symbol);
            cost += (leg.buy() ? -1 : 1) * prices[k] * (leg.quantity - leg.filled()) * multiplier;
        }
        if (rawAfter < 0 && impact > 0) {
            errors.add(Js.o("code", "insufficient_buying_power", "message",
                    "This order exceeds the buying power of the account by $" + Js.money(-rawAfter)));
        }
        List<JsonObject> warnings = new ArrayList<>();
        String state = Market.marketState(ZonedDateTime.now());
        if (!"Open".equals(state)) {
            warnings.add(Js.o("code", "market_closed", "message",
                    "The market is " + state.toLowerCase(Locale.ROOT) + "; the simulated market still fills orders"));
        }
        JsonObject orderJson = orderJson(o);
        return Js.o(
                "order", orderJson,
                "warnings", Js.a(warnings),
                "buying-power-effect", Js.o(
                        "change-in-margin-requirement", Js.money(Math.abs(after.maintenanceRequirement - before.maintenanceRequirement)),
                        "change-in-margin-requirement-effect", Js.effect(before.maintenanceRequirement - after.maintenanceRequirement),
                        "change-in-buying-power", Js.money(Math.abs(impact)),
                        "change-in-buying-power-effect", Js.effect(-impact),
                        "current-buying-power", Js.money(current),
                        "current-buying-power-effect", "Credit",
                        "new-buying-power", Js.money(next),
                        "new-buying-power-effect", "Credit",
                        "isolated-order-margin-requirement", Js.money(Math.max(0, impact)),
                        "isolated-order-margin-requirement-effect", Js.effect(-impact),
                        "is-spread", o.legs.size() > 1,
                        "impact", Js.money(Math.abs(impact)),
                        "effect", Js.effect(-impact)),
                "order-value", Js.money(Math.abs(cost)),
                "order-value-effect", Js.effect(cost),
                "fee-calculation", feeCalculation(feeTotals[0], feeTotals[1], feeTotals[2]));
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static ApiException orderError(List<JsonObject> errors, JsonObject data) {
        JsonObject body = Js.error("preflight_check_failure", "One or more preflight checks failed", toArray(errors));
        if (data != null) {
            body.add("data", data);
        }
        return new ApiException(422, body);
    }

    /** POST accounts/{n}/orders/dry-run, or accounts/{n}/orders/{id}/dry-run for a replacement. */
    synchronized JsonObject dryRun(User user, String number, String replacedId, JsonObject body) {
        Account account = account(user, number);
        Order o = replacedId == null ? parseOrder(account, body) : replacement(account, replacedId, body);
        List<JsonObject> errors = validate(o);
        if (!errors.isEmpty()) {
            throw orderError(errors, null);
        }
        o.status = "Received";
        o.receivedAt = Instant.now();
        JsonObject data = preflight(o, errors);
        if (!errors.isEmpty()) {
            throw orderError(errors, data);
        }
        return Js.data(data);
    }

    /** POST accounts/{n}/orders (and orders/force): places the order; fills follow on the streamer. */
    synchronized JsonObject place(User user, String number, JsonObject body) {
        Account account = account(user, number);
        Order o = parseOrder(account, body);
        List<JsonObject> errors = validate(o);
        if (!errors.isEmpty()) {
            throw orderError(errors, null);
        }
        o.id = orderIds.incrementAndGet();
        o.status = "Received";
        o.receivedAt = Instant.now();
        touch(o);
        JsonObject data = preflight(o, errors);
        if (!errors.isEmpty()) {
            throw orderError(errors, null);
        }
        account.orders.add(o);
        sink.accountEvent(account.number, "Order", orderJson(o));
        data.add("order", orderJson(o));
        return Js.data(data);
    }

    private Order findOrder(Account account, String id) {
        for (Order o : account.orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw new ApiException(404, "record_not_found", "Order " + id + " not found");
    }

    /** A copy of a live order with the price fields of a replace body (legs stay the same). */
    private Order replacement(Account account, String id, JsonObject body) {
        Order old = findOrder(account, id);
        if (!old.open()) {
            throw new ApiException(422, "order_not_editable", "Order " + id + " can no longer be changed (" + old.status + ")");
        }
        Order o = parseOrder(account, body);
        o.id = old.id;
        o.legs.clear();
        for (Leg leg : old.legs) {
            Leg copy = new Leg();
            copy.symbol = leg.symbol;
            copy.instrumentType = leg.instrumentType;
            copy.action = leg.action;
            copy.quantity = leg.quantity;
            copy.fills.addAll(leg.fills);
            o.legs.add(copy);
        }
        if (o.orderType == null) {
            o.orderType = old.orderType;
        }
        if (o.price == null) {
            o.price = old.price;
        }
        if (o.priceEffect == null) {
            o.priceEffect = old.priceEffect;
        }
        return o;
    }

    /** PATCH or PUT accounts/{n}/orders/{id}: changes type, price, trigger or time in force in place. */
    synchronized JsonObject replace(User user, String number, String id, JsonObject body) {
        Account account = account(user, number);
        Order o = replacement(account, id, body);
        List<JsonObject> errors = validate(o);
        if (!errors.isEmpty()) {
            throw orderError(errors, null);
        }
        Order old = findOrder(account, id);
        old.orderType = o.orderType;
        old.price = o.price;
        old.priceEffect = o.priceEffect;
        old.stopTrigger = o.stopTrigger;
        old.timeInForce = o.timeInForce;
        old.gtcDate = o.gtcDate;
        old.triggered = false;
        old.edited = true;
        touch(old);
        sink.accountEvent(account.number, "Order", orderJson(old));
        return Js.data(orderJson(old));
    }

    /** DELETE accounts/{n}/orders/{id}. */
    synchronized JsonObject cancel(User user, String number, String id) {
        Account account = account(user, number);
        Order o = findOrder(account, id);
        if (!o.open()) {
            throw new ApiException(422, "order_not_cancellable", "Order " + id + " can no longer be cancelled (" + o.status + ")");
        }
        o.status = "Cancelled";
        o.cancelledAt = Instant.now();
        o.terminalAt = o.cancelledAt;
        touch(o);
        sink.accountEvent(account.number, "Order", orderJson(o));
        return Js.data(orderJson(o));
    }

    synchronized JsonObject order(User user, String number, String id) {
        return Js.data(orderJson(findOrder(account(user, number), id)));
    }

    /** Orders still working plus those that ended today. */
    private List<JsonObject> liveOrders(Account a) {
        LocalDate today = Market.today();
        List<JsonObject> items = new ArrayList<>();
        for (Order o : a.orders) {
            if (o.open() || (o.terminalAt != null && o.terminalAt.atZone(Market.NEW_YORK).toLocalDate().equals(today))) {
                items.add(orderJson(o));
            }
        }
        return items;
    }

    synchronized JsonObject liveOrders(User user, String number) {
        return Js.items(liveOrders(account(user, number)));
    }

    synchronized JsonObject customerLiveOrders(User user, Collection<String> numbers) {
        List<JsonObject> items = new ArrayList<>();
        for (Account a : user.accounts) {
            if (numbers.isEmpty() || numbers.contains(a.number)) {
                items.addAll(liveOrders(a));
            }
        }
        return Js.items(items);
    }

    /** Order history, newest first, filtered and paged like GET accounts/{n}/orders. */
    synchronized JsonObject orders(User user, Collection<String> numbers, Map<String, List<String>> query) {
        List<Order> all = new ArrayList<>();
        for (String number : numbers) {
            all.addAll(account(user, number).orders);
        }
        all.sort((x, y) -> Long.compare(y.id, x.id));
        Instant start = parseInstant(last(query, "start-at"));
        Instant end = parseInstant(last(query, "end-at"));
        List<String> statuses = query.getOrDefault("status[]", List.of());
        String underlying = last(query, "underlying-symbol");
        List<JsonObject> filtered = new ArrayList<>();
        for (Order o : all) {
            if (start != null && o.receivedAt.isBefore(start)) {
                continue;
            }
            if (end != null && o.receivedAt.isAfter(end)) {
                continue;
            }
            if (!statuses.isEmpty() && !(statuses.size() == 1 && statuses.get(0).isEmpty()) && !statuses.contains(o.status)) {
                continue;
            }
            if (underlying != null && !o.legs.isEmpty() && !underlying.equalsIgnoreCase(market.underlyingOf(o.legs.get(0).symbol))) {
                continue;
            }
            filtered.add(orderJson(o));
        }
        return page(filtered, query);
    }

    /** {"data": {"items": [...]}, "pagination": {...}} for page-offset and per-page. */
    static JsonObject page(List<JsonObject> all, Map<String, List<String>> query) {
        int perPage = (int) Math.max(1, parseNumber(last(query, "per-page"), 250));
        int pageOffset = (int) Math.max(0, parseNumber(last(query, "page-offset"), 0));
        int from = Math.min(all.size(), pageOffset * perPage);
        int to = Math.min(all.size(), from + perPage);
        JsonObject out = Js.items(all.subList(from, to));
        int totalPages = Math.max(1, (all.size() + perPage - 1) / perPage);
        out.add("pagination", Js.o(
                "per-page", perPage,
                "page-offset", pageOffset,
                "item-offset", from,
                "total-items", all.size(),
                "total-pages", totalPages,
                "current-item-count", to - from,
                "previous-link", null,
                "next-link", null,
                "paging-link-template", null));
        return out;
    }

    static String last(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static double parseNumber(String s, double fallback) {
        try {
            return s == null ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Instant parseInstant(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        try {
            return java.time.OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(s.substring(0, Math.min(10, s.length()))).atStartOfDay(Market.NEW_YORK).toInstant();
            } catch (RuntimeException ignored) {
                return null;
            }
        }
    }

    // ================================================================== complex orders

    JsonObject complexJson(Complex c) {
        JsonArray orders = new JsonArray();
        c.orders.forEach(o -> orders.add(orderJson(o)));
        JsonObject out = Js.o(
                "id", String.valueOf(c.id),
                "account-number", c.account.number,
                "type", c.type,
                "trigger-order", c.trigger == null ? null : orderJson(c.trigger),
                "orders", orders,
                "terminal-at", c.terminalAt);
        c.ratio.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** Reads a complex order body and checks every part; the parts get no ids yet. */
    private Complex parseComplex(Account account, JsonObject body) {
        Complex c = new Complex();
        c.account = account;
        c.type = Js.str(body, "type");
        if (!List.of("OTO", "OCO", "OTOCO").contains(c.type)) {
            throw new ApiException(400, "invalid_complex_order_type", "Complex order type must be OTO, OCO or OTOCO");
        }
        List<JsonObject> errors = new ArrayList<>();
        JsonObject trigger = Js.obj(body, "trigger-order");
        if ("OCO".equals(c.type) != (trigger == null)) {
            throw new ApiException(400, "invalid_complex_order", c.type + " orders " + ("OCO".equals(c.type) ? "take no" : "need a") + " trigger order");
        }
        if (trigger != null) {
            c.trigger = parseOrder(account, trigger);
            c.trigger.complex = c;
            c.trigger.complexTag = c.type + "::trigger-order";
            errors.addAll(validate(c.trigger));
        }
        int k = 0;
        for (JsonElement e : Js.arr(body, "orders")) {
            Order o = parseOrder(account, e.getAsJsonObject());
            o.complex = c;
            k++;
            o.complexTag = c.type + "::" + ("OTO".equals(c.type) ? "order" : "oco-" + k + "-order");
            errors.addAll(validate(o, c.trigger != null));
            c.orders.add(o);
        }
        int expected = "OTO".equals(c.type) ? 1 : 2;
        if (c.orders.size() < expected) {
            errors.add(Js.o("code", "invalid_complex_order", "message", c.type + " needs " + expected + " orders"));
        }
        for (String key : List.of("ratio-price-threshold", "ratio-price-is-threshold-based-on-notional", "ratio-price-comparator")) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                c.ratio.add(key, body.get(key));
            }
        }
        if (!errors.isEmpty()) {
            throw orderError(errors, null);
        }
        return c;
    }

    /** The order whose buying power a complex order uses up front: its trigger, or its first order. */
    private static Order firstPart(Complex c) {
        return c.trigger != null ? c.trigger : c.orders.get(0);
    }

    /** POST accounts/{n}/complex-orders/dry-run. */
    synchronized JsonObject complexDryRun(User user, String number, JsonObject body) {
        Complex c = parseComplex(account(user, number), body);
        List<JsonObject> errors = new ArrayList<>();
        Order first = firstPart(c);
        first.status = "Received";
        first.receivedAt = Instant.now();
        JsonObject data = preflight(first, errors);
        data.add("complex-order", complexJson(c));
        if (!errors.isEmpty()) {
            throw orderError(errors, data);
        }
        return Js.data(data);
    }

    /** POST accounts/{n}/complex-orders: the trigger (or both OCO orders) works, the rest waits. */
    synchronized JsonObject placeComplex(User user, String number, JsonObject body) {
        Account account = account(user, number);
        Complex c = parseComplex(account, body);
        List<JsonObject> errors = new ArrayList<>();
        Instant now = Instant.now();
        List<Order> parts = new ArrayList<>();
        if (c.trigger != null) {
            parts.add(c.trigger);
        }
        parts.addAll(c.orders);
        for (Order o : parts) {
            o.id = orderIds.incrementAndGet();
            o.receivedAt = now;
            o.status = o == c.trigger || c.trigger == null ? "Received" : "Contingent";
            touch(o);
        }
        JsonObject data = preflight(firstPart(c), errors);
        if (!errors.isEmpty()) {
            throw orderError(errors, null);
        }
        c.id = orderIds.incrementAndGet();
        account.complexOrders.add(c);
        account.orders.addAll(parts);
        for (Order o : parts) {
            sink.accountEvent(account.number, "Order", orderJson(o));
        }
        sink.accountEvent(account.number, "ComplexOrder", complexJson(c));
        data.add("complex-order", complexJson(c));
        return Js.data(data);
    }

    private Complex findComplex(Account account, String id) {
        for (Complex c : account.complexOrders) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new ApiException(404, "record_not_found", "Complex order " + id + " not found");
    }

    private void cancelPart(Order o, Instant now) {
        if (o != null && o.open()) {
            o.status = "Cancelled";
            o.cancelledAt = now;
            o.terminalAt = now;
            touch(o);
            sink.accountEvent(o.account.number, "Order", orderJson(o));
        }
    }

    /** DELETE accounts/{n}/complex-orders/{id}: cancels every part still open. */
    synchronized JsonObject cancelComplex(User user, String number, String id) {
        Complex c = findComplex(account(user, number), id);
        Instant now = Instant.now();
        boolean any = (c.trigger != null && c.trigger.open()) || c.orders.stream().anyMatch(Order::open);
        if (!any) {
            throw new ApiException(422, "order_not_cancellable", "Complex order " + id + " has nothing left to cancel");
        }
        cancelPart(c.trigger, now);
        c.orders.forEach(o -> cancelPart(o, now));
        c.terminalAt = now;
        sink.accountEvent(c.account.number, "ComplexOrder", complexJson(c));
        return Js.data(complexJson(c));
    }

    /** POST accounts/{n}/complex-orders/{id}/dry-run: an edit changes no buying power of its own. */
    synchronized JsonObject complexEditDryRun(User user, String number, String id, JsonObject body) {
        Complex c = findComplex(account(user, number), id);
        if ((c.trigger == null || !c.trigger.open()) && c.orders.stream().noneMatch(Order::open)) {
            throw new ApiException(422, "order_not_editable", "Complex order " + id + " can no longer be changed");
        }
        Balances b = balancesOf(c.account);
        JsonObject data = Js.o(
                "complex-order", complexJson(c),
                "warnings", new JsonArray(),
                "buying-power-effect", Js.o(
                        "current-buying-power", Js.money(b.derivativeBuyingPower),
                        "new-buying-power", Js.money(b.derivativeBuyingPower),
                        "impact", "0.0",
                        "effect", "None"),
                "fee-calculation", feeCalculation(0, 0, 0));
        return Js.data(data);
    }

    /**
     * PATCH accounts/{n}/complex-orders/{id}: the app sends the ratio price threshold fields; new
     * type, price and trigger values for open parts are taken too.
     */
    synchronized JsonObject replaceComplex(User user, String number, String id, JsonObject body) {
        Complex c = findComplex(account(user, number), id);
        for (String key : List.of("ratio-price-threshold", "ratio-price-is-threshold-based-on-notional", "ratio-price-comparator")) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                c.ratio.add(key, body.get(key));
            }
        }
        JsonObject trigger = Js.obj(body, "trigger-order");
        if (trigger != null && c.trigger != null && c.trigger.open()) {
            replacePart(c.trigger, trigger);
        }
        JsonArray orders = Js.arr(body, "orders");
        for (int k = 0; k < Math.min(orders.size(), c.orders.size()); k++) {
            if (c.orders.get(k).open()) {
                replacePart(c.orders.get(k), orders.get(k).getAsJsonObject());
            }
        }
        sink.accountEvent(c.account.number, "ComplexOrder", complexJson(c));
        return Js.data(complexJson(c));
    }

    private void replacePart(Order o, JsonObject body) {
        Order n = parseOrder(o.account, body);
        if (n.orderType != null) {
            o.orderType = n.orderType;
        }
        if (n.price != null) {
            o.price = n.price;
            o.priceEffect = n.priceEffect == null ? o.priceEffect : n.priceEffect;
        }
        if (n.stopTrigger != null) {
            o.stopTrigger = n.stopTrigger;
            o.triggered = false;
        }
        if (Js.str(body, "time-in-force") != null) {
            o.timeInForce = n.timeInForce;
        }
        o.edited = true;
        touch(o);
        sink.accountEvent(o.account.number, "Order", orderJson(o));
    }

    /** A filled trigger releases its orders; a filled OCO order cancels the other one. */
    private void afterComplexFill(Order filled) {
        Complex c = filled.complex;
        Instant now = Instant.now();
        if (filled == c.trigger) {
            for (Order o : c.orders) {
                if ("Contingent".equals(o.status)) {
                    o.status = "Received";
                    o.receivedAt = now;
                    touch(o);
                    sink.accountEvent(c.account.number, "Order", orderJson(o));
                }
            }
        } else if (!"OTO".equals(c.type)) {
            for (Order o : c.orders) {
                if (o != filled) {
                    cancelPart(o, now);
                }
            }
        }
        if ((c.trigger == null || !c.trigger.open()) && c.orders.stream().noneMatch(Order::open)) {
            c.terminalAt = now;
        }
        sink.accountEvent(c.account.number, "ComplexOrder", complexJson(c));
    }

    synchronized JsonObject complexOrder(User user, String number, String id) {
        return Js.data(complexJson(findComplex(account(user, number), id)));
    }

    /** Complex orders still open or finished today, of one account or of the listed ones. */
    synchronized JsonObject complexOrders(User user, Collection<String> numbers, Collection<String> ids) {
        LocalDate today = Market.today();
        List<JsonObject> items = new ArrayList<>();
        for (Account a : user.accounts) {
            if (!numbers.isEmpty() && !numbers.contains(a.number)) {
                continue;
            }
            for (Complex c : a.complexOrders) {
                boolean current = c.terminalAt == null || c.terminalAt.atZone(Market.NEW_YORK).toLocalDate().equals(today);
                if (ids.isEmpty() ? current : ids.contains(String.valueOf(c.id))) {
                    items.add(complexJson(c));
                }
            }
        }
        return Js.items(items);
    }

    // ================================================================== fills (market ticks)

    /** Called after each market step: triggers stops, fills marketable orders, checks alerts. */
    synchronized void onTick() {
        for (Account account : accounts.values()) {
            for (Order o : new ArrayList<>(account.orders)) {
                if (!o.working()) {
                    continue;
                }
                if ("Received".equals(o.status)) {
                    o.status = "Live";
                    touch(o);
                    sink.accountEvent(account.number, "Order", orderJson(o));
                }
                if (Instant.now().isAfter(sessionEnd(o))) {
                    o.status = "Expired";
                    o.terminalAt = Instant.now();
                    touch(o);
                    sink.accountEvent(account.number, "Order", orderJson(o));
                    continue;
                }
                if (("Stop".equals(o.orderType) || "Stop Limit".equals(o.orderType)) && !o.triggered && o.stopTrigger != null) {
                    Market.Quote q = market.quote(o.legs.get(0).symbol);
                    boolean buy = o.legs.get(0).buy();
                    if (q != null && (buy ? q.last >= o.stopTrigger : q.last <= o.stopTrigger)) {
                        o.triggered = true;
                    }
                }
                if (marketable(o)) {
                    fill(o);
                    if (o.complex != null) {
                        afterComplexFill(o);
                    }
                }
            }
        }
        checkQuoteAlerts();
        settleExpiredOptions();
    }

    /**
     * When a Day order stops working: the close (16:00 New York, 20:00 for "Ext") of the first
     * weekday session at or after it was received. GTC orders work until a GTD date, if any.
     */
    private static Instant sessionEnd(Order o) {
        if (o.timeInForce != null && o.timeInForce.startsWith("GTC")) {
            return Instant.MAX;
        }
        if ("GTD".equals(o.timeInForce) && o.gtcDate != null) {
            return LocalDate.parse(o.gtcDate).atTime(16, 0).atZone(Market.NEW_YORK).toInstant();
        }
        boolean extended = "Ext".equals(o.timeInForce);
        ZonedDateTime received = o.receivedAt.atZone(Market.NEW_YORK);
        LocalDate day = received.toLocalDate();
        ZonedDateTime close = day.atTime(extended ? 20 : 16, 0).atZone(Market.NEW_YORK);
        if (day.getDayOfWeek().getValue() > 5 || !received.isBefore(close)) {
            day = Market.sessionDate(day, 1);
        }
        return day.atTime(extended ? 20 : 16, 0).atZone(Market.NEW_YORK).toInstant();
    }

    /**
     * After the close of an expiration day, options still held expire: out of the money they go
     * away worthless, in the money they are exercised or assigned into shares at the strike.
     */
    private void settleExpiredOptions() {
        Instant now = Instant.now();
        for (Account a : accounts.values()) {
            for (Position p : new ArrayList<>(a.positions.values())) {
                Market.Option option = Market.parseOption(p.symbol);
                if (option == null || p.quantity == 0
                        || now.isBefore(option.expiration.atTime(16, 0).atZone(Market.NEW_YORK).toInstant())) {
                    continue;
                }
                Market.Instrument underlying = market.instrument(option.root);
                double spot = underlying == null ? option.strike : underlying.last;
                boolean inTheMoney = option.call ? spot > option.strike : spot < option.strike;
                double contracts = p.quantity;
                p.quantity = 0;
                p.updatedAt = now;
                if (!inTheMoney) {
                    p.realizedToday += -contracts * p.averageOpenPrice * 100;
                    a.transactions.add(transaction(a, null, "Receive Deliver", "Expiration", p.symbol, Math.abs(contracts),
                            0, 0, contracts > 0 ? "Sell to Close" : "Buy to Close", 0, 0, 0, now, null));
                } else {
                    // Long calls and short puts take shares; long puts and short calls deliver them.
                    double shares = contracts * 100 * (option.call ? 1 : -1);
                    String subType = contracts > 0 ? "Exercise" : "Assignment";
                    a.transactions.add(transaction(a, null, "Receive Deliver", subType, p.symbol, Math.abs(contracts),
                            0, 0, contracts > 0 ? "Sell to Close" : "Buy to Close", 0, 0, 0, now, null));
                    Position stock = position(a, option.root);
                    double signedValue = -shares * option.strike;
                    a.cash += signedValue;
                    if (stock.quantity != 0 && Math.signum(stock.quantity) != Math.signum(shares)) {
                        double closing = Math.min(Math.abs(stock.quantity), Math.abs(shares));
                        stock.realizedToday += closing * (option.strike - stock.averageOpenPrice) * Math.signum(stock.quantity);
                        stock.quantity += Math.signum(shares) * closing;
                        double remainder = Math.abs(shares) - closing;
                        if (remainder > 0) {
                            stock.quantity = Math.signum(shares) * remainder;
                            stock.averageOpenPrice = option.strike;
                        }
                    } else {
                        double total = Math.abs(stock.quantity) + Math.abs(shares);
                        stock.averageOpenPrice = (Math.abs(stock.quantity) * stock.averageOpenPrice + Math.abs(shares) * option.strike) / total;
                        stock.quantity += shares;
                    }
                    stock.updatedAt = now;
                    a.transactions.add(transaction(a, null, "Receive Deliver", subType, option.root, Math.abs(shares),
                            option.strike, signedValue, shares > 0 ? "Buy to Open" : "Sell to Close", 0, 0, 0, now, null));
                    sink.accountEvent(a.number, "CurrentPosition", positionJson(a, stock));
                }
                sink.accountEvent(a.number, "CurrentPosition", positionJson(a, p));
                sink.accountEvent(a.number, "AccountBalance", balancesJson(a));
                orderChains.changed(a, List.of(p.underlying));
            }
        }
    }

    /** Fills every leg of the order at the natural prices and moves cash, positions, transactions. */
    private void fill(Order o) {
        Account a = o.account;
        Instant now = Instant.now();
        List<Position> touched = new ArrayList<>();
        for (Leg leg : o.legs) {
            double quantity = leg.quantity - leg.filled();
            if (quantity <= 0) {
                continue;
            }
            double price = Market.round2(naturalPrice(leg));
            Fill fill = new Fill();
            fill.id = "F" + fillIds.getAndIncrement();
            fill.quantity = quantity;
            fill.price = price;
            fill.filledAt = now;
            leg.fills.add(fill);
            Position p = position(a, leg.symbol);
            double multiplier = p.multiplier;
            double signed = leg.buy() ? quantity : -quantity;
            double realized = 0;
            double realizedDay = 0;
            if (p.quantity != 0 && Math.signum(p.quantity) != Math.signum(signed)) {
                double closing = Math.min(Math.abs(p.quantity), quantity);
                realized = closing * (price - p.averageOpenPrice) * multiplier * Math.signum(p.quantity);
                // A close takes what was bought today first, from its open price; what is left of what was held overnight
                // (an expiry or assignment may have taken some) gains from the previous close.
                Market.Quote q = market.quote(p.symbol);
                double held = Math.min(Math.abs(p.heldOvernight), Math.abs(p.quantity));
                double overnight = closing - Math.min(closing, Math.abs(p.quantity) - held);
                p.heldOvernight = Math.signum(p.quantity) * (held - overnight);
                realizedDay = (overnight * (price - (q == null ? p.averageOpenPrice : q.prevClose)) + (closing - overnight) * (price - p.averageOpenPrice))
                        * multiplier * Math.signum(p.quantity);
                double remainder = quantity - closing;
                p.quantity += Math.signum(signed) * closing;
                if (remainder > 0) {
                    p.quantity = Math.signum(signed) * remainder;
                    p.averageOpenPrice = price;
                    p.createdAt = now;
                }
            } else {
                double total = Math.abs(p.quantity) + quantity;
                p.averageOpenPrice = (Math.abs(p.quantity) * p.averageOpenPrice + quantity * price) / total;
                if (p.quantity == 0) {
                    p.createdAt = now;
                    p.heldOvernight = 0;
                }
                p.quantity += signed;
            }
            p.realizedToday += realizedDay;
            p.updatedAt = now;
            double[] f = fees(leg, quantity, price);
            a.cash -= signed * price * multiplier + f[0] + f[1] + f[2];
            double[] gains = a.yearGains.computeIfAbsent(p.underlying, s -> new double[3]);
            gains[0] += realized;
            gains[1] += f[0];
            gains[2] += f[1] + f[2];
            a.transactions.add(transaction(a, o, "Trade", leg.action, leg.symbol, quantity, price,
                    -signed * price * multiplier, leg.action, f[0], f[1], f[2], now, fill.id));
            market.addVolume(p.underlying, (long) Math.ceil(quantity * multiplier));
            touched.add(p);
        }
        o.status = "Filled";
        o.terminalAt = now;
        touch(o);
        sink.accountEvent(a.number, "Order", orderJson(o));
        List<String> underlyings = new ArrayList<>();
        for (Position p : touched) {
            sink.accountEvent(a.number, "CurrentPosition", positionJson(a, p));
            underlyings.add(p.underlying);
        }
        sink.accountEvent(a.number, "AccountBalance", balancesJson(a));
        orderChains.changed(a, underlyings);
    }

    JsonObject transaction(Account a, Order o, String type, String subType, String symbol, double quantity,
                                   double price, double value, String action, double commission, double clearing,
                                   double regulatory, Instant at, String fillId) {
        String description;
        if (symbol == null) {
            description = subType;
        } else {
            String verb = action != null && action.startsWith("Buy") ? "Bought" : "Sold";
            description = verb + " " + Js.qty(quantity) + " " + symbol.trim() + " @ " + Js.dec(price, 4);
        }
        double net = value - commission - clearing - regulatory;
        return Js.o(
                "id", transactionIds.incrementAndGet(),
                "account-number", a.number,
                "symbol", symbol,
                "instrument-type", symbol == null ? null : instrumentType(symbol),
                "underlying-symbol", symbol == null ? null : market.underlyingOf(symbol),
                "transaction-type", type,
                "transaction-sub-type", subType,
                "description", description,
                "action", symbol == null ? null : action,
                "quantity", symbol == null ? null : Js.qty(quantity),
                "price", symbol == null ? null : Js.dec(price, 4),
                "executed-at", at,
                "transaction-date", at.atZone(Market.NEW_YORK).toLocalDate().toString(),
                "value", Js.money(Math.abs(value)),
                "value-effect", Js.effect(value),
                "regulatory-fees", Js.money(regulatory),
                "regulatory-fees-effect", Js.effect(-regulatory),
                "clearing-fees", Js.money(clearing),
                "clearing-fees-effect", Js.effect(-clearing),
                "commission", Js.money(commission),
                "commission-effect", Js.effect(-commission),
                "proprietary-index-option-fees", "0.0",
                "proprietary-index-option-fees-effect", "None",
                "currency-conversion-fees", "0.0",
                "currency-conversion-fees-effect", "None",
                "net-value", Js.money(Math.abs(net)),
                "net-value-effect", Js.effect(net),
                "is-estimated-fee", true,
                "currency", "USD",
                "order-id", o == null ? null : String.valueOf(o.id),
                "leg-count", o == null ? null : o.legs.size(),
                "exec-id", fillId);
    }

    /** GET accounts/{n}/transactions, newest first, filtered and paged. */
    synchronized JsonObject transactions(User user, String number, Map<String, List<String>> query) {
        Account a = account(user, number);
        Instant start = parseInstant(last(query, "start-at") == null ? last(query, "start-date") : last(query, "start-at"));
        Instant end = parseInstant(last(query, "end-at") == null ? last(query, "end-date") : last(query, "end-at"));
        String type = last(query, "type");
        List<String> types = query.getOrDefault("types[]", List.of());
        List<String> subTypes = query.getOrDefault("sub-type[]", List.of());
        String symbol = last(query, "symbol");
        String underlying = last(query, "underlying-symbol");
        String instrumentType = last(query, "instrument-type");
        List<JsonObject> filtered = new ArrayList<>();
        for (int k = a.transactions.size() - 1; k >= 0; k--) {
            JsonObject t = a.transactions.get(k);
            Instant at = Instant.parse(Js.str(t, "executed-at").replace("+00:00", "Z"));
            if ((start != null && at.isBefore(start)) || (end != null && at.isAfter(end))) {
                continue;
            }
            if (type != null && !type.equals(Js.str(t, "transaction-type"))) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(Js.str(t, "transaction-type"))) {
                continue;
            }
            if (!subTypes.isEmpty() && !subTypes.contains(Js.str(t, "transaction-sub-type"))) {
                continue;
            }
            if (symbol != null && !symbol.equalsIgnoreCase(Js.str(t, "symbol"))) {
                continue;
            }
            if (underlying != null && !underlying.equalsIgnoreCase(Js.str(t, "underlying-symbol"))) {
                continue;
            }
            if (instrumentType != null && !instrumentType.equals(Js.str(t, "instrument-type"))) {
                continue;
            }
            filtered.add(t);
        }
        return page(filtered, query);
    }

    // ================================================================== watchlists

    synchronized JsonObject watchlists(User user) {
        return Js.items(new ArrayList<>(user.watchlists.values()));
    }

    synchronized JsonObject watchlist(User user, String name) {
        JsonObject w = user.watchlists.get(name);
        if (w == null) {
            throw new ApiException(404, "record_not_found", "Watchlist " + name + " not found");
        }
        return Js.data(w);
    }

    private JsonObject cleanWatchlist(JsonObject body, String fallbackName) {
        String name = Js.str(body, "name") == null ? fallbackName : Js.str(body, "name").trim();
        if (name == null || name.isEmpty()) {
            throw new ApiException(400, "name_required", "A watchlist needs a name");
        }
        JsonArray entries = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : Js.arr(body, "watchlist-entries")) {
            JsonObject entry = e.getAsJsonObject();
            String symbol = Js.str(entry, "symbol");
            if (symbol == null || symbol.isBlank() || seen.contains(symbol.toUpperCase(Locale.ROOT))) {
                continue;
            }
            seen.add(symbol.toUpperCase(Locale.ROOT));
            String type = Js.str(entry, "instrument-type");
            entries.add(Js.o("symbol", symbol, "instrument-type", type == null ? instrumentType(symbol) : type));
        }
        return Js.o("name", name, "group-name", Js.str(body, "group-name"), "order-index", 9999, "watchlist-entries", entries);
    }

    synchronized JsonObject createWatchlist(User user, JsonObject body) {
        JsonObject w = cleanWatchlist(body, null);
        String name = Js.str(w, "name");
        if (user.watchlists.containsKey(name)) {
            throw new ApiException(422, "watchlist_exists", "A watchlist named " + name + " already exists");
        }
        user.watchlists.put(name, w);
        return Js.data(w);
    }

    /** PUT watchlists/{name}: replaces the entries; a different name in the body renames it. */
    synchronized JsonObject updateWatchlist(User user, String name, JsonObject body) {
        if (!user.watchlists.containsKey(name)) {
            throw new ApiException(404, "record_not_found", "Watchlist " + name + " not found");
        }
        JsonObject w = cleanWatchlist(body, name);
        String newName = Js.str(w, "name");
        if (!newName.equals(name) && user.watchlists.containsKey(newName)) {
            throw new ApiException(422, "watchlist_exists", "A watchlist named " + newName + " already exists");
        }
        Map<String, JsonObject> reordered = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : user.watchlists.entrySet()) {
            if (e.getKey().equals(name)) {
                reordered.put(newName, w);
            } else {
                reordered.put(e.getKey(), e.getValue());
            }
        }
        user.watchlists.clear();
        user.watchlists.putAll(reordered);
        return Js.data(w);
    }

    synchronized JsonObject deleteWatchlist(User user, String name) {
        JsonObject w = user.watchlists.remove(name);
        if (w == null) {
            throw new ApiException(404, "record_not_found", "Watchlist " + name + " not found");
        }
        return Js.data(w);
    }

    synchronized JsonObject publicWatchlists() {
        return Js.items(new ArrayList<>(publicWatchlists.values()));
    }

    synchronized JsonObject publicWatchlist(String name) {
        JsonObject w = publicWatchlists.get(name);
        if (w == null) {
            throw new ApiException(404, "record_not_found", "Watchlist " + name + " not found");
        }
        return Js.data(w);
    }

    // ================================================================== preferences

    /** GET preferences?namespaces[]=...: the stored preferences, only the asked namespaces. */
    synchronized JsonObject preferences(User user, List<String> namespaces) {
        if (namespaces.isEmpty()) {
            return Js.data(user.preferences.deepCopy());
        }
        JsonObject out = new JsonObject();
        for (String ns : namespaces) {
            if (user.preferences.has(ns)) {
                out.add(ns, user.preferences.get(ns).deepCopy());
            }
        }
        return Js.data(out);
    }

    synchronized JsonObject patchPreferences(User user, JsonObject body) {
        Js.merge(user.preferences, body);
        return Js.data(user.preferences.deepCopy());
    }

    synchronized JsonObject preferenceBlob(User user, String namespace) {
        JsonObject blob = user.preferenceBlobs.get(namespace);
        return Js.data(blob == null ? new JsonObject() : blob.deepCopy());
    }

    synchronized JsonObject patchPreferenceBlob(User user, String namespace, JsonObject body) {
        JsonObject blob = user.preferenceBlobs.computeIfAbsent(namespace, k -> new JsonObject());
        Js.merge(blob, body);
        return Js.data(blob.deepCopy());
    }

    synchronized JsonObject communicationPreferences(User user) {
        if (user.communicationPreferences.isEmpty()) {
            for (String group : List.of("trade-confirmations", "account-alerts", "marketing")) {
                user.communicationPreferences.put(group, Js.o("communication-group-name", group,
                        "sms", false, "email", true, "push-notification", !"marketing".equals(group)));
            }
        }
        return Js.items(new ArrayList<>(user.communicationPreferences.values()));
    }

    synchronized JsonObject updateCommunicationPreference(User user, String group, JsonObject body) {
        communicationPreferences(user);
        JsonObject stored = Js.o("communication-group-name", group,
                "sms", body.has("sms") && body.get("sms").getAsBoolean(),
                "email", body.has("email") && body.get("email").getAsBoolean(),
                "push-notification", body.has("push-notification") && body.get("push-notification").getAsBoolean());
        user.communicationPreferences.put(group, stored);
        return Js.data(stored);
    }

    // ================================================================== quote alerts

    synchronized JsonObject quoteAlerts(User user) {
        return Js.items(new ArrayList<>(user.quoteAlerts.values()));
    }

    synchronized JsonObject createQuoteAlert(User user, JsonObject body) {
        String symbol = Js.str(body, "symbol");
        String field = Js.str(body, "field");
        String operator = Js.str(body, "operator");
        double threshold = Js.num(body, "threshold", Double.NaN);
        if (market.quote(symbol) == null) {
            throw new ApiException(400, "invalid_symbol", "Symbol " + symbol + " is not quoted here");
        }
        if (Double.isNaN(threshold) || !List.of(">", "<").contains(operator) || !List.of("Last", "Bid", "Ask", "IV").contains(field)) {
            throw new ApiException(400, "invalid_alert", "The alert needs a field (Last, Bid, Ask, IV), an operator (< or >) and a threshold");
        }
        String id = "QA" + alertIds.getAndIncrement();
        JsonObject alert = Js.o(
                "alert-external-id", id,
                "user-external-id", user.externalId,
                "symbol", symbol.toUpperCase(Locale.ROOT),
                "field", field,
                "operator", operator,
                "threshold", Js.str(body, "threshold"),
                "threshold-numeric", Js.dec(threshold, 4),
                "dx-symbol", Js.str(body, "dx-symbol"),
                "created-at", Instant.now());
        user.quoteAlerts.put(id, alert);
        return Js.data(alert);
    }

    synchronized JsonObject deleteQuoteAlert(User user, String id) {
        JsonObject alert = user.quoteAlerts.remove(id);
        if (alert == null) {
            throw new ApiException(404, "record_not_found", "Quote alert " + id + " not found");
        }
        Js.put(alert, "dismissed-at", Instant.now());
        return Js.data(alert);
    }

    private void checkQuoteAlerts() {
        for (User user : users.values()) {
            for (JsonObject alert : user.quoteAlerts.values()) {
                if (alert.has("triggered-at")) {
                    continue;
                }
                Market.Quote q = market.quote(Js.str(alert, "symbol"));
                if (q == null) {
                    continue;
                }
                String field = Js.str(alert, "field");
                double value = "Bid".equals(field) ? q.bid : "Ask".equals(field) ? q.ask
                        : "IV".equals(field) ? q.volatility * 100 : q.last;
                double threshold = Js.num(alert, "threshold-numeric", Double.NaN);
                boolean hit = ">".equals(Js.str(alert, "operator")) ? value > threshold : value < threshold;
                if (hit) {
                    Js.put(alert, "triggered-at", Instant.now());
                    sink.userEvent(user.username, "QuoteAlert", alert.deepCopy());
                }
            }
        }
    }

    // ================================================================== helpers for the streamer

    /** Account numbers of the user among the requested ones (all of the user's when none match). */
    synchronized List<String> accountNumbers(User user) {
        List<String> out = new ArrayList<>();
        user.accounts.forEach(a -> out.add(a.number));
        return out;
    }

    synchronized Map<String, User> usersByName() {
        return new HashMap<>(users);
    }

    private static double round2(double v) {
        return Market.round2(v);
    }
}
