/*
 * Holds a row-slot "Go back to root" label and a lambda that renders StablecoinOnboardingScreen
 * with a freshly remembered nav controller, each created once as an object field.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal object `ComposableSingletons$StablecoinOnboardingScreenKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Go back to root")
    }

    internal val lambda_2: @Composable () -> Unit = {
        StablecoinOnboardingScreen(rememberNavController())
    }
}
