/*
 * Shows the sound settings bottom sheet for the currently selected type, using the model's sound
 * preferences.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zendebex.app.scenes.settings.models.NotificationSettingsModel

@Composable
internal fun ColumnScope.SoundSheetContent(
    bottomSheetSelectedType: MutableState<SoundSettingsBottomSheetType?>,
    model: NotificationSettingsModel,
) {
    val selectedType = bottomSheetSelectedType.value

    // The dismiss lambda is remembered so one instance survives recomposition, and it closes by
    // clearing the shared selection to null.
    SoundSettingsBottomSheet(
        selectedType,
        model.soundPreferencesModel,
        remember { { bottomSheetSelectedType.value = null } },
    )
}
