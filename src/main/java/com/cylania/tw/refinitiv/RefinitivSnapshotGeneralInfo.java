/*
 * Holds a company's general profile, such as status, type, share count, float, reporting currency
 * and employee count, as non-null display strings. The constructor defaults every plain text value
 * to "--" and routes the three numeric counts through RefinitivSnapshotFormatter, so later reads
 * need no null or format handling. The object stays unchanged after construction.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotGeneralInfo {
    private final String companyStatus;
    private final String companyTypeCode;
    private final String companyTypeValue;
    private final String employeesAsOfDate;
    private final String employeesAsOfValue;
    private final String lastModified;
    private final String latestAvailableAnnual;
    private final String latestAvailableInterim;
    private final String mostRecentExchangeAsOfDate;
    private final String mostRecentExchangeAsOfValue;
    private final String reportingCurrency;
    private final String sharesAsOfDate;
    private final String sharesAsOfValue;
    private final String totalFloat;

    /**
     * companyTypeValue comes before companyTypeCode here, the reverse of the field order;
     * RefinitivSnapshotGeneralInfoParser passes its values in exactly this order, and since every
     * parameter is a String, a swap would compile without notice.
     */
    public RefinitivSnapshotGeneralInfo(final String companyStatus, final String companyTypeValue,
                                        final String companyTypeCode, final String lastModified,
                                        final String latestAvailableAnnual, final String latestAvailableInterim,
                                        final String sharesAsOfValue, final String sharesAsOfDate,
                                        final String totalFloat, final String reportingCurrency,
                                        final String mostRecentExchangeAsOfValue, final String mostRecentExchangeAsOfDate,
                                        final String employeesAsOfValue, final String employeesAsOfDate) {
        this.companyStatus = NullableUtil.orElse(companyStatus, "--");
        this.companyTypeValue = NullableUtil.orElse(companyTypeValue, "--");
        this.companyTypeCode = NullableUtil.orElse(companyTypeCode, "--");
        this.lastModified = NullableUtil.orElse(lastModified, "--");
        this.latestAvailableAnnual = NullableUtil.orElse(latestAvailableAnnual, "--");
        this.latestAvailableInterim = NullableUtil.orElse(latestAvailableInterim, "--");
        // Share count and float are taken as plain counts: formatMagnitudeWithoutMultiplier does
        // not scale by one million as the forecast sales do, so "1500000" stays 1500000 before
        // abbreviation, and "1500000.9" is truncated to 1500000.
        this.sharesAsOfValue = RefinitivSnapshotFormatter.formatMagnitudeWithoutMultiplier(sharesAsOfValue);
        // Dates are stored as received, with no parsing, so their format is whatever the source
        // supplies.
        this.sharesAsOfDate = NullableUtil.orElse(sharesAsOfDate, "--");
        this.totalFloat = RefinitivSnapshotFormatter.formatMagnitudeWithoutMultiplier(totalFloat);
        this.reportingCurrency = NullableUtil.orElse(reportingCurrency, "--");
        // The most recent exchange value is kept as raw text and is not run through a formatter.
        this.mostRecentExchangeAsOfValue = NullableUtil.orElse(mostRecentExchangeAsOfValue, "--");
        this.mostRecentExchangeAsOfDate = NullableUtil.orElse(mostRecentExchangeAsOfDate, "--");
        // The employee count must be a whole-number string; a blank value becomes "--", while a
        // decimal such as "12.5" makes Long.parseLong, and so this constructor, throw
        // NumberFormatException.
        this.employeesAsOfValue = RefinitivSnapshotFormatter.formatInteger(employeesAsOfValue);
        this.employeesAsOfDate = NullableUtil.orElse(employeesAsOfDate, "--");
    }

    @NonNull
    public String getCompanyStatus() {
        return companyStatus;
    }

    @NonNull
    public String getCompanyTypeCode() {
        return companyTypeCode;
    }

    @NonNull
    public String getCompanyTypeValue() {
        return companyTypeValue;
    }

    @NonNull
    public String getEmployeesAsOfDate() {
        return employeesAsOfDate;
    }

    @NonNull
    public String getEmployeesAsOfValue() {
        return employeesAsOfValue;
    }

    @NonNull
    public String getLastModified() {
        return lastModified;
    }

    @NonNull
    public String getLatestAvailableAnnual() {
        return latestAvailableAnnual;
    }

    @NonNull
    public String getLatestAvailableInterim() {
        return latestAvailableInterim;
    }

    @NonNull
    public String getMostRecentExchangeAsOfDate() {
        return mostRecentExchangeAsOfDate;
    }

    @NonNull
    public String getMostRecentExchangeAsOfValue() {
        return mostRecentExchangeAsOfValue;
    }

    @NonNull
    public String getReportingCurrency() {
        return reportingCurrency;
    }

    @NonNull
    public String getSharesAsOfDate() {
        return sharesAsOfDate;
    }

    @NonNull
    public String getSharesAsOfValue() {
        return sharesAsOfValue;
    }

    @NonNull
    public String getTotalFloat() {
        return totalFloat;
    }
}
