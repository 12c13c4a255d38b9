/*
 * Keeps one composable lambda that renders CryptoTradeViewV2 with fixed arguments: a preview
 * fragment manager, annotated price and change texts, an upward direction, empty callbacks, and
 * the preview data of the order-type, numeric-input and crypto-input models, with the same
 * NumericInputModel.previewData passed in both numeric slots.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.util.ComposeUtils

/**
 * Being an object, it creates the lambda once, on first access, and shares that instance with
 * every caller inside the module.
 */
internal object `ComposableSingletons$CryptoTradeViewV2Kt` {
    // Preview of the crypto trade view filled with sample values.
    internal val preview: @Composable () -> Unit = {
        CryptoTradeViewV2(
            ComposeUtils.PreviewFragmentManager,
            "Buy AAPL",
            AnnotatedString("\$227.37"),
            AnnotatedString("+\$0.74"),
            AnnotatedString("(0.33%)"),
            NumericDirection.UP,
            {},
            {},
            OrderTypeDataModel.previewData,
            AnnotatedString("\$10000"),
            "0.5 ETH",
            NumericInputModel.previewData,
            NumericInputModel.previewData,
            MidNatDataModel(false, null),
            {},
            CryptoInputsDataModel.previewData
        )
    }
}
