/*
 * Mirrors a WatchlistTableState's filters, sort and auto-refresh settings as Compose state for a
 * filter screen. Input lambdas write only into the table state or its filter objects, never into
 * the Compose fields. Each section's RunLoopUpdater, when scheduled on the run loop, copies the
 * model's current values back into those fields. on() hands each updater the properties or filters
 * it follows and schedules it once, so the fields fill from the model. off() hands over the same
 * objects, and onCleared tears down all eight updaters.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.cylania.filter.EarningsRangeFilter
import com.cylania.filter.IvRankFilter
import com.cylania.filter.LiquidityRatingFilter
import com.cylania.filter.StockPriceFilter
import com.cylania.filter.StockVolumeFilter
import com.cylania.model.SortDirection
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.util.NumberFormatUtil
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.reusable.SegmentedButtonOption
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.optionals.getOrNull

import tasty.common.Percent
import tasty.runloop.RunLoop
import tasty.ui.WatchlistTableManager
import tasty.ui.WatchlistTableState
import tasty.ui.WatchlistTableState.UpcomingEvents
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.FixedWatchlistColumnType
import tasty.ui.boule.table.WatchlistColumnType

/**
 * The when is exhaustive, so a new UpcomingEvents value will not compile until it has a title
 * here.
 */
private fun WatchlistTableState.UpcomingEvents.getUpcomingEventsTitle(): Int {
    return when (this) {
        WatchlistTableState.UpcomingEvents.ALL -> R.string.watchlist_filter_show_all
        WatchlistTableState.UpcomingEvents.EARNINGS_ONLY -> R.string.watchlist_filter_earnings_only
        WatchlistTableState.UpcomingEvents.DIVIDENDS_ONLY -> R.string.watchlist_filter_dividends_only
    }
}

/**
 * The indices must match the order of the upcomingEvents list below, because the initial selection
 * indexes that list with this value.
 */
private fun WatchlistTableState.UpcomingEvents.getIndex(): Int {
    return when (this) {
        WatchlistTableState.UpcomingEvents.ALL -> 0
        WatchlistTableState.UpcomingEvents.EARNINGS_ONLY -> 1
        WatchlistTableState.UpcomingEvents.DIVIDENDS_ONLY -> 2
    }
}

/**
 * Builds a new option on each call, pairing the index and the title resource with the enum value.
 */
private fun WatchlistTableState.UpcomingEvents.getOptionItem(): SegmentedButtonOption<WatchlistTableState.UpcomingEvents> {
    return SegmentedButtonOption(getIndex(), getUpcomingEventsTitle(), this)
}

/**
 * Gives a title only for the five columns listed in sortColumns. Any other column returns null.
 */
fun BouleColumnType<Quote>.getSortTitle(): Int? {
    return when (this) {
        FixedWatchlistColumnType.SYMBOL ->  R.string.watchlist_sort_symbol
        WatchlistColumnType.NET_CHANGE ->  R.string.watchlist_sort_change
        WatchlistColumnType.NET_CHANGE_PERCENT ->  R.string.watchlist_sort_change_percent
        WatchlistColumnType.LAST -> R.string.watchlist_sort_last
        WatchlistColumnType.IV_RANK -> R.string.watchlist_sort_ivr
        else -> null
    }
}

