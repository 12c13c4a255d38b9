package com.zendebex.app.scenes.quoteoverview.news.story

import androidx.lifecycle.ViewModel
import com.cylania.news.NewsItem

/**
 * Data holder for news item model.
 *
 */
class NewsItemViewModel : ViewModel() {

    /**
     * Stays null until a caller assigns a story; the news story fragment then leaves its own view
     * model unchanged.
     */
    var newsItem: NewsItem? = null
}
