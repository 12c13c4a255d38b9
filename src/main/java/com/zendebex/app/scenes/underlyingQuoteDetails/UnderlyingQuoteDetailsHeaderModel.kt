/*
 * Bundles the header's Compose state with its click callbacks; composables that read a State
 * recompose when its value changes.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString

data class UnderlyingQuoteDetailsHeaderModel(
    val symbol: State<String?>,
    val description: State<AnnotatedString?>,
    val hardToBorrow: State<AnnotatedString?>,
    val isHalted: State<Boolean>,
    val onBackClick: () -> Unit,
    val onWatchlistClick: () -> Unit,
    val onShowCreateAlertDialog: () -> Unit,
)
