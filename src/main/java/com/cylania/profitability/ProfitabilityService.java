/*
 * Entry point that turns an order, a strategy play or a prepared context into a
 * ProfitabilityResult, and builds English explanations from zones. Every calculate overload
 * funnels into calculate(ProfitabilityContext). That method returns a sentinel when the context
 * cannot calculate or needs data, returns a result with no zones for closing-only orders, and
 * otherwise delegates to the Zoner registered for the context's strategy. IterativeZoner serves as
 * the fallback. The static explanation methods use no instance state: explanation picks the
 * sentence shape by zone count, detailExplanation fills in the price bounds, and
 * maxProfitLossExplanation appends the maximum figure. calculateWithPositionMap decides which
 * existing positions feed the context.
 */
package com.cylania.profitability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.profitability.calculation.ButterflyZoner;
import com.cylania.profitability.calculation.CoveredZoner;
import com.cylania.profitability.calculation.FuturesZoner;
import com.cylania.profitability.calculation.IronCondorZoner;
import com.cylania.profitability.calculation.IterativeZoner;
import com.cylania.profitability.calculation.JadeLizardZoner;
import com.cylania.profitability.calculation.OptionZoner;
import com.cylania.profitability.calculation.ProfitabilityContext;
import com.cylania.profitability.calculation.StockZoner;
import com.cylania.profitability.calculation.StrangleStraddleZoner;
import com.cylania.profitability.calculation.VerticalZoner;
import com.cylania.profitability.calculation.Zoner;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.ArrayProxyMapAdapter;
import com.cylania.util.MapUtil;
import com.cylania.util.QuotePriceFormatter;

import dagger.Reusable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.util.MapBuilder;

@Reusable
public class ProfitabilityService {
    /**
     * Assigned inside the map initializer below. Field initializers run in textual order, so it is
     * set before the STRADDLE entry reads it, and strangles and straddles share one zoner
     * instance.
     */
    private final StrangleStraddleZoner strangleStraddleZoner;
    /**
     * Strategies with no entry here fall through to fallbackCalculator in calculate.
     */
    private final Map<Strategy, Zoner> calculators = MapBuilder.enumMap(Strategy.class, Zoner.class)
            .put(Strategy.STOCK, new StockZoner())
            .put(Strategy.FUTURES, new FuturesZoner())
            .put(Strategy.OPTION, new OptionZoner())
            .put(Strategy.VERTICAL, new VerticalZoner())
            .put(Strategy.COVERED, new CoveredZoner())
            .put(Strategy.STRANGLE, strangleStraddleZoner = new StrangleStraddleZoner())
            .put(Strategy.STRADDLE, strangleStraddleZoner)
            .put(Strategy.BUTTERFLY, new ButterflyZoner())
            .put(Strategy.JADE_LIZARD, new JadeLizardZoner())
            .put(Strategy.IRON_CONDOR, new IronCondorZoner())
            .build();
    /**
     * A shared singleton used both for unmapped strategies and when the zoner lookup throws.
     */
    private final Zoner fallbackCalculator = IterativeZoner.SINGLETON;

    /**
     * Calculate any profitability zones for this order.
     */
    @NonNull
    public ProfitabilityResult calculate(
            @Nullable final OrderEntry entry,
            @NonNull final Map<Security, ? extends Quote> quotes,
            @NonNull final Map<Security, PositionEntry> positionMap,
            @NonNull final Cost openingCost)
    {
        // Builds a context that includes an explicit opening cost, then runs the common
        // calculation.
        return calculate(ProfitabilityContext.create(entry, quotes, positionMap, openingCost));
    }

    /**
     * @see #calculate(OrderEntry, Map, Map, Cost)
     */
    @NonNull
    public ProfitabilityResult calculate(
            @Nullable final OrderEntry entry,
            @NonNull final Map<Security, ? extends Quote> quotes,
            @NonNull final Map<Security, PositionEntry> positionMap)
    {
        // Same as the overload above but without an opening cost, letting
        // ProfitabilityContext.create work without one.
        return calculate(ProfitabilityContext.create(entry, quotes, positionMap));
    }

    /**
     * @see #calculate(OrderEntry, Map, Map, Cost)
     */
    @NonNull
    public ProfitabilityResult calculate(
            @Nullable final OrderStatus status,
            @NonNull final StrategyPlay play,
            @NonNull final Map<Security, ? extends Quote> quoteMap)
    {
        // Calculates a strategy play with no existing positions, by passing an empty position map.
        return calculate(ProfitabilityContext.create(status, play, quoteMap, Collections.emptyMap()));
    }

    /**
     * Picks the zoner for the context's strategy, falling back to the iterative zoner.
     *
     * @param context Where all the data needed for calculation are stored.
     * @return The profitability result for the context.
     */
    @NonNull
    public ProfitabilityResult calculate(@NonNull final ProfitabilityContext context) {
        // Give the context a chance to determine whether a calculation is possible.
        if (context.cannotCalculate()) return ProfitabilityResult.CANNOT_CALCULATE;
        // The order of checks matters: a context that cannot calculate yields CANNOT_CALCULATE
        // even if it also needs data.
        if (context.needsData()) return ProfitabilityResult.NEEDS_DATA;

        // Closing-only orders have no opening zones
        if (context.isClosingOnly()) return new ProfitabilityResult(context, null);

        // If reading the strategy or looking it up throws, the fallback zoner computes the result
        // directly instead of failing.
        final Zoner calculator;
        try {
            calculator = MapUtil.getOrDefault(calculators, context.getStrategy(), fallbackCalculator);
        } catch (final Exception exception) {
            return fallbackCalculator.calculate(context);
        }
        return calculator.calculate(context);
    }

