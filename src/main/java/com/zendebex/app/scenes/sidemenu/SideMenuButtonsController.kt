/*
 * Click and visibility hooks that the side-menu buttons call, mostly per account ID, plus the
 * flags that decide which buttons appear.
 */
package com.zendebex.app.scenes.sidemenu

interface SideMenuButtonsController {
    fun onSettingsClicked()

    fun onTransferMoneyClicked(accountId: String)

    fun onTapToTradeClicked(accountId: String)

    fun onHelpClicked()

    fun onCoursesClicked()

    fun onTradeFxClicked(accountId: String)

    val isIG: Boolean

    fun onLogoutClicked()

    val shouldShowCoursesButton: Boolean
}
