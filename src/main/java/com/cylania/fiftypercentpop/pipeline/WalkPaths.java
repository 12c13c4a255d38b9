package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.GeometricBrownianMotionPathGenerator;
import com.cylania.fiftypercentpop.Histogram;
import com.cylania.fiftypercentpop.PathResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.fiftypercentpop.WinnerDetectorUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.util.OptionUtil;

import java.util.Arrays;

import tasty.common.Percent;

/**
 * Runs the Monte Carlo walk: simulates numOfPaths price paths, stores one PathResult per path, and
 * records win probability, win count and average tail loss on the result.
 */
public class WalkPaths implements Stage {

  private static final double FIFTH_PERCENT = 0.05;

  public Cost calculateCVaR(PathResult[] pathResults, Cost target) {
    // Tail size is 5% of the paths, truncated: 1000 paths gives 50, while fewer than 20 paths
    // gives 0 and no CVaR (null).
    int howMany = (int) (pathResults.length * FIFTH_PERCENT);
    if (howMany == 0) {
      return null;
    }

    // Only losses inside the worst 5% are summed, but the sum is still divided by the full tail
    // size, so gains in the tail count as zero.
    CostBuilder totalCost = Arrays
        .stream(pathResults)
        .map(p -> target.adjust(p.cost))
        .sorted(CostComparators.LOSS_BEFORE_GAIN)
        .limit(howMany)
        .filter(Cost::isLoss)
        .reduce(new CostBuilder(), CostBuilder::adjust, CostBuilder::adjust);

    return totalCost.divide(howMany).toCost();
  }

  @Override
  public boolean process(Context context, FiftyPercentPopResult result) {
    walkThePaths(context, result.getTargetCost(), context.input, result);
    // This stage always lets the pipeline continue.
    return true;
  }

  public void walkThePaths(Context context, Cost targetCost, FiftyPercentPopInput fiftyPercentPopInput, FiftyPercentPopResult result) {

    GeometricBrownianMotionPathGenerator randomSteps = new GeometricBrownianMotionPathGenerator(
            fiftyPercentPopInput.spotPrice,
            context.orderImpliedVolatility,
            fiftyPercentPopInput.interestRate,
            context.timePath,
            context.getSeed());

    final double daysToExpiration = fiftyPercentPopInput.daysToExpiration;

    // TODO: move into inital period ...
    final double timeAdjustedVolatility = context.timeAdjustedVolatility;

    // TODO: make configurable ...
    int maxStdDev = 3;
    final Histogram periodHistogram = Histogram.buildFromVolatility(
            fiftyPercentPopInput.currentStockPrice,
            timeAdjustedVolatility,
            maxStdDev,
            11);

// TODO: make configurable ...
    final int idealRangeCount = fiftyPercentPopInput.idealRangeCount;

    /**
     * The winning steps histogram is used to show the distribution of
     * <b>typical steps</b> to a <b>winner</b>. The histogram is built from <b>discrete</b>
     * data.
     *
     * For longer days to expiration, the bin size might be larger. For example, if
     * the days to expiration is 30, we might have {5, 10, 15, 29}. If the days to
     * expiration is small (8), we might see every bin as 1 ...
     */

    final Histogram winningStepsHistogram = Histogram.buildFromDiscreteRange(1, (int) Math.ceil(daysToExpiration), idealRangeCount);

    result.setPriceHistogram(periodHistogram);
    result.setWinningStepsHistogram(winningStepsHistogram);

    final WinnerDetectorUtil.WinnerDetector winnerDetector = WinnerDetectorUtil.determineWinnerDetector(targetCost);

    // precompute each entry's time to expiration as a fraction of a year ...
    for (RequestEntry re : fiftyPercentPopInput.securityEntries) {
      // Must run before the path loop, which reads each entry's year fraction.
      re.setDaysInFractionOfYear(OptionUtil.daysInFractionOfYear(re.getDaysToExpiration()));
    }

    // The array comes from the result and must hold at least numOfPaths slots.
    PathResult[] pathResults = result.getPathResults();

    final int numOfPaths = context.numOfPaths;

    int winnerCount = 0;

    for (int i = 0; i < numOfPaths; i++) {

      pathResults[i] = WinnerDetectorUtil.isWinner(
              targetCost,
              fiftyPercentPopInput.securityEntries,
              randomSteps,
              winnerDetector,
              fiftyPercentPopInput,
              periodHistogram,
              winningStepsHistogram,
              fiftyPercentPopInput.securityEntryToQuantityMap
      );
      boolean successful = pathResults[i].isWinner;

      if (successful) {
        ++winnerCount;
      }
    }

    // CVaR is measured against the initial cost, not the target cost used to pick winners.
    final Cost averageExpectedCvar = calculateCVaR(pathResults, fiftyPercentPopInput.initialCost);

    // With zero paths this divides by zero and gives NaN.
    result.setProbabilityOfMakingTarget(Percent.fromFraction((double) winnerCount / numOfPaths));
    result.setConditionalValueAtRisk(averageExpectedCvar);
    result.setWinnerCount(winnerCount);
  }
}
