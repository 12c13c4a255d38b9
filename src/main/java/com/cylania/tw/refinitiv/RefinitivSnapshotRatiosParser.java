/*
 * Builds a RefinitivSnapshotRatios from the "ratios" object nested in a snapshot source, or
 * returns null when that object is absent. Only raw strings are collected here; all formatting
 * happens in the RefinitivSnapshotRatios constructor.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivSnapshotRatiosParser
{
    /**
     * Single-constant enum used only as a holder for the static parse method.
     */
    $;

    /**
     * Package-private, unlike the report parser's public parse, so only code in this package can
     * call it.
     */
    static RefinitivSnapshotRatios parse(SourceHelper source)
    {
        // Without a "ratios" field the whole block is null rather than an object of "--" values,
        // so callers of getRatios on the report must handle null.
        if (!source.hasField("ratios"))
            return null;
        
        // Descends into the child so the keys below are looked up inside "ratios", not at the top
        // level.
        source = source.getChild("ratios");
        // Arguments are positional and must follow the constructor order; keys are matched
        // literally, and "ttm-cashflow-per-share" lacks the hyphen that
        // "quarterly-cash-flow-per-share" has.
        return new RefinitivSnapshotRatios(
                source.getString("price-currency"),
                source.getString("reporting-currency"),
                source.getString("exchange-rate"),
                source.getString("latest-close-price"),
                source.getString("high-price"),
                source.getString("low-price"),
                source.getString("pricing-date"),
                source.getString("volume-10-day-avg"),
                source.getString("enterprise-value"),
                source.getString("market-cap"),
                source.getString("ttm-revenue"),
                source.getString("ttm-ebitda"),
                source.getString("ttm-net-income-available-to-common"),
                source.getString("ttm-eps-excluding-extra-items"),
                source.getString("ttm-revenue-per-share"),
                source.getString("quarterly-book-value-per-share"),
                source.getString("quarterly-cash-flow-per-share"),
                source.getString("ttm-cashflow-per-share"),
                source.getString("ttm-dividend-per-share"),
                source.getString("ttm-gross-margin"),
                source.getString("ttm-roe-percent"),
                source.getString("ttm-price-to-revenue-per-share"),
                source.getString("price-to-earnings-excluding-extra-items"),
                source.getString("price-to-book-value"),
                source.getString("number-of-employees")
                );
    }
}
