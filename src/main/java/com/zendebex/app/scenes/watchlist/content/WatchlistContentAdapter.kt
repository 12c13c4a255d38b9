/*
 * Exposes the two adapters for watchlist content, one for the grid layout and one for the table
 * layout.
 */
package com.zendebex.app.scenes.watchlist.content

import com.zendebex.app.scenes.watchlist.content.grid.WatchlistGridAdapter
import com.zendebex.app.scenes.watchlist.content.table.WatchlistTableAdapter

interface WatchlistContentAdapter {

    fun gridAdapter(): WatchlistGridAdapter
    fun tableAdapter(): WatchlistTableAdapter
}
