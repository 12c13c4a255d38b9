/*
 * Groups the separately parsed parts of a company snapshot report: ratios, forecast, general,
 * exchange, peer and contact info, the officer list and the name and summary texts. It only stores
 * what RefinitivSnapshotReportParser passes in and hands it back through getters, with no checks
 * or conversion.
 */
package com.cylania.tw.refinitiv;

import java.util.List;

public final class RefinitivSnapshotReport
{
    private final RefinitivSnapshotRatios ratios;
    private final RefinitivSnapshotForecast forecast;
    private final String companyName;
    private final RefinitivSnapshotGeneralInfo generalInfo;
    private final RefinitivSnapshotExchange exchange;
    private final String businessSummary;
    private final String financialSummary;
    /**
     * The list reference is stored as passed and returned as is by getOfficers, so changes to that
     * list by whoever holds it are seen here too.
     */
    private final List<RefinitivSnapshotOfficer> officers;
    private final RefinitivSnapshotPeerInfo peerInfo;
    private final RefinitivSnapshotContactInfo contactInfo;

    /**
     * Parameter order must match the positional call in RefinitivSnapshotReportParser; the String
     * parameters, such as the two summaries, could be swapped without a compile error.
     */
    public RefinitivSnapshotReport(RefinitivSnapshotRatios ratios, RefinitivSnapshotForecast forecast, String companyName, RefinitivSnapshotGeneralInfo generalInfo, RefinitivSnapshotExchange exchange, String businessSummary, String financialSummary, List<RefinitivSnapshotOfficer> officers, RefinitivSnapshotPeerInfo peerInfo, RefinitivSnapshotContactInfo contactInfo)
    {
        this.ratios = ratios;
        this.forecast = forecast;
        this.companyName = companyName;
        this.generalInfo = generalInfo;
        this.exchange = exchange;
        this.businessSummary = businessSummary;
        this.financialSummary = financialSummary;
        this.officers = officers;
        this.peerInfo = peerInfo;
        this.contactInfo = contactInfo;
    }

    public String getBusinessSummary()
    {
        return businessSummary;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public RefinitivSnapshotContactInfo getContactInfo()
    {
        return contactInfo;
    }

    public RefinitivSnapshotExchange getExchange()
    {
        return exchange;
    }

    public String getFinancialSummary()
    {
        return financialSummary;
    }

    public RefinitivSnapshotForecast getForecast()
    {
        return forecast;
    }

    public RefinitivSnapshotGeneralInfo getGeneralInfo()
    {
        return generalInfo;
    }

    public List<RefinitivSnapshotOfficer> getOfficers()
    {
        return officers;
    }

    public RefinitivSnapshotPeerInfo getPeerInfo()
    {
        return peerInfo;
    }

    public RefinitivSnapshotRatios getRatios()
    {
        return ratios;
    }
}
