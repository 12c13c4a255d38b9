/*
 * Shows the "about" details for a symbol by hosting a Compose screen inside a view-binding layout.
 * Dependencies are injected when the fragment attaches, which supplies the factory that lazily
 * builds the fragment-scoped view model. The view model's snapshot report, company logo and crypto
 * about values are handed to the composable, and the view model is switched on while the fragment
 * is resumed and off when it pauses.
 */
package com.zendebex.app.scenes.quoteoverview.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.databinding.FragmentSymbolDetailsAboutBinding
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel
import com.zendebex.app.scenes.quoteoverview.about.compose.SymbolAbout
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject

class SymbolDetailsAboutFragment : Fragment() {

    companion object {

        @JvmField
        val TAG: String = SymbolDetailsAboutFragment::class.java.name

        @JvmStatic
        fun newInstance(): SymbolDetailsAboutFragment = SymbolDetailsAboutFragment()
    }

    lateinit var fragmentViewBinding: FragmentSymbolDetailsAboutBinding

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * The owner lambda scopes the view model to this fragment, not its activity; the lazy delegate
     * reads the factory only on first access, so that must follow injection.
     */
    private val viewModel: SymbolDetailsViewModel by viewModels({ this }, factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything touches viewModel, since the lateinit factory would otherwise
        // throw on access.
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentViewBinding = FragmentSymbolDetailsAboutBinding.inflate(inflater, container, false).apply {
            symbolDetailsAboutComposeView.apply {

                // Ties disposal to the fragment's view lifecycle, so the composition is released
                // when the view is destroyed even if the fragment instance survives.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        SymbolAbout(
                            viewModel.snapshotReport.value,
                            viewModel.companyLogo.value,
                            viewModel.cryptoAbout.value,
                        )
                    }
                }
            }
        }

        return fragmentViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors on() in onResume, so the view model is only on between resume and pause.
        viewModel.off()
    }
}
