/*
 * Builds a RefinitivSnapshotForecast from the "forecast" child of a snapshot source, or returns
 * null when that field is missing.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivSnapshotForecastParser {
    $;

    static RefinitivSnapshotForecast parse(final SourceHelper helper) {
        if (!helper.hasField("forecast")) {
            return null;
        }

        final SourceHelper element = helper.getChild("forecast");

        // Keys follow the constructor's parameter order, not the field order. The four getInt
        // calls must stay in positions two to five, and the eleven string values after them are
        // matched only by position, so moving a line here would mislabel a figure without any
        // compile error.
        return new RefinitivSnapshotForecast(
                element.getString("consensus-type"),
                element.getInt("fiscal-year"),
                element.getInt("fiscal-year-end-month"),
                element.getInt("interim-end-cal-year"),
                element.getInt("interim-end-month"),
                element.getString("earnings-basis"),
                element.getString("consensus-recommendation"),
                element.getString("target-price"),
                element.getString("projected-long-term-growth-rate"),
                element.getString("projected-price-to-earnings"),
                element.getString("projected-sales"),
                element.getString("projected-quarter-sales"),
                element.getString("projected-eps"),
                element.getString("projected-quarter-eps"),
                element.getString("projected-profit"),
                element.getString("projected-dps"));
    }
}
