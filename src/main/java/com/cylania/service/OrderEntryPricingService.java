package com.cylania.service;

import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tasty.common.Quantity;
import tasty.common.util.Tuple;

/**
 * A service that handles the pricing for an {@link OrderEntry}.
 */
public final class OrderEntryPricingService {
    /**
     * Gets the natural price for the given {@link SecurityEntry entry}.
     */
    public static final PriceGetter NAT =
            PriceUtil::getNaturalPrice;

    /**
     * Gets the mid-price for the given {@link SecurityEntry entry}.
     */
    public static final PriceGetter MID = (e, q) -> q.getMidPrice();

    /**
     * Gets the opposite-price for the given {@link SecurityEntry entry}.
     */
    public static final PriceGetter OPPOSITE =
            PriceUtil::getOppositePrice;

    private OrderEntryPricingService() {
        // not instantiable
    }

    /**
     * Returns {@code true} if all of the given {@link Quote quotes} have
     * valid bids or the {@code quotes} list is empty.
     */
    public static boolean areRelevantQuotesLoaded(List<Tuple> legQuotes) {
        // A null list means the leg quotes could not be built, which counts as not loaded; an
        // empty list passes and returns true.
        if (legQuotes == null) {
            return false;
        }
        for (Tuple tuple : legQuotes) {
            Quote quote = (Quote)tuple.getSecond();
            // A NaN bid marks a quote as not yet usable even when isLoaded reports true.
            if (quote == null || !quote.isLoaded() || Double.isNaN(quote.getBid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calculates the cost for the given set of {@code actions} and {@code quantity}
     * using the given method to retrieve each leg's relevant price.
     * <p>
     * If any of the required prices are NaN, then {@code null} is returned.
     */
    public static Cost calcCost(Quantity qty, List<Tuple> legQuotes, PriceGetter getter) {
        // The quantity is the divisor for each leg's ratio below, so a zero or null quantity gives
        // no cost at all.
        if (!Quantity.isNonZero(qty)) {
            return null;
        }
        Cost cost = Cost.ZERO;
        for (Tuple tuple : legQuotes) {
            final SecurityEntry entry = (SecurityEntry)tuple.getFirst();
            final Quantity legQty = entry.getDeliverableQuantity();
            final double price = getter.get(entry, (Quote)tuple.getSecond());
            if (Double.isNaN(price)) {
                return null;
            }
            // Each leg's price is scaled by its share of the order quantity; with legs of 2 and 4
            // and a quantity of 2, the ratios are 1.0 and 2.0.
            final double ratio = legQty.divide(qty).toDouble();
            final double value = price * ratio;
            final CostEffect effect = entry.getCostEffect();
            if (effect != null && effect != CostEffect.NO_COST) {
                if (Double.isNaN(value)) {
                    return null;
                }
                cost = cost.adjust(value, effect);
            } else {
                // A leg with no cost effect, or with NO_COST, makes the whole order cost unknown.
                return null;
            }
        }
        return cost;
    }

    /**
     * Gets the mid-or-last cost for each leg, or {@code null} for a leg
     * without such a price.
     * <p>
     * The returned list is in the same order as {@code legQuotes}.
     */
    public static List<Tuple> calcLegCosts(List<Tuple> legQuotes) {
        final List<Tuple> legCosts = new ArrayList<>(legQuotes.size());
        for (Tuple legQuote : legQuotes) {
            SecurityEntry leg = (SecurityEntry) legQuote.getFirst();
            double mid = ((Quote) legQuote.getSecond()).getMidOrLast();
            // A NaN mid-or-last gives a null cost for that leg; the leg is still added so the
            // result keeps the order of legQuotes.
            Cost legCost = Double.isNaN(mid) ? null : Cost.create(mid, leg.getCostEffect());
            legCosts.add(new Tuple(leg.getSecurity(), legCost));
        }
        return Collections.unmodifiableList(legCosts);
    }

    /**
     * Gets the order's cost using the given method to retrieve each leg's relevant price.
     */
    public static Cost calcOrderCost(final OrderEntry order,
                                     List<Tuple> legQuotes,
                                     PriceGetter getter) {
        // Uses the GCD of the leg quantities, so leg ratios are per unit of the smallest common
        // lot.
        return calcCost(order.getDeliverableQuantityGcd(), legQuotes, getter);
    }

    /**
     * Gets the order's mid-cost, normalized to the configured price step.
     */
    public static Cost calcOrderMidCost(final OrderEntry order,
                                        final List<Tuple> legQuotes,
                                        final PriceStepConfig priceStepConfig) {
        Cost cost = calcOrderCost(order, legQuotes, OrderEntryPricingService.MID);
        if (cost == null) {
            return null;
        }
        // A NO_COST result is returned unrounded, since there is no value to snap to a step.
        if (cost.getEffect() == CostEffect.NO_COST) {
            return cost;
        }
        // The last flag tells the step config whether the order has more than one leg.
        double rounded = priceStepConfig.normalizeStep(cost.getValue(), cost.isCredit(), legQuotes.size() > 1);
        return Cost.create(rounded, cost.getEffect());
    }

    /**
     * Gets the order's natural cost.
     */
    public static Cost calcOrderNaturalCost(final OrderEntry order, List<Tuple> legQuotes) {
        return calcOrderCost(order, legQuotes, OrderEntryPricingService.NAT);
    }

    /**
     * Gets the order's friendly opposite cost.
     */
    public static Cost calcOrderOppositeCost(final OrderEntry order, List<Tuple> legQuotes) {
        return calcOrderCost(order, legQuotes, OrderEntryPricingService.OPPOSITE);
    }

    public static OrderEntryPricing calculate(OrderEntry order,
                                              Map<Security, Quote> quoteMap,
                                              PriceStepConfig priceStepConfig) {
        // Notional market orders take their pricing from the order's total cost and never read leg
        // quotes.
        if (OrderType.NOTIONAL_MARKET == order.getOrderType()) {
            return calculateNotionalMarketPricing(order, priceStepConfig);
        } else {
            // First get the quotes for each leg
            List<Tuple> legQuotes = createLegQuoteTuples(order.getLegs(), quoteMap);
            if (legQuotes == null) {
                return null;
            }

            if (!areRelevantQuotesLoaded(legQuotes)) {
                return OrderEntryPricing.INCALCULABLE;
            }

            Cost natCost = calcOrderNaturalCost(order, legQuotes);
            Cost oppositeCost = calcOrderOppositeCost(order, legQuotes);
            if (natCost == null || oppositeCost == null) {
                return OrderEntryPricing.INCALCULABLE;
            }

            // When both sides are zero there is no spread to price against.
            if (natCost.isZero() && oppositeCost.isZero()) {
                return OrderEntryPricing.INCALCULABLE;
            }
            // A zero on one side is replaced by one price step, using the other side's effect, so
            // the range stays non-empty.
            if (natCost.isZero()) {
                natCost = Cost.create(priceStepConfig.getStep(), oppositeCost.getEffect());
            } else if (oppositeCost.isZero()) {
                oppositeCost = Cost.create(priceStepConfig.getStep(), natCost.getEffect());
            }

            final Cost midCost = calcOrderMidCost(order, legQuotes, priceStepConfig);
            if (midCost == null) {
                return OrderEntryPricing.INCALCULABLE;
            }

            // We have the mid cost.
            // Is it between the opposite and nat cost?
            final Cost rawMidCost;
            // Rounding to the step can push the mid outside the nat-to-opposite range; the
            // unrounded mid is used in that case. It may be null if MID pricing fails.
            if (!isMidBetweenNatAndOpposite(midCost, natCost, oppositeCost)) {
                // Mid-cost is not between opposite and nat, this may
                // be due to the rounding. Fall back to the unrounded
                // mid-cost.
                rawMidCost = calcOrderCost(order, legQuotes, MID);
            } else {
                rawMidCost = midCost;
            }

            return new OrderEntryPricing(rawMidCost,
                    natCost,
                    oppositeCost,
                    estimateTotalCost(order, legQuotes, rawMidCost),
                    calcLegCosts(legQuotes),
                    priceStepConfig,
                    isTheoreticalMid(legQuotes));
        }
    }

    private static OrderEntryPricing calculateNotionalMarketPricing(OrderEntry order,
                                                                    PriceStepConfig priceStepConfig) {
        // Mid, nat and opposite are left null here; only the total and a single underlying leg are
        // reported.
        final Cost totalCost = OrderEntryUtil.getTotalCost(order);
        if (totalCost == null) {
            return OrderEntryPricing.INCALCULABLE;
        }
        final Security underlyingSecurity = order.getUnderlyingSecurity();
        if (underlyingSecurity == null) {
            return OrderEntryPricing.INCALCULABLE;
        }
        return new OrderEntryPricing(
                null,
                null,
                null,
                totalCost,
                Collections.singletonList(new Tuple(underlyingSecurity, totalCost)),
                priceStepConfig,
                false);
    }

    /**
     * Loads all of the actions' quotes. Returns {@code null} if there's
     * an action which doesn't have a quote available, in which case
     * the pricing can not be properly calculated.
     */
    public static List<Tuple> createLegQuoteTuples(List<? extends SecurityEntry> legs, Map<Security, Quote> quoteMap) {
        final List<Tuple> legQuotes = new ArrayList<>(legs.size());
        for (SecurityEntry leg : legs) {
            final Quote legQuote = quoteMap.get(leg.getSecurity());
            // One missing quote aborts the whole list rather than giving a partial one.
            if (legQuote == null) {
                return null;
            }
            legQuotes.add(new Tuple(leg, legQuote));
        }
        return legQuotes;
    }

    /**
     * Estimates the total cost of an order.
     * <p>
     * For market-like orders (other than notional market) it uses the bid/ask
     * prices; for everything else the total is computed by {@link OrderEntryUtil}
     * with {@code midCost} supplied to it.
     *
     * @param order the order on which to estimate cost
     * @param legQuotes the quotes for each leg of the order
     * @param midCost the raw mid-cost of the order
     * @return the estimated total cost of the order or {@code null} if the
     *         cost could not be estimated
     */
    public static Cost estimateTotalCost(final OrderEntry order,
                                         List<Tuple> legQuotes,
                                         Cost midCost) {
        // An order with no legs is priced at zero, without looking at the quotes.
        if (order.getLegs().size() <= 0) {
            return Cost.ZERO;
        }
        final OrderType orderType = order.getOrderType();
        // Notional market orders are left out here because their total comes from OrderEntryUtil.
        if (OrderType.isMarketLike(orderType) && orderType != OrderType.NOTIONAL_MARKET) {
            return estimateTotalCostMarket(legQuotes);
        } else {
            return OrderEntryUtil.getTotalCost(order, () -> midCost);
        }
    }

    /**
     * Estimates the total cost of an order with a market-like order type,
     * using the ask for debit legs and the bid for credit legs.
     *
     * @param legQuotes the quotes to use for pricing
     * @return the calculated cost or {@code null} if it could not be determined
     */
    public static Cost estimateTotalCostMarket(List<Tuple> legQuotes) {
        Cost cost = Cost.ZERO;
        for (Tuple legQuote : legQuotes) {
            SecurityEntry leg = (SecurityEntry)legQuote.getFirst();
            Quote quote = (Quote)legQuote.getSecond();
            // Debit legs pay the ask and credit legs receive the bid, the worst fill for each
            // side.
            double price = leg.isDebit() ? quote.getAsk() : quote.getBid();
            if (Double.isNaN(price)) {
                return null;
            }
            cost = cost.adjust(price * leg.getDeliverableQuantity().toDouble(), leg.getCostEffect());
        }
        return cost;
    }

    /**
     * Returns {@code true} if {@code midCost} is between the opposite
     * and nat costs.
     */
    static boolean isMidBetweenNatAndOpposite(Cost midCost, Cost natCost, Cost oppositeCost) {
        // With differing effects, such as a debit nat and a credit opposite, the values cannot be
        // ranked, so any mid is accepted.
        if (natCost.getEffect() != oppositeCost.getEffect()) {
            // We can't compare mid to nat if the costs represent
            // opposite effects.
            return true;
        }
        double natValue = natCost.getValue();
        double oppositeValue = oppositeCost.getValue();
        double midValue = midCost.getValue();
        // The check is strict: a mid equal to either bound counts as outside the range.
        return (natValue > oppositeValue) && (midValue < natValue) && (midValue > oppositeValue)
                || (oppositeValue > natValue) && (midValue < oppositeValue) && (midValue > natValue);
    }

    /**
     * Whether any leg's quote is an option quote with a theoretical mid.
     */
    public static boolean isTheoreticalMid(List<Tuple> legQuotes) {
        for (Tuple legQuote : legQuotes) {
            Quote quote = (Quote)legQuote.getSecond();
            if (quote instanceof OptionQuote &&
                    ((OptionQuote) quote).isTheoreticalMid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The basic price-getting method of a set of action and a quote.
     */
    public interface PriceGetter {
        /**
         * Should return NaN when no price is available; calcCost treats NaN as a missing price.
         */
        double get(SecurityEntry action, Quote quote);
    }
}
