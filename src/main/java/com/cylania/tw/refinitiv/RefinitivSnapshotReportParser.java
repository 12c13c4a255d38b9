/*
 * Builds a RefinitivSnapshotReport from one top-level snapshot source by handing that same source
 * to each section parser and reading the name and summary texts directly.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivSnapshotReportParser
{
    $;

    public static RefinitivSnapshotReport parse(SourceHelper source)
    {
        // Section parsers get the top-level source, not a child, so each one must find its own
        // nested field, as RefinitivSnapshotRatiosParser does with "ratios".
        return new RefinitivSnapshotReport(
                RefinitivSnapshotRatiosParser.parse(source),
                RefinitivSnapshotForecastParser.parse(source),
                source.getString("company-name"),
                RefinitivSnapshotGeneralInfoParser.parse(source),
                RefinitivSnapshotExchangeParser.parse(source),
                source.getString("business-summary"),
                source.getString("financial-summary"),
                RefinitivSnapshotOfficerParser.parseOfficers(source),
                RefinitivSnapshotPeerInfoParser.parse(source),
                RefinitivSnapshotContactInfoParser.parse(source)
                );
    }
}
