/*
 * Builds the UI state for the quote overview: an ordered list of sections with their expanded
 * flags, plus whether any positions are selected. Two run-loop updaters write separate fields of
 * the same state. Each copies the current value, so it keeps the other's field. on() subscribes
 * the section helper and starts both updaters, off() detaches them, and tearDown() disposes of
 * them when the view model is cleared. setExpanded() stores a toggle in the helper and patches the
 * local list at once, rather than waiting for the section updater.
 */
package com.zendebex.app.scenes.quoteoverview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import javax.inject.Inject
import tasty.mobile.QuoteOverviewSection
import tasty.mobile.QuoteOverviewSectionHelper
import tasty.runloop.RunLoop
import tasty.ui.position.SelectedPositionsManager

class QuoteOverviewViewModel @Inject constructor(
    private val quoteOverviewSectionHelper: QuoteOverviewSectionHelper,
    private val runLoop: RunLoop,
    private val selectedPositionsManager: SelectedPositionsManager,
) : ViewModel() , BoulangerieDelegate, BoulangerieOnDelegate{
    /**
     * Starts empty with nothing selected. It is replaced as a whole on every write and never
     * mutated in place, so Compose sees each change.
     */
    val state: MutableState<QuoteOverviewState> =
        mutableStateOf(
            QuoteOverviewState(
                items = listOf(),
                positionSelected = false
            )
        )

    private val quoteOverviewSectionsUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                // Rebuilds the whole list from the helper's current sections in their order. For
                // example, sections [CHART, X] with X stored as collapsed give [CHART expanded, X
                // collapsed].
                val items = quoteOverviewSectionHelper.sections.map { section ->
                    // The chart section is always shown expanded
                    val expand = if (section == QuoteOverviewSection.CHART) true else {
                        isExpanded(section)
                    }
                    QuoteOverviewSectionItem(
                        section = section,
                        isExpanded = expand
                    )
                }

                // Copying keeps positionSelected, which the other updater owns.
                state.value = state.value.copy(
                    items = items
                )
            }
        )
    }

    // Debounced update of whether any positions are selected
    private val selectedPositionsUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.debounce(
                33L,
                Runnable {
                    // Only whether the selection is empty matters here, so repeated changes within
                    // the debounce window end in a single write.
                    state.value = state.value.copy(
                        positionSelected = selectedPositionsManager.selectedPositions.isNotEmpty()
                    )
                }
            )
        )
    }

    private fun isExpanded(section: QuoteOverviewSection): Boolean =
        quoteOverviewSectionHelper.isExpanded(section)


    private fun updateSelectedItems(section: QuoteOverviewSection, shouldExpand: Boolean) {
        val value = state.value
        // Only the item whose section matches gets a new instance with the requested flag, and all
        // other items are kept. A section that is not in the list leaves the list unchanged.
        state.value = value.copy(
            items = value.items.map { item ->
                if (item.section == section) QuoteOverviewSectionItem(
                    section = item.section,
                    isExpanded = shouldExpand
                ) else item
            }
        )

    }


    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    override fun tearDown() {
        safeTearDown(
            quoteOverviewSectionsUpdater,
            selectedPositionsUpdater
        )
    }

    override fun off() {
        quoteOverviewSectionsUpdater.off(quoteOverviewSectionHelper.sections)
        quoteOverviewSectionHelper.unsubscribe()
        selectedPositionsUpdater.off(selectedPositionsManager.selectedPositions)
    }

    override fun on() {
        quoteOverviewSectionHelper.subscribe()
        quoteOverviewSectionsUpdater.on(quoteOverviewSectionHelper.sections).schedule()
        selectedPositionsUpdater.on(selectedPositionsManager.selectedPositions).schedule()
    }

    fun setExpanded(section: QuoteOverviewSection, shouldExpand: Boolean) {
        quoteOverviewSectionHelper.setExpanded(section, shouldExpand)
        updateSelectedItems(section, shouldExpand)

    }

}
