@file:JvmName("FollowControllerKt")

package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Shared state telling whether the filter panel is shown.
 */
internal val showFilterPanelMutableState: MutableState<Boolean> = mutableStateOf(false)

/**
 * Shared state holding the selected [Tab].
 */
internal val selectedTabMutableState: MutableState<Tab> = mutableStateOf(Tab.Trades)
