/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Order chains of the second
 * host (/vast/order-chains, /vast/order-chains/open-positions): an account's life in one
 * underlying from a position opened out of flat until every position in it is closed again,
 * rebuilt on each request from the account's transactions (fills of its orders, transfers,
 * expirations) with the orders they belong to; a fill or transfer sends the chain it changed as
 * an OrderChain event of the account streamer.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds an account's order chains on each request by walking its transactions in order,
 * skipping any that lack a symbol or underlying symbol. A new Chain starts for an underlying
 * whenever none is open for it. apply then adds each transaction's position change, realized gain,
 * costs and fees to that chain. Nodes are keyed "o" plus the order id for order fills and "t" plus
 * the transaction id for other transactions. A chain closes once every symbol it holds is within
 * 1e-9 of zero. orderChains filters, sorts and pages the chains, and openPositions lists the open
 * ones with their nonzero holdings; both hold the brokerage's lock while they run. changed sends
 * the latest chain of each given underlying through the brokerage's sink.
 */
final class OrderChains {
    private final Brokerage brokerage;

    OrderChains(Brokerage brokerage) {
        this.brokerage = brokerage;
    }

    /** A chain being rebuilt: its nodes, its positions (quantity, average price) and its sums. */
    private static final class Chain {
        String id;
        String accountNumber;
        String underlying;
        final Map<String, JsonObject> nodes = new LinkedHashMap<>();
        final Map<String, double[]> held = new LinkedHashMap<>();
        String description;
        double totalCost;
        double openingCost;
        double closingCost;
        double realized;
        double commissions;
        double fees;
        Instant openedAt;
        Instant closedAt;
        Instant lastAt;
        boolean open = true;
        int daysToExpiration;

        double openQuantity() {
            double gcd = 0;
            for (double[] h : held.values()) {
                gcd = gcd == 0 ? Math.abs(h[0]) : Math.abs(h[0]) == 0 ? gcd : gcd(gcd, Math.abs(h[0]));
            }
            return gcd;
        }

        private static double gcd(double a, double b) {
            return b < 1e-9 ? a : gcd(b, a % b);
        }
    }

    /** Every chain of the account, oldest first. */
    private List<Chain> chains(Brokerage.Account a) {
        List<Chain> out = new ArrayList<>();
        Map<String, Chain> openByUnderlying = new LinkedHashMap<>();
        for (JsonObject t : a.transactions) {
            String symbol = Js.str(t, "symbol");
            String underlying = Js.str(t, "underlying-symbol");
            if (symbol == null || underlying == null) {
                continue;
            }
            Instant at = Instant.parse(Js.str(t, "executed-at"));
            Chain chain = openByUnderlying.get(underlying);
            if (chain == null) {
                chain = new Chain();
                chain.id = String.valueOf(t.get("id").getAsLong());
                chain.accountNumber = a.number;
                chain.underlying = underlying;
                chain.openedAt = at;
                openByUnderlying.put(underlying, chain);
                out.add(chain);
            }
            apply(a, chain, t, symbol, at);
            boolean flat = chain.held.values().stream().allMatch(h -> Math.abs(h[0]) < 1e-9);
            if (flat) {
                chain.open = false;
                chain.closedAt = at;
                openByUnderlying.remove(underlying);
            }
        }
        return out;
    }

