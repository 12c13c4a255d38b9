/*
 * Shows two label-and-value rows, buying power and then balance, stacked and separated by a fixed
 * spacer. In each row the label is on the left in the secondary text color and the value is on the
 * right in the primary color. The caller passes both values already formatted. The preview feeds
 * it sample values.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

/**
 * buyingPower is an AnnotatedString, so the caller can style parts of it, while quantityBalance is
 * plain text. Callers normally pass no modifier; any modifier they do pass is applied only to the
 * outer column.
 */
@Composable
fun CryptoOrderDetails(
    buyingPower: AnnotatedString,
    quantityBalance: String,
    modifier: Modifier = Modifier
) {
    // The theme colors come from a composition local, so this composable recomposes when the
    // provided theme changes.
    val appColors = LocalAppColors.current.theme
    Column(modifier.fillMaxWidth().wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
        // SpaceBetween puts the label at the start of the row and the value at the end, whatever
        // their widths.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A colon is appended to the localized label text, so the string resource itself has
            // no trailing colon.
            Text(
                stringResource(id = R.string.buying_power) + AnnotatedString(":"),
                style = AppTypography.Typography.small400.copy(
                    color = appColors.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                buyingPower,
                style = AppTypography.Typography.medium400.copy(
                    color = appColors.colorTextIconGeneralPrimary
                )
            )
        }

        // The theme spacing token sets the vertical gap between the two rows.
        Spacer(Modifier.height(ThemeDimensions.space100))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.your_balance) + AnnotatedString(":"),
                style = AppTypography.Typography.small400.copy(
                    color = appColors.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.Start
                )
            )
            Text(
                quantityBalance,
                style = AppTypography.Typography.medium400.copy(
                    color = appColors.colorTextIconGeneralPrimary
                )
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun OrderOrderDetailsPreview() {
    // Passes sample values only, so the layout can be checked without live account data.
    CryptoOrderDetails(
        AnnotatedString("$100,000.00"),
        "0.5 ETH"
    )
}
