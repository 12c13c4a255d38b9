/*
 * Runs while the channel yields constraint sets and animates progress between the start and end
 * sets of a two-state transition. When direction is 1, the new set is written to endConstraint and
 * progress animates to 1. Direction then flips to 0, so the next change writes startConstraint and
 * animates back to 0.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** Coroutine of SettingsRootTableItem that animates towards each constraint set received from the channel **/
suspend fun CoroutineScope.SettingsRootTableItemAnimation(channel: Channel<ConstraintSet>, direction: MutableIntState, progress: Animatable<Float, AnimationVector1D>, animateChangesSpec: AnimationSpec<Float>, finishedAnimationListener: (() -> Unit)?, startConstraint: MutableState<ConstraintSet>, endConstraint: MutableState<ConstraintSet>) {
    for (constraints in channel) {
        // Skip to the newest pending constraint set, if any
        val newConstraintSet = channel.tryReceive().getOrNull() ?: constraints
        val currentConstraint = if (direction.intValue == 1) startConstraint.value else endConstraint.value
        // A set equal to the one already shown is skipped, and direction and progress stay
        // unchanged.
        if (newConstraintSet != currentConstraint) {
            if (direction.intValue == 1) {
                endConstraint.value = newConstraintSet
            } else {
                startConstraint.value = newConstraintSet
            }
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            // animateTo suspends until the animation finishes, so the listener fires after it ends
            // and the loop takes the next set only then.
            finishedAnimationListener?.invoke()
        }
    }
}
