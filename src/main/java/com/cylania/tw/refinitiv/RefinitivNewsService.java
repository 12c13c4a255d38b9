/*
 * Exposes news fetches over RefinitivProxyClient. Per-security and multi-security lists come from
 * the news path, and top-news lists come from a topic path. Full stories are fetched by item id,
 * and the item's runtime class picks the endpoint and parser. Bad input (a null item or topic, or
 * an unknown item class) gives an error state instead of a request.
 */
package com.cylania.tw.refinitiv;

import com.cylania.news.NewsItem;
import com.cylania.news.NewsService;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

@Reusable
public class RefinitivNewsService implements NewsService {
    /**
     * Story endpoint for top-news items, separate from the endpoint used for regular news stories.
     */
    private static final String TOP_NEWS_STORY_PATH = "top-news-story";

    private static final String TOP_NEWS_PATH = "top-news";
    private static final String NEWS_PATH = "news";

    private final RefinitivProxyClient client;

    @Inject
    public RefinitivNewsService(RefinitivProxyClient client) {
        this.client = client;
    }

    @Override
    public WrappedRequestState<List<NewsItem>> fetchNews(Security security, int limit) {
        // Sends instrument type, exchange and symbol, all taken from the one security.
        return client.fetchMany(
                RefinitivNewsItemParser::parse,
                client.toFullSecurityParams(security),
                NEWS_PATH
        );
    }

    public WrappedRequestState<List<NewsItem>> fetchNewsForMultipleSecurities(List<Security> securities) {
        // Sends only the list of symbols as symbol[] values; no instrument-type or exchange
        // parameter is added.
        return client.fetchMany(
                RefinitivNewsItemParser::parse,
                client.toFullSecurityParams(securities),
                NEWS_PATH
        );
    }

    public WrappedRequestState<RefinitivNewsStory> fetchNewsStory(NewsItem newsItem) {
        // Returns an error state instead of throwing, so callers handle it like a failed request.
        if (newsItem == null) return WrappedRequestState.wrappedError("id is empty");

        // The item's class picks both the path and the parser. A regular item fetches news/<id>, a
        // top-news item fetches top-news-story/<id>, and each parser is given the item's id.
        if (newsItem instanceof RefinitivNewsItem)
            return client.fetch(
                    s -> RefinitivNewsStoryParser.parse(((RefinitivNewsItem) newsItem).getId(), s),
                    NEWS_PATH, ((RefinitivNewsItem) newsItem).getId()
            );
        else if (newsItem instanceof RefinitivTopNewsItem)
            return client.fetch(
                    s -> RefinitivTopNewsStoryParser.parse(((RefinitivTopNewsItem) newsItem).getId(), s),
                    TOP_NEWS_STORY_PATH, ((RefinitivTopNewsItem) newsItem).getId()
            );

        // Any other NewsItem subclass ends here, and the error message names its class.
        return WrappedRequestState.wrappedError("Unknown newsItem: " + newsItem.getClass());
    }

    public WrappedRequestState<List<RefinitivTopNewsItem>> fetchTopNews(RefinitivTopNewsTopic topic) {
        if (topic == null)
            return WrappedRequestState.wrappedError("topic missing");

        // No query parameters: the topic only adds a path segment after top-news.
        return client.fetchMany(
                RefinitivTopNewsItemParser::parse,
                TOP_NEWS_PATH, topic.getPath()
        );
    }
}
