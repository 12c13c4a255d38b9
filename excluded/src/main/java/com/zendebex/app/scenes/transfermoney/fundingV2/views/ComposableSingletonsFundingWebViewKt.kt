/*
 * A single composable lambda that shows FundingWebView pointed at a fixed external page.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FundingWebViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        FundingWebView("https://www.google.com")
    }
}
