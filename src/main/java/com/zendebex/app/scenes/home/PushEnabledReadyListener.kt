/*
 * Push module ready listener that turns Salesforce push messaging on or off according to the flag
 * captured at construction; nothing changes until the SDK calls ready.
 */
package com.zendebex.app.scenes.home

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class PushEnabledReadyListener(private val enablePush: Boolean) : PushModuleReadyListener {
  override fun ready(mp: PushModuleInterface) {
    with(mp.pushMessageManager) {
      if (enablePush) {
        enablePush()
      } else {
        disablePush()
      }
    }
  }
}
