/*
 * Gives true and false so the row preview shows both selection states.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BottomMenuOptionRowPreviewProvider: PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(true, false)
}
