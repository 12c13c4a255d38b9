/*
 * Feeds the preview every Alignment value, each paired with separator true and then false, so
 * there are twice as many previews as alignments.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

class TextPairRowPreviewParameterProvider : PreviewParameterProvider<TextPairRowPreviewParameterProvider.TestObject> {

    override val values: Sequence<TestObject>
        get() = sequence {
            for (alignment in TextComponent.TextPairRow.Alignment.values()) {
                for (hasDot in listOf(true, false)) {
                    yield(TestObject(alignment, hasDot))
                }
            }
        }

    /**
     * Holds one alignment and separator pair for a single preview.
     */
    data class TestObject(
        val alignment: TextComponent.TextPairRow.Alignment,
        val hasSeparator: Boolean
    )
}
