/*
 * Adds a pointer-input handler with an empty body, keyed on Unit.
 */
package com.zendebex.app.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.consumePointerEvents(): Modifier = pointerInput(Unit) {
    // Intentionally empty
}
