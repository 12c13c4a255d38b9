/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Moving money: the bank
 * link (ach-link-token, ach-relationships), deposits and withdrawals with their dry run and
 * instant buying power (external-transactions, ExternalTransaction events), and the digital-asset
 * permission, ZeroHash access token and ZeroHash page of each account. Bank accounts, limits and
 * digital-asset accounts come from the "funding" block of stubs/server/data/settings.json; all
 * else is kept in memory and computed from the accounts' cash.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Money movement of the brokerage. Every call holds the brokerage's lock, so cash, transactions
 * and transfers change together with the rest of the brokerage's state.
 */
final class Funding {

    /** A bank account the user's bank link offers (settings: funding.bank-accounts.{username}). */
    private static final class BankAccount {
        String id;
        String institution;
        String name;
        String type;
        String number;
    }

    /** A link token handed to the app, with the public token its finished link session yields. */
    private static final class LinkToken {
        String token;
        String publicToken;
        String requestId;
        Brokerage.User user;
        Instant expiresAt;
        boolean used;
    }

    private static final class Relationship {
        long id;
        Brokerage.Account account;
        BankAccount bank;
        String status;
        String method;
        Instant createdAt;
        Instant updatedAt;
    }

    private static final class Transfer {
        long id;
        Brokerage.Account account;
        Relationship relationship;
        boolean deposit;
        double amount;
        LocalDate bankingDate;
        LocalDate fundsAvailableDate;
        Instant buyingPowerGrantedAt;
        double buyingPowerGranted;
        Instant createdAt;
        Instant updatedAt;
    }

    private static final class ZeroHashToken {
        Brokerage.Account account;
        String permission;
        Instant expiresAt;
    }

    private final Brokerage brokerage;
    private final int clearingDays;
    private final double instantBuyingPowerLimit;
    private final long linkTokenMinutes;
    private final Map<String, List<BankAccount>> bankAccounts = new LinkedHashMap<>();
    /** Per account number: {deposits enabled, withdrawals enabled}. */
    private final Map<String, boolean[]> digitalAssetAccounts = new LinkedHashMap<>();
    private final Map<String, LinkToken> linkTokens = new LinkedHashMap<>();
    private final List<Relationship> relationships = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final Map<String, ZeroHashToken> zeroHashTokens = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong relationshipIds = new AtomicLong(7_000);
    private final AtomicLong transferIds = new AtomicLong(90_000);

    Funding(Settings settings, Brokerage brokerage) {
        this.brokerage = brokerage;
        JsonObject funding = Js.obj(settings.root, "funding");
        clearingDays = (int) Js.num(funding, "clearing-business-days", 2);
        instantBuyingPowerLimit = Js.num(funding, "instant-buying-power-limit", 1000);
        linkTokenMinutes = (long) Js.num(funding, "link-token-minutes", 30);
        JsonObject banks = Js.obj(funding, "bank-accounts");
        if (banks != null) {
            for (Map.Entry<String, JsonElement> e : banks.entrySet()) {
                List<BankAccount> list = new ArrayList<>();
                for (JsonElement be : e.getValue().getAsJsonArray()) {
                    JsonObject b = be.getAsJsonObject();
                    BankAccount bank = new BankAccount();
                    bank.id = Js.str(b, "id");
                    bank.institution = Js.str(b, "institution");
                    bank.name = Js.str(b, "name");
                    bank.type = Js.str(b, "type");
                    bank.number = Js.str(b, "account-number");
                    list.add(bank);
                }
                bankAccounts.put(e.getKey().toLowerCase(Locale.ROOT), list);
            }
        }
        JsonObject digital = Js.obj(funding, "digital-asset-accounts");
        if (digital != null) {
            for (Map.Entry<String, JsonElement> e : digital.entrySet()) {
                JsonObject d = e.getValue().getAsJsonObject();
                digitalAssetAccounts.put(e.getKey(), new boolean[] {
                        d.has("deposits") && d.get("deposits").getAsBoolean(),
                        d.has("withdrawals") && d.get("withdrawals").getAsBoolean()});
            }
        }
    }

