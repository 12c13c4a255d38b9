/*
 * Mutable holder for one probability calculation. The path count and the per-path array are fixed
 * at construction, and histograms, target and cost figures, counters and timing are filled in
 * later through setters. Success is judged only by whether an error message was set. Fields not
 * yet set keep their defaults: NaN for the percentages and doubles, Cost.ZERO for the conditional
 * value at risk, null for the other objects, and zero for counts and timing.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;

import tasty.common.Percent;

public class FiftyPercentPopResult {
    private final int numOfPaths;
    /**
     * Its length equals numOfPaths, and its slots stay null until filled.
     */
    private final PathResult pathResults[];
    private String errorMessage;
    private Histogram priceHistogram;
    private Histogram winningStepsHistogram;
    /**
     * Starts as Percent.NAN, and the manager publishes whatever value is here when the result
     * arrives.
     */
    private Percent probabilityOfMakingTarget = Percent.NAN;
    private Percent targetFractionOfCost = Percent.NAN;
    /**
     * Defaults to Cost.ZERO rather than null, unlike the other cost fields.
     */
    private Cost conditionalValueAtRisk = Cost.ZERO;
    private Cost theoreticalCost;
    private int stepsPerDay;
    private int winnerCount;
    private double theoreticalSpotPrice = Double.NaN;
    private double theoreticalPriceMovementForOneDay = Double.NaN;
    private Cost targetCost;
    private Cost adjustedInitialCost;
    private long totalMillisecondsToCompute;

    /**
     * A negative numOfPaths makes the allocation throw NegativeArraySizeException; zero gives an
     * empty array.
     */
    public FiftyPercentPopResult(int numOfPaths) {
        this.numOfPaths = numOfPaths;
        pathResults = new PathResult[numOfPaths];
    }

    public Cost getAdjustedInitialCost() {
        return adjustedInitialCost;
    }

    public Cost getConditionalValueAtRisk() { return conditionalValueAtRisk; }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getNumOfPaths() {
        return numOfPaths;
    }

    /**
     * Returns the internal array, so writes to its slots change this result.
     */
    public PathResult[] getPathResults() {
        return pathResults;
    }

    public Histogram getPriceHistogram() {
        return priceHistogram;
    }

    public Percent getProbabilityOfMakingTarget() {
        return probabilityOfMakingTarget;
    }

    public int getStepsPerDay() {
        return stepsPerDay;
    }

    public Cost getTargetCost() {
        return targetCost;
    }

    public Percent getTargetFractionOfCost() {
        return targetFractionOfCost;
    }

    public Cost getTheoreticalCost() {
        return theoreticalCost;
    }

    public double getTheoreticalPriceMovementForOneDay() {
        return theoreticalPriceMovementForOneDay;
    }

    public double getTheoreticalSpotPrice() {
        return theoreticalSpotPrice;
    }

    public long getTotalMillisecondsToCompute() {
        return totalMillisecondsToCompute;
    }

    public int getWinnerCount() {
        return winnerCount;
    }

    public Histogram getWinningStepsHistogram() {
        return winningStepsHistogram;
    }

    /**
     * Any non-null message, whatever its text, marks failure.
     */
    public boolean isSuccess() {
        return errorMessage == null;
    }

    public void setAdjustedInitialCost(Cost adjustedInitialCost) {
        this.adjustedInitialCost = adjustedInitialCost;
    }

    public void setConditionalValueAtRisk(Cost conditionalValueAtRisk) { this.conditionalValueAtRisk = conditionalValueAtRisk; }

    /**
     * Passing null turns the result back into a success.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPriceHistogram(Histogram priceHistogram) {
        this.priceHistogram = priceHistogram;
    }

    public void setProbabilityOfMakingTarget(Percent probabilityOfMakingTarget) {
        this.probabilityOfMakingTarget = probabilityOfMakingTarget;
    }

    public void setStepsPerDay(int stepsPerDay) {
        this.stepsPerDay = stepsPerDay;
    }

    public void setTargetCost(Cost targetCost) {
        this.targetCost = targetCost;
    }

    public void setTargetFractionOfCost(Percent targetFractionOfCost) {
        this.targetFractionOfCost = targetFractionOfCost;
    }

    public void setTheoreticalCost(Cost theoreticalCost) {
        this.theoreticalCost = theoreticalCost;
    }

    public void setTheoreticalPriceMovementForOneDay(double theoreticalPriceMovementForOneDay) {
        this.theoreticalPriceMovementForOneDay = theoreticalPriceMovementForOneDay;
    }

    public void setTheoreticalSpotPrice(double theoreticalSpotPrice) {
        this.theoreticalSpotPrice = theoreticalSpotPrice;
    }

    public void setTotalMillisecondsToCompute(long totalMillisecondsToCompute) {
        this.totalMillisecondsToCompute = totalMillisecondsToCompute;
    }

    public void setWinnerCount(int winnerCount) {
        this.winnerCount = winnerCount;
    }

    public void setWinningStepsHistogram(Histogram winningStepsHistogram) {
        this.winningStepsHistogram = winningStepsHistogram;
    }
}
