/*
 * Records each network event in Crashlytics and, when a connection is reported, may ask the
 * session facade to refresh streamer connections.
 */
package com.zendebex.app.scenes.home

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zendebex.app.bus.events.NetworkEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkEventCollector(private val viewModel: HomeViewModel) : FlowCollector<NetworkEvent> {
  override suspend fun emit(value: NetworkEvent) {
    val networkConnectionStatus = value.toString()
    FirebaseCrashlytics.getInstance().setCustomKey("NETWORK_CONNECTION", networkConnectionStatus)
    // Refresh only when connected, the session is valid, and at least one streamer is not
    // connected.
    if (value.isConnected && viewModel.appTwSession.isValid && !viewModel.streamerStateManager.areBothStreamersConnected()) {
      viewModel.sessionFacade.refreshStreamerConnections()
    }
  }
}
