/*
 * Keeps composable lambdas as object fields so each is built once: a row-slot text label and two
 * BankTransferScreen renderings.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.cylania.tw.cashmanagement.TransferDirection

internal object `ComposableSingletons$BankTransferScreenKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Go back to root")
    }

    /**
     * Uses the outgoing direction with the flag false; the lambda below flips both values to give
     * the opposite case.
     */
    internal val lambda_2: @Composable () -> Unit = {
        BankTransferScreen(rememberNavController(), TransferDirection.OUTGOING, false)
    }

    internal val lambda_3: @Composable () -> Unit = {
        BankTransferScreen(rememberNavController(), TransferDirection.INCOMING, true)
    }
}
