/*
 * Keeps the latest connectivity state in a state flow and refreshes it from a system network
 * callback. The first access to the object registers the callback, so until some callback fires,
 * collectors see the initial disconnected value. Each callback ignores its arguments, asks the app
 * whether a network is connected and stores that answer. A state flow skips values equal to the
 * current one, so repeated callbacks with the same answer do not notify collectors again.
 */
package com.zendebex.app.bus

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.zendebex.app.App
import com.zendebex.app.bus.events.NetworkEvent
import com.zendebex.app.util.isNetworkConnected

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Essentially the same as [AbstractEventBus] but backed by a state flow, so subscribers get the current state on subscribe.
 *
 * A registered [ConnectivityManager.NetworkCallback] posts a fresh NetworkEvent
 * whenever one of its 7 callbacks is called.
 */
private val networkEvents = MutableStateFlow(NetworkEvent(isConnected = false))

object NetworkEventBus : EventBus<NetworkEvent> {
    private val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A request with several transports matches networks that use any one of them.
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)     // wifi
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) // mobile / cellular
        .build()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postNetworkEvent()
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            postNetworkEvent()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            postNetworkEvent()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            postNetworkEvent()
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            postNetworkEvent()
        }

        override fun onLost(network: Network) {
            postNetworkEvent()
        }

        override fun onUnavailable() {
            postNetworkEvent()
        }
    }

    override val events: StateFlow<NetworkEvent> = networkEvents.asStateFlow()

    // This runs after the fields above are set; placed above them, it would register with the
    // request and callback not yet initialized.
    init {
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    // Callers can also set the state directly; the next network callback overwrites it.
    override fun postEvent(event: NetworkEvent) {
        networkEvents.value = event
    }

    private fun postNetworkEvent() {
        postEvent(NetworkEvent(isConnected = App.instance.isNetworkConnected()))
    }
}
