/*
 * Holds one liquidity-button preview case: its rating and selection.
 */
package com.zendebex.app.scenes.watchlist.filter

internal data class LiquidityButtonPreviewParameters(val rating: Int, val isSelected: Boolean)
