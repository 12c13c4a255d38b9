/*
 * Carries out IG sign-in routes against whichever activity the provider currently supplies. It
 * shows or dismisses the login web view fragment through that activity's fragment manager, or
 * launches a URL tinted with the primary colour.
 */
package com.zendebex.app.scenes.login

import androidx.appcompat.app.AppCompatActivity

import com.zendebex.app.R
import com.zendebex.app.util.launchUrl

import dagger.Reusable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class AtIGAuthCoordinatorImpl @Inject constructor(
    @Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
) : AtIGAuthCoordinator {
    override fun trigger(route: AtIGAuthCoordinator.Route) {
        when (route) {
            is AtIGAuthCoordinator.Route.AuthWithIGWeb -> authWithIGWeb(route.show)
            is AtIGAuthCoordinator.Route.ExternalBrowser -> getAppActivity().run {
                launchUrl(route.url, R.color.materialPrimaryColor, true)
            }
        }
    }

    private fun authWithIGWeb(show: Boolean) {
        if (show) {
            val fragment = AtIGLoginWebViewFragment()
            fragment.show(supportFragmentManager, AtIGLoginWebViewFragment.TAG)
        } else {
            // Dismissal searches the fragment manager for the first existing instance instead of
            // keeping a reference, so hiding when none is shown does nothing.
            getAtIGLoginWebViewFragment()?.dismiss()
        }
    }

    private fun getAppActivity(): AppCompatActivity = appActivityProvider.get()
    private fun getAtIGLoginWebViewFragment(): AtIGLoginWebViewFragment? =
        supportFragmentManager.fragments
            .filterIsInstance(AtIGLoginWebViewFragment::class.java)
            .firstOrNull()
    /**
     * A getter rather than a stored value, so each use reads the fragment manager of the activity
     * the provider returns at that moment.
     */
    private val supportFragmentManager get() = getAppActivity().supportFragmentManager
}
