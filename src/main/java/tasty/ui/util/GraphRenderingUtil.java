/*
 * Turns an equation over a price range into screen points for one curve. createContext clips the
 * price range to a pixel span and picks a pixel step and a step count. GraphUtil then samples the
 * equation once per step, giving prices, values and their min and max. A renderer scales those
 * values around the vertical middle of the view, and an Acc writes each step's x and y into arrays
 * that end up in a Result. The Context must come first, because both passes take their array
 * length, price step and pixel step from it; the parallel variants chain the same two passes
 * through WrappedRequestState.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import com.cylania.math.util.Equation;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

import java.util.function.Function;

import tasty.common.util.MathUtil;
import tasty.ui.orderentry.util.RulerRange;

public final class GraphRenderingUtil {

	/**
	 * Fraction of the visible width tried as the pixel step in createContext; a 500 px width gives
	 * ceil(5.0) = 5.
	 */
	public static final double MIN_PIXEL_STEP_RATIO = 0.01;
	/**
	 * Upper bound on samples per curve, whatever the width and step.
	 */
	public static final int MAX_STEP_COUNT = 8192;

	/**
	 * Maps a sample index to a screen y; y grows downward, so a value is multiplied by the scale
	 * and subtracted from the offset.
	 */
	public interface Renderer {
		double calcAtIndex(int index);
		double scaleFactor();
		double screenOffset();

		/**
		 * With offset 200 and scale 2, value 30 gives 200 - 60 = 140, above the middle, and value
		 * -30 gives 260, below it.
		 */
		default double convertValueToYaxis(double value) {
			double calculated = value * scaleFactor();
			return screenOffset() - calculated;
		}
	}

	/**
	 * Scales so the larger magnitude of min and max fills half the curve height on one side of the
	 * view's middle, keeping value zero at the middle.
	 */
	public static class MaxScaleRenderer implements Renderer {
		protected final GraphUtil.Result graphResult;
		protected final double scaleFactor;
		protected final double midY;

		public MaxScaleRenderer(Context context, GraphUtil.Result graphResult) {
			this(context, graphResult, graphResult.minValue, graphResult.maxValue);
		}

		public MaxScaleRenderer(Context context, GraphUtil.Result graphResult, double minValue, double maxValue) {
			this.graphResult = graphResult;
			midY = context.viewHeight / 2.0;
			// The floor of 1 keeps the divisor positive when all values are near zero. With max
			// 40, min -80 and curveHeight 320, absMax is 80 and the scale is 160 / 80 = 2, so -80
			// lands exactly half the curve height below the middle.
			double absMax = Math.max(1, Math.max(maxValue, -minValue));
			double bothSidesMax = context.curveHeight / 2.0;
			scaleFactor = bothSidesMax / absMax;
		}

		@Override
		public double calcAtIndex(int index) {
			double eval = graphResult.values[index];
			return convertValueToYaxis(eval);
		}

		@Override
		public double scaleFactor() {
			return scaleFactor;
		}

		@Override
		public double screenOffset() {
			return midY;
		}

		public GraphUtil.Result getSource() {
			return graphResult;
		}
	}

	/**
	 * Multiplies the base scale by a caller factor; base 2 with adjustment 0.5 gives 1, halving
	 * the curve's height around the middle.
	 */
	public static class AdjustableMaxScaleRenderer extends MaxScaleRenderer {

		/**
		 * Holds the already multiplied scale; the inherited scaleFactor field keeps the unadjusted
		 * value.
		 */
		private final double adjustment;

		public AdjustableMaxScaleRenderer(Context context, GraphUtil.Result graphResult, double adjustment) {
			this(context, graphResult, adjustment, graphResult.minValue, graphResult.maxValue);
		}

		public AdjustableMaxScaleRenderer(Context context, GraphUtil.Result graphResult, double adjustment, double minValue, double maxValue) {
			super(context, graphResult, minValue, maxValue);
			this.adjustment = scaleFactor * adjustment;
		}

		@Override
		public double calcAtIndex(int index) {
			double eval = graphResult.values[index];
			return convertValueToYaxis(eval);
		}

		@Override
		public double scaleFactor() {
			return adjustment;
		}

	}

	/**
	 * Screen-space pass: for each index it records x = pixelStep * index and the renderer's y, and
	 * returns y so GraphUtil.calculate can track the screen y range. The arrays have
	 * totalStepCount slots, so indices must lie in [0, totalStepCount). The x values start at 0
	 * rather than at the context's minX.
	 */
	public static class Acc implements GraphUtil.Acc {
		public final double pixelStep;
		public final Renderer renderer;
		public final double[] xPoints, yPoints;
		public final Context context;

		public Acc(Context renderingContext, Renderer renderer) {
			this.context = renderingContext;
			xPoints = new double[renderingContext.totalStepCount];
			yPoints = new double[renderingContext.totalStepCount];
			this.renderer = renderer;
			pixelStep = renderingContext.pixelStep;
		}

		@Override
		public double updateAndEvalAtIndex(int index) {
			double pixelX = pixelStep * index;
			double yP = renderer.calcAtIndex(index);
			// Each call writes only its own index, so partitions covering disjoint index ranges
			// never touch the same slot.
			xPoints[index] = pixelX;
			yPoints[index] = yP;
			return yP;
		}

	}

	/**
	 * Bundles the sampled data, the screen points, their y range and the renderer that produced
	 * them.
	 */
	public static class Result {
		public final GraphUtil.Result graphResult;
		public final double[] xPoints, yPoints;
		/**
		 * These are screen coordinates, so minY is the highest point drawn.
		 */
		public final double minY, maxY;
		public final Context context;
		public final Renderer renderer;

		public Result(GraphUtil.Result graphResult, double[] xPoints, double[] yPoints, Context context, double minY, double maxY, Renderer renderer) {
			this.graphResult = graphResult;
			this.xPoints = xPoints;
			this.yPoints = yPoints;
			this.context = context;
			this.minY = minY;
			this.maxY = maxY;
			this.renderer = renderer;
		}

		/**
		 * Linear interpolation between the first and last x, clamped at the sampled price ends.
		 * With prices 100 to 200 and x 0 to 400, price 150 gives 0.5 * 400 = 200. endPrice is the
		 * last sampled price, which can be a little below the context's maxPrice.
		 */
		public double convertPriceToXaxis(double price) {
			double minX = xPoints[0];
			if ( price < graphResult.startPrice ) {
				return minX;
			}
			double maxX = xPoints[xPoints.length-1];
			if ( price > graphResult.endPrice ) {
				return maxX;
			}
			double relX = (price - graphResult.startPrice) / (graphResult.endPrice - graphResult.startPrice);
			double pixX = relX * (maxX - minX);
			return pixX + minX;
		}

		public double convertPriceToYaxis(double price) {
			// NaN is returned without calling the equation.
			if (Double.isNaN(price)) {
				return Double.NaN;
			} else {
				// Evaluates the equation at the exact price instead of reading the samples, so a
				// price between two steps still gets its true y.
				double value = graphResult.equation.apply(price);
				return renderer.convertValueToYaxis(value);
			}
		}
	}

	/**
	 * Immutable layout of one curve: pixel span, price span, step sizes and sample count.
	 */
	public static class Context {

		public final double viewWidth, viewHeight;
		public final double paddingTop, paddingBottom;
		public final double pixelStep, maxWidth;
		/**
		 * Pixel ends of the curve on the ruler; curveWidth is derived below as their difference.
		 */
		public final double minX, maxX;
		public final double minPrice, maxPrice;
		public final double graphWidth, curveWidth, curveHeight;
		public final double priceStep, priceWidth;
		public final int totalStepCount;

		public Context(double viewWidth, double viewHeight, double paddingTop, double paddingBottom,
				double pixelStep, double maxWidth,
				double minX, double maxX,
				double minPrice, double maxPrice, double graphWidth, double curveHeight, double priceStep, double priceWidth,
				int totalStepCount) {
			// At least one step is required, so the arrays sized from it are non-empty and reading
			// the first and last point works.
			if ( totalStepCount < 1 ) {
				throw new IllegalArgumentException();
			}
			this.viewWidth = viewWidth;
			this.viewHeight = viewHeight;
			this.paddingTop = paddingTop;
			this.paddingBottom = paddingBottom;
			this.pixelStep = pixelStep;
			this.maxWidth = maxWidth;
			this.minX = minX;
			this.maxX = maxX;
			this.minPrice = minPrice;
			this.maxPrice = maxPrice;
			this.graphWidth = graphWidth;
			this.curveHeight = curveHeight;
			this.priceStep = priceStep;
			this.priceWidth = priceWidth;
			this.totalStepCount = totalStepCount;

			curveWidth = maxX - minX;
		}

	}

	/**
	 * Returns null when the initial step is below 1, when the visible price span is narrower than
	 * 1 px, or when no step fits. The span is the overlap of the ruler's range and [startPrice,
	 * endPrice].
	 */
	public static Context createContext(RulerRange priceRange, double startPrice, double endPrice, double oby, double viewHeight, double paddingTop, double paddingBottom, double initialPixelStep, double maxWidth) {
		if ( initialPixelStep < 1 ) {
			return null;
		}
		double minPx, maxPx;

		double lowPx, highPx, lowPrice, highPrice, width;
		{
			final double minPrice, maxPrice;
			minPrice = Math.max(priceRange.getLowestPrice(), startPrice);
			maxPrice = Math.min(priceRange.getHighestPrice(), endPrice);
			minPx = priceRange.priceToPixelOffset(minPrice, oby);
			maxPx = priceRange.priceToPixelOffset(maxPrice, oby);
			lowPrice = minPrice;
			highPrice = maxPrice;
		}

		lowPx = minPx;
		highPx = maxPx;
		width = highPx - lowPx;
		if ( width < 1 ) {
			return null;
		}

		// A wider span is cut to maxWidth around its centre, and the price ends are recomputed
		// from the new pixel ends; pixels 1000 to 3000 with maxWidth 1200 become 1400 to 2600.
		if ( width > maxWidth ) {
			double centerX = (lowPx + highPx) / 2;
			double radius = maxWidth / 2;
			lowPx = centerX - radius;
			highPx = centerX + radius;
			highPrice = priceRange.pixelOffsetToPrice(highPx, oby);
			lowPrice = priceRange.pixelOffsetToPrice(lowPx, oby);
			width = maxWidth;
		}

		// Step by a fraction of the width, falling back to the initial step unless that lies strictly between 1 and the initial step
		double pixelStep = Math.ceil(MIN_PIXEL_STEP_RATIO * width);
		// The negated tests also reject NaN. Width 300 with initial step 4 gives ceil(3.0) = 3,
		// which is kept; width 500 gives 5, not below 4, so 4 is used; width 80 gives 1, not above
		// 1, so 4 is used.
		if ( !(pixelStep > 1) || !(pixelStep < initialPixelStep) ) {
			pixelStep = initialPixelStep;
		}

		double curveHeight = viewHeight - paddingTop - paddingBottom;
		double priceWidth = highPrice - lowPrice;
		// Price per pixel step; a span of 50 over 500 px with step 5 gives 0.5.
		double priceStep = pixelStep * priceWidth / width;

		// 500 px with step 5 gives 100 steps at x = 0 to 495, so the last sample can fall short of
		// the right end by up to one step.
		int totalStepCount = Math.min((int) Math.ceil(width / pixelStep), MAX_STEP_COUNT); // but limit it to a reasonable number

		// Guards a zero count; an infinite step makes the division 0, and the ceiling stays 0.
		if ( totalStepCount < 1 ) {
			return null;
		}

		// The clipped width serves as both viewWidth and graphWidth.
		return new Context(width, viewHeight, paddingTop, paddingBottom,
				pixelStep, maxWidth,
				lowPx, highPx,
				lowPrice, highPrice, width, curveHeight, priceStep, priceWidth,
				totalStepCount);
	}

	public static MaxScaleRenderer createMaxScaleRenderer(Context context, GraphUtil.Result calculation) {
		return new MaxScaleRenderer(context, calculation);
	}

	/**
	 * Sequential two-pass build: sample the equation, then scale the samples to the screen.
	 */
	public static Result createPoints(Context context, Equation equation) {
		GraphUtil.SimpleAcc acc = GraphUtil.createSimpleAcc(context, equation);
		// The renderer's scale comes from this pass's min and max, so it must complete before the
		// screen pass.
		GraphUtil.Result simpleCalculate = GraphUtil.simpleCalculate(0, context.totalStepCount, acc);
		MaxScaleRenderer renderer = createMaxScaleRenderer(context, simpleCalculate);
		return createPoints(context, renderer, simpleCalculate);
	}

	/**
	 * Parallel form of the two passes; thenCompose starts the screen pass only once the sampled
	 * result arrives.
	 */
	@NonNull
	public static WrappedRequestState<Result> createPointsParallel(BackgroundExecutionService bes, Context context, Equation equation) {
		return GraphUtil.calculateParallel(bes, context, GraphUtil.PARALLEL_THRESHOLD, equation)
				.thenCompose(new WrappedRequestState.Composer<GraphUtil.Result, Result>() {
					@Override
					public WrappedRequestState<Result> apply(GraphUtil.Result result) {
						MaxScaleRenderer renderer = createMaxScaleRenderer(context, result);
						return createPointsParallel(bes, context, renderer, result);
					}
				});
	}

	/**
	 * Parallel form that scales the renderer by scaleY through AdjustableMaxScaleRenderer.
	 */
	@NonNull
	public static WrappedRequestState<Result> createPointsParallel(BackgroundExecutionService bes, Context context, Equation equation, double scaleY) {
		return GraphUtil.calculateParallel(bes, context, GraphUtil.PARALLEL_THRESHOLD, equation)
				.thenCompose(new WrappedRequestState.Composer<GraphUtil.Result, Result>() {
					@Override
					public WrappedRequestState<Result> apply(GraphUtil.Result result) {
						AdjustableMaxScaleRenderer renderer = new AdjustableMaxScaleRenderer(context, result, scaleY);
						return createPointsParallel(bes, context, renderer, result);
					}
				});
	}

	/**
	 * Sequential form with the base scale multiplied by adjustment.
	 */
	public static Result createPoints(Context context, Equation equation, double adjustment) {
		GraphUtil.SimpleAcc acc = GraphUtil.createSimpleAcc(context, equation);
		GraphUtil.Result simpleCalculate = GraphUtil.simpleCalculate(0, context.totalStepCount, acc);
		AdjustableMaxScaleRenderer renderer = new AdjustableMaxScaleRenderer(context, simpleCalculate, adjustment);
		return createPoints(context, renderer, simpleCalculate);
	}

	/**
	 * Screen pass over a finished sample; the renderer must read values from a calculation with at
	 * least context.totalStepCount entries.
	 */
	public static Result createPoints(Context context, Renderer renderer, GraphUtil.Result calculation) {
		Acc acc = new Acc(context, renderer);
		int totalCount = context.totalStepCount;
		MathUtil.MinMax calculate = GraphUtil.calculate(0, totalCount, acc);
		return createResult(calculation, acc, calculate, renderer);
	}

	/**
	 * A null context yields an error state rather than an exception.
	 */
	@NonNull
	public static WrappedRequestState<Result> createPointsParallel(BackgroundExecutionService bes, Context context, Renderer renderer, GraphUtil.Result calculation) {
		if (context == null) {
			return WrappedRequestState.wrappedError("context is null");
		}
		Acc acc = new Acc(context, renderer);
		int totalCount = context.totalStepCount;
		return GraphUtil.calculateParallel(bes, totalCount, GraphUtil.PARALLEL_THRESHOLD, acc)
				.thenApply(new Function<MathUtil.MinMax, Result>() {
					@Override
					public Result apply(MathUtil.MinMax minMax) {
						return createResult(calculation, acc, minMax, renderer);
					}
				});
	}

	public static Result createResult(GraphUtil.Result calculation, Acc acc, MathUtil.MinMax minMax, Renderer renderer) {
		// The result refers to the accumulator's own arrays and takes its y range from the screen
		// pass.
		return new Result(calculation, acc.xPoints, acc.yPoints, acc.context, minMax.min, minMax.max, renderer);
	}

	private GraphRenderingUtil() {}

}
