/*
 * Builds screen points for a log-normal price distribution curve drawn over the strike ruler. Each
 * path creates a GraphRenderingUtil context from the ruler, the price bounds (by default the
 * three-standard-deviation bounds), the price step and the view sizes. It then wraps that context
 * in a Renderer that evaluates the density at each price index and scales it, and lets
 * GraphRenderingUtil produce x and y arrays, either synchronously or on a background service.
 * Result packages those arrays with the context's price and pixel geometry. The ByCells variants
 * turn a step measured in cells into a price step by multiplying it with the ruler's step count.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.math.util.DistributionHelper;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;
import com.zendebex.optiontheoretical.distribution.LogNormalDistribution;

import java.util.function.Function;

import tasty.ui.util.GraphRenderingUtil;
import tasty.ui.util.GraphRenderingUtil.Context;

public final class CurveRenderingUtil {

    /**
     * Uses the distribution helper's three-standard-deviation bounds as the price range.
     */
    public static Result createPoints(
            DistributionHelper distributionHelper,
            StrikeRulerRange strikeRulerRange,
            double secondsToExpiration,
            double priceStep,
            double columnWidth,
            double viewHeight,
            double curveHeight) {
        return createPoints(
                distributionHelper,
                strikeRulerRange,
                distributionHelper.getThreeStandardDeviationBounds(),
                secondsToExpiration,
                priceStep,
                columnWidth,
                viewHeight,
                curveHeight);
    }

    /**
     * Same defaulting of bounds as above, for a step given in cells.
     */
    public static Result createPointsByCells(
            DistributionHelper distributionHelper,
            StrikeRulerRange strikeRulerRange,
            double secondsToExpiration,
            double priceStepByCells,
            double columnWidth,
            double viewHeight,
            double curveHeight) {
        return createPointsByCells(
                distributionHelper,
                strikeRulerRange,
                distributionHelper.getThreeStandardDeviationBounds(),
                secondsToExpiration,
                priceStepByCells,
                columnWidth,
                viewHeight,
                curveHeight);
    }

    /**
     * Returns null when no context can be created, so callers of this synchronous path must handle
     * null.
     */
    public static Result createPoints(
            DistributionHelper distributionHelper,
            StrikeRulerRange strikeRulerRange,
            DistributionHelper.Bounds bounds,
            double secondsToExpiration,
            double priceStep,
            double columnWidth,
            double viewHeight,
            double curveHeight) {
        // step 1 create context
        Context ctx = GraphRenderingUtil.createContext(strikeRulerRange,
                bounds.getLowerBound(),
                bounds.getUpperBound(),
                secondsToExpiration,
                priceStep,
                columnWidth,
                0,
                viewHeight,
                curveHeight);

        if (ctx == null) {
            return null;
        }

        // step 2 create our renderer
        Renderer renderer = new Renderer(ctx, distributionHelper);

        // step 3 call our generic method to create points
        GraphRenderingUtil.Result result = GraphRenderingUtil.createPoints(ctx, renderer, null);

        // Result takes its geometry from the same ctx that produced the points, so the arrays and
        // the metadata always agree.
        return createResult(ctx, result);
    }

    /**
     * Example: a step count of 4 with priceStepByCells 0.5 passes a price step of 2.0.
     */
    public static Result createPointsByCells(
            DistributionHelper distributionHelper,
            StrikeRulerRange strikeRulerRange,
            DistributionHelper.Bounds bounds,
            double secondsToExpiration,
            double priceStepByCells,
            double columnWidth,
            double viewHeight,
            double curveHeight) {
        return createPoints(
                distributionHelper,
                strikeRulerRange,
                bounds,
                secondsToExpiration,
                strikeRulerRange.getStepCount() * priceStepByCells,
                columnWidth,
                viewHeight,
                curveHeight);
    }

    /**
     * Applies the same cell-to-price conversion as createPointsByCells before delegating to the
     * parallel path.
     */
    public static WrappedRequestState<Result> createPointsByCellsParallel(
            BackgroundExecutionService backgroundExecutionService,
            DistributionHelper distributionHelper,
            StrikeRulerRange strikeRulerRange,
            DistributionHelper.Bounds bounds,
            double secondsToExpiration,
            double priceStepByCells,
            double columnWidth,
            double viewHeight,
            double curveHeight) {
        return createPointsParallel(
                backgroundExecutionService,
                distributionHelper,
                strikeRulerRange,
                bounds,
                secondsToExpiration,
                strikeRulerRange.getStepCount() * priceStepByCells,
                columnWidth,
                viewHeight,
                curveHeight);
    }

    /**
     * Unlike the synchronous path, this never returns null; a missing context becomes an error
     * state.
     */
    @NonNull
    public static WrappedRequestState<Result> createPointsParallel(
            BackgroundExecutionService backgroundExecutionService,
            DistributionHelper distributionHelper,
            StrikeRulerRange strikeRulerRange,
            DistributionHelper.Bounds bounds,
            double secondsToExpiration,
            double priceStep,
            double columnWidth,
            double viewHeight,
            double curveHeight) {
        // step 1 create context
        Context ctx = GraphRenderingUtil.createContext(strikeRulerRange,
                bounds.getLowerBound(),
                bounds.getUpperBound(),
                secondsToExpiration,
                priceStep,
                columnWidth,
                0,
                viewHeight,
                curveHeight);

        if (ctx == null) {
            return WrappedRequestState.wrappedError("graph rendering context is null");
        }

        // step 2 create our renderer
        Renderer renderer = new Renderer(ctx, distributionHelper);

        // step 3 call our generic method to create points
        return GraphRenderingUtil.createPointsParallel(backgroundExecutionService, ctx, renderer, null)
                .thenApply(new Function<GraphRenderingUtil.Result, Result>() {
                    @Override
                    public Result apply(GraphRenderingUtil.Result result) {
                        return createResult(ctx, result);
                    }
                });
    }

    /**
     * The context's minX becomes the Result's offsetX.
     */
    private static Result createResult(Context ctx, GraphRenderingUtil.Result result) {
        return new Result(result.xPoints, result.yPoints, ctx.minPrice, ctx.priceWidth, ctx.minX, ctx.curveWidth, ctx.viewWidth, ctx.pixelStep);
    }

    /**
     * Holds the computed points and their geometry; the arrays are stored as passed, without
     * copying.
     */
    public static class Result {
        public final double minPrice;
        public final double priceWidth;
        public final double offsetX;
        public final double curveWidth;
        public final double viewWidth;
        public final double pixelStep;
        public final double[] xPoints;
        public final double[] yPoints;

        public Result(double[] xPoints,
                      double[] yPoints,
                      double minPrice,
                      double priceWidth,
                      double offsetX,
                      double curveWidth,
                      double viewWidth,
                      double pixelStep) {
            this.xPoints = xPoints;
            this.yPoints = yPoints;
            this.minPrice = minPrice;
            this.priceWidth = priceWidth;
            this.offsetX = offsetX;
            this.curveWidth = curveWidth;
            this.viewWidth = viewWidth;
            this.pixelStep = pixelStep;
        }
    }


    /**
     * Supplies per-index density values to GraphRenderingUtil, together with the scale factor and
     * the screen offset it uses.
     */
    private static class Renderer implements GraphRenderingUtil.Renderer {

        private final double priceStep;
        private final double minPrice;
        private final LogNormalDistribution lnDist;
        private final double viewHeight;
        private final double scaleFactor;

        private Renderer(Context ctx, DistributionHelper distributionHelper) {
            priceStep = ctx.priceStep;
            minPrice = ctx.minPrice;
            lnDist = distributionHelper.getLogNormalDistribution();
            viewHeight = ctx.viewHeight;
            // A log-normal density peaks at its mode, so scaling by curveHeight divided by that
            // peak makes the highest point equal curveHeight. Example: a peak density of 0.05 with
            // curveHeight 200 gives a scale of 4000, so a density of 0.025 scales to 100.
            double maxCurveValue = lnDist.density(lnDist.getMode());
            scaleFactor = ctx.curveHeight / maxCurveValue;
        }

        @Override
        public double calcAtIndex(int i) {
            // Index i maps linearly to a price; with minPrice 90 and priceStep 0.5, index 4 gives
            // 92.
            double price = priceStep * i + minPrice;
            return convertValueToYaxis(lnDist.density(price));
        }

        @Override
        public double scaleFactor() {
            return scaleFactor;
        }

        /**
         * Returns the view height as the screen offset.
         */
        @Override
        public double screenOffset() {
            return viewHeight;
        }
    }
}
