/*
 * Shows a symbol's ratios report through a Compose view placed inside an inflated layout, using a
 * view model that an injected factory creates. Injection happens in onAttach, before onCreateView
 * first reads the view model. The view model is switched on in onResume and off in onPause, so it
 * is active only while the fragment is resumed.
 */
package com.zendebex.app.scenes.quoteoverview.ratios

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.databinding.FragmentSymbolDetailsRatiosBinding
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel
import com.zendebex.app.scenes.quoteoverview.ratios.compose.SymbolDetailsRatio
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

class SymbolDetailsRatiosFragment : Fragment() {
    @Inject lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: SymbolDetailsViewModel by viewModels { viewModelFactory }
    private lateinit var ratiosBinding: FragmentSymbolDetailsRatiosBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before viewModel is first read, because the viewModels delegate uses the
        // lateinit viewModelFactory and would throw if it were unset.
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        ratiosBinding = FragmentSymbolDetailsRatiosBinding.inflate(inflater, container, false)

        ratiosBinding.ratiosComposeView.apply {
            setViewCompositionStrategy(
                // dispose the composition together with the view tree's lifecycle
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // Passes the current value of snapshotReport at the moment the content
                    // composes.
                    SymbolDetailsRatio(viewModel.snapshotReport.value)
                }
            }
        }

        return ratiosBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with on() in onResume, so every resume is matched by a pause.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    companion object {
        /**
         * This is the fully qualified class name.
         */
        @JvmField val TAG = SymbolDetailsRatiosFragment::class.java.name
        @JvmStatic fun newInstance() = SymbolDetailsRatiosFragment()
    }
}
