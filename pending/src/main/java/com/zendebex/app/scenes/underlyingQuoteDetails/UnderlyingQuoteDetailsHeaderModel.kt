package com.zendebex.app.scenes.underlyingQuoteDetails

import androidx.compose.runtime.State

/**
 * Fields are Compose State values, so the header reads the latest value during composition and
 * recomposes when it changes without a new model being built.
 */
data class UnderlyingQuoteDetailsHeaderModel(
    val symbol: State<String?>,
    val description: State<String?>,
    val hardToBorrow: State<Boolean>,
    val isHalted: State<Boolean>,
    val onBackClick: () -> Unit,
    val onWatchlistClick: () -> Unit,
    val onShowCreateAlertDialog: () -> Unit,
)
