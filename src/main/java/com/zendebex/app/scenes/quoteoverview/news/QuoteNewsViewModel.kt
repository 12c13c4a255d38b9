/*
 * Connects the selected security to the news feed: when the selected quote changes, its underlying
 * security is passed to the news manager, and a run-loop updater forwards the manager's news items
 * to onNewsItemsChanged. on() first calls off(), then turns on the selected-security view model
 * and ties the updater to the news items again. onCleared and tearDown release both.
 */
package com.zendebex.app.scenes.quoteoverview.news

import androidx.lifecycle.ViewModel
import com.cylania.news.NewsItem
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.news.NewsManager

class QuoteNewsViewModel @Inject constructor(
    val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val newsManager: NewsManager,
    private val runLoop: RunLoop,
): ViewModel(),
    BoulangerieDelegate,
    BoulangerieOnDelegate
{
    var onNewsItemsChanged: ((List<NewsItem>) -> Unit)? = null

    // Pushes the current news items to the listener once per run loop pass
    private val newsItemsUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            onNewsItemsChanged?.invoke(newsManager.newsItems)
        })
    }

    init {
        selectedSecurityViewModel.apply {

            onSelectedQuoteUpdated = { quote ->
                quote?.security?.underlyingSecurity?.let {
                    newsManager.setSelectedSecurity(it)
                }
            }
        }
    }

    override fun off() {
        selectedSecurityViewModel.off()
        newsItemsUpdater.off(newsManager.newsItems)
    }

    override fun on() {
        // Detaching first means a repeated on() starts from a clean state instead of attaching the
        // updater twice.
        off()

        selectedSecurityViewModel.on()
        // schedule() queues a push of the current items, so the listener gets the news list
        // without waiting for a change.
        newsItemsUpdater.on(newsManager.newsItems).schedule()
    }

    override fun onCleared() {
        super.onCleared()

        tearDown()
    }

    override fun tearDown() {
        selectedSecurityViewModel.tearDown()

        newsItemsUpdater.safeTearDown()
    }

}
