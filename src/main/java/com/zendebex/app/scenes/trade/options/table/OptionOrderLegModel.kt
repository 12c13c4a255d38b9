/*
 * Holds the ready-to-show values for one order leg row: styled text fields, an action colour and
 * tap callbacks, with selection state and leg handlers required by LegModel.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

data class OptionOrderLegModel(
    val quantity: String,
    val onQuantityClicked: (() -> Unit)? = null,
    val expirationDate: AnnotatedString,
    val daysToExpiration: AnnotatedString,
    val strikePrice: AnnotatedString,
    val optionTypeShortName: AnnotatedString,
    val optionTypeLongName: AnnotatedString,
    val action: AnnotatedString,
    val actionColor: Color,
    override val isSelected: Boolean,
    override val onLegClicked: () -> Unit,
    override val onLegDoubleTap: () -> Unit
) : LegModel
