/*
 * Shows a gain or loss progress bar in a table cell for one position statistics property, chosen
 * by key. Binding a row entry hands its statistics to a throttled updater, which listens for
 * changes to that property. Each update recomputes the bar's context and its clamped progress in
 * the view model, and the Compose content reads them from there. Tear-down stops listening and
 * releases the updater, so a reused cell drops its old row.
 */
package com.zendebex.app.view.gainlossprogressbar

import android.content.Context
import android.view.View

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.PausableMonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.cylania.boule.Bouleable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.position.BouleablePositionStatistics
import com.cylania.trade.position.PositionStatistics
import com.zendebex.app.R
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.boulangerie.bouletable.BouleTableRowItemView

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs

import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.PositionTableUniqueRowEntry

class BouleTableColumnProgressBarItemCell<T: Bouleable>(
    context: Context,
    val key: PositionStatistics.Property,
    private val runLoop: AndroidRunLoop = AndroidRunLoop
): BouleTableRowItemView<T>(context) {

    private var statistics: BouleablePositionStatistics? = null
    /**
     * Built lazily on first use, and wraps a run-loop callback throttled to 50 so bursts of
     * statistic changes collapse into fewer updateViewModel calls.
     */
    private val progressUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.throttle(50L) { updateViewModel() })
    }

    private val viewModel = BouleTableColumnProgressBarViewModel()

    init {

        findViewById<ComposeView?>(R.id.compose_view)?.apply {
            // Own recomposer on the current thread's dispatcher, with its frame clock paused
            val currentThreadContext = AndroidUiDispatcher.CurrentThread
            // With no frame clock in the dispatcher's context, pausableClock is null and the
            // recomposer runs on the dispatcher alone.
            val pausableClock = currentThreadContext[MonotonicFrameClock]?.let {
                PausableMonotonicFrameClock(it).apply { pause() }
            }
            val contextWithClock = currentThreadContext + (pausableClock ?: EmptyCoroutineContext)
            setParentCompositionContext(Recomposer(contextWithClock))
            setContent {
                PositionGainLossProgressBarView(viewModel)
            }
            visibility = View.VISIBLE
        }
    }

    private fun setStatistics(statistics: BouleablePositionStatistics?) {
        // Stops listening to the previous statistics before swapping, so changes on a row no
        // longer bound cannot drive this cell.
        this.statistics?.let { progressUpdater.off(it, key) }
        this.statistics = statistics
        statistics?.let { progressUpdater.on(it, key) }
        // Scheduled even when statistics is null, so an unbound cell resets to Neutral with zero
        // progress.
        progressUpdater.schedule()
    }

    private fun updateViewModel() {
        val result = when (key) {
            // A missing or non-finite change counts as 0.0f, which gives Neutral. A fraction of
            // 0.25 gives Gain with progress 0.25, and -1.7 gives Loss with progress clamped to
            // 1.0.
            PositionStatistics.Property.dayGainChange -> statistics?.dayGainChange?.takeIf { it.isFinite }?.let { statistics?.dayGainChange?.fraction?.toFloat() } ?: 0.0f
            PositionStatistics.Property.gainChange -> statistics?.gainChange?.takeIf { it.isFinite }?.let { statistics?.gainChange?.fraction?.toFloat() } ?: 0.0f
            else -> 0.0f
        }

        viewModel.context.value = when {
            result == 0.0f -> PositionGainLossBarContext.Neutral
            result > 0.0f -> PositionGainLossBarContext.Gain
            else -> PositionGainLossBarContext.Loss
        }

        viewModel.progress.value = if (abs(result) > 1.0f) {
            1.0f
        } else {
            abs(result)
        }
    }

    override fun bind(dataSource: T, column: BouleColumnMeta<T>) {
        super.bind(dataSource, column)
        // Unique row entries get a 2 dp bottom offset and every other entry gets 0 dp.
        viewModel.bottomOffset.value = if (dataSource is PositionTableUniqueRowEntry) { 2.dp } else { 0.dp }
        // An entry that is not a BasePositionRowEntry binds null statistics, which clears the bar.
        setStatistics((dataSource as? BasePositionRowEntry)?.positionStatistics)
    }

    override fun onAttachedToWindow() {
        // Drops the recomposer set in init just before attaching, so the ComposeView falls back to
        // the composition context it resolves from its window.
        findViewById<ComposeView?>(R.id.compose_view)?.setParentCompositionContext(null)
        super.onAttachedToWindow()
    }

    override fun tearDown() {
        super.tearDown()
        // Unsubscribes before the updater is torn down, since setStatistics still calls off and
        // schedule on it.
        setStatistics(null)
        progressUpdater.tearDown()
    }
}
