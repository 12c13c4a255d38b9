/*
 * Draws the trade bar at the bottom of the underlying quote details screen from a footer model
 * whose fields are Compose state values. Reading those fields during composition redraws the bar
 * when they change. The bar shows either the crypto enable prompt alone, or a row with an
 * underlying section followed by an options button. The underlying section is one of three
 * choices: a ZeroHash trade button, a crypto disabled notice, or buy and optional sell buttons.
 * All plain buttons go through the private TradeButton helper, which wraps RoundedCornerButton.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.underlying.zeroHash.CryptoDisabledNotice
import com.zendebex.app.scenes.trade.underlying.zeroHash.EnableCryptoZeroHashView
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashTradeButton
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsTradeFooterModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

@Composable
fun UnderlyingQuoteDetailsTradeFooterView(viewModel: UnderlyingQuoteDetailsTradeFooterModel) {
    val appColors = LocalAppColors.current
    val theme = appColors.theme

    // While this flag is true the prompt replaces the whole row, so no buy, sell or options button
    // is shown at all.
    if (viewModel.showEnableCryptoZeroHashView.value) {
        EnableCryptoZeroHashView(
            onEnableCryptoClick = viewModel.onEnableCryptoClick,
            testTag = TestTagConstants.QuoteDetails.FooterView.cryptoEnableContainer
        )
    } else {
        // Children given weight(1f) split the width left after unweighted children. Buy, sell and
        // options each take a third, and buy plus options take half each. The ZeroHash button and
        // the notice carry no weight and keep their own width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(theme.gradientOverflowOnBodyBottom.toBrush())
                .padding(
                    horizontal = ThemeDimensions.space300,
                    vertical = ThemeDimensions.space400,
                )
                .testTag(TestTagConstants.QuoteDetails.FooterView.container.tag),
            horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (viewModel.hasUnderlying.value) {
                // Read straight from the shared toggle manager each time this branch composes.
                val isCryptoTradingEnabled =
                    FeatureToggleManagerImpl.getInstance()
                        .isEnabled(FeatureToggle.CRYPTO_TRADING_V2)
                // A null asset type counts as not crypto and falls through to the buy and sell
                // branch.
                val isCryptoUnderlying =
                    (viewModel.assetType.value?.isCrypto() == true)
                // Crypto underlyings use the ZeroHash flow unless the v2 crypto trading toggle is on
                if (isCryptoUnderlying && !isCryptoTradingEnabled) {
                    ZeroHashTradeButton(
                        onClick = viewModel.onUnderlyingClick,
                        showDisabledNotice = viewModel.showCryptoDisabledNotice.value,
                        modifier = Modifier.height(ThemeDimensions.size1000)
                    )
                } else if (isCryptoUnderlying && viewModel.showCryptoDisabledNotice.value) {
                    // Reached only for a crypto underlying with the v2 toggle on and the notice
                    // flag set, where the notice replaces buy and sell. With the toggle off, the
                    // same flag is handed to ZeroHashTradeButton instead. A non-crypto underlying
                    // ignores it.
                    CryptoDisabledNotice(modifier = Modifier.height(ThemeDimensions.size1000))
                } else {
                    // Buy is always shown in this branch, including for crypto when the v2 toggle
                    // is on and no notice is set.
                    TradeButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(ThemeDimensions.size1000)
                            .testTag(TestTagConstants.QuoteDetails.FooterView.underlyingBuyButton.tag),
                        onClick = viewModel.onBuyClick,
                        title = stringResource(R.string.buy),
                        titleColor = theme.colorTextIconGeneralGreenInverted,
                        backgroundColor = theme.colorBackgroundButtonGreen,
                    )
                    // Without sell, buy takes the whole share that the two would otherwise split.
                    if (viewModel.isSellAvailable.value) {
                        TradeButton(
                            modifier = Modifier
                                .weight(1f)
                                .height(ThemeDimensions.size1000)
                                .testTag(TestTagConstants.QuoteDetails.FooterView.underlyingSellButton.tag),
                            onClick = viewModel.onSellClick,
                            title = stringResource(R.string.sell),
                            titleColor = theme.colorTextIconGeneralRedInverted,
                            backgroundColor = theme.colorBackgroundButtonRed,
                        )
                    }
                }
            }
            // Checked independently of hasUnderlying. If both flags are false, the row still draws
            // its padded gradient background with no buttons inside.
            if (viewModel.hasOptions.value) {
                TradeButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(ThemeDimensions.size1000)
                        .testTag(TestTagConstants.QuoteDetails.FooterView.optionsTradeButton.tag),
                    onClick = viewModel.onOptionsClick,
                    title = stringResource(R.string.footer_options),
                    titleColor = theme.colorTextIconGeneralInverted,
                    backgroundColor = theme.colorBackgroundVectorLayer01,
                )
            }
        }
    }
}

@Composable
@Preview
private fun UnderlyingQuoteDetailsTradeFooterViewV2Preview() {
    // The two leading states are passed by position as remembered false values, and every callback
    // is a no-op.
    val viewModel = UnderlyingQuoteDetailsTradeFooterModel(
        remember { mutableStateOf(false) },
        remember { mutableStateOf(false) },
        onUnderlyingClick = {},
        onBuyClick = {},
        onSellClick = {},
        onOptionsClick = {},
        onEnableCryptoClick = {},
        onStrategyClick = {},
    )
    AppTheme {
        UnderlyingQuoteDetailsTradeFooterView(viewModel = viewModel)
    }
}

@Composable
private fun TradeButton(
    onClick: () -> Unit,
    title: String,
    titleColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller builds the modifier inside the Row scope, so weight and height reach the button
    // through the model even though this helper has no RowScope.
    RoundedCornerButton(
        roundedCornerButtonModel = RoundedCornerButtonModel(
            modifier = modifier,
            text = title,
            textStyle = AppTypography.Typography.medium525.copy(color = titleColor),
            color = backgroundColor,
            onClick = onClick
        )
    )
}
