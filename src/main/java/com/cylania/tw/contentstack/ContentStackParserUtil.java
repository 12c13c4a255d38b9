/*
 * Reads the count, the entries array or the single entry object out of a delivery response and
 * builds results with the content type's parser. The enum has one constant, $, and all of its work
 * is done in static methods.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.parser.TwParseUtil;

import java.util.Collections;
import java.util.List;

public enum ContentStackParserUtil {
    $;

    public static int parseCount(SourceHelper helper) {
        // HttpContentStackService uses this value to size its paging; only its first request asks
        // for include_count.
        return helper.getInt("count");
    }

    public static <T extends ContentStackEntry> List<T> parseEntries(
            ContentStackContentType<T> contentType,
            SourceHelper helper
    ) {
        SourceArrayHelper entriesHelper = helper.getArray("entries");
        // An absent entries array yields an empty list rather than null.
        if (entriesHelper == null) {
            return Collections.emptyList();
        }

        return TwParseUtil.parseArray(entriesHelper, contentType.getParser());
    }

    public static <T extends ContentStackEntry> T parseEntry(
            ContentStackEntryIdentifier<T> entryIdentifier,
            SourceHelper helper
    ) {
        SourceHelper entryHelper = helper.getChild("entry");
        // An absent entry object yields null; the parser result can also be null for types whose
        // parser checks uid and title.
        if (entryHelper == null) {
            return null;
        }

        return entryIdentifier.getContentType().getParser().apply(entryHelper);
    }
}
