/*
 * Immutable debug-menu state holding the Firebase-value choice, per-toggle flags and callbacks
 * that report user changes.
 */
package com.zendebex.app.scenes.login.debug

import com.zendebex.app.util.FeatureToggle

data class DebugMenuViewState(
    val isUsingFirebaseValues: Boolean,
    val featureToggles: Map<FeatureToggle, Boolean>,
    val onFeatureToggleChanged: (FeatureToggle) -> Unit,
    val onUseFirebaseValueSelected: (Boolean) -> Unit,
)
