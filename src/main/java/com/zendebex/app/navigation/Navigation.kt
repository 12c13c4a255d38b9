/*
 * Sealed navigation base whose name() defaults to toString(); Route is a separate marker interface
 * for route types.
 */
package com.zendebex.app.navigation

sealed class Navigation {
    open fun name() = this.toString()

    interface Route
}
