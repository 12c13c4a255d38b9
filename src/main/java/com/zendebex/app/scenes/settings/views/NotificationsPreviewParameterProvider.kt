/*
 * Feeds Compose previews four NotificationSettingsModel instances built by previewData, one
 * preview per instance. The cases cover every combination of isPushEnabled and isSoundEnabled,
 * isOrderFillEnabled follows isPushEnabled, and isMarketingEnabled is true only in the third case.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zendebex.app.scenes.settings.models.NotificationSettingsModel
import kotlin.sequences.Sequence

/**
 * Cases come out in sequence order: push and sound both off, sound only, push only, then both on;
 * a new case is added by appending another previewData call.
 */
class NotificationsPreviewParameterProvider : PreviewParameterProvider<NotificationSettingsModel> {
    /**
     * A getter, so each access builds a fresh sequence and fresh preview models. isAccountEnabled
     * is false in every case.
     */
    override val values: Sequence<NotificationSettingsModel>
        get() =
            sequenceOf(
                NotificationSettingsModel.previewData(
                    isPushEnabled = false,
                    isSoundEnabled = false,
                    isOrderFillEnabled = false,
                    isAccountEnabled = false,
                    isMarketingEnabled = false,
                ),
                NotificationSettingsModel.previewData(
                    isPushEnabled = false,
                    isSoundEnabled = true,
                    isOrderFillEnabled = false,
                    isAccountEnabled = false,
                    isMarketingEnabled = false,
                ),
                NotificationSettingsModel.previewData(
                    isPushEnabled = true,
                    isSoundEnabled = false,
                    isOrderFillEnabled = true,
                    isAccountEnabled = false,
                    isMarketingEnabled = true,
                ),
                NotificationSettingsModel.previewData(
                    isPushEnabled = true,
                    isSoundEnabled = true,
                    isOrderFillEnabled = true,
                    isAccountEnabled = false,
                    isMarketingEnabled = false,
                ),
            )
}
