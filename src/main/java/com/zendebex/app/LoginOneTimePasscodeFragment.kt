/*
 * A one-time passcode fragment whose controller comes from the home component under a
 * login-specific name and then observes the fragment's lifecycle.
 */
package com.zendebex.app

import android.os.Bundle
import com.zendebex.app.scenes.home.homeComponent
import javax.inject.Inject
import javax.inject.Named

class LoginOneTimePasscodeFragment : OneTimePasscodeFragment() {
    companion object {
        val TAG = LoginOneTimePasscodeFragment::class.java.name

        @JvmStatic
        fun newInstance(args: Bundle = Bundle()): LoginOneTimePasscodeFragment {
            return LoginOneTimePasscodeFragment().also { it.arguments = args }
        }
    }

    @Inject
    @Named("loginOneTimePasscodeController")

    override lateinit var controller: OneTimePasscodeController

    /**
     * Injection must come first, because controller is lateinit and reading it before inject runs
     * would throw.
     */
    override fun initializeController() {
        homeComponent().inject(this)
        lifecycle.addObserver(controller)
    }
}
