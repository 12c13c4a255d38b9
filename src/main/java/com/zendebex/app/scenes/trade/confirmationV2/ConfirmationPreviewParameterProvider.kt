/*
 * Feeds Compose previews four TestObject samples: two carrying
 * BracketOrderConfirmationData.previewData, called with true and then false, one using all
 * defaults, and one crypto order with no bracket data.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketOrderConfirmationData

class ConfirmationPreviewParameterProvider :
    PreviewParameterProvider<ConfirmationPreviewParameterProvider.TestObject> {

    data class TestObject(
        val bracketData: BracketOrderConfirmationData? = null,
        val isCryptoOrder: Boolean = false
    )

    /**
     * A custom getter builds a fresh sequence on each read.
     */
    override val values: Sequence<TestObject>
        get() = sequenceOf(
            TestObject(BracketOrderConfirmationData.previewData(true)),
            TestObject(BracketOrderConfirmationData.previewData(false)),
            TestObject(),
            TestObject(isCryptoOrder = true),
        )
}
