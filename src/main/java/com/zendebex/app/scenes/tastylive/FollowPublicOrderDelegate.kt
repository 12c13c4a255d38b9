/*
 * Ties a public order and its optional trader to one trades item view model, with tear-down.
 */
package com.zendebex.app.scenes.tastylive

import com.cylania.boule.TearDownable
import tasty.follow.model.PublicOrder
import tasty.follow.model.Trader

interface FollowPublicOrderDelegate: TearDownable {
    var publicOrder: PublicOrder

    // keep track of trader
    var trader: Trader?

    val tradesItemViewModel: FollowTradesItemViewModel

    /**
     * Null when no duplicate handler is set; otherwise receives the order to duplicate.
     */
    var onDuplicateClicked: ((PublicOrder) -> Unit)?
}
