/*
 * Lists what the manage-watchlist screen exposes: the list adapter, the current watchlist name,
 * clearing and listener hooks for the new-watchlist input, alert hosting, and a callback invoked
 * with the fragment on close.
 */
package com.zendebex.app.scenes.watchlist.manage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zendebex.app.view.alerts.AlertsViewHost

interface ManageWatchlistView : AlertsViewHost {
    val manageWatchlistsAdapter: ManageWatchlistsAdapter
    fun clearNewWatchlistView()
    fun currentWatchlist(): String?
    fun setOnCreateNewWatchlistButtonClickListener(listener: View.OnClickListener)
    fun setOnCreateNewWatchlistKeyboardDoneClickListener(listener: TextView.OnEditorActionListener)

    var onDismissCallback: ((Fragment) -> Unit)?
}
