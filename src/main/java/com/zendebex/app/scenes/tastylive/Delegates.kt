/*
 * Bundles four delegate properties so a consumer reaches all of them through one Delegates
 * reference.
 */
package com.zendebex.app.scenes.tastylive

interface Delegates {
    val delegate: FollowBoulangerieDelegate
    val followDisclaimerDelegate: FollowDisclaimerDelegate
    val followTradersDelegate: FollowTradersDelegate
    val followTradesFilterPanelDelegate: FollowTradesFilterPanelDelegate
}
