package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zendebex.app.scenes.settings.models.NotificationSettingsModel
import kotlin.sequences.Sequence

/**
 * Supplies four model states for previews. Together they cover the combinations of push denied and
 * push eligible, with sound control and onboarding varied across them.
 */
class NotificationsPreviewParameterProvider : PreviewParameterProvider<NotificationSettingsModel> {
    /**
     * A getter, so each access builds a fresh sequence and fresh preview models. isTv is false in
     * every case.
     */
    override val values: Sequence<NotificationSettingsModel>
        get() =
            sequenceOf(
                NotificationSettingsModel.previewData(
                    isPushDenied = false,
                    pushEligible = false,
                    soundControlEnabled = false,
                    isTv = false,
                    hasOnboarded = false,
                ),
                NotificationSettingsModel.previewData(
                    isPushDenied = false,
                    pushEligible = true,
                    soundControlEnabled = false,
                    isTv = false,
                    hasOnboarded = false,
                ),
                NotificationSettingsModel.previewData(
                    isPushDenied = true,
                    pushEligible = false,
                    soundControlEnabled = true,
                    isTv = false,
                    hasOnboarded = true,
                ),
                NotificationSettingsModel.previewData(
                    isPushDenied = true,
                    pushEligible = true,
                    soundControlEnabled = true,
                    isTv = false,
                    hasOnboarded = false,
                ),
            )
}
