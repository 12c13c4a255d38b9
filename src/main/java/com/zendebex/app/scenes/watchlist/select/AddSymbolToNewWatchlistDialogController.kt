/*
 * Marks the dialog controller as an observer of the dialog's lifecycle.
 */
package com.zendebex.app.scenes.watchlist.select

import androidx.lifecycle.DefaultLifecycleObserver

interface AddSymbolToNewWatchlistDialogController: DefaultLifecycleObserver
