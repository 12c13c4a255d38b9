/*
 * Holds one push-notification toggle's text, current value and change handler.
 */
package com.zendebex.app.scenes.settings.models

data class CommunicationPushPreferenceModel(
    val title: String,
    val description: String,
    val isEnabled: Boolean,
    val onStateChanged: (Boolean) -> Unit
)