    /** Adds one transaction to the chain: its node, position, realized gain, costs and fees. */
    private static void apply(Brokerage.Account a, Chain chain, JsonObject t, String symbol, Instant at) {
        Market.Option option = Market.parseOption(symbol);
        double multiplier = option != null ? 100 : 1;
        String action = Js.str(t, "action");
        double quantity = Js.num(t, "quantity", 0);
        double price = Js.num(t, "price", 0);
        double value = signed(t, "value");
        double commission = Js.num(t, "commission", 0);
        double fee = Js.num(t, "clearing-fees", 0) + Js.num(t, "regulatory-fees", 0);
        double signedQuantity = action != null && action.startsWith("Buy") ? quantity : -quantity;
        double[] h = chain.held.computeIfAbsent(symbol, s -> new double[2]);
        if (h[0] != 0 && Math.signum(h[0]) != Math.signum(signedQuantity)) {
            double closing = Math.min(Math.abs(h[0]), quantity);
            chain.realized += closing * (price - h[1]) * multiplier * Math.signum(h[0]);
            chain.closingCost += value;
            h[0] += Math.signum(signedQuantity) * closing;
            if (quantity > closing) {
                h[0] = Math.signum(signedQuantity) * (quantity - closing);
                h[1] = price;
            }
        } else {
            h[1] = (Math.abs(h[0]) * h[1] + quantity * price) / (Math.abs(h[0]) + quantity);
            h[0] += signedQuantity;
            chain.openingCost += value;
        }
        if (chain.description == null) {
            String side = signedQuantity > 0 ? "Long" : "Short";
            chain.description = option == null ? side + " Stock" : side + (option.call ? " Call" : " Put");
            chain.daysToExpiration = option == null ? 0
                    : (int) ChronoUnit.DAYS.between(at.atZone(Market.NEW_YORK).toLocalDate(), option.expiration);
        }
        chain.totalCost += value;
        chain.commissions += commission;
        chain.fees += fee;
        chain.lastAt = at;

        String orderId = Js.str(t, "order-id");
        JsonObject node = chain.nodes.get(orderId == null ? "t" + Js.str(t, "id") : "o" + orderId);
        if (orderId == null) {
            node = Js.o(
                    "node-type", "transaction",
                    "id", Js.str(t, "id"),
                    "account-number", a.number,
                    "description", Js.str(t, "description"),
                    "occurred-at", Js.str(t, "executed-at"),
                    "symbol", symbol,
                    "instrument-type", Js.str(t, "instrument-type"),
                    "transaction-type", Js.str(t, "transaction-type"),
                    "transaction-sub-type", Js.str(t, "transaction-sub-type"),
                    "action", action,
                    "quantity", Js.str(t, "quantity"),
                    "total-fees", Js.money(fee), "total-fees-effect", Js.effect(-fee),
                    "commission", Js.str(t, "commission"), "commission-effect", Js.str(t, "commission-effect"),
                    "value", Js.str(t, "value"), "value-effect", Js.str(t, "value-effect"),
                    "net-value", Js.str(t, "net-value"), "net-value-effect", Js.str(t, "net-value-effect"));
            chain.nodes.put("t" + Js.str(t, "id"), node);
            return;
        }
        double fillCost = (node == null ? 0 : signed(node, "total-fill-cost")) + value;
        double nodeFees = (node == null ? 0 : -signed(node, "total-fees")) + commission + fee;
        String description = node == null ? Js.str(t, "description") : Js.str(node, "description") + ", " + Js.str(t, "description");
        int fills = node == null ? 1 : node.get("order-fill-count").getAsInt() + 1;
        Brokerage.Order order = null;
        for (Brokerage.Order o : a.orders) {
            if (orderId.equals(String.valueOf(o.id))) {
                order = o;
            }
        }
        List<JsonObject> legs = new ArrayList<>();
        double unit = 0;
        if (order != null) {
            for (Brokerage.Leg leg : order.legs) {
                legs.add(Js.o("symbol", leg.symbol, "instrument-type", leg.instrumentType, "action", leg.action,
                        "fill-quantity", Js.qty(leg.filled()), "order-quantity", Js.qty(leg.quantity)));
                unit = unit == 0 ? leg.quantity : Chain.gcd(unit, leg.quantity);
            }
        }
        unit = unit == 0 ? quantity : unit;
        chain.nodes.put("o" + orderId, Js.o(
                "node-type", "order",
                "id", orderId,
                "account-number", a.number,
                "description", description,
                "occurred-at", Js.str(t, "executed-at"),
                "total-fees", Js.money(Math.abs(nodeFees)), "total-fees-effect", Js.effect(-nodeFees),
                "total-fill-cost", Js.money(Math.abs(fillCost)), "total-fill-cost-effect", Js.effect(fillCost),
                "gcd-quantity", Js.qty(unit),
                "fill-cost-per-quantity", Js.money(Math.abs(fillCost / unit)), "fill-cost-per-quantity-effect", Js.effect(fillCost),
                "order-fill-count", fills,
                "roll", false,
                "legs", legs));
    }

