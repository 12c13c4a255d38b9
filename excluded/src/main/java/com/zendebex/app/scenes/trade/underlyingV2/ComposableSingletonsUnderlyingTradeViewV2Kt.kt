/*
 * Holds one composable lambda that draws UnderlyingTradeViewV2 with fixed values and does nothing
 * on input. The values are a preview fragment manager, a buy label for a symbol, price and change
 * strings with an upward direction, and numeric input models seeded with 100, 5 and 10 whose four
 * callbacks are empty. It also passes preview order type and time in force data, a MidNatDataModel
 * built from false and null, and a hard-to-borrow notice.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel
import com.zendebex.app.util.ComposeUtils
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

/**
 * Because this is an object, its lambda is built once on first access and the same instance is
 * returned on every later read.
 */
object `ComposableSingletons$UnderlyingTradeViewV2Kt` {

    // Preview content of the underlying trade screen with sample data
    internal val lambda_1: @Composable () -> Unit = {
        UnderlyingTradeViewV2(
            ComposeUtils.PreviewFragmentManager,
            "Buy AAPL",
            AnnotatedString("$227.37"),
            AnnotatedString("+$0.74"),
            AnnotatedString("(0.33%)"),
            NumericDirection.UP,
            {},
            true,
            {},
            {},
            OrderTypeDataModel.previewData,
            NumericInputModel(
                "100".toTQuantityTextFieldValue(),
                {},
                {},
                {},
                {}
            ),
            AnnotatedString("$10000"),
            AnnotatedString("$1000"),
            NumericInputModel(
                "5".toTQuantityTextFieldValue(),
                {},
                {},
                {},
                {}
            ),
            NumericInputModel(
                "10".toTQuantityTextFieldValue(),
                {},
                {},
                {},
                {}
            ),
            TimeInForceDataModel.previewData,
            MidNatDataModel(
                false,
                null
            ),
            {},
            false,
            AnnotatedString("Hard to borrow")
        )
    }
}
