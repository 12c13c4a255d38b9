/*
 * View model that feeds the dashboard's market timeline sparkline from a chart time-series
 * subscription and exposes the result as Compose state. on() points the shared chartState at a
 * fixed symbol, today's period and the timeline aggregation. subscriptionUpdater then reacts to
 * the state's subscription property by moving candleDataUpdater onto the new subscription's data.
 * Each data change rebuilds LineData from sorted, non-NaN candles, updates the last data time and
 * the X scale, and schedules the vertical-line and horizontal-timeline callbacks after a delay of
 * 100. off() clears the security and both subscriptions.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.dx.model.ChartState
import com.cylania.dx.model.ChartTimePeriod
import com.cylania.dx.model.DXTimeSeriesSubscription
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Candlestick
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.util.DateFormatter
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.dashboard.DashboardCoordinator
import com.zendebex.app.util.colorResourceForId
import javax.inject.Inject
import javax.inject.Named
import tasty.mobile.dashboard.ChartDataFactoryUtil
import tasty.mobile.dashboard.MarketTimelineType
import tasty.runloop.RunLoop

class MarketTimelineChartViewModel @Inject constructor(
    @Named("dashboard") private val chartState: ChartState,
    private val coordinator: DashboardCoordinator,
    private val runLoop: RunLoop
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * The scheduled task reads chartState.subscription when it runs, not when it is scheduled.
     */
    private val subscriptionUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { setCurrentSubscription(chartState.subscription) })
    }

    /**
     * setCurrentSubscription binds this updater to the current subscription's data, so candle
     * changes trigger updateChartData.
     */
    private val candleDataUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { updateChartData() })
    }

    var chartData = mutableStateOf<ChartData<*>?>(null)
        private set

    var lastDataTime = mutableStateOf("")
        private set

    var verticalLineOffset = mutableStateOf<Float?>(null)

    var horizontalTimelinePositionOffsets = mutableStateOf<List<Float>?>(null)

    /**
     * Holds the last positive scale handed to onCurrentScaleXUpdated. It is null until the first
     * data arrives and again after off(), so the next positive value is reported.
     */
    var currentScaleX = null as Double?

    var onCurrentScaleXUpdated: ((Double) -> Unit)? = null

    var onVerticalLineUpdated: (() -> Unit)? = null

    var onHorizontalTimelinesUpdated: (() -> Unit)? = null

    /**
     * Kept so its data can be detached from candleDataUpdater before a new subscription is
     * attached.
     */
    private var currentSubscription: DXTimeSeriesSubscription? = null

    private var candleData = listOf<Candlestick>()

    private fun createSparklineChartData(candles: List<Candlestick>): LineData {
        val tuple = ChartDataFactoryUtil.createSparklineChartData<TwChartEntry>(
            TwChartEntry.Factory(),
            candles
        )
        val list = tuple.first
        val expectedIndex = tuple.second

        // Colors are assigned one per entry, so a color's index matches its entry's index;
        // getVerticalLineXOffset relies on this. Example: with expectedIndex 3 and entries at x
        // 0..5, points 0 to 2 get the active color and 3 to 5 the neutral one, so the last active
        // index is 2.
        return LineDataSet(ArrayList<Entry>(list), "Market Timeline").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            lineWidth = 1.5f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawCircleHole(false)
            // Entries before the expected index are drawn in the active color
            colors = (list.map { chartEntry ->
                colorResourceForId(
                    id = if (chartEntry.x < expectedIndex.toFloat()) {
                        ACTIVE_LINE_COLOR
                    } else {
                        R.color.color_border_general_neutral_01
                    }
                )
            })
        }.let {
            LineData(it).apply {
                setDrawValues(false)
            }
        }
    }

    /**
     * An empty list still publishes an empty data set, but it leaves lastDataTime unchanged
     * because there is no last timestamp.
     */
    private fun setCandleData(candles: List<Candlestick>) {
        this.candleData = candles
        val data = createSparklineChartData(candles)
        chartData.value = data
        candleData.lastOrNull()?.timestamp?.let {
            lastDataTime.value = DateFormatter.TIME_12_HOUR.format(it)
        }
        // updateCurrentScaleX reports the scale only when it changes, so an unchanged entry count
        // does not call onCurrentScaleXUpdated again.
        updateCurrentScaleX(MarketTimelineType.getScaleX(data.entryCount))

        // Each callback is read at the moment setCandleData runs, so a callback assigned later is
        // only used on the next data update.
        runLoop.later(100, onVerticalLineUpdated?.let { callback ->
            RunLoop.Callback {
                callback()
            }
        })

        runLoop.later(100, onHorizontalTimelinesUpdated?.let { callback ->
            RunLoop.Callback {
                callback()
            }
        })
    }

    /**
     * Detaches from the old data before attaching to the new, so only one data source drives
     * updates; passing null only detaches. schedule() queues a rebuild so existing data is shown
     * without waiting for a change.
     */
    private fun setCurrentSubscription(subscription: DXTimeSeriesSubscription?) {
        currentSubscription?.let {
            candleDataUpdater.off(it.data)
        }
        currentSubscription = subscription
        subscription?.let {
            candleDataUpdater.on(it.data).schedule()
        }
    }

    /**
     * With no subscription, the chart data is replaced by an empty data set.
     */
    private fun updateChartData() {
        val newCandles = currentSubscription
            ?.data
            ?.let { data ->
                data.values()
                    .sortedBy { it.timestamp }
                    .filter { !it.close.isNaN() }
            }
        setCandleData(newCandles ?: emptyList())
    }

    private fun updateCurrentScaleX(newValue: Double?) {
        // Ignores null, zero, negative and unchanged scales. Example: after 2.0 is reported,
        // another 2.0 is skipped, 0.0 is skipped, and 3.0 is stored and reported.
        if (currentScaleX != newValue && newValue != null && newValue > 0) {
            currentScaleX = newValue
            onCurrentScaleXUpdated?.let { it(newValue) }
        }
    }

    /**
     * Resetting currentScaleX makes the first scale after the next on() get reported even if it
     * equals the old one.
     */
    override fun off() {
        chartState.apply {
            security = null
        }
        currentScaleX = null
        setCurrentSubscription(null)
        subscriptionUpdater.off(chartState.subscriptionProperty())
    }

    /**
     * schedule() makes the current subscription get picked up even if the property never changes
     * afterwards.
     */
    override fun on() {
        chartState.apply {
            security = TwSymbolUtil.INSTANCE.parse("SPY")
            period = ChartTimePeriod.TODAY
            aggregation = MarketTimelineType.CHART_TIME_AGGREGATION
        }
        subscriptionUpdater.on(chartState.subscriptionProperty()).schedule()
    }

    fun openHolidayHoursWebPage() {
        coordinator.trigger(
            DashboardCoordinator.Route.OpenUrl("https://www.nyse.com/markets/hours-calendars")
        )
    }

    override fun tearDown() {
        safeTearDown(subscriptionUpdater)
    }

    companion object {
        /**
         * getVerticalLineXOffset finds the last point drawn in this color.
         */
        val ACTIVE_LINE_COLOR = R.color.color_text_icon_general_purple_subtle
    }
}
