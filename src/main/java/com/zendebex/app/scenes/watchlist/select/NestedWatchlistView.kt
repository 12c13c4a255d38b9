/*
 * Describes what a watchlist-selection screen must provide: nullable access to its activity,
 * fragment manager, context, lifecycle and list view, the adapter, the symbol or security being
 * added and the watchlists to show, plus calls to show an add button, set the title and dismiss
 * the dialog.
 */
package com.zendebex.app.scenes.watchlist.select

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.cylania.trade.model.Security

/**
 * The view showing the nested watchlists to select from
 */
interface NestedWatchlistView {
    fun activity(): Activity?
    fun fragmentManager(): FragmentManager?
    fun watchlistsRecyclerView(): RecyclerView?
    fun showAddNewWatchlistButton(clickListener: View.OnClickListener)
    fun dismissWatchlistSelectionDialog()
    fun context(): Context?
    val nestedWatchlistAdapter: NestedWatchlistAdapter
    fun updateTitle(text: String)
    fun activityLifecycle(): Lifecycle?
    fun symbolToAdd(): Pair<String, String>?
    fun securityToAdd(): Security?
    fun watchlists(): List<NestedWatchlistModel>
}
