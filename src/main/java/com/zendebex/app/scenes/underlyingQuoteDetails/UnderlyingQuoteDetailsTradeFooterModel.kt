/*
 * Bundles Compose state with click callbacks so a footer can read its flags and report taps; only
 * the two crypto flags are MutableState, so holders of this model can flip them.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.trade.model.AssetType

/**
 * Unless passed in, sell starts unavailable, asset type null, and options, underlying and strategy
 * true; each default is a new mutableStateOf per instance.
 */
data class UnderlyingQuoteDetailsTradeFooterModel(
    val showEnableCryptoZeroHashView: MutableState<Boolean>,
    val showCryptoDisabledNotice: MutableState<Boolean>,
    val isSellAvailable: State<Boolean> = mutableStateOf(false),
    val assetType: State<AssetType?> = mutableStateOf(null),
    val hasOptions: State<Boolean> = mutableStateOf(true),
    val hasUnderlying: State<Boolean> = mutableStateOf(true),
    val hasStrategy: State<Boolean> = mutableStateOf(true),
    val onOptionsClick: () -> Unit,
    val onUnderlyingClick: () -> Unit,
    val onStrategyClick: () -> Unit,
    val onEnableCryptoClick: () -> Unit,
    val onBuyClick: () -> Unit,
    val onSellClick: () -> Unit,
)
