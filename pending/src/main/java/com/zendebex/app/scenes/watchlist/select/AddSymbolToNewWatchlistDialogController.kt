package com.zendebex.app.scenes.watchlist.select

import androidx.lifecycle.e_2

/**
 * The fragment registers the controller with its lifecycle in onAttach, so onStart receives the
 * fragment as owner.
 */
interface AddSymbolToNewWatchlistDialogController: e_2
