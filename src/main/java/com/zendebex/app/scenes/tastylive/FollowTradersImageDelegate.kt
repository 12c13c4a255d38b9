/*
 * Contract for a tear-downable source of one trader's image view model.
 */
package com.zendebex.app.scenes.tastylive

import com.cylania.boule.TearDownable

interface FollowTradersImageDelegate : TearDownable {
    val tradersImageViewModel: TradersImageViewModel
}
