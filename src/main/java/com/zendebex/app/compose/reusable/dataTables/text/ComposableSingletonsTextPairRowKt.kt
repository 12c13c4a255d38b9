/*
 * Shares one label lambda and one value lambda, each showing its placeholder text through
 * TextInline.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.runtime.Composable

object ComposableSingletonsTextPairRowKt {
    @JvmField
    internal val labelText: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val valueText: @Composable () -> Unit = {
        TextInline("valueText")
    }
}
