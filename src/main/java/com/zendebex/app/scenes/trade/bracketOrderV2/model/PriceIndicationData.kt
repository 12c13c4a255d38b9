/*
 * Pairs two text fragments, each with its own inline text variant, so one indication line can show
 * its parts in different styles.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

import com.zendebex.app.compose.reusable.dataTables.text.TextComponent

data class PriceIndicationData(
    val firstText: String,
    val firstVariant: TextComponent.TextInline.Variant,
    val secondText: String,
    val secondVariant: TextComponent.TextInline.Variant
) {
    companion object {
        /**
         * The sample puts a percentage in one variant, followed by a suffix in another, and the
         * suffix keeps its own leading space.
         */
        val previewData = PriceIndicationData(
            firstText = "-5.00%",
            firstVariant = TextComponent.TextInline.Variant.Primary,
            secondText = " from entry price",
            secondVariant = TextComponent.TextInline.Variant.Secondary
        )
    }
}
