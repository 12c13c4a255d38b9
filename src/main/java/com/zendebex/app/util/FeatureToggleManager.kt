/*
 * Contract for a feature-toggle service that is configured with an Application and mobile key,
 * reads and locally overrides flags, and exposes a DebugMenuViewState.
 */
package com.zendebex.app.util

import android.app.Application
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.zendebex.app.scenes.login.debug.DebugMenuViewState

interface FeatureToggleManager {

    fun configure(application: Application, mobileKey: String)

    @Throws(LaunchDarklyException::class)
    fun getFeatureToggle(forToggle: FeatureToggle): Boolean

    fun isEnabled(forToggle: FeatureToggle): Boolean

    fun setLocally(forToggle: FeatureToggle, value: Boolean)

    fun getState(): DebugMenuViewState
}
