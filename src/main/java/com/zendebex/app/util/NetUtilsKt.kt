/*
 * Returns true only when an active network exists, offers internet, has passed validation and uses
 * cellular or Wi-Fi. A missing network or missing capabilities gives null, which == true turns
 * into false.
 */
package com.zendebex.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

public fun Context.isNetworkConnected(): Boolean {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return connectivityManager
        .activeNetwork
        ?.let { network: Network ->
            connectivityManager
                .getNetworkCapabilities(network)
                ?.run {
                    // Ethernet counts as not connected.
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                }
        } == true
}