    /** An amount with its "-effect" as a signed number: credit positive, debit negative. */
    private static double signed(JsonObject o, String key) {
        double v = Js.num(o, key, 0);
        return "Debit".equals(Js.str(o, key + "-effect")) ? -v : v;
    }

    private static JsonObject statistics(Chain c) {
        double withFees = c.realized - c.commissions - c.fees;
        return Js.o(
                "notional-multiplier", "1",
                "total-cost", Js.money(Math.abs(c.totalCost)), "total-cost-effect", Js.effect(c.totalCost),
                "realized-gain", Js.money(Math.abs(c.realized)), "realized-gain-effect", Js.effect(c.realized),
                "realized-gain-with-fees", Js.money(Math.abs(withFees)), "realized-gain-with-fees-effect", Js.effect(withFees),
                "total-commissions", Js.money(c.commissions), "total-commissions-effect", Js.effect(-c.commissions),
                "total-fees", Js.money(c.fees), "total-fees-effect", Js.effect(-c.fees),
                "gcd-open-quantity", Js.qty(c.openQuantity()));
    }

    private static JsonObject chainJson(Chain c) {
        List<JsonObject> nodes = new ArrayList<>(c.nodes.values());
        Collections.reverse(nodes);
        JsonObject computed = statistics(c);
        double withFees = c.realized - c.commissions - c.fees;
        Instant end = c.open ? Instant.now() : c.closedAt;
        Js.put(computed, "open", c.open);
        Js.put(computed, "updated-at", c.lastAt);
        Js.put(computed, "winner-realized-and-closed", !c.open && c.realized > 0);
        Js.put(computed, "winner-realized", c.realized > 0);
        Js.put(computed, "winner-realized-with-fees", withFees > 0);
        Js.put(computed, "roll-count", 0);
        Js.put(computed, "opened-at", c.openedAt);
        Js.put(computed, "closed-at", c.closedAt);
        Js.put(computed, "last-occurred-at", c.lastAt);
        Js.put(computed, "started-at-days-to-expiration", c.daysToExpiration);
        Js.put(computed, "duration", Duration.between(c.openedAt, end).toMillis());
        Js.put(computed, "total-opening-cost", Js.money(Math.abs(c.openingCost)));
        Js.put(computed, "total-opening-cost-effect", Js.effect(c.openingCost));
        Js.put(computed, "total-closing-cost", Js.money(Math.abs(c.closingCost)));
        Js.put(computed, "total-closing-cost-effect", Js.effect(c.closingCost));
        Js.put(computed, "fees-missing", false);
        return Js.o(
                "id", c.id,
                "account-number", c.accountNumber,
                "description", c.description,
                "underlying-symbol", c.underlying,
                "nodes-size", nodes.size(),
                "lite-nodes", nodes,
                "computed-data", computed);
    }

    private List<Chain> chains(Brokerage.User user, Collection<String> numbers) {
        List<Chain> out = new ArrayList<>();
        for (String number : numbers.isEmpty() ? brokerage.accountNumbers(user) : numbers) {
            out.addAll(chains(brokerage.account(user, number)));
        }
        return out;
    }

