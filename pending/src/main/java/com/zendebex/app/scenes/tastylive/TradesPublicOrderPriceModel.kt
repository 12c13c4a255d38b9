package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

/**
 * The MutableState fields are star-projected, so their value type is unchecked and readers must
 * cast.
 */
data class TradesPublicOrderPriceModel(
    val publicOrderPrice: AnnotatedString,
    val publicOrderOriginalPrice: String,
    val lastPriceMutableState: MutableState<*>,
    val lastPriceDirectionIndicatorMutableState: MutableState<*>,
    val publicOrderPop: String
)
