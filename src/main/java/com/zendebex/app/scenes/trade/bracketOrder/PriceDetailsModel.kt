/*
 * Holds a required styled text value and an optional second one, null by default.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.ui.text.AnnotatedString

data class PriceDetailsModel(
    val firstValue: AnnotatedString,
    val secondValue: AnnotatedString? = null,
)
