/*
 * Immutable result for one position under one scenario: the scenario percentage plus profit/loss
 * and five sensitivity figures, all doubles.
 */
package com.cylania.tw.riskcalculator;

public class ScenarioResult
{
    private final double scenarioPercent;
    private final double profitLoss;
    private final double delta;
    private final double gamma;
    private final double theta;
    private final double rho;
    private final double vega;

    /**
     * Argument order is percent, profitLoss, delta, gamma, theta, rho, vega; callers pass them
     * positionally and all are doubles, so swapping two silently mixes up values.
     */
    public ScenarioResult(double scenarioPercent, double profitLoss, double delta, double gamma, double theta, double rho, double vega) {
        this.scenarioPercent = scenarioPercent;
        this.profitLoss = profitLoss;
        this.delta = delta;
        this.gamma = gamma;
        this.theta = theta;
        this.rho = rho;
        this.vega = vega;
    }

    public double getDelta() { return delta; }

    public double getGamma() {
        return gamma;
    }

    public double getProfitLoss() { return profitLoss; }

    public double getRho() {
        return rho;
    }

    public double getScenarioPercent() {
        return scenarioPercent;
    }

    public double getTheta() {
        return theta;
    }

    public double getVega() { return vega; }
}
