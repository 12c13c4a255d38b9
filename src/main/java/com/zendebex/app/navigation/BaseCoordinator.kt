/*
 * Defines a coordinator as a Routable for route type T and adds no members of its own.
 */
package com.zendebex.app.navigation

interface BaseCoordinator<T : Navigation.Route> : Routable<T>
