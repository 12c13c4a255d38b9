/*
 * Turns a price grid and a set of positions into rendered profit/loss graph points, either on the
 * calling thread or on a background scheduler. Both paths run ProfitLossGraphCalculator over the
 * context's minimum price, price step and step count. They then build a max-scale renderer from
 * the context and that result, and produce the points with it.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;

import tasty.common.Quantity;
import tasty.ui.profitability.ProfitLossGraphCalculator;

public final class ProfitLossGraphRenderingUtil {

    private ProfitLossGraphRenderingUtil() {
    }

    /**
     * Returns null when there is no context or the calculator yields no result, so callers must
     * handle null.
     */
    public static GraphRenderingUtil.Result calculate(GraphRenderingUtil.Context context, Cost currentPrice, Collection<? extends SecurityEntry> quotes, Quantity totalOpeningQuantity) {
        if (context == null) {
            return null;
        }

        GraphUtil.Result calculation = ProfitLossGraphCalculator.calculate(currentPrice, quotes, context.minPrice, context.priceStep, context.totalStepCount, totalOpeningQuantity);
        if (calculation == null) {
            return null;
        }

        GraphRenderingUtil.MaxScaleRenderer renderer = GraphRenderingUtil.createMaxScaleRenderer(context, calculation);
        return GraphRenderingUtil.createPoints(context, renderer, calculation);
    }

    @NonNull
    public static WrappedRequestState<GraphRenderingUtil.Result> calculateParallel(BackgroundExecutionService globalScheduler, GraphRenderingUtil.Context context, Cost currentCost, Collection<? extends SecurityEntry> quotes, Quantity totalOpeningQuantity) {
        // The context must be non-null here. The quotes are copied into a new list before the
        // background work starts, so later changes to the caller's collection do not reach it.
        return ProfitLossGraphCalculator.calculateParallel(
                        globalScheduler,
                        currentCost,
                        new ArrayList<>(quotes),
                        context.minPrice,
                        context.priceStep,
                        context.totalStepCount,
                        totalOpeningQuantity)
                .thenCompose(new WrappedRequestState.Composer<GraphUtil.Result, GraphRenderingUtil.Result>() {
                    // Runs after the calculation completes and chains point creation as a further
                    // request on the same scheduler.
                    @Override
                    public WrappedRequestState<GraphRenderingUtil.Result> apply(GraphUtil.Result calculation) {

                        GraphRenderingUtil.MaxScaleRenderer renderer = GraphRenderingUtil.createMaxScaleRenderer(context, calculation);

                        return GraphRenderingUtil.createPointsParallel(globalScheduler, context, renderer, calculation);
                    }
                });
    }

}
