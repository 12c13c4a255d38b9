/*
 * Exposes the soft keyboard's visibility to Compose as state derived from the IME window insets.
 */
package com.zendebex.app.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/**
 * Whether the soft keyboard is open, read from the IME insets; the state changes as the keyboard
 * opens and closes, so readers recompose.
 */
@Composable
fun keyboardIsOpenState(): State<Boolean> {
    // Any bottom inset above zero pixels counts as open, including partway through the opening
    // animation.
    val isOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isOpen)
}
