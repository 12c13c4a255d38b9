package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Supplies four liquidity-button preview cases with ratings 1 to 4, which alternate between
 * selected and unselected.
 */
internal class LiquidityButtonRatingProvider : PreviewParameterProvider<LiquidityButtonPreviewParameters> {

  /**
   * Because this is a getter, it builds a new sequence on every access.
   */
  override val values: Sequence<LiquidityButtonPreviewParameters>
    get() = sequenceOf(
          LiquidityButtonPreviewParameters(rating = 1, isSelected = true),
          LiquidityButtonPreviewParameters(rating = 2, isSelected = false),
          LiquidityButtonPreviewParameters(rating = 3, isSelected = true),
          LiquidityButtonPreviewParameters(rating = 4, isSelected = false)
      )
}
