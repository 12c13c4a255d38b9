/*
 * Holds the ratio, price and company-size figures of a snapshot report as ready-to-show strings,
 * so callers never format anything themselves. All conversion happens once, in the constructor:
 * currencies, prices, the exchange rate, the pricing date and the employee count go through
 * NullableUtil.orElse with "--" as the alternative, while large amounts, per-share figures and
 * percentages each go to their own RefinitivSnapshotFormatter method. Every field is final and
 * each getter just returns the stored string, so an instance cannot change after it is built.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotRatios
{
    /**
     * The first seven fields keep the text as received, apart from the "--" alternative; prices
     * and the exchange rate are not rounded or reformatted here.
     */
    private final String priceCurrency;
    private final String reportingCurrency;
    private final String exchangeRate;
    private final String latestClosePrice;
    private final String highPrice;
    private final String lowPrice;
    /**
     * Kept as a string; it is not parsed into a date here, so its format is whatever the source
     * sends.
     */
    private final String pricingDate;
    /**
     * Filled through formatMagnitude, like the five fields after it, so these hold the formatter's
     * output rather than the raw number.
     */
    private final String volume10DayAvg;
    private final String enterpriseValue;
    private final String marketCap;
    private final String ttmRevenue;
    private final String ttmEbitda;
    private final String ttmNetIncomeAvailableToCommon;
    /**
     * The per-share fields here and the three valuation multiples further down go through
     * formatPrecisionNumber instead of formatMagnitude.
     */
    private final String ttmEpsExcludingExtraItems;
    private final String ttmRevenuePerShare;
    private final String quarterlyBookValuePerShare;
    private final String quarterlyCashFlowPerShare;
    private final String ttmCashFlowPerShare;
    private final String ttmDividendPerShare;
    /**
     * Gross margin and return on equity are the only two fields sent through formatPercentage.
     */
    private final String ttmGrossMargin;
    private final String ttmRoePercent;
    private final String ttmPriceToRevenuePerShare;
    private final String priceToEarningsExcludingExtraItems;
    private final String priceToBookValue;
    /**
     * Kept as raw text with the "--" alternative and not passed through formatMagnitude, even
     * though it is a count.
     */
    private final String numberOfEmployees;

    /**
     * Takes all 25 values as unformatted strings in a fixed order; RefinitivSnapshotRatiosParser
     * passes them by position, so reordering or adding a parameter means changing that call in
     * step, and because every parameter is a String a swap would still compile.
     */
    public RefinitivSnapshotRatios(String priceCurrency, String reportingCurrency, String exchangeRate, String latestClosePrice, String highPrice, String lowPrice, String pricingDate, String volume10DayAvg, String enterpriseValue, String marketCap, String ttmRevenue, String ttmEbitda, String ttmNetIncomeAvailableToCommon, String ttmEpsExcludingExtraItems, String ttmRevenuePerShare, String quarterlyBookValuePerShare, String quarterlyCashFlowPerShare, String ttmCashFlowPerShare, String ttmDividendPerShare, String ttmGrossMargin, String ttmRoePercent, String ttmPriceToRevenuePerShare, String priceToEarningsExcludingExtraItems, String priceToBookValue, String numberOfEmployees)
    {
        this.priceCurrency = NullableUtil.orElse(priceCurrency, "--");
        this.reportingCurrency = NullableUtil.orElse(reportingCurrency, "--");
        this.exchangeRate = NullableUtil.orElse(exchangeRate, "--");
        this.latestClosePrice = NullableUtil.orElse(latestClosePrice, "--");
        this.highPrice = NullableUtil.orElse(highPrice, "--");
        this.lowPrice = NullableUtil.orElse(lowPrice, "--");
        this.pricingDate = NullableUtil.orElse(pricingDate, "--");
        // Magnitude group: volume, enterprise value, market cap, revenue, EBITDA and net income.
        // Whatever formatMagnitude returns for null or non-numeric input is what these fields
        // hold.
        this.volume10DayAvg = RefinitivSnapshotFormatter.formatMagnitude(volume10DayAvg);
        this.enterpriseValue = RefinitivSnapshotFormatter.formatMagnitude(enterpriseValue);
        this.marketCap = RefinitivSnapshotFormatter.formatMagnitude(marketCap);
        this.ttmRevenue = RefinitivSnapshotFormatter.formatMagnitude(ttmRevenue);
        this.ttmEbitda = RefinitivSnapshotFormatter.formatMagnitude(ttmEbitda);
        this.ttmNetIncomeAvailableToCommon = RefinitivSnapshotFormatter.formatMagnitude(ttmNetIncomeAvailableToCommon);
        // Precision group; the two percentage lines interrupt it below, so check each line's
        // formatter when editing.
        this.ttmEpsExcludingExtraItems = RefinitivSnapshotFormatter.formatPrecisionNumber(ttmEpsExcludingExtraItems);
        this.ttmRevenuePerShare = RefinitivSnapshotFormatter.formatPrecisionNumber(ttmRevenuePerShare);
        this.quarterlyBookValuePerShare = RefinitivSnapshotFormatter.formatPrecisionNumber(quarterlyBookValuePerShare);
        this.quarterlyCashFlowPerShare = RefinitivSnapshotFormatter.formatPrecisionNumber(quarterlyCashFlowPerShare);
        this.ttmCashFlowPerShare = RefinitivSnapshotFormatter.formatPrecisionNumber(ttmCashFlowPerShare);
        this.ttmDividendPerShare = RefinitivSnapshotFormatter.formatPrecisionNumber(ttmDividendPerShare);
        this.ttmGrossMargin = RefinitivSnapshotFormatter.formatPercentage(ttmGrossMargin);
        this.ttmRoePercent = RefinitivSnapshotFormatter.formatPercentage(ttmRoePercent);
        // A price-to-revenue ratio, so it uses the precision formatter like the other multiples.
        this.ttmPriceToRevenuePerShare = RefinitivSnapshotFormatter.formatPrecisionNumber(ttmPriceToRevenuePerShare);
        this.priceToEarningsExcludingExtraItems = RefinitivSnapshotFormatter.formatPrecisionNumber(priceToEarningsExcludingExtraItems);
        this.priceToBookValue = RefinitivSnapshotFormatter.formatPrecisionNumber(priceToBookValue);
        this.numberOfEmployees = NullableUtil.orElse(numberOfEmployees, "--");
    }

    /**
     * Getters return the strings fixed in the constructor; none of them formats or recomputes on
     * read.
     */
    public @NonNull String getEnterpriseValue()
    {
        return enterpriseValue;
    }

    public @NonNull String getExchangeRate()
    {
        return exchangeRate;
    }

    public @NonNull String getHighPrice()
    {
        return highPrice;
    }

    public @NonNull String getLatestClosePrice()
    {
        return latestClosePrice;
    }

    public @NonNull String getLowPrice()
    {
        return lowPrice;
    }

    public @NonNull String getMarketCap()
    {
        return marketCap;
    }

    public @NonNull String getNumberOfEmployees()
    {
        return numberOfEmployees;
    }

    public @NonNull String getPriceCurrency()
    {
        return priceCurrency;
    }

    public @NonNull String getPriceToBookValue()
    {
        return priceToBookValue;
    }

    public @NonNull String getPriceToEarningsExcludingExtraItems()
    {
        return priceToEarningsExcludingExtraItems;
    }

    public @NonNull String getPricingDate()
    {
        return pricingDate;
    }

    public @NonNull String getQuarterlyBookValuePerShare()
    {
        return quarterlyBookValuePerShare;
    }

    public @NonNull String getQuarterlyCashFlowPerShare()
    {
        return quarterlyCashFlowPerShare;
    }

    public @NonNull String getReportingCurrency()
    {
        return reportingCurrency;
    }

    public @NonNull String getTtmCashFlowPerShare()
    {
        return ttmCashFlowPerShare;
    }

    public @NonNull String getTtmDividendPerShare()
    {
        return ttmDividendPerShare;
    }

    public @NonNull String getTtmEbitda()
    {
        return ttmEbitda;
    }

    public @NonNull String getTtmEpsExcludingExtraItems()
    {
        return ttmEpsExcludingExtraItems;
    }

    public @NonNull String getTtmGrossMargin()
    {
        return ttmGrossMargin;
    }

    public @NonNull String getTtmNetIncomeAvailableToCommon()
    {
        return ttmNetIncomeAvailableToCommon;
    }

    public @NonNull String getTtmPriceToRevenuePerShare()
    {
        return ttmPriceToRevenuePerShare;
    }

    public @NonNull String getTtmRevenue()
    {
        return ttmRevenue;
    }

    public @NonNull String getTtmRevenuePerShare()
    {
        return ttmRevenuePerShare;
    }

    public @NonNull String getTtmRoePercent()
    {
        return ttmRoePercent;
    }

    public @NonNull String getVolume10DayAvg()
    {
        return volume10DayAvg;
    }
}
