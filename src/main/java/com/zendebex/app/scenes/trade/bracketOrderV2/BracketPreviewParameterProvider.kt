/*
 * Feeds Compose previews of the bracket order screen with two cases, OTOCO and then OCO. Each case
 * carries only the entry data that its order type uses.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.scenes.trade.bracketOrderV2.model.OcoPositionEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.TriggerEntryData

class BracketPreviewParameterProvider : PreviewParameterProvider<BracketPreviewParameterProvider.TestObject> {

    /**
     * The getter builds a new sequence on every read, always in OTOCO then OCO order.
     */
    override val values: Sequence<TestObject>
        get() = sequenceOf(
            TestObject.OTOCO,
            TestObject.OCO
        )

    /**
     * A preview case. The entry data belonging to the other order type is left null.
     */
    data class TestObject(
        val complexOrderType: ComplexOrderType,
        val triggerEntryData: TriggerEntryData? = null,
        val ocoPositionEntryData: OcoPositionEntryData? = null
    ) {
        companion object {
            /**
             * OTOCO carries trigger data and no OCO position data.
             */
            val OTOCO = TestObject(
                complexOrderType = ComplexOrderType.OTOCO,
                triggerEntryData = TriggerEntryData.previewData
            )

            /**
             * OCO carries OCO position data and no trigger data.
             */
            val OCO = TestObject(
                complexOrderType = ComplexOrderType.OCO,
                ocoPositionEntryData = OcoPositionEntryData.previewData
            )
        }
    }
}
