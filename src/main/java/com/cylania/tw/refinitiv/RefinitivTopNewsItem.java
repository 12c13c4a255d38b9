/*
 * A news item that extends NewsItem with a dateline, summary, image alt text and two image URLs,
 * all stored as given and returned by plain getters.
 */
package com.cylania.tw.refinitiv;

import com.cylania.news.NewsItem;

import java.util.Date;

public class RefinitivTopNewsItem extends NewsItem
{
    private final String id;
    private final String dateline;
    private final String summary;
    private final String imageAltText;
    private final String thumbnailImageUrl;
    private final String viewImageUrl;

    public RefinitivTopNewsItem(String id, String headline, Date createdAt, String dateline, String summary, String imageAltText, String thumbnailImageUrl, String viewImageUrl)
    {
        // Passes headline, id, creation time and a fixed source label to NewsItem, in that order;
        // the headline comes first here although the id is first among this constructor's own
        // parameters.
        super(headline, id, createdAt, "Reuters");
        // The id is also kept in this class's own field, which getId returns.
        this.id = id;
        this.dateline = dateline;
        this.summary = summary;
        this.imageAltText = imageAltText;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.viewImageUrl = viewImageUrl;
    }

    public String getDateline()
    {
        return dateline;
    }

    public String getId()
    {
        return id;
    }

    public String getImageAltText()
    {
        return imageAltText;
    }

    public String getSummary()
    {
        return summary;
    }

    public String getThumbnailImageUrl()
    {
        return thumbnailImageUrl;
    }

    public String getViewImageUrl()
    {
        return viewImageUrl;
    }
}
