/*
 * Reads the "co-general-info" child of a snapshot source into a RefinitivSnapshotGeneralInfo, and
 * returns null when the field is absent.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivSnapshotGeneralInfoParser {
    $;

    static RefinitivSnapshotGeneralInfo parse(final SourceHelper helper) {
        if (!helper.hasField("co-general-info")) {
            return null;
        }

        final SourceHelper element = helper.getChild("co-general-info");

        // All fourteen values are read with getString, counts included, because
        // RefinitivSnapshotGeneralInfo does its own number formatting; keys are listed in the
        // constructor's positional order, with company-type-value before company-type-code.
        return new RefinitivSnapshotGeneralInfo(
                element.getString("company-status"),
                element.getString("company-type-value"),
                element.getString("company-type-code"),
                element.getString("last-modified"),
                element.getString("latest-available-annual"),
                element.getString("latest-available-interim"),
                element.getString("shares-as-of-value"),
                element.getString("shares-as-of-date"),
                element.getString("total-float"),
                element.getString("reporting-currency"),
                element.getString("most-recent-exchange-as-of-value"),
                element.getString("most-recent-exchange-as-of-date"),
                element.getString("employees-as-of-value"),
                element.getString("employees-as-of-date"));
    }
}
