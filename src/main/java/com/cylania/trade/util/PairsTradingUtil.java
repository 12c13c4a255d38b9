/*
 * Builds the price ratio and the readable equation for a two-leg pairs order. The calcRatio
 * overloads fall through to a single core method. Quote prices become signed costs from each
 * action's cost effect. Each cost is scaled by its leg quantity divided by the gcd helper's value
 * and by a notional multiplier, and the second cost is folded into the first with
 * CostBuilder.adjust. determinePricingDetails chooses a price step config and matching formatter
 * for the combo from both legs' own step configs, and the equation methods render legs as an
 * optional prefix followed by signed, scaled security symbols.
 */
package com.cylania.trade.util;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.pricestep.OnesBasedPriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.trade.util.pricestep.SimplePriceStepConfig;
import com.cylania.util.MapUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.PriceFormatter;
import com.cylania.util.StringBuilderUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Pattern;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.Tuple;

public enum PairsTradingUtil {

    $;

    /**
     * Accepts an optional leading minus, digits and commas, and at most one '.', apostrophe or
     * double-quote separator. Because every part is optional, an empty string also matches.
     */
    public static final Pattern ALLOWED_RATIO = Pattern.compile("^-?[\\d,]*[\\.'\"]?[\\d,]*$");

    public static Cost calcRatio(ActionSecurityEntry entry1, Quote quote1, ActionSecurityEntry entry2, Quote quote2) {
        // Both legs use a notional multiplier of one and are priced from the quote's last trade.
        return calcRatio(entry1.getAction(), entry1.getQuantity(), Quantity.ONE, quote1, entry2.getAction(), entry2.getQuantity(), Quantity.ONE,quote2, Quote::getLast);
    }

    /**
     * The parameter named quantity2 is passed through as the first leg's notional multiplier.
     */
    public static Cost calcRatio(ActionSecurityEntry entry1, Quote quote1, Quantity quantity2, ActionSecurityEntry entry2, Quote quote2, Quantity notionalMultiplier2) {
        return calcRatio(entry1.getAction(), entry1.getQuantity(), quantity2, quote1, entry2.getAction(), entry2.getQuantity(), notionalMultiplier2, quote2, Quote::getLast);
    }

    public static Cost calcRatio(Action action1, Quantity quantity1, Quantity notionalMultiplier1, Quote quote1, Action action2, Quantity quantity2, Quantity notionalMultiplier2, Quote quote2, ToDoubleFunction<Quote> priceFunction) {
        // Returns null when either quantity fails isNonZero or is whole, so callers must handle a
        // missing ratio.
        if (!Quantity.isNonZero(quantity1) || quantity1.isWhole() || !Quantity.isNonZero(quantity2) || quantity2.isWhole()) {
            return null;
        }
        final double price1 = priceFunction.applyAsDouble(quote1);
        // A NaN price from the price function, for example no last trade, also yields null instead
        // of a ratio.
        if (Double.isNaN(price1)) {
            return null;
        }

        final double price2 = priceFunction.applyAsDouble(quote2);
        if (Double.isNaN(price2)) {
            return null;
        }

        // Each action's cost effect decides the sign of its cost before scaling, so a buy and a
        // sell combine as opposite flows.
        return calcRatio(quantity1, notionalMultiplier1, Cost.create(price1, action1.getCostEffect()), quantity2, notionalMultiplier2, Cost.create(price2, action2.getCostEffect()));
    }

    public static Cost calcRatio(Quantity quantity1, Cost cost1, Quantity quantity2, Cost cost2) {
        return calcRatio(quantity1, Quantity.ONE, cost1, quantity2, Quantity.ONE, cost2);
    }

    public static Cost calcRatio(Quantity quantity1, Quantity multiplier1, Cost cost1, Quantity quantity2, Quantity multiplier2, Cost cost2) {
        // Both quantities are divided by the value gcd returns, which is Quantity.sumPair of the
        // two quantities.
        final Quantity gcd = gcd(quantity1, quantity2);

        CostBuilder costBuilder = new CostBuilder(cost1)
                .multiply(quantity1.divide(gcd))
                .multiply(multiplier1);

        // The second leg's scaled cost is folded into the first through adjust, giving one
        // combined cost for the pair.
        return costBuilder.adjust(new CostBuilder(cost2)
                .multiply(quantity2.divide(gcd))
                .multiply(multiplier2)
                .toCost())
                .toCost();
    }

