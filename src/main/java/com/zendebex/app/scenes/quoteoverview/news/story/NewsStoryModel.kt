package com.zendebex.app.scenes.quoteoverview.news.story

import androidx.compose.runtime.MutableState
import com.cylania.tw.refinitiv.RefinitivNewsStory

/**
 * UI model for news story.
 * @param story the fetched story of the selected news item.
 */
data class NewsStoryModel(
    val isLoading: MutableState<Boolean>,
    val isStoryEmpty: MutableState<Boolean>,
    val story: MutableState<RefinitivNewsStory?>,
    val onCloseTapped: () -> Unit
)
