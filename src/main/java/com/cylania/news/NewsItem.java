/*
 * Holds one news headline with its link, time, source attribution and paywall flag in final
 * fields. Equality and hashing depend on the URL alone, so two items with the same URL but
 * different headlines or times count as equal. Hash-based collections therefore keep only one item
 * per link.
 */
package com.cylania.news;

import java.util.Date;
import java.util.Objects;

public class NewsItem
{
    private final String
        headline,
        url,
        sourceAttribution;

    private final Date occurredAt;

    private final boolean isBehindPaywall;

    public
    NewsItem(String headline, String url, Date occurredAt, String sourceAttribution)
    {
        // Defaults the paywall flag to false.
        this(headline, url, occurredAt, sourceAttribution, false);
    }

    public
    NewsItem(String headline, String url, Date occurredAt, String sourceAttribution, boolean isBehindPaywall)
    {
        this.headline = headline;
        this.url = url;
        this.occurredAt = occurredAt;
        this.sourceAttribution = sourceAttribution;
        this.isBehindPaywall = isBehindPaywall;
    }

    @Override
    public boolean
    equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof NewsItem))
        {
            return false;
        }

        // Compares only URLs and calls getUrl on this item, so a null url here throws
        // NullPointerException, although hashCode accepts a null url.
        return getUrl().equals(((NewsItem) other).getUrl());
    }

    public String
    getHeadline()
    {
        return headline;
    }

    public Date
    getOccurredAt()
    {
        return occurredAt;
    }

    public String
    getSourceAttribution()
    {
        return sourceAttribution;
    }

    public String
    getUrl()
    {
        return url;
    }

    @Override
    public int
    hashCode()
    {
        return Objects.hash(getUrl());
    }

    public boolean
    isBehindPaywall()
    {
        return isBehindPaywall;
    }
}
