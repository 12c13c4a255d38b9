/*
 * Lifecycle-aware controller contract for positions content, exposing the home coordinator and
 * Compose state flags for empty positions and filter exclusion.
 */
package com.zendebex.app.scenes.positions.content

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import com.zendebex.app.scenes.home.HomeCoordinator

interface PositionsContentController : DefaultLifecycleObserver {

    fun onConfigurationChanged(view: PositionsContentView?)

    val homeCoordinator: HomeCoordinator

    val arePositionsEmpty: MutableState<Boolean>
    val isFilterExcluding: MutableState<Boolean>
}
