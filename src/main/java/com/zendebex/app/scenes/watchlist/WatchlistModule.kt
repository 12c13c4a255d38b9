/*
 * Wires the watchlist scene for Dagger. The abstract @Binds methods map each implementation to its
 * interface. They mark the manage, nested and add-symbol controllers, the coordinator and the
 * add-symbol dialog delegate as @Reusable. They also add the watchlist and filter view models to
 * the ViewModel map under their class keys. The companion's provider builds the content controller
 * by hand, supplying inline objects for its table and grid adapters and for a cache that keeps the
 * display mode in local preferences.
 */
package com.zendebex.app.scenes.watchlist

import androidx.lifecycle.ViewModel

import com.cylania.trade.model.Quote
import com.cylania.trade.model.TradeSession
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.watchlist.content.WatchlistContentAdapter
import com.zendebex.app.scenes.watchlist.content.WatchlistContentBoulangerieDelegate
import com.zendebex.app.scenes.watchlist.content.WatchlistContentBoulangerieDelegateImpl
import com.zendebex.app.scenes.watchlist.content.WatchlistContentController
import com.zendebex.app.scenes.watchlist.content.WatchlistContentControllerImpl
import com.zendebex.app.scenes.watchlist.content.WatchlistLocalCache
import com.zendebex.app.scenes.watchlist.content.grid.WatchlistGridAdapter
import com.zendebex.app.scenes.watchlist.content.table.WatchlistTableAdapter
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistBoulangerieDelegate
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistBoulangerieDelegateImpl
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistController
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistControllerImpl
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegate
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogController
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistBoulangerieDelegate
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistBoulangerieDelegateImpl
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistController
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistControllerImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import javax.inject.Named

import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.WatchlistDisplayMode
import tasty.mobile.preference.LocalPreferences
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.runloop.RunLoop
import tasty.ui.WatchlistPreferences
import tasty.ui.WatchlistTableManager
import tasty.ui.boule.table.BouleColumnMetaFactory

@Module
internal abstract class WatchlistModule {

    //region ===== Binds =====

    @Binds
    @IntoMap
    @ViewModelKey(WatchlistViewModel::class)
    abstract fun bindWatchlistViewModel(watchlistViewModel: WatchlistViewModel): ViewModel

    @Binds
    abstract fun bindManageWatchlistBoulangerieDelegate(impl: ManageWatchlistBoulangerieDelegateImpl): ManageWatchlistBoulangerieDelegate

    @Binds
    abstract fun bindWatchlistContentBoulangerieDeleagte(impl: WatchlistContentBoulangerieDelegateImpl): WatchlistContentBoulangerieDelegate

    @Binds
    @Reusable
    abstract fun bindManageWatchlistController(impl: ManageWatchlistControllerImpl): ManageWatchlistController

    @Binds
    abstract fun bindNestedWatchlistBoulangerieDelegate(impl: NestedWatchlistBoulangerieDelegateImpl): NestedWatchlistBoulangerieDelegate

    @Binds
    @Reusable
    abstract fun bindNestedWatchlistController(impl: NestedWatchlistControllerImpl): NestedWatchlistController

    @Binds
    @Reusable
    abstract fun bindAddSymbolToNewWatchlistDialogController(impl: AddSymbolToNewWatchlistDialogControllerImpl): AddSymbolToNewWatchlistDialogController

    @Binds
    @Reusable
    abstract fun bindAddSymbolToNewWatchlistDialogBoulangerieDelegate(impl: AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl): AddSymbolToNewWatchlistDialogBoulangerieDelegate

    @Binds
    @Reusable
    abstract fun bindWatchlistCoordinator(impl: WatchlistCoordinatorImpl): WatchlistCoordinator

    /**
     * Adds the filter view model to the same class-keyed ViewModel map as WatchlistViewModel, so a
     * factory reading that map can build either one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WatchlistFilterViewModel::class)
    abstract fun bindWatchlistFilterViewModel(watchlistFilterViewModel: WatchlistFilterViewModel): ViewModel

    //endregion

    @Module
    companion object {
        /**
         * Unscoped: every request runs this body and builds a separate controller with its own
         * cache and adapter pair.
         */
        @Provides
        fun watchlistTableController(
            coordinator: WatchlistCoordinator,
            tradeViewTransitionHelper: TradeViewTransitionHelper,
            @Named("WatchlistTableManager") watchlistTableManager: WatchlistTableManager,
            tableConfigurationManager: BouleTableConfigurationManager<Quote, WatchlistPreferences>,
            tradeSession: TradeSession,
            columnFactory: BouleColumnMetaFactory,
            delegate: WatchlistContentBoulangerieDelegate,
            runLoop: RunLoop,
            localPreferences: LocalPreferences,
        ) : WatchlistContentController = WatchlistContentControllerImpl(
            coordinator = coordinator,
            adapters = object : WatchlistContentAdapter {
                // Both adapters are created once per adapters object, so gridAdapter and
                // tableAdapter return the same instances on every call for this controller's
                // lifetime.
                private val watchlistTableAdapter: WatchlistTableAdapter = WatchlistTableAdapter()
                private val watchlistGridAdapter: WatchlistGridAdapter = WatchlistGridAdapter()

                override fun gridAdapter(): WatchlistGridAdapter = watchlistGridAdapter

                override fun tableAdapter(): WatchlistTableAdapter = watchlistTableAdapter
            },
            cache = object : WatchlistLocalCache {
                // Falls back to the list mode when the stored preference cannot be read
                override fun displayMode(): WatchlistDisplayMode =
                    runCatching { localPreferences.watchlistDisplayMode }
                        .getOrDefault(WatchlistDisplayMode.WATCHLIST_LIST_MODE)

                // Kept in memory only and never written to preferences, so each newly provided
                // controller starts with edit mode off.
                override var isEditMode: Boolean = false

                // Writes straight to local preferences, and displayMode reads them again on every
                // call instead of caching the value.
                override fun saveDisplayMode(mode: WatchlistDisplayMode) {
                    localPreferences.watchlistDisplayMode = mode
                }
            },
            watchlistTableManager = watchlistTableManager,
            tradeViewTransitionHelper = tradeViewTransitionHelper,
            tableConfigurationManager = tableConfigurationManager,
            tradeSession = tradeSession,
            columnFactory = columnFactory,
            delegate = delegate,
            runLoop = runLoop,
        )
    }
}
