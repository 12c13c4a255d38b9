/*
 * Holds one journal entry: text fields, timestamps, an optional linked order and a tag list. Tags
 * added through addTag are stored uppercase without duplicates, and linking an order keeps that
 * order's underlying symbol among the tags.
 */
package com.cylania.tw.journal;

import com.cylania.util.DateFormatter;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TwJournalEntry extends RequestState
{
    private String id;
    private String title;
    private String content;
    private List<String> tags       = new ArrayList<>();
    private Date     createdAt;
    private Date     updatedAt;
    private TwJournalOrder orderEntry;

    /**
     * Uppercases before the check, so "abc" and then "ABC" add one tag "ABC"; the same list object
     * held by the entry is returned.
     */
    public List<String> addTag(final String tag)
    {
        final String upperTag = tag.toUpperCase();

        if(!tags.contains(upperTag))
        {
            tags.add(upperTag);
        }

        return tags;
    }

    public String getContent()
    {
        return content;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public String getFormattedCreatedAt()
    {
        return DateFormatter.ORDER_STATUS_DATE_TIME.format(createdAt);
    }

    public String getFormattedUpdatedAt()
    {
        return DateFormatter.ORDER_STATUS_DATE_TIME.format(updatedAt);
    }

    public String getId()
    {
        return id;
    }

    public TwJournalOrder getOrderEntry()
    {
        return orderEntry;
    }

    public List<String> getTags()
    {
        return tags;
    }

    public String getTitle()
    {
        return title;
    }

    public Date getUpdatedAt()
    {
        return updatedAt;
    }

    public boolean hasOrderEntry()
    {
        return orderEntry != null;
    }

    public List<String> removeTag(final String tag)
    {
        tags.remove(tag);
        return tags;
    }

    public void setContent(final String content)
    {
        this.content = content;
    }

    public void setCreatedAt(final Date createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setOrderEntry(final TwJournalOrder orderEntry)
    {
        // The old order's symbol must be removed before the field is overwritten below; e.g.
        // replacing an order on ABC with one on XYZ turns tags [ABC, NOTE] into [NOTE, XYZ].
        if(hasOrderEntry())
        {
            this.tags.remove(this.orderEntry.getUnderlyingSymbol());
        }

        // A null order only removes the old symbol, and a symbol already tagged is not added
        // twice.
        if(orderEntry != null && !this.tags.contains(orderEntry.getUnderlyingSymbol()))
        {
            this.tags.add(orderEntry.getUnderlyingSymbol());
        }

        this.orderEntry = orderEntry;
    }

    /**
     * Replaces the list object itself, so later addTag calls modify the list passed here.
     */
    public void setTags(final List<String> tags)
    {
        this.tags = tags;
    }

    public void setTitle(final String title)
    {
        this.title = title;
    }

    public void setUpdatedAt(final Date updatedAt)
    {
        this.updatedAt = updatedAt;
    }
}
