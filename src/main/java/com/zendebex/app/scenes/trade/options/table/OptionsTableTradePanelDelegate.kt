/*
 * Declares the options table trade panel's contract. Hosts fill the callback slots for date
 * picking, clearing, review-and-send, bracket orders and expiration changes. The panel exposes
 * strike-row navigation as observable state, builds its panel model, and offers scrolling and leg
 * navigation operations.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State

import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate

import java.util.Date

import tasty.ui.orderentry.table.ProTableExpirationEntry

interface OptionsTableTradePanelDelegate :
    BoulangerieDelegate,
    BoulangerieOnDelegate {

    /**
     * Observable Compose State, so readers in composition see updates to the pair.
     */
    val strikeRowNavigationState: State<Pair<Boolean, LegNavigationModel?>>

    /**
     * The host supplies a function that opens a date picker and reports the result as a String and
     * a Date.
     */
    var datePickerDialog: ((onDateSelectedCallback: (String, Date) -> Unit) -> Unit)?

    var onClearIconClickedCallback: (() -> Unit)?

    var onReviewAndSendButtonClicked: (() -> Unit)?

    var onBracketOrderButtonClicked: ((requestState: RequestState) -> Unit)?

    var onExpirationMutatorClicked: (() -> Unit)?

    fun model(): OptionsTableTradePanelModel

    fun scrollToFocusedEntry()

    fun navigateToMostInteresting(entry: ProTableExpirationEntry)

    fun showUserLeg()

    fun updateLegsState()

    /**
     * Registers a callback for the implementation to invoke after the legs' state changes.
     */
    fun onLegStateUpdatedCallback(callback: () -> Unit)

    /**
     * The numerical input pad delegate is handed to the caller through the callback rather than
     * returned.
     */
    fun showNumericalInputPad(showNumericalInputPadCallback: (NumericalInputPadDelegate) -> Unit)
}
