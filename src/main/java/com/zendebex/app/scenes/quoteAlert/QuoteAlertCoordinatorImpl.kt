/*
 * Turns quote alert routes into dialog fragments on the app activity's fragment manager. trigger
 * sends each route to a private method. The show methods add a new fragment under its class TAG,
 * and the dismiss methods look up that same TAG, so showing and dismissing must agree on it.
 */
package com.zendebex.app.scenes.quoteAlert

import com.cylania.trade.model.Security
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.App
import com.zendebex.app.AppActivity
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment
import com.zendebex.app.util.Log
import dagger.Reusable
import javax.inject.Inject
import tasty.mobile.SimpleSelectedSecurityManager

@Reusable
class QuoteAlertCoordinatorImpl @Inject constructor(
    private val selectedSecurityManager: SimpleSelectedSecurityManager
) : QuoteAlertCoordinator {

    /**
     * Each of the four Route subclasses has its own branch.
     */
    override fun trigger(route: QuoteAlertCoordinator.Route) {
        when (route) {
            is QuoteAlertCoordinator.Route.FilterDialog -> showFilterDialog()
            is QuoteAlertCoordinator.Route.CreateQuoteAlert -> createQuoteAlert(route.security)
            is QuoteAlertCoordinator.Route.DismissFilterDialog -> dismissFilterDialog()
            is QuoteAlertCoordinator.Route.DismissCreateQuoteAlert -> dismissCreateQuoteAlert()
        }
    }

    private fun createQuoteAlert(security: Security) {
        val selected = selectedSecurityManager.getSelectedUnderlyingSecurity()
        // The security is not passed to the fragment; a mismatch with the manager's selected
        // underlying is only logged, and the dialog is still shown.
        if (security != selected) {
            Log.w("QuoteAlertCoordinator", "alert security mismatch: to show $security != $selected from manager")
        }
        getActivity().supportFragmentManager.let { fragmentManager ->
            val fragment = QuoteAlertCreateFragment()
            fragment.show(fragmentManager, QuoteAlertCreateFragment.TAG)
        }
    }

    /**
     * Does nothing when no fragment carries the tag or the fragment is of another type.
     */
    private fun dismissCreateQuoteAlert() {
        (getActivity().supportFragmentManager.findFragmentByTag(QuoteAlertCreateFragment.TAG) as? QuoteAlertCreateFragment)?.dismiss()
    }

    private fun dismissFilterDialog() {
        getActivity().supportFragmentManager.findFragmentByTag(QuoteAlertFilterFragment.TAG)?.let {
            (it as? QuoteAlertFilterFragment)?.dismiss()
        }
    }

    /**
     * Every route reaches the fragment manager through this app-wide activity reference.
     */
    @Suppress("DEPRECATION")
    private fun getActivity() = App.instance.appActivity

    private fun showFilterDialog() {
        getActivity().supportFragmentManager.let {
            QuoteAlertFilterFragment()
                .show(it, QuoteAlertFilterFragment.TAG)
        }
    }

}