    public static PriceFormatter determinePriceFormatter(PriceStepConfig priceStepConfig) {
        // The formatter depends only on the config's numeric step.
        return NumberPriceFormatter.determinePriceFormatterFromPriceStep(priceStepConfig.getStep());
    }

    public static Tuple determinePricingDetails(ComplexOrder<? extends Order> order, boolean useNotionalMultiplier) {
        final List<? extends Order> orders = order.getOrders();
        // Takes the first leg of each of the first two orders, so the complex order must hold at
        // least two orders.
        return determinePricingDetails(orders.get(0).getFirstLeg(), orders.get(1).getFirstLeg(), useNotionalMultiplier);
    }

    /**
     * @return a suggested tuple of price step config and price formatter for the ratio combo order.
     * The use notional multiplier determines whether the step config should be simple or one-base
     */
    public static Tuple determinePricingDetails(final ActionSecurityEntry x, final ActionSecurityEntry y, final boolean useNotionalMultiplier) {
        // Each leg's step config is determined on its own from a one-element list.
        final PriceStepConfig x_config = PriceStepConfigUtil.determineConfig(Collections.singletonList(x));
        final PriceStepConfig y_config = PriceStepConfigUtil.determineConfig(Collections.singletonList(y));

        final PriceStepConfig config;

        // With notional multipliers, steps are compared in notional terms. Example: a 0.25 step
        // times multiplier 50 gives 12.5, and a 0.01 step times 1000 gives 10; the minimum 10 has
        // remainder 0, so a ones-based step of 1 is used.
        if (useNotionalMultiplier) {
            final Quantity x_notionalMultiplier = FuturesContract.lookupNotionalMultiplier(x.getSecurity());
            final double xNotions = x_config.getStep() * x_notionalMultiplier.toDouble();

            final Quantity y_notionalMultiplier = FuturesContract.lookupNotionalMultiplier(y.getSecurity());
            final double yNotions = y_config.getStep() * y_notionalMultiplier.toDouble();

            final double minNotions = Math.min(xNotions, yNotions);

            // Only the fractional part of the smaller notional step is kept. A minimum of 12.5
            // would give remainder 0.5 and therefore a simple step of 0.5.
            final double remainder = minNotions % 1.0;
            if (NumberUtil.isNearZero(remainder)) {
                config = new OnesBasedPriceStepConfig(BigDecimal.valueOf(1));
            } else {
                config = new SimplePriceStepConfig(BigDecimal.valueOf(remainder));
            }
        } else {
            // Without multipliers, the finer of the two steps wins, and a tie chooses y's config.
            config = x_config.getStep() < y_config.getStep() ? x_config : y_config;
        }

        return Tuple.of(
                config,
                determinePriceFormatter(config)
        );
    }

    private static Quantity gcd(Quantity a, Quantity b) {
        return Quantity.sumPair(a, b);
    }

    public static <T extends BouleObject & Order> String toPairsEquation(String readReplacement, String separator, SecurityParser securityParser, ComplexOrder<T> order) {
        return toPairsEquation(readReplacement, separator, securityParser, order, Collections.emptyMap());
    }

    public static <T extends BouleObject & Order> String toPairsEquation(String readReplacement, String separator, SecurityParser securityParser, ComplexOrder<T> order, Map<Security, Quantity> notionalMultipliers) {
        // Anything other than a PAIRS order with exactly two orders throws
        // IllegalArgumentException.
        if (order == null || order.getType() != ComplexOrderType.PAIRS || order.getOrders().size() != 2) {
            throw new IllegalArgumentException("Not supported");
        }

        return toEquation(
                readReplacement,
                separator,
                securityParser,
                Arrays.asList(
                        order.getOrders().get(0).getFirstLeg(),
                        order.getOrders().get(1).getFirstLeg()
                ),
                notionalMultipliers
        );
    }

