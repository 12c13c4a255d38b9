/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Capital requirements of an
 * account (GET margin/accounts/{n}/requirements), the margin dry run of an order (POST
 * margin/accounts/{n}/dry-run) and the public margin configuration, computed from the account's
 * positions, working orders and the simulated quotes by the margin rules of Brokerage.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Margin {
    private final Brokerage brokerage;
    private final Market market;

    Margin(Brokerage brokerage, Market market) {
        this.brokerage = brokerage;
        this.market = market;
    }

    /** GET margin-requirements-public-configuration: the rate the option model prices with. */
    JsonObject publicConfiguration() {
        return Js.data(Js.o("risk-free-rate", Js.dec(OptionMath.RATE, 4)));
    }

    /**
     * GET margin/accounts/{n}/requirements: one group per underlying held, with its positions. A
     * group's requirement is the larger of what its positions need and what they would need once
     * the working orders of that underlying filled.
     */
    JsonObject requirements(Brokerage.User user, String number) {
        synchronized (brokerage) {
            Brokerage.Account a = brokerage.account(user, number);
            Map<String, List<Brokerage.Position>> byUnderlying = new LinkedHashMap<>();
            for (Brokerage.Position p : a.positions.values()) {
                if (p.quantity != 0) {
                    byUnderlying.computeIfAbsent(p.underlying, k -> new ArrayList<>()).add(p);
                }
            }
            String type = a.margin ? "Reg T" : "Cash";
            List<JsonObject> groups = new ArrayList<>();
            double maintenance = 0;
            double initial = 0;
            for (Map.Entry<String, List<Brokerage.Position>> e : byUnderlying.entrySet()) {
                Brokerage.Balances held = brokerage.balancesOf(copy(a, e.getValue(), List.of()));
                List<Brokerage.Order> working = new ArrayList<>();
                for (Brokerage.Order o : a.orders) {
                    if (o.working() && !o.legs.isEmpty() && e.getKey().equals(market.underlyingOf(o.legs.get(0).symbol))) {
                        working.add(o);
                    }
                }
                Brokerage.Balances withOrders = working.isEmpty() ? held : brokerage.balancesOf(copy(a, e.getValue(), working));
                double groupMaintenance = Math.max(held.maintenanceRequirement, withOrders.maintenanceRequirement);
                double groupInitial = Math.max(held.initialRequirement, withOrders.initialRequirement);
                maintenance += groupMaintenance;
                initial += groupInitial;
                List<JsonObject> entries = new ArrayList<>();
                for (Brokerage.Position p : e.getValue()) {
                    entries.add(Js.o("instrument-symbol", p.symbol, "instrument-type", p.instrumentType,
                            "quantity", (p.quantity < 0 ? "-" : "") + Js.qty(Math.abs(p.quantity))));
                }
                // Each group is reported with underlying type Equity, also when its underlying is
                // a futures product such as /ES. The real requirements name the futures type for
                // those groups.
                groups.add(Js.o(
                        "description", e.getKey(),
                        "underlying-symbol", e.getKey(),
                        "underlying-type", "Equity",
                        "margin-calculation-type", type,
                        "margin-requirement", Js.money(groupMaintenance), "margin-requirement-effect", "Debit",
                        "initial-requirement", Js.money(groupInitial), "initial-requirement-effect", "Debit",
                        "maintenance-requirement", Js.money(groupMaintenance), "maintenance-requirement-effect", "Debit",
                        "reg-t-margin-requirement", Js.money(groupInitial), "reg-t-margin-requirement-effect", "Debit",
                        "buying-power", Js.money(groupMaintenance), "buying-power-effect", Js.effect(groupMaintenance),
                        "includes-working-order", withOrders != held && withOrders.maintenanceRequirement > held.maintenanceRequirement,
                        "position-entries", entries));
            }
            Brokerage.Balances b = brokerage.balancesOf(a);
            return Js.data(Js.o(
                    "account-number", a.number,
                    "description", "Total",
                    "margin-calculation-type", type,
                    "margin-requirement", Js.money(maintenance), "margin-requirement-effect", "Debit",
                    "initial-requirement", Js.money(initial), "initial-requirement-effect", "Debit",
                    "maintenance-requirement", Js.money(maintenance), "maintenance-requirement-effect", "Debit",
                    "reg-t-margin-requirement", Js.money(initial), "reg-t-margin-requirement-effect", "Debit",
                    "option-buying-power", Js.money(b.derivativeBuyingPower), "option-buying-power-effect", "Credit",
                    "reg-t-option-buying-power", Js.money(b.derivativeBuyingPower), "reg-t-option-buying-power-effect", "Credit",
                    "long-bond-value", "0.0",
                    "groups", groups));
        }
    }

    /** An account holding only these positions, and the working orders' legs as if filled. */
    private Brokerage.Account copy(Brokerage.Account a, List<Brokerage.Position> positions, List<Brokerage.Order> orders) {
        Brokerage.Account out = new Brokerage.Account();
        out.margin = a.margin;
        for (Brokerage.Position p : positions) {
            out.positions.put(p.symbol, clone(p));
        }
        for (Brokerage.Order o : orders) {
            for (Brokerage.Leg leg : o.legs) {
                Brokerage.Position p = out.positions.get(leg.symbol);
                if (p == null) {
                    p = new Brokerage.Position();
                    p.symbol = leg.symbol;
                    p.underlying = market.underlyingOf(leg.symbol);
                    p.multiplier = Market.parseOption(leg.symbol) != null ? 100 : 1;
                    out.positions.put(leg.symbol, p);
                }
                p.quantity += (leg.buy() ? 1 : -1) * (leg.quantity - leg.filled());
            }
        }
        return out;
    }

    private static Brokerage.Position clone(Brokerage.Position p) {
        Brokerage.Position out = new Brokerage.Position();
        out.symbol = p.symbol;
        out.instrumentType = p.instrumentType;
        out.underlying = p.underlying;
        out.quantity = p.quantity;
        out.averageOpenPrice = p.averageOpenPrice;
        out.multiplier = p.multiplier;
        return out;
    }

    /**
     * POST margin/accounts/{n}/dry-run: the buying-power effect of the order dry run, also when
     * the order would exceed the buying power (the order's own dry run refuses it then).
     */
    JsonObject dryRun(Brokerage.User user, String number, JsonObject body) {
        JsonObject result;
        try {
            result = Js.obj(brokerage.dryRun(user, number, Js.str(body, "replaces-order-id"), body), "data");
        } catch (Brokerage.ApiException e) {
            result = Js.obj(e.body, "data");
            if (result == null || Js.obj(result, "buying-power-effect") == null) {
                throw e;
            }
        }
        return Js.data(Js.obj(result, "buying-power-effect"));
    }
}
