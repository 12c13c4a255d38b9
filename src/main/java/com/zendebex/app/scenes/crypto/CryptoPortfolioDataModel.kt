/*
 * Holds the preformatted balance values, the enablement flags and the click handlers for the
 * crypto portfolio. Because it is a data class with lambda fields, equality compares those
 * handlers by reference.
 */
package com.zendebex.app.scenes.crypto

import com.cylania.trade.model.NumericDirection

data class CryptoPortfolioDataModel(
    val formattedBalance: String,
    val formattedDailyBalancePercentChange: String,
    val numericDirection: NumericDirection,
    val isCryptoEnabled: Boolean,
    val onTransferClick: () -> Unit,
    val onBannerClick: () -> Unit,
    val onEnableCryptoClick: () -> Unit,

    val hasZeroBalance: Boolean,
)
