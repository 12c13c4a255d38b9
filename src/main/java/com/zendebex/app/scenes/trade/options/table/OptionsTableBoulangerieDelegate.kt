/*
 * Declares what an options table needs from its host: market quotes per strike, order-leg
 * selection and editing, position selection, and access to the session, managers and table state.
 * Three nullable callback properties carry the selected-position count, a new table configuration
 * and new row entries. Leg operations all take a strike plus an isCall flag that picks the call or
 * put side. Quotes come in two forms per side, a subscribe variant and a plain read.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.net.AppSession
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.OptionQuote
import com.cylania.trade.model.OptionStrike
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderentry.table.ProTableManager
import tasty.ui.orderentry.table.ProTableRowEntry
import tasty.ui.orderentry.table.TableExpirationRangeState
import tasty.ui.orderstatus.ComplexOrderStatusManager

interface OptionsTableBoulangerieDelegate : BoulangerieDelegate {

    /**
     * These callbacks are nullable vars, so they may be unset and can be reassigned at any time.
     */
    var onSelectedPositionsChanged: ((Int) -> Unit)?
    var onTableConfigChanged: ((BouleTableConfiguration<out Bouleable>) -> Unit)?
    var onTableEntriesChanged: ((BouleArray<ProTableRowEntry>) -> Unit)?

    fun appSession(): AppSession
    fun complexOrderManager(): ComplexOrderStatusManager
    /**
     * Unlike the other accessors this one is nullable, so callers must handle an absent
     * configuration.
     */
    fun tableConfiguration(): BouleTableConfiguration<out Bouleable>?
    fun proTableManager(): ProTableManager
    fun tableExpirationRangeState(): TableExpirationRangeState
    fun setTableConfigWidth(width: Int)

    fun setSelectedExpiration(optionExpiration: OptionExpiration)
    fun expectedMoveFor(expiration: OptionExpiration): RequestState
    fun underlyingQuote(optionExpiration: OptionExpiration): UnderlyingQuote

    /**
     * Accepts a null strike and may return null. The subscribe variants return OptionQuote, while
     * the plain reads return Quote.
     */
    fun subscribeCallQuoteFor(strike: OptionStrike?): OptionQuote?
    fun subscribePutQuoteFor(strike: OptionStrike?): OptionQuote?
    fun callQuoteFor(strike: OptionStrike?): Quote?
    fun putQuoteFor(strike: OptionStrike?): Quote?

    /**
     * Deselect legs of the current order matching the strike and/or put/call
     */
    fun deselectLeg(strike: OptionStrike, isCall: Boolean)

    /**
     * Remove a leg that matches the strike and put/call
     */
    fun deleteLeg(strike: OptionStrike, isCall: Boolean)
    /**
     * Pairs with deselectLeg and deleteLeg and takes the same strike and side pair.
     */
    fun selectLeg(strike: OptionStrike, isCall: Boolean)

    fun toggleSelectedPosition(entry: PositionEntry?)

    /**
     * Gets the visible strikes along with the move description and reports its outcome as a
     * Boolean.
     */
    fun onLegMoved(legMovedModel: LegMovedModel, visibleStrikes: List<OptionStrike>): Boolean

    fun subscribeToTableData()

    fun resetOrderEntryStates()

    /**
     * Returns true if any leg is selected or false if no leg is
     */
    fun isAnyLegSelected(): Boolean

    /**
     * Returns true if the [entry] is selected or false if not
     */
    fun isPositionSelected(entry: PositionEntry?): Boolean

    /**
     * Returns true if the strike that is selected by user
     */
    fun isStrikeSelected(strike: OptionStrike): Boolean

    /**
     * Omitting isCall checks the call side. The indicator in the Pair is nullable, so a true flag
     * may come without a model.
     */
    fun isStrikeSelectedFor(strike: OptionStrike, isCall: Boolean = true): Pair<Boolean, StrikeSelectedIndicatorModel?>

    /**
     * These are per-side checks, unlike isStrikeSelected, which takes no side flag.
     */
    fun isCallStrikeSelectedByUser(strike: OptionStrike): Boolean
    fun isPutStrikeSelectedByUser(strike: OptionStrike): Boolean
    fun isEditOrder(): Boolean

    fun updateExpirationRanges()
    fun collapseAll()
    fun selectAllLegs()
    fun setOppositeActionForDoubleTappedLeg(strike: OptionStrike, isCall: Boolean)
    fun clearSelectedLegs()
    fun orderEntryLegsCount(): Int
}
