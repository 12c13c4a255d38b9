/*
 * Maps one news-item source to a RefinitivTopNewsItem, reading every field as a string except
 * "created-at", which getDateTime turns into the Date the constructor expects; arguments follow
 * the constructor's order.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivTopNewsItemParser
{
    $;

    public static RefinitivTopNewsItem parse(SourceHelper source)
    {
        return new RefinitivTopNewsItem(
                source.getString("id"),
                source.getString("headline"),
                source.getDateTime("created-at"),
                source.getString("dateline"),
                source.getString("summary"),
                source.getString("image-alt-text"),
                source.getString("thumbnail-image-url"),
                source.getString("view-image-url"));
    }
}
