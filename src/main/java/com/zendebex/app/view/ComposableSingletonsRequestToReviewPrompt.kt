/*
 * Shares one row-scoped composable lambda that emits nothing, for empty row slots.
 */
package com.zendebex.app.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsRequestToReviewPrompt {
    internal val emptyRowContent: @Composable RowScope.() -> Unit = {
    }
}
