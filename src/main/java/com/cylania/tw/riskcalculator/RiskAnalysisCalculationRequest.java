/*
 * Top-level request holding the evaluation time, risk-free rate and one entry per underlying; the
 * serializer writes these fields out in that order.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RiskAnalysisCalculationRequest
{
    /**
     * Passed straight to the JSON builder, so its text form is whatever JsonObjectBuilder.put
     * produces for a Date.
     */
    private final Date evaluationTime;
    private final double riskFreeRate;
    private final List<UnderlyingCalculationRequest> underlyings;

    public RiskAnalysisCalculationRequest(Date evaluationTime, double riskFreeRate, List<UnderlyingCalculationRequest> underlyings) {
        this.evaluationTime = evaluationTime;
        this.riskFreeRate = riskFreeRate;
        this.underlyings = underlyings;
    }

    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof RiskAnalysisCalculationRequest))
            return false;

        RiskAnalysisCalculationRequest other = (RiskAnalysisCalculationRequest)ob;

        // Evaluation times only need to match within the same second per DateUtil, the rate must
        // match exactly under Double.compare, and underlyings are compared element by element in
        // order through UnderlyingCalculationRequest.equals.
        return (Double.compare(riskFreeRate, other.riskFreeRate) == 0) && DateUtil.isEqualWithinTheSecond(evaluationTime, other.evaluationTime) && Objects.equals(underlyings, other.underlyings);
    }

    public Date getEvaluationTime() {
        return evaluationTime;
    }

    public double getRiskFreeRate() {
        return riskFreeRate;
    }

    public List<UnderlyingCalculationRequest> getUnderlyings() {
        return underlyings;
    }

    @Override
    public int hashCode() {
        return Objects.hash(evaluationTime, riskFreeRate, underlyings);
    }

    @Override
    public String toString() {
        return "RiskAnalysisCalculationRequest{" +
                "evaluationTime=" + evaluationTime +
                ", riskFreeRate=" + riskFreeRate +
                ", underlyings=" + underlyings +
                '}';
    }
}
