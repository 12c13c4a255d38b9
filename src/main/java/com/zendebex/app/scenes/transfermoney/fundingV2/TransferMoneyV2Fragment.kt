/*
 * Hosts the full-screen transfer-money dialog, drawn in Compose, for one account id read from its
 * arguments. onAttach injects dependencies and configures the view model only when that id is
 * present; otherwise the fragment dismisses itself. Every later lifecycle method checks whether
 * injection happened before it touches the view model, because the view model cannot be built
 * without the injected factory.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.transfermoney.transferMoneyComponent
import com.zendebex.app.scenes.transfermoney.fundingV2.views.TransferMoneyV2View
import com.zendebex.app.view.FullScreenDialogFragment
import com.zendebex.app.view.alerts.AlertsView

import javax.inject.Inject

class TransferMoneyV2Fragment : FullScreenDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal val viewModel: TransferMoneyV2ViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val accountId = arguments?.getString(BundleKeys.AccountId.name)
        if (accountId != null) {
            // Injection must come first: the next line reads viewModel, which is built lazily from
            // the lateinit viewModelFactory that this call sets.
            transferMoneyComponent(accountId).inject(this)
            viewModel.accountId = accountId
            setupAchCallback()
        } else {
            // Without an id nothing is injected, and the dialog closes even if its state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    @Suppress("LongMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is the uninjected case, for example when no id was passed. An empty placeholder
        // View is returned, since touching viewModel would fail.
        if (!::viewModelFactory.isInitialized) return View(inflater.context)
        return content {
            AppTheme {
                TransferMoneyV2View(
                    onDismiss = viewModel.dismiss,
                    webViewUrlGetter = viewModel.getWebViewUrlPath,
                    fundingHistoryData = viewModel.historyViewModel.fundingHistoryData(),
                    achRelationship = viewModel.achRelationship
                )
                // remember keeps the same host state across recompositions instead of reading it
                // again each time.
                val snackbarHostState = remember { alertsViewModel.snackbarHostState }
                AlertsView(alertsViewModel, snackbarHostState)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // off on pause and on on resume are paired under the same injection guard as onCreateView.
        if (::viewModelFactory.isInitialized) viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        if (::viewModelFactory.isInitialized) viewModel.on()
    }

    @Suppress("EmptyFunctionBlock")
    private fun setupAchCallback() {
        viewModel.onCurrentBankAccountAvailableUpdated = { _, _ ->
        }
    }

    companion object {
        enum class BundleKeys {
            AccountId,
        }

        val TAG: String = TransferMoneyV2Fragment::class.java.simpleName

        @JvmStatic
        fun newInstance(args: Bundle = bundleOf()) = TransferMoneyV2Fragment().apply {
            arguments = args
        }
    }
}
