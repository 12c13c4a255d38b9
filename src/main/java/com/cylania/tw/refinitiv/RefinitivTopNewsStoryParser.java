/*
 * Builds a RefinitivNewsStory from a story source's headline and text, taking the id from the
 * caller rather than from the source.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivTopNewsStoryParser
{
    $;

    public static RefinitivNewsStory parse(String id, SourceHelper mapping)
    {
        return new RefinitivNewsStory(id, mapping.getString("headline"), mapping.getString("text"));
    }
}
