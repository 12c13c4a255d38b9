/*
 * Bundles the notification settings state, display text, click callbacks and nested push-category
 * and sound preference models into one immutable value. Callers supply live state and callbacks,
 * while previewData builds a fixed sample with English text and no-op handlers.
 */
package com.zendebex.app.scenes.settings.models

/**
 * Callbacks are fields, so the generated equals and hashCode also compare the lambda instances.
 * Two models with identical flags and text but distinct lambdas are therefore unequal.
 */
data class NotificationSettingsModel(
    val isLoading: Boolean,
    val isPushEnabled: Boolean,
    val isSoundEnabled: Boolean,

    val onEnablePushClicked: () -> Unit,
    val onSoundSwitchClicked: (Boolean) -> Unit,

    // Header
    val title: String,

    // Push Section
    val pushSectionTitle: String,
    val pushCardTitle: String,
    val pushCardDescription: String,
    val pushCardButton: String,

    // Sound Section
    val soundSectionTitle: String,
    val soundCardTitle: String,
    val soundCardDescription: String,

    // States
    val communicationPushPreferencesModel: CommunicationPushPreferencesModel,
    val soundPreferencesModel: SoundPreferencesModel,
) {
    companion object {
        /**
         * isLoading is always false and both callbacks do nothing. The three category flags
         * default to true and pass positionally to CommunicationPushPreferencesModel.previewData.
         * The sound model is shared regardless of isSoundEnabled. For example, previewData(true,
         * false) yields push on, sound off, and all categories on.
         */
        fun previewData(
            isPushEnabled: Boolean,
            isSoundEnabled: Boolean,
            isOrderFillEnabled: Boolean = true,
            isAccountEnabled: Boolean = true,
            isMarketingEnabled: Boolean = true,
        ): NotificationSettingsModel = NotificationSettingsModel(
            isLoading = false,
            isPushEnabled = isPushEnabled,
            isSoundEnabled = isSoundEnabled,

            title = "Notifications",

            pushSectionTitle = "PUSH",
            pushCardTitle = "Don’t miss anything important",
            pushCardDescription = "Receive real-time updates on your accounts and trading activity directly on your device.",
            pushCardButton = "Enable push notifications",

            soundSectionTitle = "SOUNDS",
            soundCardTitle = "Enable sounds",
            soundCardDescription = "Receive sound alerts for market events and trading activity when the app is open.",

            communicationPushPreferencesModel = CommunicationPushPreferencesModel.previewData(
                isOrderFillEnabled,
                isAccountEnabled,
                isMarketingEnabled,
            ),
            soundPreferencesModel = SoundPreferencesModel.previewData,

            onEnablePushClicked = {},
            onSoundSwitchClicked = {},
        )
    }
}
