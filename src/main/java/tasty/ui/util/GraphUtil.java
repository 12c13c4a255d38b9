/*
 * Samples an equation at evenly spaced prices and tracks the min and max of the results. An Acc
 * fills one index's slot and returns its value; calculate runs an Acc over an index range, feeding
 * each value into a MinMax. calculateParallel splits the range through a
 * BackgroundExecutionService and merges the per-partition MinMax objects with MIN_MAX_MERGER.
 * SimpleAcc owns the prices and values arrays that Result then exposes, so they are complete only
 * after every index has been computed.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import com.cylania.math.util.Equation;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import tasty.common.util.MathUtil;

public final class GraphUtil {

	/**
	 * Passed to BackgroundExecutionService.parallel as its partition argument.
	 */
	public static final int PARALLEL_THRESHOLD = 100;

	/**
	 * maxValue and minValue cover the sampled values; endPrice is the last sampled price, or NaN
	 * when the arrays are empty.
	 */
	public static class Result {
		public final double[] prices, values;
		public final double maxValue, minValue;
		public final double startPrice, endPrice, priceStep;
		public final int count;
		public final Equation equation;

		public Result(double[] prices, double[] values, double maxValue, double minValue, double startPrice, double endPrice, double priceStep, int count, Equation equation) {
			this.prices = prices;
			this.values = values;
			this.maxValue = maxValue;
			this.minValue = minValue;
			this.startPrice = startPrice;
			this.endPrice = endPrice;
			this.priceStep = priceStep;
			this.count = count;
			this.equation = equation;
		}

		/**
		 * Walks the first count entries in order, passing each price, value and index to the
		 * function.
		 */
		public <T> List<T> map(ResultMappingFunction<T> function) {
			List<T> items = new ArrayList<>(count);
			for (int index = 0; index < count; index++) {
				items.add(function.apply(prices[index], values[index], index));
			}
			return items;
		}
	}

	@FunctionalInterface
	public interface ResultMappingFunction<T> {
		T apply(double price, double value, int index);
	}

	/**
	 * Computes each price as startPrice + priceStep * index rather than adding up steps, so any
	 * index can run on its own and in any order without drift. Start 100, step 0.5 and index 4
	 * give 102.
	 */
	public static class SimpleAcc implements Acc {
		protected final int totalCount;
		protected final double[] prices, values;
		protected final Equation equation;
		protected final double startPrice, priceStep;

		public SimpleAcc(int totalCount, double startPrice, double priceStep, double[] prices, double[] values, Equation equation) {
			this.totalCount = totalCount;
			this.startPrice = startPrice;
			this.priceStep = priceStep;
			this.prices = prices;
			this.values = values;
			this.equation = equation;
		}

		@Override
		public double updateAndEvalAtIndex(int index) {
			double price = startPrice + priceStep * index;
			double yvalue = equation.apply(price); // evaluate
			prices[index] = price;
			values[index] = yvalue;
			return yvalue;
		}

	}

	/**
	 * Takes the count, starting price and price step from the rendering context.
	 */
	public static SimpleAcc createSimpleAcc(GraphRenderingUtil.Context renderingContext, Equation equation) {
		return createSimpleAcc(renderingContext.totalStepCount, renderingContext.minPrice, renderingContext.priceStep, equation);
	}

	public static SimpleAcc createSimpleAcc(int totalCount, double startPrice, double priceStep, Equation equation) {
		// No steps gives null; calculateParallel turns that into an error state.
		if ( totalCount < 1 ) {
			return null;
		}

		double[] prices = new double[totalCount], values = new double[totalCount];
		return new SimpleAcc(totalCount, startPrice, priceStep, prices, values, equation);
	}

	public static Result simpleCalculate(GraphRenderingUtil.Context rc, Equation equation) {
		SimpleAcc acc = createSimpleAcc(rc, equation);
		return simpleCalculate(0, rc.totalStepCount, acc);
	}

	/**
	 * start and count choose the index range, but createResult reads the whole arrays.
	 */
	public static Result simpleCalculate(int start, int count, SimpleAcc acc) {
		MathUtil.MinMax minMax = calculate(start, count, acc);
		return createResult(acc, minMax);
	}

	/**
	 * Null context or accumulator yields an error state instead of an exception.
	 */
	@NonNull
	public static WrappedRequestState<Result> calculateParallel(BackgroundExecutionService bes, GraphRenderingUtil.Context renderingContext, int threshold, Equation equation) {
		if ( renderingContext == null ) {
			return WrappedRequestState.wrappedError("renderingContext is null");
		}
		SimpleAcc acc = createSimpleAcc(renderingContext, equation);
		if ( acc == null ) {
			return WrappedRequestState.wrappedError("acc is null");
		}

		return calculateParallel(bes, renderingContext.totalStepCount, threshold, acc)
				.thenApply(new Function<MathUtil.MinMax, Result>() {
					@Override
					public Result apply(MathUtil.MinMax minMax) {
						return createResult(acc, minMax);
					}
				});
	}

	/**
	 * The last price comes from index totalCount - 1, with NaN for empty arrays.
	 */
	static public Result createResult(SimpleAcc acc, MathUtil.MinMax minMax) {
		return new Result(acc.prices, acc.values, minMax.max, minMax.min, acc.startPrice,
				acc.prices.length > 0 ? acc.prices[acc.totalCount-1] : Double.NaN,
				acc.priceStep, acc.totalCount, acc.equation);
	}

	public interface Acc {
		double updateAndEvalAtIndex(int index);
	}

	public static MathUtil.MinMax calculate(int start, int count, Acc acc) {
		int stop = start + count;
		// Starts empty; include is applied once per value in the range.
		MathUtil.MinMax minMax = new MathUtil.MinMax();
		for ( int index = start; index < stop; index++ ) {
			double yvalue = acc.updateAndEvalAtIndex(index);
			minMax.include(yvalue);
		}
		return minMax;
	}

	/**
	 * Each partition runs calculate on its own [start, start + count) against the shared
	 * accumulator, and the partial results are merged.
	 */
	@NonNull
	static public WrappedRequestState<MathUtil.MinMax> calculateParallel(BackgroundExecutionService bes, int totalCount, int nParallelPartitions, Acc acc) {
		if ( totalCount < 1 ) {
			return WrappedRequestState.wrappedError("totalCount is less than 1");
		}
		if ( acc == null ) {
			return WrappedRequestState.wrappedError("acc is null");
		}
		return bes.parallel(totalCount, nParallelPartitions, new BackgroundExecutionService.TaskFactory<MathUtil.MinMax>() {
			@Override
			public Supplier<MathUtil.MinMax> create(int start, int count) {
				return new Supplier<MathUtil.MinMax>() {
					@Override
					public MathUtil.MinMax get() {
						return calculate(start, count, acc);
					}
				};
			}
		}, MIN_MAX_MERGER);
	}

	/**
	 * Folds the second MinMax into the first and returns the first, mutating it.
	 */
	static public final BackgroundExecutionService.Merger<MathUtil.MinMax> MIN_MAX_MERGER = (minMax1, minMax2) -> {
		minMax1.merge(minMax2);
		return minMax1;
	};

	private GraphUtil() {}

}
