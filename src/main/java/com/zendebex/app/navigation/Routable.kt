/*
 * Contract for any object that accepts a route of type T through trigger.
 */
package com.zendebex.app.navigation

interface Routable<T : Navigation.Route> {
    fun trigger(route: T)
}
