package com.zendebex.app.scenes.watchlist.manage

import androidx.lifecycle.e_2

/**
 * Declares no members of its own; every member comes from the inherited interface.
 */
interface ManageWatchlistController : e_2
