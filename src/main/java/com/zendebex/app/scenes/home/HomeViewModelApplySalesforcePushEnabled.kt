/*
 * Turns Salesforce push on or off: an explicit flag wins, otherwise it suspends until the stored
 * push-notification setting emits its first value, then hands the choice to
 * PushEnabledReadyListener.
 */
package com.zendebex.app.scenes.home

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.flow.first

internal suspend fun HomeViewModel.applySalesforcePushEnabled(isEnabled: Boolean?, sdk: SFMCSdk) {
  val pushEnabled = isEnabled ?: notificationSettingsState.enablePushNotification.first()
  sdk.mp(PushEnabledReadyListener(pushEnabled))
}
