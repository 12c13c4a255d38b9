/*
 * Maps bracket order values to screen resources: the header title string for a complex order type,
 * and the segmented button shown for each input mode.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2

import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.R
import com.zendebex.app.compose.reusable.SegmentedButton

import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * Any type other than OCO, including null, gets the OTOCO title.
 */
fun ComplexOrderType?.getHeaderTitleId() =
    when (this) {
        ComplexOrderType.OCO -> R.string.oco_header_title
        else -> R.string.otoco_header_title
    }

val BracketOrderEntryManager.InputMode.option: SegmentedButton<BracketOrderEntryManager.InputMode>
    get() = when (this) {
        // PRICE is built with 0 and PERCENT with 1 as the first argument, each with its own icon.
        BracketOrderEntryManager.InputMode.PERCENT -> SegmentedButton(1, this, icon = R.drawable.percentage_icon)
        BracketOrderEntryManager.InputMode.PRICE -> SegmentedButton(0, this, icon = R.drawable.money_price_icon)
    }
