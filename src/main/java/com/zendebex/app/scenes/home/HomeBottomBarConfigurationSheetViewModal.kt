/*
 * Keeps two observable lists for the home bottom bar. currentNavigationItems is the saved bar.
 * pendingNavigationItems is the editable order shown in the configuration sheet: the saved items
 * followed by every other visible item. Saved items come from appPrefs, filtered by visibility;
 * when the count is not DEFAULT_ITEM_COUNT, the default set is written back and used. reorderItems
 * moves pending entries and pins MORE at DEFAULT_ITEM_COUNT - 1, saveReorderedItems persists the
 * first DEFAULT_ITEM_COUNT, and resetReorderHomeNavigationItems discards unsaved moves.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.permission.TradeFlag
import com.zendebex.app.AppPrefs
import com.zendebex.app.scenes.home.HomeNavigationItem.Companion.CRYPTO_DEFAULT_ITEMS
import com.zendebex.app.scenes.home.HomeNavigationItem.Companion.DEFAULT_ITEMS
import com.zendebex.app.scenes.home.HomeNavigationItem.Companion.DEFAULT_ITEM_COUNT
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import dagger.Reusable
import javax.inject.Inject
import org.burnoutcrew.reorderable.ItemPosition

/**
 * Visibility checks query the prefs and configuration manager on every call, so results follow the
 * current flags.
 */
@Reusable
class HomeBottomBarConfigurationSheetViewModal @Inject constructor(
    private val appPrefs: AppPrefs,
    private val configurationManager: PlatformConfigurationManager
) : ViewModel() {

    val pendingNavigationItems: SnapshotStateList<HomeNavigationItem> = mutableStateListOf()
    val currentNavigationItems: SnapshotStateList<HomeNavigationItem> = mutableStateListOf()

    init {
        resetReorderHomeNavigationItems()
        currentNavigationItems.addAll(_currentNavigationItems)
    }

    /**
     * Recomputed on every read. Reading it can write the default set back to appPrefs.
     */
    private val _currentNavigationItems: List<HomeNavigationItem>
        get() {
            val items = appPrefs.currentNavigationItems
                .filter { shouldBeVisible(it) }

            // if data is not properly initialized return default items
            val finalItems = if (items.size != DEFAULT_ITEM_COUNT) {
                // The set is chosen by whether crypto is disabled, and it is persisted so later
                // reads start from it.
                val defaultItems = if (isCryptoDisabled()) DEFAULT_ITEMS else CRYPTO_DEFAULT_ITEMS
                appPrefs.currentNavigationItems = defaultItems
                defaultItems
            } else {
                items
            }
            return finalItems
        }

    /**
     * Prefs and the observable list receive the same filtered list, so both stay in step.
     */
    private fun set_currentNavigationItems(value: List<HomeNavigationItem>) {
        val visibleItems = value.filter { shouldBeVisible(it) }
        currentNavigationItems.clear()
        currentNavigationItems.addAll(visibleItems)
        appPrefs.currentNavigationItems = visibleItems
    }

    /**
     * filterNot evaluates _currentNavigationItems once per enum value, so each check re-reads
     * prefs.
     */
    private val moreNavigationItems: List<HomeNavigationItem>
        get() = HomeNavigationItem.values()
            .filterNot { _currentNavigationItems.contains(it) }
            .filter { shouldBeVisible(it) }

    /**
     * CRYPTO shows only when crypto is not disabled. TASTYLIVE shows when either the follow-feed
     * or the tastylive flag is on. All other items always show.
     */
    private fun shouldBeVisible(item: HomeNavigationItem): Boolean {
        return when (item) {
            HomeNavigationItem.CRYPTO -> !isCryptoDisabled()
            HomeNavigationItem.TASTYLIVE -> isDisplayFollowFeed() || isDisplayTastylive()
            else -> true
        }
    }

    /**
     * Differs from shouldBeVisible only for TASTYLIVE, which here needs the follow-feed flag
     * alone.
     */
    fun shouldBeSelected(item: HomeNavigationItem): Boolean {
        return when (item) {
            HomeNavigationItem.CRYPTO -> !isCryptoDisabled()
            HomeNavigationItem.TASTYLIVE -> isDisplayFollowFeed()
            else -> true
        }
    }

    /**
     * The toggle is checked first, so the trade-permission lookup runs only while the toggle is
     * enabled.
     */
    private fun isCryptoDisabled(): Boolean {
        return !FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.CRYPTO_TAB_ENABLED) ||
                isCryptoRegionRestricted()
    }

    private fun isCryptoRegionRestricted(): Boolean {
        val flag = TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING
        val tradePermission =
            configurationManager.getTradePermission(flag)
        return tradePermission.isViewRegionRestricted()
    }

    private fun isDisplayFollowFeed(): Boolean {
        return configurationManager.isEnabled(PlatformConfigurationFlag.DISPLAY_FOLLOW_FEED)
    }

    private fun isDisplayTastylive(): Boolean {
        return configurationManager.isEnabled(PlatformConfigurationFlag.DISPLAY_TASTYLIVE)
    }

    /**
     * An index past the list yields null, which is not MORE, so dropping there is allowed.
     */
    fun canDragOver(draggedOver: ItemPosition): Boolean {
        return pendingNavigationItems.getOrNull(draggedOver.index) != HomeNavigationItem.MORE
    }

    fun reorderItems(from: ItemPosition, to: ItemPosition) {
        // Shift positions past the current items back by one
        var fromIndex = from
        // Indexes at or past the list size, or above DEFAULT_ITEM_COUNT, drop by one. For example,
        // DEFAULT_ITEM_COUNT + 2 becomes DEFAULT_ITEM_COUNT + 1, while DEFAULT_ITEM_COUNT itself
        // is kept unless it is at or past the size.
        if (from.index >= pendingNavigationItems.size || from.index > DEFAULT_ITEM_COUNT) {
            fromIndex = ItemPosition(from.index - 1, from.key)
        }
        var toIndex = to
        if (to.index >= pendingNavigationItems.size || to.index > DEFAULT_ITEM_COUNT) {
            toIndex = ItemPosition(to.index - 1, to.key)
        }

        pendingNavigationItems.apply {
            // removeAt runs first, so toIndex applies to the list already shortened by one.
            add(toIndex.index, removeAt(fromIndex.index))
        }

        // Keep 'MORE' tile at the end.
        val moreIndex = pendingNavigationItems.indexOf(HomeNavigationItem.MORE)
        pendingNavigationItems.apply {
            // MORE is reinserted at the last slot that saveReorderedItems keeps, wherever the move
            // left it.
            add(DEFAULT_ITEM_COUNT - 1, removeAt(moreIndex))
        }
    }

    /**
     * Rebuilds the list from the saved items plus the remaining visible ones. init calls it before
     * filling currentNavigationItems.
     */
    fun resetReorderHomeNavigationItems() {
        pendingNavigationItems.clear()
        pendingNavigationItems.addAll(_currentNavigationItems + moreNavigationItems)
    }

    fun saveReorderedItems() {
        // Items beyond the first DEFAULT_ITEM_COUNT are not saved, so they reappear in the more
        // list on the next reset.
        set_currentNavigationItems(pendingNavigationItems.take(DEFAULT_ITEM_COUNT))
    }
}
