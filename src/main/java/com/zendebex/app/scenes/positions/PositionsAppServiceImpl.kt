/*
 * Watches the session's current account and the position table's group mode and category filters,
 * and passes each change to an optional callback. A separate lazily built updater exists for each
 * of the three sources and wraps a job scheduled on the injected run loop. on() first unregisters
 * everything, then registers each updater for its properties. off() removes the same registrations
 * and tearDown() disposes of all three updaters. refreshPositions() asks the account service to
 * update positions for whichever account is current at that moment.
 */
package com.zendebex.app.scenes.positions

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.TradeSession
import com.cylania.trade.service.AccountService
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.safeTearDown

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.position.PositionTableState

class PositionsAppServiceImpl @Inject constructor(
    private val positionTableState: PositionTableState,
    private val runLoop: RunLoop,
    private val appTwSession: AppTwSession,
    private val accountService: AccountService
) : PositionsAppService {

    /**
     * Callbacks may be set or replaced at any time, because the jobs read them only when they run
     * and skip the call while they are null.
     */
    override var onAccountChanged: ((Account) -> Unit)? = null
    override var onGroupModeChanged: ((String) -> Unit)? = null
    override var onFiltersChanged: ((Boolean) -> Unit)? = null

    /**
     * Read on each access, so account switches change the account used here and passed to
     * onAccountChanged.
     */
    private val currentAccount get() = appTwSession.currentAccount

    /**
     * Created on first use, which is normally the off() call made from on().
     */
    private val accountUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            onAccountChanged?.invoke(currentAccount)
        })
    }

    /**
     * Passes the group mode's display name rather than the mode object.
     */
    private val groupModeUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            onGroupModeChanged?.invoke(positionTableState.groupMode.displayName)
        })
    }

    // Reports true when any position category is filtered out
    private val filtersUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Example: with all seven categories included every negation is false, so false is
            // reported. With crypto alone excluded, the result is true.
            onFiltersChanged?.invoke(!positionTableState.includesClosedPositions() ||
                    !positionTableState.includesCrypto() ||
                    !positionTableState.includesFutures() ||
                    !positionTableState.includesOptions() ||
                    !positionTableState.includesStocks() ||
                    !positionTableState.includesWorking() ||
                    !positionTableState.includesBonds())
        })
    }

    /**
     * Each off() call must pair with an on() registration for the same source and property, so the
     * two lists need to be kept in step.
     */
    override fun off() {
        accountUpdater.off(appTwSession, TradeSession.Property.currentAccount)
        groupModeUpdater.off(positionTableState.groupModeProperty())

        filtersUpdater.off(positionTableState, PositionTableState.Property.includesStocks)
            .off(positionTableState, PositionTableState.Property.includesOptions)
            .off(positionTableState, PositionTableState.Property.includesFutures)
            .off(positionTableState, PositionTableState.Property.includesCrypto)
            .off(positionTableState, PositionTableState.Property.includesBonds)
            .off(positionTableState, PositionTableState.Property.includesWorking)
            .off(
                positionTableState,
                PositionTableState.Property.includesClosedPositions
            )
    }

    override fun on() {
        // Clearing first means a repeated on() starts from no registrations instead of adding a
        // second set.
        off()

        // Unlike the two updaters below, no schedule() is chained here.
        accountUpdater.on(appTwSession, TradeSession.Property.currentAccount)
        // schedule() queues a run now, so the current group mode is reported without waiting for a
        // change.
        groupModeUpdater.on(positionTableState.groupModeProperty()).schedule()

        filtersUpdater.on(positionTableState, PositionTableState.Property.includesStocks)
            .on(positionTableState, PositionTableState.Property.includesOptions)
            .on(positionTableState, PositionTableState.Property.includesFutures)
            .on(positionTableState, PositionTableState.Property.includesCrypto)
            .on(positionTableState, PositionTableState.Property.includesBonds)
            .on(positionTableState, PositionTableState.Property.includesWorking)
            .on(
                positionTableState,
                PositionTableState.Property.includesClosedPositions
            ).schedule()
    }

    override fun refreshPositions() {
        // With no current account this does nothing.
        val account = currentAccount ?: return
        accountService.updatePositions(account)
    }

    override fun tearDown() {
        // Disposes of all three updaters together, and building any that were never used.
        safeTearDown(accountUpdater, groupModeUpdater, filtersUpdater)
    }
}
