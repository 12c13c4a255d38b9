/*
 * Full-screen dialog that hosts the transfer-money flow for one account, whose id must be passed
 * in the arguments bundle. The account id builds the injection component that supplies viewModel,
 * and every later lifecycle method checks viewModel first. Each resume routes to Overview, turns
 * the view model on and logs the screen; each pause turns it off and releases the portrait lock.
 * The back button and system back both route to PopToRoot. A child-fragment lifecycle callback
 * rewrites the header whenever a child screen resumes.
 */
package com.zendebex.app.scenes.transfermoney

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cylania.trade.model.Account
import com.zendebex.app.R
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment
import com.zendebex.app.util.Log
import com.zendebex.app.util.lockToPortraitOrientation
import com.zendebex.app.util.refreshOrientationSettings
import com.zendebex.app.view.FullScreenDialogFragment
import com.zendebex.app.view.boule.BoulePrivacyAwareView

import javax.inject.Inject

class TransferMoneyFragment : FullScreenDialogFragment() {

    @Inject lateinit var viewModel: TransferMoneyViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection needs an account id; without one the dialog dismisses itself and viewModel
        // stays uninitialised, so later lifecycle calls check it before touching it.
        arguments?.getString(BundleKeys.AccountId.name)?.let { accountId ->
            transferMoneyComponent(accountId).inject(this)
        } ?: run {
            Log.d(TAG, "No account id found from arguments")
            // The allowing-state-loss variant still dismisses if the host state has already been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the fragment's own theme, so the full-screen dialog styling carries over.
        // Overriding back stops the dialog from closing and sends the flow back to its root screen
        // instead.
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                viewModel.trigger(TransferMoneyCoordinator.Route.PopToRoot)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_transfer_money, container, false)
    }

    override fun onDestroy() {
        // Tear down only if injection happened in onAttach.
        if (::viewModel.isInitialized) viewModel.tearDown()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Undoes the session and source set in onViewCreated, so the view no longer holds them
        // once the view hierarchy is gone.
        view?.findViewById<BoulePrivacyAwareView<Account>>(R.id.account_name)?.apply {
            setAppSession(null)
            setSource(null)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the portrait lock applied in onResume.
        activity?.refreshOrientationSettings()
        if (::viewModel.isInitialized) viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        activity.lockToPortraitOrientation()
        if (!::viewModel.isInitialized) return
        // Every resume, including a return from the background, resets the flow to the overview
        // screen before the view model is switched on.
        viewModel.trigger(TransferMoneyCoordinator.Route.Overview)
        viewModel.on()
        viewModel.logScreenDidAppear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the injection check, so the header has a title even while the dialog is
        // dismissing itself.
        view.findViewById<TextView>(R.id.transfer_money_title)?.setText(R.string.transfer_money)
        if (!::viewModel.isInitialized) return
        view.findViewById<BoulePrivacyAwareView<Account>>(R.id.account_name)?.apply {
            visibility = View.VISIBLE
            setAppSession(viewModel.appSession)
            setSource(viewModel.selectedAccount)
        }
        view.findViewById<Button>(R.id.back_button).setOnClickListener {
            viewModel.trigger(TransferMoneyCoordinator.Route.PopToRoot)
        }
        // The false flag limits this to direct children of childFragmentManager. Fragments nested
        // inside those children never change the header.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fragmentManager, fragment)
                    updateHeader(fragment)
                }
            }, false
        )
    }

    /**
     * Picks the header by the type of the resumed child. A withdrawal screen (isDeposit false)
     * gets R.string.withdraw, shows the title view and hides transfer_money_title and
     * account_name. The overview falls to the else branch, so title is hidden and the other two
     * views are shown.
     */
    private fun updateHeader(currentFragment: Fragment) {
        val titleResourceId: Int = when (currentFragment) {
            is TransferMoneyDepositWithdrawalFragment -> {
                if (currentFragment.isDeposit) R.string.deposit else R.string.withdraw
            }
            is TransferMoneyConfirmationFragment -> {
                if (currentFragment.isDeposit()) R.string.confirm_deposit else R.string.confirm_withdraw
            }
            is TransferMoneyDetailsFragment -> {
                R.string.transfer_details
            }
            else -> R.string.transfer_money
        }
        val isOverViewFragment = currentFragment is TransferMoneyOverviewFragment
        view?.findViewById<TextView>(R.id.title)?.apply {
            visibility = if (isOverViewFragment) View.GONE else View.VISIBLE
            setText(titleResourceId)
        }
        view?.findViewById<TextView>(R.id.transfer_money_title)?.apply {
            visibility = if (isOverViewFragment) View.VISIBLE else View.GONE
        }
        view?.findViewById<TextView>(R.id.account_name)?.apply {
            visibility = if (isOverViewFragment) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val TAG = TransferMoneyFragment::class.java.name

        /**
         * The default empty bundle has no AccountId, so such an instance dismisses itself in
         * onAttach.
         */
        @JvmStatic
        fun newInstance(args: Bundle = bundleOf()): TransferMoneyFragment {
            return TransferMoneyFragment().apply {
                arguments = args
            }
        }

        /**
         * The key string in the bundle is the constant's name, read back through
         * BundleKeys.AccountId.name.
         */
        enum class BundleKeys { AccountId }
    }
}
