package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

/**
 * The last price and its direction glyph are live states, so price ticks update only the texts
 * that read them.
 */
data class TradesPublicOrderPriceModel(
    val publicOrderPrice: AnnotatedString,
    val publicOrderOriginalPrice: String,
    val lastPriceMutableState: MutableState<AnnotatedString>,
    val lastPriceDirectionIndicatorMutableState: MutableState<AnnotatedString>,
    val publicOrderPop: String
)
