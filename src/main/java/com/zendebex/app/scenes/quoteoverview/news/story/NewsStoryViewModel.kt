/*
 * Loads the story for one news item from `RefinitivNewsService` and exposes it as Compose state.
 * `setNewsItem` starts `fetchStory` only when the item changes. The completion listener clears
 * `isLoading` and stores either the story or null. Each read of `newsStoryModel` builds a new
 * `NewsStoryModel` from the shared state objects and the close callback, so `onCloseTapped` must
 * be set first.
 */
package com.zendebex.app.scenes.quoteoverview.news.story

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cylania.news.NewsItem
import com.cylania.tw.refinitiv.RefinitivNewsService
import com.cylania.tw.refinitiv.RefinitivNewsStory
import com.cylania.util.WrappedRequestState

import javax.inject.Inject

class NewsStoryViewModel @Inject constructor(private val newsService: RefinitivNewsService) : ViewModel() {
    private var newsItem: NewsItem? = null
    /**
     * Starts as true, so a screen read before any item is set shows the loading state.
     */
    private var isLoading = mutableStateOf(true)

    private var fetchedStory = mutableStateOf(null as RefinitivNewsStory?)

    private fun fetchStory(newsItem: NewsItem) {
        isLoading.value = true
        val request = newsService.fetchNewsStory(newsItem)
        // If the service returns null, no listener is attached and `isLoading` keeps the true set
        // above.
        request?.addCompleteListener { rs ->

            isLoading.value = false
            if (rs.isError) {
                fetchedStory.value = null
                return@addCompleteListener
            }
            // Either failed cast yields null, which the view then treats as an empty story.
            fetchedStory.value = ((rs as? WrappedRequestState<*>)?.value as? RefinitivNewsStory)
        }
    }

    /**
     * A new state object holding a value taken at call time; a later fetch does not change it.
     */
    private fun isStoryEmpty() = mutableStateOf(story().value == null)

    private fun story() = fetchedStory

    var onCloseTapped: (() -> Unit)? = null

    val newsStoryModel: NewsStoryModel
        get() = NewsStoryModel(isLoading, isStoryEmpty(), story(), onCloseTapped!!)

    fun setNewsItem(newsItem: NewsItem) {
        // Equality between items decides this; setting an equal item again does not refetch the
        // story.
        if (newsItem == this.newsItem) {
            return
        }
        this.newsItem = newsItem
        fetchStory(newsItem)
    }

}
