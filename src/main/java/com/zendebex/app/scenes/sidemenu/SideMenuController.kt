/*
 * Presentation contract for the side menu that handles taps per account ID and exposes flags for
 * which buttons are shown. As a DefaultLifecycleObserver it can be registered on a lifecycle to
 * receive its callbacks.
 */
package com.zendebex.app.scenes.sidemenu

import androidx.lifecycle.DefaultLifecycleObserver

interface SideMenuController : DefaultLifecycleObserver {
    fun onCoursesClicked()
    fun onFxClicked()
    fun onAccountSelected(accountId: String)
    fun onHelpClicked()
    fun onLogoutClicked()
    fun onSettingsClicked()
    fun onTapToTradeClicked(accountId: String)
    fun onTradeFxClicked(accountId: String)
    fun onTransferMoneyClicked(accountId: String)
    val shouldShowCoursesButton: Boolean
    val shouldShowFxButton: Boolean
    val isIG: Boolean
}

/**
 * Same ID that SideMenuAccountsAdapter gives its overview row, so a tap on that row arrives in
 * onAccountSelected with this value.
 */
const val ACCOUNT_ID_FOR_ALL_ACCOUNTS_ITEM = "all"
const val ACCOUNT_ID_FOR_TASTY_FX_ITEM = "tFX"
const val ACCOUNT_COLOR_FOR_TASTY_FX_ITEM = 0
