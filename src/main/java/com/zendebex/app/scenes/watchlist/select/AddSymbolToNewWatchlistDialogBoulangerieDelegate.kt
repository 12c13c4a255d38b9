/*
 * Declares how a new named watchlist holding one security is created, from either a Security or
 * symbol and asset-type strings, returning a RequestState.
 */
package com.zendebex.app.scenes.watchlist.select

import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate

interface AddSymbolToNewWatchlistDialogBoulangerieDelegate : BoulangerieDelegate {
    fun createNewWatchlistWith(
        name: String,
        security: Security,
    ): RequestState

    fun createNewWatchlistWith(
        name: String,
        symbol: String,
        assetType: String,
    ): RequestState
}
