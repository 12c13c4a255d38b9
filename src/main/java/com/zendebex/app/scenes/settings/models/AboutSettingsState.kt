/*
 * Exposes three Compose State flags for the about section: whether the app streamer is open,
 * whether the quote streamer is connected, and whether the market is open. Each flag is first read
 * directly at construction. After that, a RunLoopUpdater re-reads it in a block scheduled on the
 * run loop. on() and off() attach and detach each updater from the matching property, and tearDown
 * releases all three.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager
import com.cylania.tw.ui.manager.TwStreamerManager
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.MarketTimeManager

class AboutSettingsState @Inject constructor(
    internal val marketTimeManager: MarketTimeManager,
    private val runLoop: RunLoop,
    internal val quoteStreamerManager: DxFeedNativeQuoteStreamerManager,
    internal val twStreamerManager: TwStreamerManager
) : BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * The updaters are lazy, so their blocks are only created on first use. By then the _ fields
     * they write, which are declared below, exist.
     */
    private val quoteStatusUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _quoteStatus.value = quoteStreamerManager.isConnected()
        })
    }

    private val appStatusUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _appStatus.value = !twStreamerManager.isClosed()
        })
    }

    private val marketTimeUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _marketStatus.value = marketTimeManager.isMarketOpen()
        })
    }

    internal val _appStatus = mutableStateOf(!twStreamerManager.isClosed())
    internal val _marketStatus = mutableStateOf(marketTimeManager.isMarketOpen())
    internal val _quoteStatus = mutableStateOf(quoteStreamerManager.isConnected())
    val appStatus: State<Boolean> = _appStatus
    val marketStatus: State<Boolean> = _marketStatus
    val quoteStatus: State<Boolean> = _quoteStatus

    /**
     * This runs after the property initializers above, so marketTimeUpdater can already write
     * _marketStatus. Only the market updater is scheduled here; the other two wait for on().
     */
    init {
        marketTimeManager.start()
        marketTimeUpdater.schedule()
    }

    /**
     * Passes the same properties that on() attaches, so each updater is detached from exactly what
     * it followed.
     */
    override fun off() {
        marketTimeManager.pause()
        quoteStatusUpdater.off(quoteStreamerManager.streamerStateProperty())
        appStatusUpdater.off(twStreamerManager.streamerStateProperty())
        marketTimeUpdater.off(marketTimeManager.isMarketOpenProperty())
    }

    override fun on() {
        marketTimeManager.update()
        quoteStatusUpdater.on(quoteStreamerManager.streamerStateProperty()).schedule()
        appStatusUpdater.on(twStreamerManager.streamerStateProperty()).schedule()
        marketTimeUpdater.on(marketTimeManager.isMarketOpenProperty()).schedule()
    }

    /**
     * Reading the lazy updaters here creates any that on() or init never built, before they are
     * torn down.
     */
    override fun tearDown() = safeTearDown(quoteStatusUpdater, appStatusUpdater, marketTimeUpdater)
}
