/*
 * Holds one order leg's editable quantity and its side flags, and derives the leg's colour and
 * action label from isBuy, isOpen and isAbbreviated.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType

data class OrderBaseLegModel(
    val quantity: MutableState<String>,
    val onQuantityChanged: ((String, BracketOrderType) -> Unit)? = null,
    val isBuy: Boolean,
    val isOpen: Boolean,
    val isAbbreviated: Boolean = true,
    val forceUneditable: Boolean = false
) {
    val actionColor: Color
        get() = if (isBuy) {
            AppTheme.appColors.colorTextIconGeneralGreen
        } else {
            AppTheme.appColors.colorTextIconGeneralRed
        }

    /**
     * Joins side and open/close into one code with no separator; for example, isBuy true and
     * isOpen false gives "BTC" when abbreviated and "BUYCLOSE" in full.
     */
    val actionText: String
        get() = if (isAbbreviated) {
            "${if (isBuy) "B" else "S"}${if (isOpen) "TO" else "TC"}"
        } else {
            "${if (isBuy) "BUY" else "SELL"}${if (isOpen) "OPEN" else "CLOSE"}"
        }
}
