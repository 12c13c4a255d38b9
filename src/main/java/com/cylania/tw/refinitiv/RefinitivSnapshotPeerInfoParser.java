/*
 * Reads the "peer-info" child of a snapshot source into a RefinitivSnapshotPeerInfo, and returns
 * null when the field is missing, so callers must handle an absent peer section.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivSnapshotPeerInfoParser {
    $;

    static RefinitivSnapshotPeerInfo parse(final SourceHelper helper) {
        if (!helper.hasField("peer-info")) {
            return null;
        }

        final SourceHelper element = helper.getChild("peer-info");

        return new RefinitivSnapshotPeerInfo(
                element.getString("thomson-reuters-business-classification"),
                element.getString("reuters-business-sector-scheme"),
                element.getString("industry"),
                element.getString("sector")
        );
    }
}
