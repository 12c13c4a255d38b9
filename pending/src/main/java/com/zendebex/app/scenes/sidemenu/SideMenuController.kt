package com.zendebex.app.scenes.sidemenu

import androidx.lifecycle.LifecycleOwner

/**
 * Being a LifecycleOwner lets the menu tie observers to the controller's lifecycle.
 */
interface SideMenuController: SideMenuButtonsController, LifecycleOwner {
    fun onAccountSelected(accountId: String)

    fun getShouldShowFxButton(): Boolean

    fun onFxClicked()
}
