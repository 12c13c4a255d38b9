/*
 * Groups the optional controls of an options order form: mutator models for strike, width,
 * quantity, expiration, price and stop price, tif, order type and cost type dropdowns, and a
 * good-till-date model.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

/**
 * Every field defaults to null, so a caller names only the controls it needs.
 */
data class OptionsTableOrderMutatorModels(
    val strikeMutator: LabelDoubleMutatorIconsModel? = null,
    val widthMutator: LabelDoubleMutatorIconsModel? = null,
    val quantityMutator: LabelDoubleMutatorIconsModel? = null,
    val expirationMutator: LabelDoubleMutatorIconsWithValueModel? = null,
    val priceMutator: LabelDoubleMutatorIconsWithValueModel? = null,

    val tifDropDownModel: TitledDropDownModel? = null,
    val orderTypeDropDownModel: TitledDropDownModel? = null,
    val stopPriceMutator: LabelDoubleMutatorIconsWithValueModel? = null,
    val costTypeDropDownModel: TitledDropDownModel? = null,
    val gtdModel: GoodTillDateViewModel? = null,
)
