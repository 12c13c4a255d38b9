/*
 * Draws TransactionDetailGroupView with two label/value items.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$TransactionDetailGroupViewKt` {
    /**
     * The first value escapes its dollar sign so Kotlin keeps it literal instead of starting a
     * string template.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TransactionDetailGroupView(
            listOf(
                TransactionDetailGroupView.Item("Amount", "\$1000"),
                TransactionDetailGroupView.Item("Type", "Bank transfer (ACH)")
            )
        )
    }
}
