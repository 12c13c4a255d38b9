package com.zendebex.app.view.dropdownmenu

/**
 * A [DropDownModel] with the label shown beside or above its menu.
 */
data class TitledDropDownModel(
    val title: String,
    val dropDownModel: DropDownModel,
)
