/*
 * Supplies Compose preview tooling with a fixed sequence of five sample order-row states, each
 * held in the nested TestObject. Every sample shares the same summary text and the same
 * RollFuturesSymbolAndDateModel preview data. They differ only in whether a description is
 * present, whether the order is halted, and whether a hard-to-borrow label is set.
 */
package com.zendebex.app.scenes.trade.confirmationV2.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2

internal class OrderRowPreviewParameterProvider : PreviewParameterProvider<OrderRowPreviewParameterProvider.TestObject> {
    /**
     * orderDescription and hardToBorrow have no defaults, so every construction must pass them.
     * Null is an allowed value, and the samples use it to cover the case where that content is
     * absent.
     */
    data class TestObject(
        val orderSummary: String = "Buy 100 shares of AAPL",
        val orderDescription: String?,
        val rollFuturesSymbolAndDateModel: RollFuturesViewModelV2.RollFuturesSymbolAndDateModel = RollFuturesViewModelV2.RollFuturesSymbolAndDateModel.previewData,
        val isHalted: Boolean = false,
        val hardToBorrow: String?,
    )

    /**
     * A custom getter rebuilds the sequence on every read instead of caching it.
     */
    override val values: Sequence<TestObject>
        get() = with(RollFuturesViewModelV2.RollFuturesSymbolAndDateModel) {
            /**
             * The with receiver lets previewData resolve on the model's companion. The five cases
             * are: description with HTB; HTB only; neither; halted with both; halted with HTB
             * only.
             */
            sequenceOf(
                TestObject(
                    orderSummary = "Buy 100 shares of AAPL",
                    orderDescription = "This is a test order description.",
                    rollFuturesSymbolAndDateModel = previewData,
                    isHalted = false,
                    hardToBorrow = "HTB",
                ),
                TestObject(
                    orderSummary = "Buy 100 shares of AAPL",
                    orderDescription = null,
                    rollFuturesSymbolAndDateModel = previewData,
                    isHalted = false,
                    hardToBorrow = "HTB",
                ),
                TestObject(
                    orderSummary = "Buy 100 shares of AAPL",
                    orderDescription = null,
                    rollFuturesSymbolAndDateModel = previewData,
                    isHalted = false,
                    hardToBorrow = null,
                ),
                TestObject(
                    orderSummary = "Buy 100 shares of AAPL",
                    orderDescription = "This is a test order description.",
                    rollFuturesSymbolAndDateModel = previewData,
                    isHalted = true,
                    hardToBorrow = "HTB",
                ),
                TestObject(
                    orderSummary = "Buy 100 shares of AAPL",
                    orderDescription = null,
                    rollFuturesSymbolAndDateModel = previewData,
                    isHalted = true,
                    hardToBorrow = "HTB",
                ),
            )
        }
}
