/*
 * Groups the text, Compose state holders and callbacks that one option chain expiration header
 * shows and calls; the expected move range and indicators sit in state objects, so they can change
 * without building a new model.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.cylania.boule.Bouleable
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.BouleUiState
import tasty.ui.boule.UiViewAdapter

/**
 * isExpanded is a function, so expansion is read each time it is called rather than fixed when the
 * model is built.
 */
data class OptionChainHeaderModel(
    val expirationDate: String,
    val daysToExpiration: String,

    val lastPriceOrIvr: BouleUiState<out UiViewAdapter, out Bouleable>,
    val expectedMoveRange: MutableState<String>,
    val isExpanded: () -> Boolean,
    val onHeaderToggled: () -> Unit,
    val indicatorsState: State<OptionChainHeaderIndicatorsModel>,
    val onHeaderReady: () -> Unit,
    val onHeaderDisposed: () -> Unit,
    val quoteEventsModel: OptionChainHeaderQuoteEventsModel? = null,
    val showEarnings: Boolean = false,
    val showDividends: Boolean = false,
    val expirationType: String? = null,
    val extraDetails: String? = null,
    val headerColor: Color = AppTheme.appColors.colorBackgroundTradingOptions02,
)
