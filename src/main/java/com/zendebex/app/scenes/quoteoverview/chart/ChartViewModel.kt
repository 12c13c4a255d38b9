/*
 * Holds the chart screen's state for the quote chosen in SelectedSecurityViewModel. It points
 * ChartState at the quote's underlying security and pushes candlesticks, working orders and
 * position entries to screen callbacks through run-loop updaters. It also copies ChartState's
 * period and aggregation into Compose state for the dropdowns and the range bar. on() starts
 * listening to subscription, aggregation and period changes, and off() detaches them and clears
 * the quote and the subscription. The quote and subscription setters move observers from the old
 * value to the new one.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cylania.boule.ChangeEvent
import com.cylania.boule.TearDownable
import com.cylania.boule.WeakObserver
import com.cylania.dx.model.ChartState
import com.cylania.dx.model.ChartTimeAggregation
import com.cylania.dx.model.ChartTimePeriod
import com.cylania.dx.model.DXTimeSeriesSubscription
import com.cylania.dx.service.DxCandleSeriesService
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Candlestick
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.quoteoverview.chart.mutators.ChartMutatorsType
import com.zendebex.app.view.dropdownmenu.DropDownModel

import javax.inject.Inject
import javax.inject.Named

import tasty.mobile.MobileAppSession
import tasty.runloop.RunLoop
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager

/**
 * Throttle window, in milliseconds, used to group bursts of candlestick changes into fewer chart
 * publishes.
 */
private const val TIMEOUT_MILLIS = 300L

