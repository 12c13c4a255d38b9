/*
 * Builds a RefinitivNewsStory from a story response. The id comes from the caller, not from the
 * response body.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

enum RefinitivNewsStoryParser {
    $;

    public static RefinitivNewsStory parse(String id, SourceHelper s) {
        // The id is the one used in the request path, since RefinitivNewsService passes the item's
        // id both here and as the last path segment.
        return new RefinitivNewsStory(
                id,
                s.get("headline"),
                s.get("story")
        );
    }
}
