/*
 * A function object that ignores the tap offset it receives and clears focus through the given
 * FocusManager.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class AccountSettingsFocusClearLambda(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
