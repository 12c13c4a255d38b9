/*
 * Turns the "officers" array of a snapshot source into a list of RefinitivSnapshotOfficer objects,
 * handing each element to parseOfficer through TwParseUtil.parseArray.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.parser.TwParseUtil;

import java.util.Collections;
import java.util.List;

public enum RefinitivSnapshotOfficerParser {
    $;

    private static RefinitivSnapshotOfficer parseOfficer(final SourceHelper helper) {
        return new RefinitivSnapshotOfficer(
                helper.getString("age"),
                helper.getString("first-name"),
                helper.getString("middle-initial"),
                helper.getString("last-name"),
                helper.getInt("rank"),
                helper.getString("title"));
    }

    static List<RefinitivSnapshotOfficer> parseOfficers(final SourceHelper helper) {
        // Unlike the single-object parsers, a missing field yields an empty list, which
        // Collections.emptyList makes immutable, instead of null.
        if (!helper.hasField("officers")) {
            return Collections.emptyList();
        }

        return TwParseUtil.parseArray(helper.getArray("officers"),
                RefinitivSnapshotOfficerParser::parseOfficer);
    }
}
