package com.zendebex.app.scenes.login.debug

import androidx.compose.runtime.Composable
import com.zendebex.app.util.FeatureToggle

// Sample debug menu content with every feature toggle switched off and no-op callbacks.
internal val lambda1: @Composable () -> Unit = {
    DebugMenuView(
        {},
        DebugMenuViewState(
            loading = true,
            featureToggles = FeatureToggle.values().associateWith { false },
            onToggleFeature = {},
            onFinish = {}
        )
    )
}
