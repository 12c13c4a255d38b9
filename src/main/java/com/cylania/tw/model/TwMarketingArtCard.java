/*
 * Immutable art card with a title, full and compact image addresses, and a link title and target.
 * parse builds one from a SourceHelper, and getImageUrlWithWidthAndQuality derives a sized image
 * address.
 */
package com.cylania.tw.model;

import com.cylania.mapping.SourceHelper;

/**
 * Models an art card.
 */
public class TwMarketingArtCard
{
    private final String title;
    private final String imageUrl;
    private final String compactImageUrl;
    private final String linkTitle;
    private final String linkUrl;

    public TwMarketingArtCard(String title,
                              String imageUrl,
                              String compactImageUrl,
                              String linkTitle,
                              String linkUrl)
    {
        this.title = title;
        this.imageUrl = imageUrl;
        this.compactImageUrl = compactImageUrl;
        this.linkTitle = linkTitle;
        this.linkUrl = linkUrl;
    }

    /**
     * Appends the width and quality as query parameters with no encoding; for example, "card.png",
     * 300, 80 gives "card.png?width=300&quality=80".
     */
    public static String getImageUrlWithWidthAndQuality(String url, int width, int quality)
    {
        return url + "?width=" + width + "&quality=" + quality;
    }

    /**
     * Reads the keys title, image-url, compact-image-url, link-title and link-url, in constructor
     * order.
     */
    public static TwMarketingArtCard parse(SourceHelper r)
    {
        return new TwMarketingArtCard(r.getString("title"),
                r.getString("image-url"),
                r.getString("compact-image-url"),
                r.getString("link-title"),
                r.getString("link-url"));
    }

    public String getCompactImageUrl()
    {
        return compactImageUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getLinkTitle()
    {
        return linkTitle;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getTitle()
    {
        return title;
    }
}
