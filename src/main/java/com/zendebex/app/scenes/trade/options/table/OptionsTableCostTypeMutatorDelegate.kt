/*
 * Declares the provider of the titled cost type dropdown model.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

interface OptionsTableCostTypeMutatorDelegate {

    fun costTypeDropDownModel(): TitledDropDownModel

}