    /** The answer to a signed-in /api call of money movement, or null when the path is not one. */
    JsonObject route(StubServer.Request r, Brokerage.User user) {
        List<String> s = r.segments;
        String m = r.method;
        synchronized (brokerage) {
            if ("POST".equals(m) && RestApi.is(s, "customers", "me", "ach-link-token")) return linkToken(user);
            if (s.size() < 3 || !"accounts".equals(s.get(0))) {
                return null;
            }
            String number = s.get(1);
            switch (m) {
                case "GET":
                    if (RestApi.is(s, "accounts", "*", "ach-relationships")) return relationships(user, number);
                    if (RestApi.is(s, "accounts", "*", "ach-relationships", "active")) return activeRelationship(user, number);
                    if (RestApi.is(s, "accounts", "*", "ach-relationships", "*")) return relationship(user, number, s.get(3));
                    if (RestApi.is(s, "accounts", "*", "external-transactions")) return transfers(user, number);
                    if (RestApi.is(s, "accounts", "*", "deposits", "*", "available-buying-power")) {
                        Transfer t = transfer(user, number, s.get(3));
                        return Js.data(Js.o("amount", Js.money(availableBuyingPower(t)), "account-number", number));
                    }
                    if (RestApi.is(s, "accounts", "*", "digital-asset-permission")) return digitalAssetPermission(user, number);
                    break;
                case "POST":
                    if (RestApi.is(s, "accounts", "*", "ach-relationships")) return createRelationship(user, number, r.json());
                    if (RestApi.is(s, "accounts", "*", "deposits")) return deposit(user, number, r.json());
                    if (RestApi.is(s, "accounts", "*", "withdrawals", "dry-run")) return withdrawalDryRun(user, number, r.json());
                    if (RestApi.is(s, "accounts", "*", "withdrawals")) return withdraw(user, number, r.json());
                    if (RestApi.is(s, "accounts", "*", "deposits", "*", "available-buying-power")) {
                        return grantBuyingPower(user, number, s.get(3));
                    }
                    if (RestApi.is(s, "accounts", "*", "zero-hash", "access-token")) return zeroHashToken(user, number, r.json());
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    // ================================================================== bank link

    /** POST customers/me/ach-link-token: a link token for the bank-link SDK, valid for a while. */
    private JsonObject linkToken(Brokerage.User user) {
        LinkToken t = new LinkToken();
        String id = hex(16);
        // The SDK reads its environment from the token's name; "sandbox" is the one for test data.
        t.token = "link-sandbox-" + id;
        t.publicToken = "public-sandbox-" + hex(16);
        t.requestId = hex(8);
        t.user = user;
        t.expiresAt = Instant.now().plus(Duration.ofMinutes(linkTokenMinutes));
        linkTokens.put(t.token, t);
        return Js.data(Js.o("link-token", t.token, "request-id", t.requestId, "expiration", t.expiresAt));
    }

    /**
     * The public token the bank-link SDK hands the app when the user finishes linking with the
     * last link token issued to them (that session runs at the SDK's provider, not here), or null.
     */
    String publicToken(String username) {
        synchronized (brokerage) {
            LinkToken last = null;
            for (LinkToken t : linkTokens.values()) {
                if (t.user.username.equalsIgnoreCase(username) && !t.used && t.expiresAt.isAfter(Instant.now())) {
                    last = t;
                }
            }
            return last == null ? null : last.publicToken;
        }
    }

    private Relationship active(Brokerage.Account a) {
        for (Relationship rel : relationships) {
            if (rel.account == a && !"CANCELED".equals(rel.status)) {
                return rel;
            }
        }
        return null;
    }

    private JsonObject relationshipJson(Relationship rel) {
        String number = rel.bank.number;
        String mask = number.substring(Math.max(0, number.length() - 4));
        return Js.o(
                "id", String.valueOf(rel.id),
                "account-number", rel.account.number,
                "bank-account-number-mask", mask,
                "external-account-number", "****" + mask,
                "external-account-type", rel.bank.type,
                "nickname", rel.bank.institution + " " + rel.bank.name,
                "ach-relationship-status", rel.status,
                "ach-relationship-method", rel.method,
                "approval-attempts-count", 0,
                "max-approval-attempts", false,
                "external-institution", Js.o(
                        "id", rel.bank.id,
                        "account-number", rel.account.number,
                        "institution-type", rel.bank.institution,
                        "ach-relationship-id", rel.id),
                "created-at", rel.createdAt,
                "updated-at", rel.updatedAt);
    }

    private JsonObject relationships(Brokerage.User user, String number) {
        Brokerage.Account a = brokerage.account(user, number);
        List<JsonObject> items = new ArrayList<>();
        for (Relationship rel : relationships) {
            if (rel.account == a) {
                items.add(relationshipJson(rel));
            }
        }
        return Js.items(items);
    }

    private JsonObject activeRelationship(Brokerage.User user, String number) {
        Relationship rel = active(brokerage.account(user, number));
        if (rel == null) {
            throw new Brokerage.ApiException(404, "record_not_found", "The account has no linked bank account");
        }
        return Js.data(relationshipJson(rel));
    }

    private JsonObject relationship(Brokerage.User user, String number, String id) {
        Brokerage.Account a = brokerage.account(user, number);
        for (Relationship rel : relationships) {
            if (rel.account == a && String.valueOf(rel.id).equals(id)) {
                return Js.data(relationshipJson(rel));
            }
        }
        throw new Brokerage.ApiException(404, "record_not_found", "Bank relationship " + id + " not found");
    }

    /**
     * POST accounts/{n}/ach-relationships with the public token of a finished bank link: the
     * token is exchanged once for the user's bank account it names, which is approved at once.
     */
    private JsonObject createRelationship(Brokerage.User user, String number, JsonObject body) {
        Brokerage.Account a = brokerage.account(user, number);
        if (!"PLAID".equals(Js.str(body, "approval-method"))) {
            throw new Brokerage.ApiException(422, "unsupported_approval_method", "Only bank-link (PLAID) relationships are simulated");
        }
        String publicToken = Js.str(body, "public-token");
        LinkToken link = null;
        for (LinkToken t : linkTokens.values()) {
            if (t.publicToken.equals(publicToken)) {
                link = t;
            }
        }
        if (link == null || link.user != user || link.used || link.expiresAt.isBefore(Instant.now())) {
            throw new Brokerage.ApiException(422, "invalid_public_token", "The bank link's public token is invalid or expired");
        }
        BankAccount bank = null;
        for (BankAccount b : bankAccounts.getOrDefault(user.username.toLowerCase(Locale.ROOT), List.of())) {
            if (b.id.equals(Js.str(body, "external-account-id"))) {
                bank = b;
            }
        }
        if (bank == null) {
            throw new Brokerage.ApiException(422, "invalid_external_account", "The linked bank has no account " + Js.str(body, "external-account-id"));
        }
        if (active(a) != null) {
            throw new Brokerage.ApiException(422, "ach_relationship_exists", "The account already has a linked bank account; unlink it first");
        }
        link.used = true;
        Relationship rel = new Relationship();
        rel.id = relationshipIds.incrementAndGet();
        rel.account = a;
        rel.bank = bank;
        rel.status = "APPROVED";
        rel.method = "PLAID";
        rel.createdAt = Instant.now();
        rel.updatedAt = rel.createdAt;
        relationships.add(rel);
        return Js.data(relationshipJson(rel));
    }

    // ================================================================== deposits and withdrawals

    /** Funds of a transfer clear a few business days after its banking date. */
    private static String state(Transfer t) {
        if (!Market.today().isBefore(t.fundsAvailableDate)) {
            return "COMPLETE";
        }
        return t.deposit ? "FUNDS_POSTED" : "PENDING";
    }

    private JsonObject transferJson(Transfer t) {
        return Js.o(
                "id", String.valueOf(t.id),
                "account-number", t.account.number,
                "amount", Js.money(t.amount),
                "direction", t.deposit ? "INCOMING" : "OUTGOING",
                "state", state(t),
                "transfer-method", "ACH",
                "disbursement-type", t.deposit ? null : "PARTIAL_BALANCE",
                "ach-relationship-id", String.valueOf(t.relationship.id),
                "ach-relationship", relationshipJson(t.relationship),
                "bank-account-type", t.relationship.bank.type,
                "ext-transfer-id", "ACH" + t.id,
                "banking-date", t.bankingDate,
                "funds-available-date", t.fundsAvailableDate,
                "buying-power-granted-at", t.buyingPowerGrantedAt,
                "is-cancelable", false,
                "is-clearing-accepted", true,
                "created-at", t.createdAt,
                "updated-at", t.updatedAt);
    }

    private JsonObject transfers(Brokerage.User user, String number) {
        Brokerage.Account a = brokerage.account(user, number);
        List<JsonObject> items = new ArrayList<>();
        for (int k = transfers.size() - 1; k >= 0; k--) {
            if (transfers.get(k).account == a) {
                items.add(transferJson(transfers.get(k)));
            }
        }
        return Js.items(items);
    }

    private Transfer transfer(Brokerage.User user, String number, String id) {
        Brokerage.Account a = brokerage.account(user, number);
        for (Transfer t : transfers) {
            if (t.account == a && String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        throw new Brokerage.ApiException(404, "record_not_found", "Transfer " + id + " not found");
    }

    /** The approved relationship a transfer request names (or the account's one), and its amount. */
    private Relationship relationshipFor(Brokerage.Account a, JsonObject body) {
        Relationship rel = active(a);
        String named = Js.str(body, "ach-relationship-id");
        if (rel == null || !"APPROVED".equals(rel.status) || (named != null && !named.equals(String.valueOf(rel.id)))) {
            throw new Brokerage.ApiException(422, "ach_relationship_not_approved", "Transfers need the account's approved linked bank account");
        }
        return rel;
    }

    private static double amount(JsonObject body) {
        double amount = Js.num(body, "amount", Double.NaN);
        if (Double.isNaN(amount) || amount <= 0) {
            throw new Brokerage.ApiException(422, "invalid_amount", "The amount must be more than zero");
        }
        return Market.round2(amount);
    }

    /** Moves cash, lists the transfer among the account's transactions and tells the streamer. */
    private Transfer book(Brokerage.Account a, Relationship rel, boolean deposit, double amount) {
        Transfer t = new Transfer();
        t.id = transferIds.incrementAndGet();
        t.account = a;
        t.relationship = rel;
        t.deposit = deposit;
        t.amount = amount;
        t.createdAt = Instant.now();
        t.updatedAt = t.createdAt;
        t.bankingDate = Market.today();
        LocalDate available = t.bankingDate;
        for (int k = 0; k < clearingDays; k++) {
            available = Market.sessionDate(available, 1);
        }
        t.fundsAvailableDate = available;
        transfers.add(t);
        a.cash += deposit ? amount : -amount;
        a.transactions.add(brokerage.transaction(a, null, "Money Movement", deposit ? "Deposit" : "Withdrawal", null, 0, 0,
                deposit ? amount : -amount, null, 0, 0, 0, t.createdAt, null));
        brokerage.sink.accountEvent(a.number, "AccountBalance", brokerage.balancesJson(a));
        brokerage.sink.accountEvent(a.number, "ExternalTransaction", transferJson(t));
        return t;
    }

    /** POST accounts/{n}/deposits: the funds post to the account's cash at once and clear later. */
    private JsonObject deposit(Brokerage.User user, String number, JsonObject body) {
        Brokerage.Account a = brokerage.account(user, number);
        Relationship rel = relationshipFor(a, body);
        return Js.data(transferJson(book(a, rel, true, amount(body))));
    }

    /**
     * Cash that may leave the account: the cash the balances allow to withdraw, less deposits
     * whose funds have posted but not cleared.
     */
    private double[] withdrawable(Brokerage.Account a) {
        Brokerage.Balances b = brokerage.balancesOf(a);
        double max = Math.max(0, Math.min(b.cash, b.derivativeBuyingPower));
        double uncleared = 0;
        for (Transfer t : transfers) {
            if (t.account == a && t.deposit && !"COMPLETE".equals(state(t))) {
                uncleared += t.amount;
            }
        }
        return new double[] {Market.round2(max), Market.round2(Math.max(0, max - uncleared))};
    }

    /** POST accounts/{n}/withdrawals/dry-run: the amounts the app checks the request against. */
    private JsonObject withdrawalDryRun(Brokerage.User user, String number, JsonObject body) {
        Brokerage.Account a = brokerage.account(user, number);
        double amount = Math.max(0, Market.round2(Js.num(body, "amount", 0)));
        double[] w = withdrawable(a);
        return Js.data(Js.o(
                "account-number", a.number,
                "amount", Js.money(amount),
                "max-amount", Js.money(w[0]),
                "net-debit-amount", Js.money(amount),
                "permitted-withdrawal-amount", Js.money(w[1])));
    }

    /** POST accounts/{n}/withdrawals: refused over the permitted amount, else the cash leaves. */
    private JsonObject withdraw(Brokerage.User user, String number, JsonObject body) {
        Brokerage.Account a = brokerage.account(user, number);
        Relationship rel = relationshipFor(a, body);
        double amount = amount(body);
        double permitted = withdrawable(a)[1];
        if (amount > permitted) {
            throw new Brokerage.ApiException(422, "insufficient_funds",
                    "The withdrawal exceeds the " + Js.money(permitted) + " that may be withdrawn");
        }
        return Js.data(transferJson(book(a, rel, false, amount)));
    }

    /**
     * Instant buying power a deposit may still grant: none once granted or cleared, else its
     * amount up to what the account's limit leaves beside other granted, uncleared deposits.
     */
    private double availableBuyingPower(Transfer t) {
        if (!t.deposit || t.buyingPowerGrantedAt != null || "COMPLETE".equals(state(t))) {
            return 0;
        }
        double granted = 0;
        for (Transfer other : transfers) {
            if (other.account == t.account && other.buyingPowerGrantedAt != null && !"COMPLETE".equals(state(other))) {
                granted += other.buyingPowerGranted;
            }
        }
        return Market.round2(Math.max(0, Math.min(t.amount, instantBuyingPowerLimit - granted)));
    }

    /** POST accounts/{n}/deposits/{id}/available-buying-power: grants what is available. */
    private JsonObject grantBuyingPower(Brokerage.User user, String number, String id) {
        Transfer t = transfer(user, number, id);
        double available = availableBuyingPower(t);
        if (available <= 0) {
            throw new Brokerage.ApiException(422, "buying_power_not_available", "This deposit has no instant buying power to grant");
        }
        t.buyingPowerGranted = available;
        t.buyingPowerGrantedAt = Instant.now();
        t.updatedAt = t.buyingPowerGrantedAt;
        JsonObject json = transferJson(t);
        brokerage.sink.accountEvent(t.account.number, "ExternalTransaction", json);
        return Js.data(json);
    }

    // ================================================================== digital assets (ZeroHash)

    private JsonObject digitalAssetPermission(Brokerage.User user, String number) {
        Brokerage.Account a = brokerage.account(user, number);
        boolean[] p = digitalAssetAccounts.getOrDefault(a.number, new boolean[2]);
        return Js.data(Js.o("account-number", a.number, "is-deposits-enabled", p[0], "is-withdrawals-enabled", p[1]));
    }

    /** POST accounts/{n}/zero-hash/access-token: a token for the ZeroHash page, per permission. */
    private JsonObject zeroHashToken(Brokerage.User user, String number, JsonObject body) {
        Brokerage.Account a = brokerage.account(user, number);
        boolean[] p = digitalAssetAccounts.get(a.number);
        if (p == null || !(p[0] || p[1])) {
            throw new Brokerage.ApiException(403, "digital_assets_not_permitted", "The account has no digital-asset account");
        }
        ZeroHashToken t = new ZeroHashToken();
        t.account = a;
        t.permission = Js.str(body, "permission");
        t.expiresAt = Instant.now().plus(Duration.ofMinutes(linkTokenMinutes));
        String token = "zh-" + hex(24);
        zeroHashTokens.put(token, t);
        return Js.data(Js.o("token", token));
    }

    /**
     * GET /zerohash/v1?fundJWT=...: the ZeroHash page as a plain page. It tells the app's web view
     * it is ready (or that the token expired) and closes through its button, as the page's
     * messages to NativeAndroid do.
     */
    StubServer.Reply zeroHashPage(Map<String, List<String>> query) {
        ZeroHashToken t;
        synchronized (brokerage) {
            t = zeroHashTokens.get(Brokerage.last(query, "fundJWT"));
        }
        boolean valid = t != null && t.expiresAt.isAfter(Instant.now());
        String body = valid
                ? "<p>Stablecoin deposit to account " + t.account.number + " (" + t.permission + ")</p>"
                        + "<button onclick=\"post('FUND_CLOSE_BUTTON_CLICKED')\">Close</button>"
                        + "<script>post('SDK_MOBILE_READY')</script>"
                : "<p>This session has expired.</p><script>post('TOKEN_EXPIRED')</script>";
        String page = "<!DOCTYPE html><html><head><title>ZeroHash (local stand-in)</title><script>"
                + "function post(type){if(window.NativeAndroid){NativeAndroid.postMessage(JSON.stringify({type:type}));}}"
                + "</script></head><body>" + body + "</body></html>";
        return StubServer.Reply.html(valid ? 200 : 401, page);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
