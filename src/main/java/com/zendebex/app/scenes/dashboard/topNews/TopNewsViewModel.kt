/*
 * Exposes the top-news list and a loading flag as Compose state, both fed from TopNewsManager
 * through run-loop updaters. on() starts a refresh, attaches each updater to the manager's loading
 * property or news list, and schedules it once. off() detaches both. tearDown, also run from
 * onCleared, disposes them.
 */
package com.zendebex.app.scenes.dashboard.topNews

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.refinitiv.RefinitivTopNewsItem
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.home.HomeCoordinator
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.news.TopNewsManager

class TopNewsViewModel @Inject constructor(
    private val topNewsManager: TopNewsManager,
    private val runLoop: RunLoop,
    val homeCoordinator: HomeCoordinator
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    var onNewsItemsUpdated: (() -> Unit)? = null

    val numberOfPreviewItems = 4
    var topNewsItems = mutableStateOf<List<RefinitivTopNewsItem>>(emptyList())
        private set
    var isNewsLoading = mutableStateOf(false)
        private set

    private val topNewsUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                // Skips publishing while a load is still running, so the list and the callback
                // only change once loading has finished.
                if (topNewsManager.isLoading) return@scheduleOnce

                topNewsItems.value = topNewsManager.newsItems
                onNewsItemsUpdated?.invoke()
            }
        )
    }

    private val isNewsLoadingUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.throttle(500) {
                isNewsLoading.value = topNewsManager.isLoading
            }
        )
    }

    override fun on() {
        topNewsManager.refresh()
        // Scheduling right after attaching publishes the current values at once, instead of
        // waiting for the first change.
        isNewsLoadingUpdater.on(topNewsManager.loadingProperty()).schedule()
        topNewsUpdater.on(topNewsManager.newsItems).schedule()
    }

    override fun off() {
        isNewsLoadingUpdater.off(topNewsManager.loadingProperty())
        topNewsUpdater.off(topNewsManager.newsItems)
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    fun refreshTopNews() {
        topNewsManager.refresh()
    }

    override fun tearDown() {
        safeTearDown(topNewsUpdater, isNewsLoadingUpdater)
    }
}
