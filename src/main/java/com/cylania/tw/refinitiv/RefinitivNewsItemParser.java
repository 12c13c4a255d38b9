/*
 * Turns one news response record into a RefinitivNewsItem. Scalar fields are read by key, and the
 * related-symbols array is copied into an unmodifiable list of strings.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

enum RefinitivNewsItemParser {
    $;

    public static RefinitivNewsItem parse(SourceHelper s) {
        return new RefinitivNewsItem(
                s.getString("id"),
                s.getString("headline"),
                s.getDateTime("created-at"),
                s.getDateTime("updated-at"),
                s.getString("attribution"),
                s.getString("provider"),
                s.getInt("revision"),
                s.getString("urgency"),
                s.getString("language"),
                parseRelatedSymbols(s.getArray("related-symbols"))
        );
    }

    private static List<String> parseRelatedSymbols(SourceArrayHelper h) {
        // An empty array gives the shared empty list and allocates nothing.
        if (h.length() == 0)
            return Collections.emptyList();

        // Sized to the array up front, so two symbols give a list of capacity 2 filled in index
        // order and then wrapped as read-only.
        final List<String> list = new ArrayList<>(h.length());
        for (int i = 0; i < h.length(); ++i) {
            list.add(h.getString(i));
        }

        return Collections.unmodifiableList(list);
    }
}
