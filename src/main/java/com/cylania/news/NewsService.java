/*
 * Fetches a list of news items for a security, returned inside a WrappedRequestState. The
 * one-argument form asks for ten items.
 */
package com.cylania.news;

import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import java.util.List;

public interface NewsService
{
    int
    DEFAULT_NUM_ITEMS = 10;

    default WrappedRequestState<List<NewsItem>>
    fetchNews(Security security)
    {
        return fetchNews(security, DEFAULT_NUM_ITEMS);
    }

    WrappedRequestState<List<NewsItem>>
    fetchNews(Security security, int numItems);
}
