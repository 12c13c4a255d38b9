/*
 * Maps a cost's direction to the slider fill, once as a Compose colour and once as a colour
 * resource id. The two functions use matching branches: credit, debit, or the neutral interaction
 * border for no cost. Crypto entries use the pink and green brand colours.
 */
@file:JvmName("MidNatViewModelKt")

package com.zendebex.app.scenes.trade.midnat

import androidx.compose.ui.graphics.Color
import com.cylania.trade.model.CostEffect
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

// Slider color for the cost direction; crypto (Zero Hash) entries use the brand colors.
internal fun CostEffect.sliderBackground(isZeroHash: Boolean): Color {
    return when (this) {
        CostEffect.CREDIT -> if (isZeroHash) AppTheme.appColors.colorBrandZerohashButtonPink else AppTheme.appColors.colorChartFunctionalNegativeSubtle
        CostEffect.DEBIT -> if (isZeroHash) AppTheme.appColors.colorBrandZerohashButtonGreen else AppTheme.appColors.colorChartFunctionalPositiveSubtle
        CostEffect.NO_COST -> AppTheme.appColors.colorBorderSemanticInteraction
    }
}

/**
 * Resource-id counterpart of sliderBackground. Each branch must stay aligned with it; for example,
 * DEBIT on a crypto entry resolves to green in both.
 */
internal fun CostEffect.sliderBackgroundColorId(isZeroHash: Boolean): Int {
    return when (this) {
        CostEffect.CREDIT -> if (isZeroHash) R.color.color_brand_zerohash_button_pink else R.color.color_chart_functional_negative_subtle
        CostEffect.DEBIT -> if (isZeroHash) R.color.color_brand_zerohash_button_green else R.color.color_chart_functional_positive_subtle
        CostEffect.NO_COST -> R.color.color_border_semantic_interaction
    }
}
