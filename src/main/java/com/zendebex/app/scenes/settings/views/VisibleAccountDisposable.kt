/*
 * The dispose result for a visible-account effect. When the effect is disposed, it tears down the
 * item's bouleUiName and then its bouleUiId.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.runtime.DisposableEffectResult

import com.zendebex.app.models.SettingsVisibleAccountItem

internal class VisibleAccountDisposable(
    private val item: SettingsVisibleAccountItem
) : DisposableEffectResult {
    public override fun dispose() {
        item.bouleUiName.tearDown()
        item.bouleUiId.tearDown()
    }
}
