/*
 * Push module ready listener that hands the given string to the push message manager as the push
 * token once the SDK's push module is ready.
 */
package com.zendebex.app.scenes.home

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class PushTokenReadyListener(private val result: String) : PushModuleReadyListener {
  override fun ready(mp: PushModuleInterface) {
    with(mp.pushMessageManager) { setPushToken(result) }
  }
}
