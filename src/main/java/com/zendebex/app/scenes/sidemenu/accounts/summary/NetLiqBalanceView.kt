/*
 * Shows an account's balances as a column of label/value rows. The container takes the entries
 * from NetLiqBalanceUtil.nonZeroBalances, looks up each label in the nested "short" account texts,
 * and remembers a bound view for each entry with the account as its source. Each row puts the
 * label on the left and the view's current state text on the right, and tears the view down when
 * the row leaves composition or is given a new view.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylania.text.TextBundle
import com.cylania.trade.model.Account
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.util.BouleFieldComposableState

import tasty.ui.account.NetLiqBalanceUtil

@Composable
fun NetLiqBalanceView(
    title: String,
    value: BouleFieldComposableState.View<MutableBouleableAccountStatistics>,
) {

    // Releases the bound field once the row leaves composition
    DisposableEffect(value) {
        // Keyed on the value, so a replaced value is torn down as well as the one held when the
        // row leaves.
        onDispose {
            value.tearDown()
        }
    }

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.rowModifier()
    ) {
        // The weight gives the title only the width left after the value is measured, so a long
        // title is cut with an ellipsis and the value is never squeezed.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.Typography.small
        )
        Text(
            text = value.state.value,
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = AppTypography.Typography.medium
        )
    }
}

/**
 * Padding comes after height, so the 16 dp top padding sits inside the fixed 32 dp and leaves 16
 * dp for the text.
 */
private fun Modifier.rowModifier(): Modifier =
    fillMaxWidth()
        .height(32.dp)
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)

@Composable
fun NetLiqBalanceViewContainer(account: Account) {
    val nested = TextBundle.ACCOUNT.getNested("short")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        NetLiqBalanceUtil.nonZeroBalances(account).forEach {
            // Each entry is itself the key into the nested "short" texts.
            val valueKey = nested.getNestedText(it)

            // Keyed on both the entry and the account, so a new account builds a fresh view with
            // the new source, and the row's keyed effect tears down the old one.
            remember(it, account) {
                BouleFieldComposableState.View(it).also { view -> view.source = account }
            }.let { value ->
                NetLiqBalanceView(valueKey, value)
            }
        }
    }
}