    /**
     * GET order-chains: chains of the accounts active in the time window, newest activity first,
     * filtered by underlying, open or closed and winner or loser (open chains only when the
     * client does not filter them itself), a page of per-page after the last-timestamp/last-id
     * cursor.
     */
    JsonObject orderChains(Brokerage.User user, Map<String, List<String>> q) {
        synchronized (brokerage) {
            List<String> underlyings = q.getOrDefault("underlying-symbols[]", List.of());
            String open = Brokerage.last(q, "open");
            String winner = Brokerage.last(q, "winner");
            boolean allOpen = "true".equals(Brokerage.last(q, "all-open"));
            boolean deferOpen = "true".equals(Brokerage.last(q, "defer-open-winner-loser-filtering-to-frontend"));
            Instant start = time(Brokerage.last(q, "start-at"));
            Instant end = time(Brokerage.last(q, "end-at"));
            List<Chain> matching = new ArrayList<>();
            for (Chain c : chains(user, q.getOrDefault("account-numbers[]", List.of()))) {
                if ((!underlyings.isEmpty() && !underlyings.contains(c.underlying))
                        || (allOpen && !c.open)
                        || (open != null && Boolean.parseBoolean(open) != c.open)
                        || (winner != null && !(c.open && deferOpen) && Boolean.parseBoolean(winner) != c.realized > 0)
                        || (start != null && !c.open && c.lastAt.isBefore(start))
                        || (end != null && c.openedAt.isAfter(end))) {
                    continue;
                }
                matching.add(c);
            }
            matching.sort((x, y) -> x.lastAt.equals(y.lastAt) ? Long.compare(Long.parseLong(y.id), Long.parseLong(x.id)) : y.lastAt.compareTo(x.lastAt));
            Instant lastTimestamp = time(Brokerage.last(q, "last-timestamp"));
            String lastId = Brokerage.last(q, "last-id");
            int from = 0;
            if (lastTimestamp != null && lastId != null) {
                while (from < matching.size() && !(matching.get(from).lastAt.isBefore(lastTimestamp)
                        || (matching.get(from).lastAt.equals(lastTimestamp) && Long.parseLong(matching.get(from).id) < Long.parseLong(lastId)))) {
                    from++;
                }
            }
            String pageSize = Brokerage.last(q, "per-page");
            int perPage = pageSize == null ? 50 : Math.max(1, Integer.parseInt(pageSize));
            List<JsonObject> items = new ArrayList<>();
            for (Chain c : matching.subList(from, Math.min(matching.size(), from + perPage))) {
                items.add(chainJson(c));
            }
            JsonObject out = Js.items(items);
            out.add("pagination", Js.o("per-page", perPage, "current-item-count", items.size(),
                    "total-items", matching.size() - from));
            return out;
        }
    }

    /** GET order-chains/open-positions: one item per open chain with the positions it holds. */
    JsonObject openPositions(Brokerage.User user, Map<String, List<String>> q) {
        synchronized (brokerage) {
            List<JsonObject> items = new ArrayList<>();
            for (Chain c : chains(user, q.getOrDefault("account-numbers[]", List.of()))) {
                if (!c.open) {
                    continue;
                }
                List<JsonObject> entries = new ArrayList<>();
                for (Map.Entry<String, double[]> e : c.held.entrySet()) {
                    double quantity = e.getValue()[0];
                    if (Math.abs(quantity) > 1e-9) {
                        entries.add(Js.o("symbol", e.getKey(), "instrument-type", brokerage.instrumentType(e.getKey()),
                                "quantity", Js.qty(Math.abs(quantity)), "quantity-type", quantity > 0 ? "Long" : "Short"));
                    }
                }
                JsonObject item = statistics(c);
                Js.put(item, "id", "open-" + c.id);
                Js.put(item, "order-chain-id", c.id);
                Js.put(item, "account-number", c.accountNumber);
                Js.put(item, "description", c.description);
                Js.put(item, "underlying-symbol", c.underlying);
                Js.put(item, "entries", entries);
                items.add(item);
            }
            return Js.items(items);
        }
    }

    /**
     * After a fill or transfer: the account's latest chain in each of these underlyings, sent on
     * the account streamer as an OrderChain event in the form of an order-chains item.
     */
    void changed(Brokerage.Account a, Collection<String> underlyings) {
        Map<String, Chain> latest = new LinkedHashMap<>();
        for (Chain c : chains(a)) {
            if (underlyings.contains(c.underlying)) {
                latest.put(c.underlying, c);
            }
        }
        for (Chain c : latest.values()) {
            brokerage.sink.accountEvent(a.number, "OrderChain", chainJson(c));
        }
    }

    /** A query time as the app writes it (ISO-8601 with an offset). */
    private static Instant time(String s) {
        return s == null || s.isEmpty() ? null : OffsetDateTime.parse(s).toInstant();
    }
}
