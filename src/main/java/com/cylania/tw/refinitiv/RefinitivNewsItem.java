/*
 * A news item from the proxy that adds provider metadata to the shared NewsItem: update time,
 * revision, urgency, language and related symbols. Everything is set once in the constructor.
 */
package com.cylania.tw.refinitiv;

import com.cylania.news.NewsItem;

import java.util.Date;
import java.util.List;

public class RefinitivNewsItem extends NewsItem {

    /**
     * Kept here as well as in the superclass, so getId works without depending on how NewsItem
     * exposes it.
     */
    private final String id;
    private final String provider;
    private final Date updatedAt;
    private final int revision;
    private final String urgency;
    private final String language;
    private final List<String> relatedSymbolList;

    public RefinitivNewsItem(
            String id,
            String headline,
            Date createdAt,
            Date updatedAt,
            String attribution,
            String provider,
            int revision,
            String urgency,
            String language,
            List<String> relatedSymbolList) {
        // Headline, id, creation date and attribution go to NewsItem. The remaining values are
        // stored only in this subclass.
        super(headline, id, createdAt, attribution);
        this.id = id;
        this.provider = provider;
        this.updatedAt = updatedAt;
        this.revision = revision;
        this.urgency = urgency;
        this.language = language;
        // Stored as given. RefinitivNewsItemParser passes either an empty list or an unmodifiable
        // copy.
        this.relatedSymbolList = relatedSymbolList;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getProvider() {
        return provider;
    }

    public List<String> getRelatedSymbolList() {
        return relatedSymbolList;
    }

    public int getRevision() {
        return revision;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUrgency() {
        return urgency;
    }
}
