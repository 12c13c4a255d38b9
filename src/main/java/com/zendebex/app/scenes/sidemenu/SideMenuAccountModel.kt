/*
 * Immutable row data for one side-menu account entry, with an optional backing Account for the
 * privacy-aware ID view.
 */
package com.zendebex.app.scenes.sidemenu

import com.cylania.trade.model.Account
import tasty.icon.FontIcon

data class SideMenuAccountModel(
    val accountId: String,
    val accountLabel: String,
    val color: Int,
    val icon: FontIcon,
    val isTrading: Boolean,
    val isFxAccount: Boolean = false,
    val account: Account? = null)
