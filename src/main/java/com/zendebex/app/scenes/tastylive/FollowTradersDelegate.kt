package com.zendebex.app.scenes.tastylive

import tasty.follow.model.Traders

/**
 * Turns a Traders collection into one view model item per trader for display.
 */
interface FollowTradersDelegate {
    /**
     * Get a list of the view model items for concrete traders.
     * @param traders the traders to get the items from.
     * @return the list of items.
     */
    fun tradersItemViewModels(traders: Traders?): List<FollowTradersItemViewModel>
}
