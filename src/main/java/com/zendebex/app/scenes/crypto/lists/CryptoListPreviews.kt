/*
 * Preview annotations and sample data for the crypto list composables; each multi-preview
 * annotation renders the preview once for every configuration it lists.
 */
package com.zendebex.app.scenes.crypto.lists

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import tasty.ui.boule.UiViewNumericDirectionAdapter

/**
 * Shows a preview in both the light and the dark theme.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class UiModePreviews

/**
 * Shows a preview on a phone and on a tablet.
 */
@Preview(name = "Phone", device = Devices.PHONE)
@Preview(name = "Tablet", device = Devices.TABLET)
annotation class DevicePreviews

/**
 * A preview drawn on the theme background, so the theme's colors show as in the app.
 */
@Preview(showBackground = true)
annotation class StyledPreview

/**
 * Rows for the list previews. Like the crypto screen preview, they hold no quotes, so the lists
 * show their empty state.
 */
object SampleData {
    /**
     * Typed to match the list rows so previews can pass it in directly; the list is always empty.
     */
    fun previewData(): List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>> = emptyList()
}
