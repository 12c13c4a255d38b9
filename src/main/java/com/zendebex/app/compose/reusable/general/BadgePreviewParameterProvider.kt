/*
 * Feeds the Badge preview: the values sequence pairs each of two listed sizes with every Badge
 * variant, yielding one TestObject per pair, which BadgePreview turns into a Badge call.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BadgePreviewParameterProvider : PreviewParameterProvider<BadgePreviewParameterProvider.TestObject> {

    override val values: Sequence<TestObject>
        get() = sequence {
            // Size is the outer loop, so previews come grouped by size; a size left out of this
            // list gets no preview.
            listOf(
                GeneralComponent.Badge.Size.Default,
                GeneralComponent.Badge.Size.Small
            ).forEach { size ->
                GeneralComponent.Badge.Variant.values().forEach { variant ->
                    yield(
                        TestObject(
                            size = size,
                            variant = variant,
                        )
                    )
                }
            }
        }

    data class TestObject(
        val size: GeneralComponent.Badge.Size,
        val variant: GeneralComponent.Badge.Variant
    )
}