class ChartViewModel @Inject constructor(
    @Named(value = "underlyingQuoteDetails") val chartState: ChartState,
    val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val underlyingWorkingOrderStatusesManager: UnderlyingWorkingOrderStatusesManager,
    private val underlyingPositionEntriesMapManager: UnderlyingPositionEntriesMapManager,
    private val runLoop: RunLoop,
    private val mobileAppSession: MobileAppSession,
) : ViewModel(), BoulangerieOnDelegate, BoulangerieDelegate {
    var quote: Quote? = null
        /**
         * The updaters are detached from the old underlying security's sources before they are
         * attached to the new one, so only one security drives the order and position callbacks.
         * Setting null only detaches.
         */
        private set(value) {
            field?.let {
                val underlyingSecurity = it.security?.underlyingSecurity
                underlyingWorkingOrderStatusUpdater.off(underlyingWorkingOrderStatusesManager[underlyingSecurity])
                positionEntriesUpdater.off(underlyingPositionEntriesMapManager.getValidEntries(underlyingSecurity))
            }

            field = value

            value?.let {
                val security = it.security?.underlyingSecurity
                underlyingWorkingOrderStatusUpdater.on(underlyingWorkingOrderStatusesManager[security]).schedule()
                positionEntriesUpdater.on(underlyingPositionEntriesMapManager.getValidEntries(security)).schedule()

                chartState.setSecurity(security)
                onQuoteUpdated?.invoke(it)

                // Asks for a chart publish for the new quote as well as for the order and position
                // updates scheduled above.
                throttleChartUpdater.schedule()
            }
        }

    var onChartUpdated: ((List<Candlestick>) -> Unit)? = null
    var onQuoteUpdated: ((quote: Quote) -> Unit)? = null
    var onWorkingOrderStatusesChanged: ((List<OrderStatus>) -> Unit)? = null
    var onPositionEntriesUpdated: ((List<PositionEntry>) -> Unit)? = null

    var orderStatuses: List<OrderStatus>? = null
    var positionEntries: List<PositionEntry>? = null
    /**
     * Set to true whenever a new non-null subscription is attached in the currentSubscription
     * setter.
     */
    var shouldResetChart: Boolean = false
    /**
     * Starts from the period's display name at construction; timePeriodUpdater keeps it in step
     * afterwards.
     */
    private val _rangeBubbleBarState = mutableStateOf(chartState.period.displayName)
    val rangeBubbleBarState: State<String> = _rangeBubbleBarState
    var oldLastCandlestick: Candlestick? = null
    var isOnOrdersScreen = false
        private set
    var isOnPositionsScreen = false
        private set

    // Publishes the valid candlesticks of the current subscription, sorted by timestamp
    private val throttleChartUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.throttle(TIMEOUT_MILLIS) {
                // Candles whose open is NaN are dropped, and an empty result sends nothing, so the
                // chart keeps its last data. Example: three candles with one NaN open publish the
                // other two, sorted by ascending timestamp.
                currentSubscription?.data
                    ?.filter { !it.open.isNaN() }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { onChartUpdated?.invoke(it.sortedWith(DxCandleSeriesService.TIMESTAMP_ASC)) }
            },
        )
    }
    /**
     * The orders are read when the task runs rather than captured, so they match the quote that is
     * current at that moment.
     */
    private val underlyingWorkingOrderStatusUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                quote?.let {
                    val workingOrders = underlyingWorkingOrderStatusesManager[it.security.underlyingSecurity]
                    onWorkingOrderStatusesChanged?.invoke(workingOrders)
                }
            },
        )
    }
    private val positionEntriesUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                quote?.let {
                    val positionEntries = underlyingPositionEntriesMapManager.getValidEntries(it.security.underlyingSecurity)
                    onPositionEntriesUpdated?.invoke(positionEntries)
                }
            },
        )
    }

    private val subscriptionUpdater by lazy {
        // Assigning to currentSubscription goes through its setter, which moves the chart updater
        // onto the new series.
        RunLoopUpdater.wrap(runLoop.scheduleOnce { currentSubscription = chartState.subscription })
    }

    private val timePeriodUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                timePeriodData.currentValue.value = chartState.period.displayName
                // The same display name feeds both the period dropdown and the range bar.
                _rangeBubbleBarState.value = chartState.period.displayName
            },
        )
    }

    private val tickIntervalUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                timeAggregationData.currentValue.value = chartState.aggregation.interval
            },
        )
    }

    /**
     * The setter stops observing the old series' data, then observes the new one and schedules a
     * publish, so only the current series reaches onChartUpdated.
     */
    private var currentSubscription: DXTimeSeriesSubscription? = null
        set(value) {
            field?.let { throttleChartUpdater.off(it.data) }
            field = value
            value?.let {
                shouldResetChart = true
                throttleChartUpdater.on(it.data).schedule()
            }
        }

    init {
        // Every change of the selected quote is routed through the quote setter and its observer
        // swap.
        selectedSecurityViewModel.onSelectedQuoteUpdated = {
            quote = it
        }
    }

    /**
     * Backing state for the two dropdowns; currentValue stays empty until the period or
     * aggregation updater has run.
     */
    private var timePeriodData = MutatorData()
    private var timeAggregationData = MutatorData()

    private var chartStateTearDownable: TearDownable? = null

    // Binds the chart state to the remote chart preferences whenever they change
    private val weakMobilePreferenceObserver: WeakObserver<ChangeEvent> =
        mobileAppSession.remoteMobilePreferencesProperty.addWeakObserverAndTrigger {
            // This runs once at once and again on each change; with no remote preferences it
            // returns without binding.
            val remoteMobilePreferences = mobileAppSession.remoteMobilePreferences ?: return@addWeakObserverAndTrigger
            chartStateTearDownable = chartState.loadAndBindToPreference(remoteMobilePreferences.chart)
        }

    fun updateState(isOnOrdersScreen: Boolean, isOnPositionsScreen: Boolean) {
        this.isOnOrdersScreen = isOnOrdersScreen
        this.isOnPositionsScreen = isOnPositionsScreen
    }

    /**
     * The range bar only asks chartState to change; the displayed value comes back through
     * timePeriodUpdater.
     */
    fun mutateRangeBubbleBar(selected: String) {
        chartState.updatePeriod(selected)
    }

    /**
     * Builds a new DropDownModel from the current state on each call; TIME_PERIOD lists period
     * names, and every other type lists aggregation intervals.
     */
    fun mutatorViewModel(mutatorsType: ChartMutatorsType): DropDownModel {
        val (data, options) =
            if (mutatorsType == ChartMutatorsType.TIME_PERIOD) {
                Pair(timePeriodData, ChartTimePeriod.LIST.map { it.displayName })
            } else {
                Pair(timeAggregationData, ChartTimeAggregation.LIST.map { it.interval })
            }

        return DropDownModel(
            icon = mutatorsType.iconText(),
            value = data.currentValue.value,
            list = ArrayList(options),
            isExpanded = data.isExpanded.value,
            onDismiss = { data.isExpanded.value = false },
            onSelect = {
                if (mutatorsType == ChartMutatorsType.TIME_PERIOD) {
                    chartState.updatePeriod(it)
                } else {
                    chartState.updateAggregation(it)
                }
                data.isExpanded.value = false
            },
            onToggle = { data.isExpanded.value = !data.isExpanded.value },
        )
    }

    /**
     * The selected security is started first, and each schedule() causes a first run, so the
     * current subscription, aggregation and period are shown without waiting for a change.
     */
    override fun on() {
        selectedSecurityViewModel.on()
        subscriptionUpdater.on(chartState.subscriptionProperty()).schedule()
        tickIntervalUpdater.on(chartState.aggregationProperty()).schedule()
        timePeriodUpdater.on(chartState.periodProperty()).schedule()
    }

    override fun off() {
        // Setting currentSubscription and quote to null runs their setters, which detach the
        // chart, order and position updaters from their sources.
        chartState.setSecurity(null)
        selectedSecurityViewModel.off()
        currentSubscription = null
        quote = null
        subscriptionUpdater.off(chartState.subscriptionProperty())
        tickIntervalUpdater.off(chartState.aggregationProperty())
        timePeriodUpdater.off(chartState.periodProperty())
    }

    override fun onCleared() {
        // Teardown runs once the ViewModel is cleared and releases the selected-security model,
        // the preference binding and the listed updaters.
        super.onCleared()
        tearDown()
    }

    override fun tearDown() {
        selectedSecurityViewModel.tearDown()
        chartStateTearDownable?.tearDown()
        safeTearDown(
            throttleChartUpdater,
            subscriptionUpdater,
            timePeriodUpdater,
            tickIntervalUpdater,
            underlyingWorkingOrderStatusUpdater,
        )
    }

    /**
     * Both fields are Compose states, so anything that reads them recomposes when the dropdown is
     * toggled or its value changes.
     */
    data class MutatorData(
        val isExpanded: MutableState<Boolean> = mutableStateOf(false),
        val currentValue: MutableState<String> = mutableStateOf(""),
    )
}
