/*
 * Defines the navigation routes of the column-config flow: open the root dialog for an entry type,
 * select columns, or dismiss.
 */
package com.zendebex.app.scenes.columnconfig

import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface ColumnConfigCoordinator : BaseCoordinator<ColumnConfigCoordinator.Route> {

    sealed class Route : Navigation.Route {
        /**
         * The entry type is forwarded to the dialog, where it decides which content screen
         * appears.
         */
        data class Root(val entryType: FragmentResultColumnConfigBundleValues) : Route()
        object SelectColumns : Route()
        object Dismiss : Route()
    }
}
