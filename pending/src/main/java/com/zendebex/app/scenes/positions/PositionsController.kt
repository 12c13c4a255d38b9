package com.zendebex.app.scenes.positions

import androidx.lifecycle.e_2

import com.zendebex.app.view.dropdownmenu.DropDownModel

/**
 * Actions for the positions screen plus the model backing its group-mode dropdown.
 */
interface PositionsController : e_2 {
    fun onNotNowClicked()
    fun onFundAccountClicked()
    val groupModeDropDownModel: DropDownModel
}
