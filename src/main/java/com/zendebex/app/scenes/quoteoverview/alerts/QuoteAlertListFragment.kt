/*
 * Shows the quote alert list in a ComposeView themed by AppTheme, and ties the view model's on and
 * off calls to the fragment's resume and pause. Dependencies are injected in onAttach, so the
 * factory is set before the lazily built view model is first read in onCreateView.
 */
package com.zendebex.app.scenes.quoteoverview.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.quoteoverview.alerts.compose.QuoteAlertListView
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

class QuoteAlertListFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = QuoteAlertListFragment::class.java.name

        @JvmStatic
        fun newInstance(): QuoteAlertListFragment {
            return QuoteAlertListFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first access from viewModelFactory, so reading it before onAttach runs would hit an
     * uninitialized lateinit property.
     */
    val viewModel: QuoteAlertListViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view merely detaches from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                QuoteAlertListView(viewModel)
            }
        }
        return composeView
    }

    override fun onPause() {
        super.onPause()
        // Paired with on in onResume, so the view model is only switched on while the fragment is
        // resumed.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }
}
