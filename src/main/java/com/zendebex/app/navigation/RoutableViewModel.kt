/*
 * ViewModel base that passes each triggered route, unchanged, to the coordinator a subclass
 * supplies.
 */
package com.zendebex.app.navigation

import androidx.lifecycle.ViewModel

abstract class RoutableViewModel<T : Navigation.Route>: ViewModel(),
    Routable<T> {
    /**
     * trigger reads this on every call, so subclasses must have it initialised before routing.
     */
    protected abstract val coordinator: BaseCoordinator<T>

    override fun trigger(route: T) {
        coordinator.trigger(route)
    }
}
