/*
 * One composable lambda draws NavigationHeader with an empty first lambda and two fixed strings.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$NavigationHeaderKt` {
    internal val lambda_1: @Composable () -> Unit = {
        NavigationHeader({}, "Deposit", "Bank Transfer")
    }
}
