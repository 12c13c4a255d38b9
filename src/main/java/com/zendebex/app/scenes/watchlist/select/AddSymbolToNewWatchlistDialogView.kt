/*
 * Abstracts the dialog for its controller: argument access, the typed name, the title, button
 * listeners and dismissal, so controller logic doesn't touch fragment widgets directly.
 */
package com.zendebex.app.scenes.watchlist.select

import android.app.Activity
import android.content.Context
import android.view.View
import com.cylania.trade.model.Security

interface AddSymbolToNewWatchlistDialogView {
    fun activity(): Activity?

    fun context(): Context?

    fun getNewWatchlistName(): String?

    fun addWatchlistButtonOnClickListener(listener: View.OnClickListener)

    fun onCloseButtonClickListener(listener: View.OnClickListener)

    fun dismissView()

    fun symbolAndAssetType(): Pair<String, String>?

    fun security(): Security?

    fun setTitle(title: String)
}