    @Inject
    public ProfitabilityService() {
    }

    public static String detailExplanation(
            @NonNull final StringBuilder builder,
            @NonNull final CostEffect effect,
            @NonNull final Security security,
            @NonNull final List<ProfitabilityZone> zones)
    {
        // Requires a non-empty list, and accepts only 2 or 3 zones. A single zone also reaches the
        // final branch and throws, so single-zone cases must go through explanation.
        final ProfitabilityZone firstZone = zones.get(0);
        // With two zones, the only boundary is the first zone's max bound. If the first zone's
        // extreme cost has the order's effect, the order wins below that price; otherwise it wins
        // above it.
        if (zones.size() == 2) {
            // Upper bound or lower bound profitability
            final String bound = QuotePriceFormatter.format(firstZone.getMaxBound(), security);
            if (firstZone.getExtremeCost().getEffect() == effect) {
                builder.append(" less than ").append(bound);
            } else {
                builder.append(" greater than ").append(bound);
            }
        } else if (zones.size() == 3) {
            final ProfitabilityZone secondZone = zones.get(1);
            // A premium middle zone marks a complex strategy. If the first two zones share an
            // effect, the boundary is the middle zone's max bound; otherwise it is the middle
            // zone's min bound.
            if (secondZone.isPremium()) {
                // Complex strategy
                final String bound = (firstZone.getExtremeCost().getEffect() == secondZone.getExtremeCost().getEffect())
                        ? QuotePriceFormatter.format(secondZone.getMaxBound(), security)
                        : QuotePriceFormatter.format(secondZone.getMinBound(), security);
                if (firstZone.getExtremeCost().getEffect() == effect) {
                    builder.append(" less than ").append(bound);
                } else {
                    builder.append(" greater than ").append(bound);
                }
            } else {
                // Bounded profitability
                final String lower = QuotePriceFormatter.format(secondZone.getMinBound(), security);
                final String upper = QuotePriceFormatter.format(secondZone.getMaxBound(), security);
                if (secondZone.getExtremeCost().getEffect() == effect) {
                    builder.append(" greater than ").append(lower).append(" and less than ").append(upper);
                } else {
                    builder.append(" less than ").append(lower).append(" or greater than ").append(upper);
                }
            }
        } else {
            throw new IllegalArgumentException("Cannot handle more than 3 zones");
        }
        // The returned string includes whatever the caller put in the builder before this call.
        return builder.toString();
    }

    /**
     * @param effect   The {@link CostEffect} of the opening of the order. Depending on credit/debit, this should
     *                 invert the explanation
     * @param security The security this order branches off of.
     * @param zones    The zones. Should either be
     *                 <ul>
     *                   <li>Unbounded: A zone with no min/max bound, and a constant profit/loss</li>
     *                   <li>Bounded: An array of max gain/max loss zones bookended by one infinite loss zone on
     *                   either side</li>
     *                   <li>Complex: In this case, the middle zone should have premium set to true.</li>
     *                 </ul>
     */
    @NonNull
    public static String explanation(
            @NonNull final CostEffect effect,
            @NonNull final Security security,
            @NonNull final List<ProfitabilityZone> zones)
    {
        // An empty list or more than 3 zones gives "--". One zone gives "always" or "never",
        // depending on whether its effect matches the order's effect.
        if (zones.isEmpty() || zones.size() > 3) {
            return "--";
        } else if (zones.size() == 1) {
            return (zones.get(0).getExtremeCost().getEffect() == effect)
                    ? "always"
                    : "never";
        }
        // Starts the sentence with the underlying's symbol; detailExplanation then appends the
        // price condition.
        final StringBuilder builder = new StringBuilder("If the price of ")
                .append(security.getSymbol())
                .append(" winds up");
        detailExplanation(builder, effect, security, zones);
        return builder.toString();
    }

    public static String maxProfitLossExplanation(
            @NonNull final CostEffect effect,
            @NonNull final Security security,
            @NonNull final List<ProfitabilityZone> zones,
            @Nullable final Cost maxProfitLoss)
    {
        // A null maximum gives "--" alone, without building the zone explanation.
        if (maxProfitLoss == null) return "--";

        final StringBuilder builder = new StringBuilder(explanation(effect, security, zones));
        return builder
                .append(", your maximum possible ")
                .append((effect == CostEffect.CREDIT) ? "profit" : "loss")
                .append(" is ")
                .append((maxProfitLoss.isInfinite()) ? "unlimited" : CostFormatUtil.total(maxProfitLoss, false))
                .toString();
    }

    @NonNull
    public ProfitabilityResult calculateWithPositionMap(
            @NonNull final OrderEntry entry,
            @NonNull final Map<Security, ? extends Quote> quoteMap,
            @NonNull final UnderlyingPositionEntriesMap positionsMap)
    {
        // Opening orders are calculated without existing positions, even when some exist.
        if (entry.isOpening()) {
            return calculate(entry, quoteMap, Collections.emptyMap());
        }

        // Positions are found by the order's underlying security; when none exist, the calculation
        // proceeds with an empty map.
        final UnderlyingPositionEntries positions = positionsMap.findByKey(entry.getUnderlyingSecurity());
        if (positions == null) {
            return calculate(entry, quoteMap, Collections.emptyMap());
        }

        // Adapts the underlying's flattened position entries into the Map form that calculate
        // expects.
        return calculate(entry, quoteMap, new ArrayProxyMapAdapter<>(positions.getFlattenedEntries()));
    }
}
