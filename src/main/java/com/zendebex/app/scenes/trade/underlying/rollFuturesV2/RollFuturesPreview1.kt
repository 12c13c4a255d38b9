package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import androidx.compose.runtime.Composable

import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.util.ComposeUtils
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

// Sample content for previewing the roll futures screen.
internal val RollFuturesPreview1: @Composable () -> Unit = {
    RollFuturesView(
        ComposeUtils.PreviewFragmentManager,
        "Roll /MCLZ4",
        false,
        {},
        {},
        RollFuturesViewModelV2.InformationDataModel.previewData,
        NumericInputModel(
            "100".toTQuantityTextFieldValue(),
            {},
            {},
            {},
            {},
        ),
        OrderTypeDataModel.rollingFuturesPreviewData,
        NumericInputModel(
            "10".toTQuantityTextFieldValue(),
            {},
            {},
            {},
            {},
        ),
        MidNatDataModel(false, null),
    )
}
