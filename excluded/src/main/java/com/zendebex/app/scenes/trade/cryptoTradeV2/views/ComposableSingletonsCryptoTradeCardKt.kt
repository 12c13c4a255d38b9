/*
 * Holds one composable lambda that draws CryptoTradeCard with fixed sample inputs: preview input
 * data, a quantity selector that does nothing, "0.5 ETH", a dollar label, and a null trade state.
 * Its onboarding flag starts as a remembered null state.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString

import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel

@Suppress("ClassName")
object ComposableSingletonsCryptoTradeCardKt {
    // Start of generated code for lambda functions
    private var lambda_1: @Composable () -> Unit = {
        val isTrue = remember { mutableStateOf<Boolean?>(null) }

        CryptoTradeCard(
            data = CryptoInputsDataModel.previewData,
            selectQuantity = { _, _ -> },
            tradeAmount = "0.5 ETH",
            isTradeNowRigOnboardedAndTested = isTrue,
            dollarAmountText = AnnotatedString("$25,000.00"),
            tradeState = null,
        )
    }

    /**
     * Hands out the lambda kept in the private field, so callers share that one instance.
     */
    internal fun getLambda_1() = lambda_1
    // End of generated code for lambda functions
}
