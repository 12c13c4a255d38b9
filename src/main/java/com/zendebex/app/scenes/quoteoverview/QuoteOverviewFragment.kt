/*
 * Shows the quote overview screen as a Compose view inside a fragment, leaving state and section
 * toggling to an injected QuoteOverviewViewModel. Injection in onAttach has to happen before
 * anything reads viewModel, because the lazy delegate builds it with viewModelFactory. The view
 * model is switched on in onResume and off in onPause. When the ExpandOrders argument is set, the
 * fragment posts a result and expands the orders section once its view exists.
 */
package com.zendebex.app.scenes.quoteoverview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import tasty.mobile.QuoteOverviewSection
import javax.inject.Inject

class QuoteOverviewFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle = Bundle()) = QuoteOverviewFragment().apply { arguments = args }
        val TAG = QuoteOverviewFragment::class.java.name
        /**
         * Each constant's name is used as the bundle key string.
         */
        enum class BundleKeys {
            ExpandOrders
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: QuoteOverviewViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreateView, so the lateinit factory is set before the lazy view model
        // is first built.
        underlyingQuoteDetailsComponent().inject(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // The callback gets the tapped item and flips its flag, so ORDERS with
                    // isExpanded true becomes setExpanded(ORDERS, false).
                    QuoteOverviewView(viewModel.state.value) {
                        viewModel.setExpanded(it.section, !it.isExpanded)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }
    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments or a missing key both give false here, which skips the expansion.
        if (arguments?.getBoolean(BundleKeys.ExpandOrders.name) == true) {
            setResult("ShowWorkingOrders")
            viewModel.setExpanded(QuoteOverviewSection.ORDERS, true)
        }
    }


    /**
     * Posts on the activity's fragment manager and does nothing when the fragment is not attached.
     */
    private fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(
            key,
            bundleOf(*pairs)
        )
    }
}