class WatchlistFilterViewModel @Inject constructor(
    @Named("WatchlistTableManager")
    private val watchlistTableManager: WatchlistTableManager,
    val coordinator: WatchlistCoordinator,
    private val runLoop: RunLoop,
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Read once at construction. All filter objects below are taken from this same instance.
     */
    internal val tableState: WatchlistTableState = watchlistTableManager.tableState

    // --- UpcomingEvents ---
    val upcomingEvents =
        listOf(UpcomingEvents.ALL, UpcomingEvents.EARNINGS_ONLY, UpcomingEvents.DIVIDENDS_ONLY)
            .map { upcomingEvents ->
                upcomingEvents.getOptionItem()
            }

    /**
     * A null filter falls back to index 0, which is ALL. For example, EARNINGS_ONLY gives index 1,
     * the second option.
     */
    var selectedUpcomingEventsOption: SegmentedButtonOption<UpcomingEvents> by mutableStateOf(
        upcomingEvents[
            tableState.upcomingEventsFilter?.getIndex() ?: 0
        ]
    )
        internal set

    /**
     * Only the model changes here. selectedUpcomingEventsOption follows later, when
     * upcomingEventsUpdater runs.
     */
    val onUpcomingEventsOptionSelected: (SegmentedButtonOption<UpcomingEvents>) -> Unit =
        { option ->
            tableState.upcomingEventsFilter = option.value
        }

    private val upcomingEventsUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Unlike the initial value, this assigns a freshly built option, not the list element.
            // A null filter still maps to ALL.
            selectedUpcomingEventsOption = (tableState.upcomingEventsFilter?.getOptionItem()
                ?: upcomingEvents[0])
        })
    }

    // --- Auto-refresh ---
    var isAutoRefreshEnabled: Boolean by mutableStateOf(
        tableState.isAutoRefreshEnabled
    )
        internal set

    val onAutoRefreshChecked: (Boolean) -> Unit =
        { isChecked ->
            tableState.isAutoRefreshEnabled = isChecked
        }

    private val autoRefreshUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isAutoRefreshEnabled = tableState.isAutoRefreshEnabled
        })
    }

    // --- Sorting ---
    val sortColumns: List<BouleColumnType<Quote>> = listOf(
        FixedWatchlistColumnType.SYMBOL,
        WatchlistColumnType.NET_CHANGE,
        WatchlistColumnType.NET_CHANGE_PERCENT,
        WatchlistColumnType.LAST,
        WatchlistColumnType.IV_RANK,
    )

    /**
     * Starts null and gets its first value only once sortUpdater runs after on().
     */
    var selectedSortColumn: BouleColumnType<Quote>? by mutableStateOf(null)
        internal set

    var sortDirection: SortDirection? by mutableStateOf(null)
        internal set

    /**
     * tableState.onSelectedColumn decides the resulting column and direction. The screen sees the
     * outcome through sortUpdater.
     */
    val onSortButtonClicked: (BouleColumnType<Quote>) -> Unit = { sortColumnClicked ->
        tableState.onSelectedColumn(sortColumnClicked)
    }

    private val sortUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Column and direction are assigned in the same task, so the view reads a matching
            // pair.
            selectedSortColumn = tableState.selectedColumn
            sortDirection = tableState.sortDirection
        })
    }

    // --- Filters ---

    // Earnings
    internal val earningsFilter: EarningsRangeFilter = tableState.earningsFilter

    /**
     * The range is in days, and both ends are seeded from the filter at construction.
     */
    var earningsRangeMin by mutableIntStateOf(earningsFilter.lowerDays)
        internal set

    var earningsRangeMax by mutableIntStateOf(earningsFilter.upperDays)
        internal set

    /**
     * Slider values are truncated by toInt. For example, 4.9 becomes 4 and 30.2 becomes 30.
     */
    val onEarningsSliderValueChanged: (Double, Double) -> Unit =
        { minVal, maxVal ->
            tableState.earningsFilter.setDayRange(minVal.toInt(), maxVal.toInt())
        }

    private val earningsRangeUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            earningsRangeMin = earningsFilter.lowerDays
            earningsRangeMax = earningsFilter.upperDays
        })
    }

    // IV Rank
    internal val ivRankFilter: IvRankFilter = tableState.ivRankFilter

    var ivrLowerBoundEnabled: Boolean by mutableStateOf(ivRankFilter.isLessThanZero)
        internal set

    /**
     * Held in percentage units, which match the slider. The filter stores Percent objects.
     */
    var ivrMinValue: Double by mutableDoubleStateOf(ivRankFilter.min.percentage)
        internal set

    val ivrLowerBoundClicked: (Boolean) -> Unit =
        { isChecked: Boolean ->
            ivRankFilter.isLessThanZero = isChecked
        }

    var ivrUpperBoundEnabled: Boolean by mutableStateOf(ivRankFilter.isGreaterThanHundred)
        internal set

    var ivrMaxValue: Double by mutableDoubleStateOf(ivRankFilter.max.percentage)
        internal set

    val ivrUpperBoundClicked: (Boolean) -> Unit =
        { isChecked: Boolean ->
            ivRankFilter.isGreaterThanHundred = isChecked
        }

    /**
     * Converts the slider's percentage numbers into Percent objects. The updater reads them back
     * through .percentage.
     */
    val onIVRankSliderValueChanged: (Double, Double) -> Unit =
        { minVal, maxVal ->
            ivRankFilter.setMinMax(
                Percent.fromPercentage(minVal), Percent.fromPercentage(maxVal)
            )
        }

    private val ivRankFilterUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            ivrMaxValue = ivRankFilter.max.percentage
            ivrMinValue = ivRankFilter.min.percentage
            ivrLowerBoundEnabled = ivRankFilter.isLessThanZero
            ivrUpperBoundEnabled = ivRankFilter.isGreaterThanHundred
        })
    }

    // Stock price
    internal val stockPriceFilter: StockPriceFilter = tableState.stockPriceFilter

    /**
     * The initial text uses formatNormalPrice, while later refreshes use getPriceString.
     */
    var stockPriceMinValue: String by mutableStateOf(
        QuotePriceFormatter.formatNormalPrice(stockPriceFilter.minimum)
    )
        internal set

    var stockPriceMaxValue: String by mutableStateOf(QuotePriceFormatter.formatNormalPrice(stockPriceFilter.maximum))
        internal set

    var stockPriceInfiniteEnabled: Boolean by mutableStateOf(stockPriceFilter.isUnlimitedMax)
        internal set

    val onStockPriceInfiniteClicked: (Boolean) -> Unit = { isChecked ->
        stockPriceFilter.isUnlimitedMax = isChecked
    }

    /**
     * Parses with the SPY stock security as the formatting context. The result goes straight into
     * the filter with no null check here.
     */
    val onStockMinPriceSet: (String) -> Unit = { minPrice ->
        stockPriceFilter.minimum = minPrice.getPriceDouble()
    }

    val onStockMaxPriceSet: (String) -> Unit = { maxPrice ->
        stockPriceFilter.maximum = maxPrice.getPriceDouble()
    }

    private val stockPriceFilterUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            stockPriceMaxValue = stockPriceFilter.maximum.getPriceString()
            stockPriceMinValue = stockPriceFilter.minimum.getPriceString()
            stockPriceInfiniteEnabled = stockPriceFilter.isUnlimitedMax
        })
    }

    // Stock volume
    internal val volumeFilter: StockVolumeFilter = tableState.stockVolumeFilter

    var volumeMinValue: String by mutableStateOf(volumeFilter.minimum.getVolumeString())
        internal set

    var volumeMaxValue: String by mutableStateOf(volumeFilter.maximum.getVolumeString())
        internal set

    var volumeInfiniteEnabled: Boolean by mutableStateOf(volumeFilter.isUnlimitedMax)
        internal set

    val onVolumeInfiniteClicked: (Boolean) -> Unit = { isUnlimited ->
        volumeFilter.isUnlimitedMax = isUnlimited
    }

    /**
     * If the input parses, it becomes the new minimum. If not, the filter is left unchanged: the
     * field is blanked and the updater is scheduled to write the filter's current minimum back
     * into it. For example, "abc" gives null, then "", then the old minimum.
     */
    val onVolumeMinValueSet: (String) -> Unit = { inputStringVolume ->
        val volume = inputStringVolume.getVolumeDouble()
        if (volume != null) {
            volumeFilter.minimum = volume
        } else {
            volumeMinValue = ""
            stockVolumeFilterUpdater.schedule()
        }
    }

    /**
     * Works the same way as onVolumeMinValueSet, but for the maximum.
     */
    val onVolumeMaxValueSet: (String) -> Unit = { inputStringVolume ->
        val volume = inputStringVolume.getVolumeDouble()
        if (volume != null) {
            volumeFilter.maximum = volume
        } else {
            volumeMaxValue = ""
            stockVolumeFilterUpdater.schedule()
        }
    }

    /**
     * Declared after the lambdas above that call it. Because it is lazy, it is first built when
     * on() or a rejected input touches it.
     */
    private val stockVolumeFilterUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            volumeMaxValue = volumeFilter.maximum.getVolumeString()
            volumeMinValue = volumeFilter.minimum.getVolumeString()
            volumeInfiniteEnabled = volumeFilter.isUnlimitedMax
        })
    }

    // Liquidity ratings
    internal val liquidityRatingFilter: LiquidityRatingFilter = tableState.liquidityRatingFilter

    /**
     * Empty until liquidityRatingUpdater first runs.
     */
    var selectedLiquidityRatings: List<Int> by mutableStateOf(emptyList())
        internal set

    /**
     * Flips one rating's flag in the filter, indexed by the rating number.
     */
    val onLiquidityRatingClicked: (Int) -> Unit =
        { rating: Int ->
            liquidityRatingFilter[rating] = !liquidityRatingFilter[rating]
        }

    private val liquidityRatingUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Keeps the ratings from 1 to 4 whose flag is set. For example, if 2 and 4 are set,
            // the result is [2, 4].
            selectedLiquidityRatings =
                LIQUIDITY_RATINGS_RANGE.filter { liquidityRatingFilter[it] }
        })
    }

    /**
     * Resets through the manager. The Compose fields change only when the updaters run.
     */
    val onResetFilters: () -> Unit = { watchlistTableManager.resetFilters() }

    // region Utilities
    private fun String?.getPriceDouble(): Double =
        QuotePriceFormatter.formatToDouble(this, Security.stock("SPY"))

    /**
     * Gives the price text used on every refresh after the first.
     */
    private fun Double.getPriceString(): String =
        QuotePriceFormatter.format(this, Security.stock("SPY"))

    /**
     * Parses to two decimals, rounding up, so "1.234" becomes 1.24. Input that cannot be parsed
     * returns null.
     */
    private fun String?.getVolumeDouble(): Double? =
        NumberFormatUtil
            .parseBigDecimal(this, 2, RoundingMode.UP)
            .getOrNull()
            ?.toDouble()

    /**
     * toPlainString avoids exponent notation. For example, 1.0E7 becomes "10000000.00", and 0.001
     * rounds up to "0.01".
     */
    private fun Double.getVolumeString(): String =
        BigDecimal.valueOf(this).setScale(2, RoundingMode.UP).toPlainString()
    // endregion

    // region Boulangerie Delegates
    override fun off() {
        // Each off call below is given the same objects that on() gives to that updater.
        upcomingEventsUpdater
            .off(earningsFilter)
            .off(tableState.dividendsFilter)
        autoRefreshUpdater
            .off(tableState.autoRefreshEnabledProperty())
        sortUpdater
            .off(tableState.selectedColumnProperty())
            .off(tableState.sortDirectionProperty())
        earningsRangeUpdater.off(earningsFilter)
        ivRankFilterUpdater.off(ivRankFilter)
        stockPriceFilterUpdater.off(stockPriceFilter)
        stockVolumeFilterUpdater.off(volumeFilter)
        liquidityRatingUpdater.off(liquidityRatingFilter)
    }

    override fun on() {
        // Each updater is linked to its sources and then scheduled once, so the fields pick up the
        // model's values right away.
        upcomingEventsUpdater
            .on(earningsFilter)
            .on(tableState.dividendsFilter)
            .schedule()
        autoRefreshUpdater
            .on(tableState.autoRefreshEnabledProperty())
            .schedule()
        sortUpdater
            .on(tableState.selectedColumnProperty())
            .on(tableState.sortDirectionProperty())
            .schedule()
        earningsRangeUpdater.on(earningsFilter).schedule()
        ivRankFilterUpdater.on(ivRankFilter).schedule()
        stockPriceFilterUpdater.on(stockPriceFilter).schedule()
        stockVolumeFilterUpdater.on(volumeFilter).schedule()
        liquidityRatingUpdater.on(liquidityRatingFilter).schedule()
    }

    /**
     * The updaters are torn down before the ViewModel finishes clearing.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * Passes all eight updaters to safeTearDown.
     */
    override fun tearDown() =
        safeTearDown(
            upcomingEventsUpdater,
            autoRefreshUpdater,
            sortUpdater,
            earningsRangeUpdater,
            ivRankFilterUpdater,
            stockPriceFilterUpdater,
            stockVolumeFilterUpdater,
            liquidityRatingUpdater
        )
    // endregion

    companion object {

        // An inclusive range from 1 to 4, used to build selectedLiquidityRatings.
        val LIQUIDITY_RATINGS_RANGE = 1..4
    }
}
