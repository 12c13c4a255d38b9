/*
 * Holds consensus forecast figures as display-ready strings plus four integer calendar fields. The
 * constructor does all the work: plain text is defaulted to "--", and numeric strings become
 * display text through RefinitivSnapshotFormatter, so each getter only returns a stored value and
 * the object is immutable. Because formatting happens at construction, a malformed value in a
 * precision-formatted field makes the constructor throw instead of producing a partly filled
 * object.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotForecast {
    private final String consensusRecommendation;
    private final String consensusType;
    private final String earningsBasis;
    private final int fiscalYear;
    private final int fiscalYearEndMonth;
    private final int interimEndCalYear;
    private final int interimEndMonth;
    private final String projectedDps;
    private final String projectedEps;
    private final String projectedLongTermGrowthRate;
    private final String projectedPriceToEarnings;
    private final String projectedProfit;
    private final String projectedQuarterEps;
    private final String projectedQuarterSales;
    private final String projectedSales;
    private final String targetPrice;

    /**
     * Parameter order differs from field order, with the consensus type first and the four
     * integers next; the parser passes values by position, so reordering parameters here would
     * silently swap values of the same type.
     */
    public RefinitivSnapshotForecast(final String consensusType, final int fiscalYear, final int fiscalYearEndMonth,
                                     final int interimEndCalYear, final int interimEndMonth, final String earningsBasis,
                                     final String consensusRecommendation, final String targetPrice,
                                     final String projectedLongTermGrowthRate, final String projectedPriceToEarnings,
                                     final String projectedSales, final String projectedQuarterSales,
                                     final String projectedEps, final String projectedQuarterEps,
                                     final String projectedProfit, final String projectedDps) {
        this.consensusType = NullableUtil.orElse(consensusType, "--");
        // The four integers are stored exactly as received, and no range check is made on them, so
        // a month outside 1 to 12 is kept as is.
        this.fiscalYear = fiscalYear;
        this.fiscalYearEndMonth = fiscalYearEndMonth;
        this.interimEndCalYear = interimEndCalYear;
        this.interimEndMonth = interimEndMonth;
        this.earningsBasis = NullableUtil.orElse(earningsBasis, "--");
        this.consensusRecommendation = NullableUtil.orElse(consensusRecommendation, "--");
        // The target price is formatted with precision 2, while the ratio and per-share figures
        // below use precision 4; a blank value becomes "--", and non-numeric text makes BigDecimal
        // throw NumberFormatException.
        this.targetPrice = RefinitivSnapshotFormatter.formatPrecisionNumber2(targetPrice);
        this.projectedLongTermGrowthRate = RefinitivSnapshotFormatter.formatPrecisionNumber(projectedLongTermGrowthRate);
        this.projectedPriceToEarnings = RefinitivSnapshotFormatter.formatPrecisionNumber(projectedPriceToEarnings);
        // Sales and profit are scaled: formatMagnitude multiplies by one million before
        // abbreviating, so "12.5" is passed on as 12500000; text it cannot parse becomes "--"
        // instead of throwing.
        this.projectedSales = RefinitivSnapshotFormatter.formatMagnitude(projectedSales);
        this.projectedQuarterSales = RefinitivSnapshotFormatter.formatMagnitude(projectedQuarterSales);
        this.projectedEps = RefinitivSnapshotFormatter.formatPrecisionNumber(projectedEps);
        this.projectedQuarterEps = RefinitivSnapshotFormatter.formatPrecisionNumber(projectedQuarterEps);
        this.projectedProfit = RefinitivSnapshotFormatter.formatMagnitude(projectedProfit);
        this.projectedDps = RefinitivSnapshotFormatter.formatPrecisionNumber(projectedDps);
    }

    @NonNull
    public String getConsensusRecommendation() {
        return consensusRecommendation;
    }

    @NonNull
    public String getConsensusType() {
        return consensusType;
    }

    @NonNull
    public String getEarningsBasis() {
        return earningsBasis;
    }

    public int getFiscalYear() {
        return fiscalYear;
    }

    public int getFiscalYearEndMonth() {
        return fiscalYearEndMonth;
    }

    public int getInterimEndCalYear() {
        return interimEndCalYear;
    }

    public int getInterimEndMonth() {
        return interimEndMonth;
    }

    @NonNull
    public String getProjectedDps() {
        return projectedDps;
    }

    @NonNull
    public String getProjectedEps() {
        return projectedEps;
    }

    @NonNull
    public String getProjectedLongTermGrowthRate() {
        return projectedLongTermGrowthRate;
    }

    @NonNull
    public String getProjectedPriceToEarnings() {
        return projectedPriceToEarnings;
    }

    @NonNull
    public String getProjectedProfit() {
        return projectedProfit;
    }

    @NonNull
    public String getProjectedQuarterEps() {
        return projectedQuarterEps;
    }

    @NonNull
    public String getProjectedQuarterSales() {
        return projectedQuarterSales;
    }

    @NonNull
    public String getProjectedSales() {
        return projectedSales;
    }

    @NonNull
    public String getTargetPrice() {
        return targetPrice;
    }
}
