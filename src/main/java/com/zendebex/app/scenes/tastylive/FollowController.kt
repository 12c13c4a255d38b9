/*
 * Lifecycle-observing controller contract: exposes the follow model and read-only Compose state
 * for the filter panel and selected tab, plus assignable event callbacks.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver

interface FollowController : DefaultLifecycleObserver {
    val followModel: FollowModel
    val isDisplayTastylive: Boolean
    val showFilterPanelState: State<Boolean>
    val selectedTabState: State<Tab>
    var onFilterButtonSelectedCallback: () -> Unit
    var hideKeyboard: (() -> Unit)?
    var onTabSelectedCallback: (Tab) -> Unit
    fun logScreenDidAppear(screenName: String)
}
