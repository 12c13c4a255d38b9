/*
 * Maps the "contact-info" child of a snapshot source into a RefinitivSnapshotContactInfo, and
 * returns null when that child is absent, so callers must check for it.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivSnapshotContactInfoParser {
    $;

    static RefinitivSnapshotContactInfo parse(final SourceHelper helper) {
        if (!helper.hasField("contact-info")) {
            return null;
        }

        final SourceHelper element = helper.getChild("contact-info");

        // Only "street-one" is read for the street, and the arguments follow the constructor's
        // street-to-phone order.
        return new RefinitivSnapshotContactInfo(
                element.getString("street-one"),
                element.getString("city"),
                element.getString("state-region"),
                element.getString("postal-code"),
                element.getString("country-code"),
                element.getString("country"),
                element.getString("phone-number"));
    }
}
