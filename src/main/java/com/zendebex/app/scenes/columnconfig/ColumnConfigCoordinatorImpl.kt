/*
 * Carries out column-config routes on the app-level fragment manager: Root shows a new
 * ColumnConfigFragment under its class-name tag, and Dismiss finds the fragment by that same tag
 * and closes it. The manager is taken from a Provider on each call instead of being stored.
 */
package com.zendebex.app.scenes.columnconfig

import androidx.fragment.app.FragmentManager
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class ColumnConfigCoordinatorImpl @Inject constructor(
    @Named("appFragmentManager")
    private val supportFragmentManager: Provider<FragmentManager>
) : ColumnConfigCoordinator {

    override fun trigger(route: ColumnConfigCoordinator.Route) {
        when (route) {
            is ColumnConfigCoordinator.Route.Root -> showRoot(route.entryType)
            ColumnConfigCoordinator.Route.SelectColumns -> TODO()
            ColumnConfigCoordinator.Route.Dismiss -> dismiss()
        }
    }

    private fun dismiss() {
        // Does nothing if no fragment holds the tag or the one found is not a
        // ColumnConfigFragment.
        getRootFragment()?.dismiss()
    }

    private fun getRootFragment(): ColumnConfigFragment? =
        supportFragmentManager.get()
            .findFragmentByTag(ColumnConfigFragment.TAG) as? ColumnConfigFragment

    private fun showRoot(entryType: FragmentResultColumnConfigBundleValues) {
        // Passes the enum's name as a string, which the dialog compares against enum names to pick
        // its content.
        ColumnConfigFragment.newInstance(entryType.name)
            .show(supportFragmentManager.get(), ColumnConfigFragment.TAG)
    }
}
