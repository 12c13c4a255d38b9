/*
 * Connectivity snapshot; as a data class, equal snapshots compare equal.
 */
package com.zendebex.app.bus.events

data class NetworkEvent(val isConnected: Boolean) : Event
