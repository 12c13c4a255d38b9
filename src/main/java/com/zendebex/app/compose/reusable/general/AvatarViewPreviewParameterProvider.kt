package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Parameter provider class generating values required to create instances on [AvatarView] based
 * on all the known [AvatarView.Size], [AvatarView.Shape] & [AvatarView.Variant] types.
 */
internal class AvatarViewPreviewParameterProvider : PreviewParameterProvider<AvatarViewPreviewParameterProvider.TestObject> {

    /**
     * Yields one preview per combination, so the count is the product of the three `all` list
     * sizes (for example 3 sizes × 2 shapes × 4 variants gives 24 previews).
     */
    override val values: Sequence<TestObject>
        get() = sequence {
            // Nesting order fixes preview order: size varies slowest and variant fastest.
            AvatarView.Size.all.forEach { size ->
                AvatarView.Shape.all.forEach { shape ->
                    AvatarView.Variant.all.forEach { variant ->
                        yield(
                            TestObject(
                                size = size,
                                shape = shape,
                                variant = variant,
                            )
                        )
                    }
                }
            }
        }

    /**
     * Class wrapping all the variables required to build a [AvatarView] instance.
     */
    data class TestObject(
        val size: AvatarView.Size,
        val shape: AvatarView.Shape,
        val variant: AvatarView.Variant
    )
}
