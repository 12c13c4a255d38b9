/*
 * Keeps three order-entry view preferences (show position, show working orders, price range
 * overlay type) mirrored in Compose State for a settings screen, and writes the user's choices
 * back to those preferences. on() attaches a run-loop updater to each preference's value property
 * and schedules it, off() detaches them from the same properties, and tearDown() releases all
 * three updaters. The setters never touch the State directly. The exposed values are only
 * refreshed when an updater runs on the run loop. The overlay mode is held as its localized
 * display text and turned back into the enum when set.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.net.AppSession
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.TextBundle
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.models.SettingsListItem

import javax.inject.Inject

import tasty.runloop.RunLoop

class TradeSettingsState @Inject constructor(
    private val runLoop: RunLoop,
    appSession: dagger.Lazy<AppSession>
) : BoulangerieOnDelegate, BoulangerieDelegate {
    /**
     * The lazy session is resolved once, at construction, so AppSession must be available when
     * this object is injected.
     */
    private val orderEntryViewPreferences: OrderEntryViewPreferences = appSession.get().orderEntryViewPreferences

    private val _showPosition = mutableStateOf(orderEntryViewPreferences.showPositionView)
    val showPosition: State<Boolean> = _showPosition

    private val _showWorkingOrders = mutableStateOf(orderEntryViewPreferences.showWorkingView)
    val showWorkingOrders: State<Boolean> = _showWorkingOrders

    /**
     * Each updater only reads the preference when it runs on the run loop and copies the value
     * into the matching State.
     */
    private val showWorkingOrdersUpdater by lazy {
        runLoopUpdater {
            _showWorkingOrders.value = orderEntryViewPreferences.showWorkingView
        }
    }

    private val showPositionsUpdater by lazy {
        runLoopUpdater {
            _showPosition.value = orderEntryViewPreferences.showPositionView
        }
    }

    /**
     * Stores the localized text for the current overlay type, not the enum, so it can be compared
     * with the list items' displayText.
     */
    private val priceRangeOverlayUpdater by lazy {
        runLoopUpdater {
            _priceRangeOverlayMode.value =
                TextBundle.SETTINGS.getNestedText(orderEntryViewPreferences.rangeOverlayType)
        }
    }

    private val _priceRangeOverlayMode =
        mutableStateOf(TextBundle.SETTINGS.getNestedText(orderEntryViewPreferences.rangeOverlayType))
    val priceRangeOverlayMode: State<String> = _priceRangeOverlayMode

    /**
     * Builds one item per PriceRangeOverlayMode value in declaration order, using the position as
     * id (the third value gets id 2). Every item starts unchecked, and nothing in this class
     * updates isChecked.
     */
    val priceRangeOverlayModeList: List<SettingsListItem> = mutableListOf<SettingsListItem>().also { list ->
        PriceRangeOverlayMode.values().forEachIndexed { index, priceRangeOverlayMode ->
            list.add(
                SettingsListItem(
                    id = index,
                    displayText = TextBundle.SETTINGS.getNestedText(priceRangeOverlayMode),
                    isChecked = mutableStateOf(false)
                )
            )
        }
    }

    override fun tearDown() {
        safeTearDown(
            showWorkingOrdersUpdater,
            showPositionsUpdater,
            priceRangeOverlayUpdater
        )
    }

    /**
     * Detaches each updater from the same value property it was attached to in on(), so on() and
     * off() should be called in pairs.
     */
    override fun off() {
        showWorkingOrdersUpdater.off(orderEntryViewPreferences.showWorkingViewProperty().valueProperty())
        showPositionsUpdater.off(orderEntryViewPreferences.showPositionViewProperty().valueProperty())
        priceRangeOverlayUpdater.off(orderEntryViewPreferences.rangeOverlayTypeProperty().valueProperty())
    }

    /**
     * After attaching, schedule() is called on each updater, so it also runs once without waiting
     * for a property change.
     */
    override fun on() {
        showWorkingOrdersUpdater.on(orderEntryViewPreferences.showWorkingViewProperty().valueProperty())
            .schedule()
        showPositionsUpdater.on(orderEntryViewPreferences.showPositionViewProperty().valueProperty())
            .schedule()
        priceRangeOverlayUpdater.on(orderEntryViewPreferences.rangeOverlayTypeProperty().valueProperty())
            .schedule()
    }

    fun setWorkingOrders(boolean: Boolean) {
        orderEntryViewPreferences.showWorkingView = boolean
    }

    fun setPositions(boolean: Boolean) {
        orderEntryViewPreferences.showPositionView = boolean
    }

    /**
     * Converts the display text back to the enum through the same bundle that produced it. The
     * item must therefore come from priceRangeOverlayModeList or carry identical text.
     */
    fun setPriceRangeOverlayMode(item: SettingsListItem) {
        orderEntryViewPreferences.rangeOverlayType =
            TextBundle.SETTINGS.parseFromNestedText(PriceRangeOverlayMode::class.java, item.displayText)
    }

    /**
     * Wraps a run-loop one-shot task, so op runs on runLoop and not on the caller's thread.
     */
    private fun runLoopUpdater(op: () -> Unit): RunLoopUpdater {
        return RunLoopUpdater(
            runLoop.scheduleOnce {
                op.invoke()
            }
        )
    }
}
