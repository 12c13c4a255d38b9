/*
 * Groups three push-notification toggle models into one value and offers a factory that fills them
 * with fixed sample text for previews.
 */
package com.zendebex.app.scenes.settings.models

/**
 * Each property is a full toggle model, so a caller supplies a separate title, flag and handler
 * for every notification kind.
 */
data class CommunicationPushPreferencesModel(
    val orderFillPushModel: CommunicationPushPreferenceModel,
    val accountPushModel: CommunicationPushPreferenceModel,
    val marketingPushModel: CommunicationPushPreferenceModel
) {
    companion object {
        /**
         * Only the three enabled flags vary, and every onStateChanged is a no-op, so flipping a
         * switch in a preview calls nothing; accountPushModel takes the price-alert text and
         * isAccountEnabled.
         */
        fun previewData(
            isOrderFillEnabled: Boolean,
            isAccountEnabled: Boolean,
            isMarketingEnabled: Boolean
        ): CommunicationPushPreferencesModel
            = CommunicationPushPreferencesModel(
                orderFillPushModel = CommunicationPushPreferenceModel(
                    title = "Order fills",
                    description = "Get notified when your orders are filled",
                    isEnabled = isOrderFillEnabled,
                    onStateChanged = {}
                ),
                accountPushModel = CommunicationPushPreferenceModel(
                    title = "Price alerts",
                    description = "Get notified when a price alert gets triggered",
                    isEnabled = isAccountEnabled,
                    onStateChanged = {}
                ),
                marketingPushModel = CommunicationPushPreferenceModel(
                    title = "Marketing",
                    description = "Get notified about offers and new features",
                    isEnabled = isMarketingEnabled,
                    onStateChanged = {}
                )
            )
    }
}
