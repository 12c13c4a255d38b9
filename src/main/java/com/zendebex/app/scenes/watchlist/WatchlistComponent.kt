/*
 * Dagger subcomponent in session scope that injects the watchlist fragments and dialogs;
 * watchlistComponent returns whatever the builder lambda yields for the given App, which is
 * App.instance by default.
 */
package com.zendebex.app.scenes.watchlist

import com.cylania.util.SessionScope
import com.zendebex.app.App
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogFragment
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface WatchlistComponent {
    fun inject(fragment: WatchlistFragment)
    fun inject(fragment: WatchlistContentFragment)
    fun inject(fragment: WatchlistFilterFragment)
    fun inject(fragment: ManageWatchlistDialogFragment)

    fun inject(fragment: AddSymbolToNewWatchlistDialogFragment)
    fun inject(fragment: NestedWatchlistDialogFragment)
}


/**
 * Reads the App's twComponent on each call; as a private var, this lookup can be replaced only
 * from within this file.
 */
private var watchlistComponentBuilder: (App) -> WatchlistComponent = {
    it.twComponent }

fun watchlistComponent(application: App = App.instance) = watchlistComponentBuilder(application)
