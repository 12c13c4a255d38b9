/*
 * Holds the display data for one followed-trade item: trader image, price, order details, legs,
 * reason and comments.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.text.AnnotatedString

/**
 * hasLeg is passed in separately and not derived from legModels; the reason and the duplicate
 * callback default to null.
 */
data class FollowTradesItemViewModel(
    val tradersImageViewModel: TradersImageViewModel?,
    val tradesPublicOrderPriceModel: TradesPublicOrderPriceModel,
    val tradesPublicOrderInformationModel: TradesPublicOrderInformationModel,
    val hasLeg: Boolean ,
    val legModels: List<PublicOrderLegModel>,
    val publicOrderReason: AnnotatedString? = null,
    val publicOrderComments: List<AnnotatedString>,
    val onDuplicateTradeClicked: (() -> Unit)? = null,
    val duplicateTradeButtonOpacity: Float,

    )
