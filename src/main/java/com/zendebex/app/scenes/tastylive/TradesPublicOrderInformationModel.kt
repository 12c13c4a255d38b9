/*
 * Carries one public order's preformatted display texts; freshness and the closing-or-rolling note
 * default to null when not supplied.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.text.AnnotatedString

data class TradesPublicOrderInformationModel(
    val publicOrderSymbol: String,
    val publicOrderAction: String,
    val isBuy: Boolean,
    val publicOrderDateTime: String,
    val freshnessModel: FreshnessModel? = null,
    val publicOrderIvRank: AnnotatedString,
    val publicOrderClosingOrRolling: AnnotatedString? = null
)
