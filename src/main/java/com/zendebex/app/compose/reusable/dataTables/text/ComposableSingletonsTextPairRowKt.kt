package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.runtime.Composable

/**
 * Shares one label lambda and one value lambda with fixed sample text for row layouts.
 */
object ComposableSingletonsTextPairRowKt {
    @JvmField
    internal val lambda1: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        TextInline("valueText")
    }
}
