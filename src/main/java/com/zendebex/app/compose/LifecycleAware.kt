/*
 * Compose wrappers that pair a start call and a stop call with a composable's time in the
 * composition: one general form and one for LifecycleAwarable models.
 */
package com.zendebex.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.zendebex.app.boulangerie.LifecycleAwarable

/**
 * Ties [key]'s work to this composable's lifecycle: [onCreate] runs when the composable enters the
 * composition (or [key] changes) and [onDestroy] when it leaves, so each start is paired with one stop.
 */
@Composable
fun LifecycleAware(
    key: Any?,
    onCreate: () -> Unit,
    onDestroy: () -> Unit,
) {
    // When the key changes, the old effect is disposed first, so onDestroy for the old key runs
    // before onCreate for the new one.
    DisposableEffect(key) {
        onCreate()
        onDispose {
            onDestroy()
        }
    }
}

/**
 * Turns [model] on while the composable is shown and off when it leaves the composition.
 */
@Composable
fun LifecycleAware(model: LifecycleAwarable) {
    LifecycleAware(model, model::on, model::off)
}
