/*
 * Keeps an on/off value for each feature toggle. Values come either from FeatureToggle.isEnabled()
 * or from a local override map that a debug menu edits. Both the override map and the source flag
 * are Compose states, so the menu's callbacks trigger recomposition of anything reading them.
 * configure must run before getFeatureToggle, because only configure starts the LaunchDarkly
 * client that getFeatureToggle queries.
 */
package com.zendebex.app.util

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.zendebex.app.scenes.login.debug.DebugMenuViewState

internal class FeatureToggleManagerImpl private constructor() : FeatureToggleManager {

    /**
     * Every toggle starts locally off. The map is replaced, never changed in place, so the state
     * sees each change.
     */
    private var localValuesMap: MutableState<Map<FeatureToggle, Boolean>> =
        mutableStateOf(FeatureToggle.values().associateWith { false })

    /**
     * This property has no backing field. Reads and writes go through isUsingFirebaseValuesState,
     * which starts true, so local overrides apply only after the menu turns that source off.
     */
    private var isUsingFirebaseValues: Boolean
        get() = isUsingFirebaseValuesState.value
        private set(value) { isUsingFirebaseValuesState.value = value }

    private val isUsingFirebaseValuesState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Values are copied at call time. The toggle callback flips a stored value, so false becomes
     * true and true becomes false.
     */
    override fun getState(): DebugMenuViewState =
        DebugMenuViewState(
            isUsingFirebaseValues = isUsingFirebaseValues,
            featureToggles = localValuesMap.value,
            onFeatureToggleChanged = {
                // A toggle without a local value is switched off
                setLocally(forToggle = it, value = localValuesMap.value[it] == false)
            },
            onUseFirebaseValueSelected = { isUsingFirebaseValues = it }
        )

    override fun configure(application: Application, mobileKey: String) {
        val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
            .mobileKey(mobileKey)
            .build()

        val ldContext = LDContext.create("anonymous")

        LDClient.init(application, ldConfig, ldContext)
    }

    /**
     * LDClient.get() throws if configure has not initialised the client. A flag that LaunchDarkly
     * does not know yields false.
     */
    @Throws(LaunchDarklyException::class)
    override fun getFeatureToggle(forToggle: FeatureToggle): Boolean =
        LDClient.get().boolVariation(forToggle.value, false)

    override fun isEnabled(forToggle: FeatureToggle): Boolean =
        if (isUsingFirebaseValues) forToggle.isEnabled()
        else localValuesMap.value[forToggle] ?: false

    /**
     * Copying and reassigning the map is what updates the state; a put on the held map would go
     * unnoticed.
     */
    override fun setLocally(forToggle: FeatureToggle, value: Boolean) {
        localValuesMap.value = localValuesMap.value.toMutableMap()
            .apply { put(forToggle, value) }
    }

    companion object {
        /**
         * lazy builds the single instance on the first getInstance call, and later calls return
         * that same object.
         */
        private val lazyInstance: FeatureToggleManager by lazy { FeatureToggleManagerImpl() }
        fun getInstance(): FeatureToggleManager {
            return lazyInstance
        }
    }
}
