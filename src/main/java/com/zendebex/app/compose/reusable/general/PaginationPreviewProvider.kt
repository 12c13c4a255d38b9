/*
 * Supplies the small and large indicator sizes as parameters for pagination previews.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class PaginationPreviewProvider : PreviewParameterProvider<PaginationSize> {
    override val values: Sequence<PaginationSize> = sequenceOf(
        PaginationSize.SMALL,
        PaginationSize.LARGE
    )
}
