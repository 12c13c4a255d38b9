/*
 * Builds profit/loss graph data for a set of positions across a price range sized by the screen
 * width. A starting cost is taken from the caller or summed from the entries. It is wrapped with
 * the entries in an equation whose cost at any price comes from GainCalculator. That equation
 * feeds a GraphUtil accumulator, which is evaluated either synchronously or on a background
 * service. createAcc is the step both paths share.
 */
package tasty.ui.profitability;

import androidx.annotation.NonNull;

import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.pricing.GainCalculator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.MathUtil;
import tasty.ui.util.GraphUtil;

public final class ProfitLossGraphCalculator {
    public static GraphUtil.Result calculate(List<PositionEntry> positionEntries,
                                             double minPrice,
                                             double maxPrice,
                                             int screenWidth,
                                             Quantity futuresNotionalMultiplier) {
        // This overload takes its starting cost from the positions themselves, via totalCost,
        // before building the graph.
        return calculate(totalCost(positionEntries), positionEntries, minPrice, maxPrice,
                screenWidth, futuresNotionalMultiplier);
    }

    public static GraphUtil.Result calculate(Cost cost,
                                             Collection<? extends SecurityEntry> positionEntries,
                                             double minPrice,
                                             double maxPrice,
                                             int screenWidth,
                                             Quantity futuresNotionalMultiplier) {
        final GraphUtil.SimpleAcc acc = createAcc(
                cost, positionEntries, minPrice, maxPrice, screenWidth, futuresNotionalMultiplier
        );
        // A null accumulator propagates as a null result; otherwise the accumulator is evaluated
        // over the range 0 to screenWidth.
        return acc == null ? null : GraphUtil.simpleCalculate(0, screenWidth, acc);
    }

    private ProfitLossGraphCalculator() {
    }

    /**
     * Futures contribute notional value instead of the entry's reported cost: the entry's own
     * notional multiplier times quantity times average price, applied with the entry's cost
     * effect. For example, multiplier 50, quantity 2 and average price 4000 give 400000. The
     * builder passed in is returned, so the method can be used inside a loop over entries.
     */
    public static CostBuilder adjustByTotalCost(PositionEntry entry, CostBuilder builder) {
        if (entry.isFutures()) {
            final double cost = entry.getNotionalMultiplier().toDouble() * entry.getQuantity().toDouble() * entry.getAveragePrice();
            builder.adjust(cost, entry.getCostEffect());
        } else {
            builder.adjust(entry.getCost());
        }
        return builder;
    }

    @NonNull
    public static WrappedRequestState<GraphUtil.Result> calculateParallel(BackgroundExecutionService backgroundService,
                                                                          Cost cost,
                                                                          Collection<? extends SecurityEntry> positionEntries,
                                                                          double minPrice,
                                                                          double maxPrice,
                                                                          int screenWidth,
                                                                          Quantity futuresNotionalMultiplier) {
        final GraphUtil.SimpleAcc acc = createAcc(
                cost, positionEntries, minPrice, maxPrice, screenWidth, futuresNotionalMultiplier
        );
        // A missing accumulator becomes an error state carrying the screen width rather than a
        // null. Otherwise the work runs on the background service, and the min/max it produces is
        // combined with the same accumulator to build the result once it completes.
        return acc == null ? WrappedRequestState.wrappedError("acc is null, totalCount: " + screenWidth) :
                GraphUtil.calculateParallel(backgroundService, screenWidth, 100, acc)
                        .thenApply(new Function<MathUtil.MinMax, GraphUtil.Result>() {
                            @Override
                            public GraphUtil.Result apply(MathUtil.MinMax minMax) {
                                return GraphUtil.createResult(acc, minMax);
                            }
                        });
    }

    /**
     * Passes the width and price bounds straight to GraphUtil, with the equation built from the
     * entries and starting cost.
     */
    public static GraphUtil.SimpleAcc createAcc(Cost cost, Collection<? extends SecurityEntry> positionEntries,
                                                double minPrice, double maxPrice, int screenWidth,
                                                Quantity futuresNotionalMultiplier) {
        return GraphUtil.createSimpleAcc(
                screenWidth, minPrice, maxPrice,
                createEquation(positionEntries, cost, futuresNotionalMultiplier)
        );
    }

    private static Equation createEquation(Collection<? extends SecurityEntry> positionEntries,
                                           Cost initialCost,
                                           Quantity futuresNotionalMultiplier) {
        // No costs are precomputed: every call to calcCost recomputes the portfolio cost at that
        // price from initialCost and the shared futures multiplier.
        return new GainCostEquation() {
            @Override
            public Cost calcCost(double price) {
                return GainCalculator.calculate(positionEntries, initialCost, price, futuresNotionalMultiplier);
            }
        };
    }

    public static Cost totalCost(List<PositionEntry> positionEntries) {
        // Without entries the total is Cost.ZERO; otherwise each entry is folded into one builder
        // in list order.
        if (CollectionUtil.isNotEmpty(positionEntries)) {
            final CostBuilder builder = new CostBuilder();
            for (PositionEntry positionEntry : positionEntries) {
                adjustByTotalCost(positionEntry, builder);
            }
            return builder.toCost();
        } else {
            return Cost.ZERO;
        }
    }
}
