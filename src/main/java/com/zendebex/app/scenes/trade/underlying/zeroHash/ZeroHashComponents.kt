/*
 * Compose footer pieces for the trade screen. ZeroHashTradeButton shows either a centred notice
 * that crypto is not available or a clickable button with a label above a tinted Zero Hash logo.
 * ZeroHashButton wraps the caller's onClick so clicks are ignored while isEnabled is false. Both
 * branches pass on the caller's modifier and add test tags so UI tests can find them.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.test.TestTagConstants

@Composable
internal fun CryptoDisabledNotice(modifier: Modifier = Modifier) {
    // Fills the width so the centred text sits in the middle of the footer, not at its own width.
    Column(
        modifier=modifier
            .fillMaxWidth()
            .testTag(TestTagConstants.QuoteDetails.FooterView.cryptoDisabledNotice.tag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.crypto_not_available), style = defaultFontStyle(AppTypography.Typography.medium525)
                .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
        )
    }
}

@Composable
internal fun ZeroHashButton(
    onClick: () -> Unit,
    isEnabled: Boolean,
    text : String,
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.appColors.colorTextIconGeneralInverted,
    backgroundColor: Color = AppTheme.appColors.colorBrandZerohashButtonGreen,
) {
    // The wrapper is remembered with isEnabled and onClick as keys. It stays the same lambda
    // across recompositions and is rebuilt only when either key changes, so a change in enabled
    // state still takes effect.
    val onButtonClicked = remember(isEnabled, onClick) {
        {
            // Neither colour depends on isEnabled, so a disabled button looks the same as an
            // enabled one; only its click is ignored.
            if (isEnabled) {
                onClick()
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onButtonClicked)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .testTag(TestTagConstants.QuoteDetails.FooterView.cryptoTradeButton.tag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            color = textColor,
            lineHeight = 18.sp,
            style = AppTypography.Typography.medium525,
        )

        // Adds a 4 dp gap between the label and the logo.
        Spacer(modifier = Modifier.height(4.dp))
        // The tint reuses textColor so the logo always matches the label colour.
        Icon(
            painter = painterResource(R.drawable.zerohash_logo_no_symbol),
            contentDescription = "Zero Hash",
            modifier = Modifier
                .wrapContentWidth()
                .size(16.dp),
            tint = textColor
        )
    }
}

@Composable
fun ZeroHashTradeButton(
    onClick: () -> Unit,
    showDisabledNotice: Boolean,
    modifier: Modifier = Modifier
) {
    // When the notice is shown, no button is composed, so onClick cannot be reached.
    if (showDisabledNotice) {
        CryptoDisabledNotice(modifier)
    } else {
        // Always enabled here, because the unavailable case is handled by the notice branch above.
        ZeroHashButton(
            onClick = onClick,
            isEnabled = true,
            text = "Trade with",
            modifier = modifier
        )
    }
}
