/*
 * Hosts the search screen as a Compose view inside a fragment. On attach, the search component
 * injects the view-model factory, and the view model is created lazily from that factory. The view
 * model's on and off calls follow resume and pause, and the header's search is cleared when the
 * fragment is destroyed.
 */
package com.zendebex.app.scenes.search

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
import com.zendebex.app.scenes.search.views.SearchView
import com.zendebex.app.scenes.search.viewModels.SearchViewModel
import javax.inject.Inject

class SearchFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The delegate reads viewModelFactory on first access, so the view model must not be touched
     * before onAttach has injected the factory.
     */
    val viewModel: SearchViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        searchComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing when the view tree's lifecycle is destroyed ties the composition to the
            // fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    SearchView(viewModel)
                }
            }
        }
    }

    override fun onDestroy() {
        viewModel.headerModel.clearSearch()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    /**
     * on and off bracket the visible period, and logScreenDidAppear runs on every resume,
     * including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.on()
        viewModel.logScreenDidAppear()
    }

    companion object {
        @JvmStatic
        val TAG: String = SearchFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()): SearchFragment {
            return SearchFragment().apply {
                arguments = bundle
            }
        }
    }
}
