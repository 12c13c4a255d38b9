/*
 * Callback that turns reordering on by setting the given MutableState flag to true.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.MutableState

internal class SetReorderingEnabledAction(private val isReorderingMenuItems: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isReorderingMenuItems.value = true
    }
}
