/*
 * Holds the sort and inclusion settings for the quote alert filter and writes changes back into
 * the table state from QuoteAlertsManager. On creation it maps the current comparator onto at most
 * one of two sort-direction states. Each sort handler clears the other state and sets a new
 * comparator, while the inclusion handlers copy their state's current value into the table state.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.filter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.model.QuoteAlertComparator
import com.cylania.model.SortDirection
import com.cylania.ui.manager.QuoteAlertsManager
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import dagger.Reusable
import javax.inject.Inject

@Reusable
class QuoteAlertFilterViewModel @Inject constructor(
    private val quoteAlertsManager: QuoteAlertsManager,
    override val coordinator: QuoteAlertCoordinator
) : RoutableViewModel<QuoteAlertCoordinator.Route>() {
    /**
     * Declared above the init block so it is already set when init reads its comparator, since
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val tableState = quoteAlertsManager.getTableState()

    private val _timeSortState = mutableStateOf<SortDirection?>(null)
    private val _priceSortState = mutableStateOf<SortDirection?>(null)

    val timeSortState: State<SortDirection?> = _timeSortState
    val priceSortState: State<SortDirection?> = _priceSortState

    init {
        // Example: PRICE_DESCENDING sets only the price state to DESC and leaves time null, while
        // any comparator not listed leaves both states null.
        when (tableState.quoteAlertComparator) {
            QuoteAlertComparator.PRICE_ASCENDING -> _priceSortState.value = SortDirection.ASC

            QuoteAlertComparator.PRICE_DESCENDING -> _priceSortState.value = SortDirection.DESC

            QuoteAlertComparator.TIME_CREATED -> _timeSortState.value = SortDirection.ASC

            QuoteAlertComparator.TIME_CREATED_DESCENDING -> _timeSortState.value = SortDirection.DESC
            else -> {
                _timeSortState.value = null
                _priceSortState.value = null
            }
        }
    }

    /**
     * Seeded once from the table state; later changes reach the table only through
     * onTriggeredSelected and onActiveSelected.
     */
    val includesTriggeredState = mutableStateOf(tableState.includesTriggered())
    val includesActiveState = mutableStateOf(tableState.includesActive())

    fun onSortTimeChanged(direction: SortDirection) {
        // Clearing the price state first keeps at most one sort shown. The comparator is then
        // replaced, so DESC here gives TIME_CREATED_DESCENDING.
        _priceSortState.value = null
        _timeSortState.value = direction

        val comparator = if (direction == SortDirection.ASC) {
            QuoteAlertComparator.TIME_CREATED
        } else {
            QuoteAlertComparator.TIME_CREATED_DESCENDING
        }

        tableState.quoteAlertComparator = comparator
    }

    fun onSortPriceChanged(direction: SortDirection) {
        _timeSortState.value = null
        _priceSortState.value = direction

        val comparator = if (direction == SortDirection.ASC) {
            QuoteAlertComparator.PRICE_ASCENDING
        } else {
            QuoteAlertComparator.PRICE_DESCENDING
        }

        tableState.quoteAlertComparator = comparator
    }

    fun onActiveSelected() {
        // Pushes whatever value the state holds at call time, so includesActiveState must be
        // updated before this is called.
        tableState.setIncludesActive(includesActiveState.value)
    }

    fun onTriggeredSelected() {
        tableState.setIncludesTriggered(includesTriggeredState.value)
    }
}
