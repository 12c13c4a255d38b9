/*
 * Holds the color resource ids for price text: green for credit, red for debit and primary for the
 * price.
 */
package com.zendebex.app.scenes.order.util

import com.zendebex.app.R

data class OrderPriceResources(
    val colorCredit: Int = R.color.color_text_icon_general_green,
    val colorDebit: Int = R.color.color_text_icon_general_red,
    val colorWhite: Int = R.color.color_text_icon_general_primary
)
