/*
 * Reads the "exchange" child of a snapshot source into a RefinitivSnapshotExchange, or returns
 * null when the source has no such field.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum  RefinitivSnapshotExchangeParser {
    $;

    static RefinitivSnapshotExchange parse(final SourceHelper helper) {
        if (!helper.hasField("exchange")) {
            return null;
        }

        final SourceHelper element = helper.getChild("exchange");

        return new RefinitivSnapshotExchange(
                element.getString("code"),
                element.getString("country"),
                element.getString("exchange-name"));
    }
}
