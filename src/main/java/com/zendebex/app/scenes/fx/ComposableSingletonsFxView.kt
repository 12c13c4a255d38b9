package com.zendebex.app.scenes.fx

import androidx.compose.runtime.Composable

/**
 * Holds one composable lambda created once and reused, so each use shares the same instance.
 */
internal object ComposableSingletonsFxView {
    // Shared composable lambda that shows FxWebView with placeholder limits.
    val preview: @Composable () -> Unit = {
        FxWebView(
            "--",
            "--",
            "https://broker.example",
            "STAGING",
            true
        )
    }
}