    public static String toPairsEquation(
            String replaceLongTerm,
            String separator,
            SecurityParser securityParser,
            ActionSecurityEntry legX, Quantity notionalX,
            ActionSecurityEntry legY, Quantity notionalY
    ) {
        // Each leg's security maps to its supplied notional multiplier for toEquation.
        final Map<Security, Quantity> notionalMultiplierMap = toNotionalMultiplierMap(legX, legY, notionalX, notionalY);
        return toEquation(
                replaceLongTerm,
                separator,
                securityParser,
                Arrays.asList(
                        legX,
                        legY
                ),
                notionalMultiplierMap
        );
    }

    public static Map<Security, Quantity> toNotionalMultiplierMap(ActionSecurityEntry legX, ActionSecurityEntry legY, Quantity notionalX, Quantity notionalY) {
        Map<Security, Quantity> notionalMultipliers = new HashMap<>();
        // If both legs share a security, Y's multiplier overwrites X's.
        notionalMultipliers.put(legX.getSecurity(), notionalX);
        notionalMultipliers.put(legY.getSecurity(), notionalY);
        return notionalMultipliers;
    }

    public static String toEquation(String readReplacement, String separator, SecurityParser securityParser, Collection<? extends ActionSecurityEntry> entries, Map<Security, Quantity> notionalMultipliers) {
        final Iterator<? extends ActionSecurityEntry> iterator = entries.iterator();
        // An empty collection yields null, not an empty string.
        if (!iterator.hasNext()) {
            return null;
        }

        // Every leg quantity below is divided by this common value before scaling by its notional
        // multiplier.
        final Quantity quantityGcd = SecurityEntriesUtil.getQuantityGcd(entries);

        StringBuilder stringBuilder;
        // readReplacement, when given, becomes a prefix of the result.
        if (readReplacement == null) {
            stringBuilder = new StringBuilder();
        } else {
            stringBuilder = new StringBuilder(readReplacement);
        }

        final ActionSecurityEntry leg = iterator.next();
        // The first leg gets a '-' only when short; a long first leg gets no '+' sign.
        if (leg.getAction().isShort()) {
            stringBuilder.append('-');
        }

        // A security absent from the multiplier map scales by one.
        Quantity notionalMultiplier = MapUtil.getOrDefault(notionalMultipliers, leg.getSecurity(), Quantity.ONE);

        // Example with a quantity gcd of 1, separator "*" and no multipliers: buy 2 of X then sell
        // 3 of Y renders as prefix, "2*", X's translated symbol, "-3*", then Y's translated
        // symbol.
        appendPairsMultiplier(separator, stringBuilder, leg.getQuantity().divide(quantityGcd).multiply(notionalMultiplier));
        stringBuilder.append(securityParser.translate(leg.getSecurity()));

        while (iterator.hasNext()) {
            final ActionSecurityEntry nextLeg = iterator.next();
            final Action nextAction = nextLeg.getAction();
            // Later legs always get an explicit sign, and a null action is rendered as '+'.
            stringBuilder.append(nextAction != null && nextAction.isShort() ? "-" : "+");
            Quantity legNotionalMultiplier = MapUtil.getOrDefault(notionalMultipliers, nextLeg.getSecurity(), Quantity.ONE);
            appendPairsMultiplier(separator, stringBuilder, nextLeg.getQuantity().divide(quantityGcd).multiply(legNotionalMultiplier));
            stringBuilder.append(securityParser.translate(nextLeg.getSecurity()));
        }
        return stringBuilder.toString();
    }

    static void appendPairsMultiplier(String replaceLongTerm, StringBuilder stringBuilder, Quantity quantity) {
        // A multiplier of exactly one is omitted, so a one-lot leg shows only its symbol. Other
        // values are written by appendNumeric with ROUND_MODE rounding and are followed by the
        // text passed as replaceLongTerm, which callers supply as the separator.
        if (quantity.equals(Quantity.ONE)) {
            return;
        }

        StringBuilderUtil.appendNumeric(stringBuilder, quantity.getValue(), false, false, 0, 2, StringBuilderUtil.ROUND_MODE);
        stringBuilder.append(replaceLongTerm);
    }

}
