/*
 * Defines one stored composable lambda that renders QuantityTradeCard with fixed sample data. The
 * data is a quantity input built from "0.0" with four no-op callbacks, a null second argument, an
 * empty two-argument callback, a state holding null, and two literal labels.
 */
package com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

object `ComposableSingletons$QuantityTradeCardKt` {
    /**
     * The lambda is stored as a val, so it is created once here and every caller shares it.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        val quantityInput =
            NumericInputModel("0.0".toTQuantityTextFieldValue(), {}, {}, {}, {})
        QuantityTradeCard(
            quantityInput,
            null,
            { _, _ -> },
            mutableStateOf(null),
            AnnotatedString("buying power"),
            AnnotatedString("bp effect")
        )
    }
}
