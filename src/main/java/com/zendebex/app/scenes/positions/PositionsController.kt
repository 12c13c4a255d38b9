/*
 * Lifecycle-observing controller for the positions scene, handling funding-prompt clicks and the
 * group-mode dropdown.
 */
package com.zendebex.app.scenes.positions

import androidx.lifecycle.DefaultLifecycleObserver

import com.zendebex.app.view.dropdownmenu.DropDownModel

interface PositionsController : DefaultLifecycleObserver {
    fun onNotNowClicked()
    fun onFundAccountClicked()
    val groupModeDropDownModel: DropDownModel
}
