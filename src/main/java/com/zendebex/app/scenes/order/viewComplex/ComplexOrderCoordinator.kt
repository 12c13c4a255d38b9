/*
 * Declares the navigation routes for the complex order screen: open it for an order number, or
 * dismiss it, optionally with quote details.
 */
package com.zendebex.app.scenes.order.viewComplex

import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface ComplexOrderCoordinator : BaseCoordinator<ComplexOrderCoordinator.Route> {
    sealed class Route : Navigation.Route {
        data class Root(val orderNumber: String) : Route()
        data class Dismiss(val dismissQuoteDetails: Boolean = false) : Route()
    }
}
