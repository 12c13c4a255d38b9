/*
 * Works out which trade actions a symbol search result supports and maps each action to a trade
 * transition context or a rounded button model. getActionTypes builds the list. getTradeContext
 * and getButtonViewModel each switch over the sealed class with no else branch, so adding a new
 * subclass makes both fail to compile until it is handled. The underlying button takes its title
 * and icon from the asset type.
 */
package com.zendebex.app.scenes.search.viewModels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.AssetType
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.Security
import com.cylania.ui.orderEntry.util.TradableUtil
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel
import tasty.icon.TastyworksIcon
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.mobile.trade.TradeViewTransitionHelper

/**
 * Actions are added in the order Option, Underlying, Strategy. For example, a result with options
 * and a tradable underlying that is not an event contract gives [Option, Underlying(assetType),
 * Strategy]. The same result as an event contract gives [Option, Underlying]. A result with no
 * options and no tradable underlying gives an empty list. Each call returns a new snapshot list.
 */
fun SymbolSearchResult.getActionTypes(): SnapshotStateList<SearchActionType> {
    val actionTypes = mutableStateListOf<SearchActionType>()
    if (this.hasOptions()) {
        actionTypes.add(SearchActionType.Option)
    }
    if (TradableUtil.isUnderlyingTradable(this.security)) {
        actionTypes.add(SearchActionType.Underlying(this.assetType))
    }
    // If no futures contract matches the security, it counts as not an event contract, so only a
    // found event contract removes Strategy.
    val isEventContract = FuturesContract.lookupContract(this.security)?.isEventContract ?: false
    if (this.hasOptions() && !isEventContract) {
        actionTypes.add(SearchActionType.Strategy)
    }
    return actionTypes
}

/**
 * Option trades always pass false as the second argument to tradeOption.
 */
fun SearchActionType.getTradeContext(tradeViewTransitionHelper: TradeViewTransitionHelper, security: Security): TradeViewTransitionContext {
    return when (this) {
        is SearchActionType.Option -> tradeViewTransitionHelper.tradeOption(security, false)
        is SearchActionType.Underlying -> tradeViewTransitionHelper.tradeUnderlying(security)
        is SearchActionType.Strategy -> tradeViewTransitionHelper.tradeStrategy(security)
    }
}

/**
 * Crypto is checked before futures, so an asset flagged as both is titled "Crypto". An asset
 * flagged as neither is "Stock".
 */
private fun AssetType.getTitle(): String {
    return when {
        this.isCrypto -> "Crypto"
        this.isFutures -> "Futures"
        else -> "Stock"
    }
}

/**
 * Uses the same order of checks as getTitle, so the icon always matches the title.
 */
private fun AssetType.getIcon(): TastyworksIcon {
    return when {
        this.isCrypto -> TastyworksIcon.STRATEGY_CRYPTO
        this.isFutures -> TastyworksIcon.STRATEGY_FUTURES
        else -> TastyworksIcon.STRATEGY_STOCKS
    }
}

/**
 * Every button clears focus before it calls onActionButtonClick. Colours come from
 * AppTheme.appColors when this function is called.
 */
fun SearchActionType.getButtonViewModel(modifier: Modifier = Modifier, focusManager: FocusManager, onActionButtonClick: () -> Unit): RoundedCornerButtonModel {
    val buttonStyle = defaultFontStyle(AppTypography.Typography.medium525)
    return when (this) {
        is SearchActionType.Underlying -> {
            // If type is null, both text and icon are null while hasIcon stays true.
            RoundedCornerButtonModel(
                modifier = modifier,
                text = this.type?.getTitle(),
                textStyle = buttonStyle.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary),
                color = AppTheme.appColors.colorBackgroundButtonGreen,
                hasIcon = true,
                tastyIcon = this.type?.getIcon(),
                onClick = {
                    focusManager.clearFocus()
                    onActionButtonClick.invoke()
                },
                iconTint = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }

        is SearchActionType.Option -> {
            RoundedCornerButtonModel(
                modifier = modifier,
                text = "Options",
                textStyle = buttonStyle.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary),
                color = AppTheme.appColors.colorBackgroundButtonGreen,
                hasIcon = true,
                tastyIcon = TastyworksIcon.STRATEGY_OPTIONS,
                onClick = {
                    focusManager.clearFocus()
                    onActionButtonClick.invoke()
                },
                iconTint = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }

        is SearchActionType.Strategy -> {
            // Strategy uses the primary button background, while Underlying and Option use green.
            RoundedCornerButtonModel(
                modifier = modifier,
                text = "Strategy",
                textStyle = buttonStyle.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                hasIcon = true,
                tastyIcon = TastyworksIcon.ORDERING_TYPE_REPLACE,
                onClick = {
                    focusManager.clearFocus()
                    onActionButtonClick.invoke()
                },
                iconTint = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }
    }
}
