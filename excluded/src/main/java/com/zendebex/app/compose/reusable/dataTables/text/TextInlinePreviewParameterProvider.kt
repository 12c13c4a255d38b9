/*
 * Produces every combination of inline text size, weight, variant and type as preview inputs, so
 * one preview can render each style of inline text. The nested loops yield TestObject values
 * lazily from a sequence, and each read of values rebuilds that sequence from scratch.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import kotlin.sequences.Sequence
import kotlin.sequences.sequence
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TextInlinePreviewParameterProvider :
    PreviewParameterProvider<TextInlinePreviewParameterProvider.TestObject> {
    override val values: Sequence<TestObject>
        get() = sequence {
            val sizes = listOf(
                TextComponent.TextInline.Size.default,
                TextComponent.TextInline.Size.small,
            )
            val weights = listOf(
                TextComponent.TextInline.Weight.default,
                TextComponent.TextInline.Weight.bolder,
            )
            // values() returns every enum constant, so a newly added Variant or Type joins the
            // previews with no change here.
            val variants = TextComponent.TextInline.Variant.values()
            val types = TextComponent.TextInline.Type.values()

            // Size is the outer loop and type the inner one, so neighbouring previews differ by
            // type first; the total is 2 × 2 × variants × types.
            for (size in sizes) {
                for (weight in weights) {
                    for (variant in variants) {
                        for (type in types) {
                            yield(
                                TestObject(
                                    size,
                                    weight,
                                    variant,
                                    type,
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Holds one combination; size and weight carry the TextInline Size and Weight values as
     * TextUnit and FontWeight.
     */
    data class TestObject(
        val size: TextUnit,
        val weight: FontWeight,
        val variant: TextComponent.TextInline.Variant,
        val type: TextComponent.TextInline.Type
    )
}
