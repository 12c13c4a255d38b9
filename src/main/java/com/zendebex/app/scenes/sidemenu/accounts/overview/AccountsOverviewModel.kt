/*
 * Data record pairing an Account with its display name, id, font icon, colour int and
 * currently-traded flag.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview

import com.cylania.trade.model.Account
import tasty.icon.FontIcon

data class AccountsOverviewModel(
    val displayName: String,
    val accountId: String,
    val shape: FontIcon,
    val iconColor: Int,
    val account: Account,
    val isCurrentlyBeingTraded: Boolean
)
