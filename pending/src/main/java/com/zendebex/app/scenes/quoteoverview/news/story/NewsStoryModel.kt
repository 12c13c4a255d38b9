package com.zendebex.app.scenes.quoteoverview.news.story

import androidx.compose.runtime.MutableState
import com.cylania.news.NewsItem

/**
 * UI model for news story.
 * @param story the selected news item.
 */
data class NewsStoryModel(
    val isLoading: MutableState<Boolean>,
    val isStoryEmpty: MutableState<Boolean>,
    val story: MutableState<NewsItem?>,
    val onCloseTapped: () -> Unit
)
