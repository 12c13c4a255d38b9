/*
 * Declares a dropdown model provider and an optional function that receives a (String, Date)
 * callback.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.view.dropdownmenu.TitledDropDownModel
import java.util.Date

interface OptionsTableTifDelegate {
    var datePickerDialog: (((String, Date) -> Unit) -> Unit)?
    fun tifDropDownModel(): TitledDropDownModel
}
