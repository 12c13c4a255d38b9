/*
 * Shows a Compose FilteredSearchView for the mode stored in its arguments and forwards view model
 * events to an optional delegate. Injection happens in onAttach, callbacks are wired in onStart,
 * the view model is switched on in onResume, and it is cleared and switched off in onPause. Create
 * it through newInstance so the mode argument exists; without that argument nothing is rendered.
 */
package com.zendebex.app.scenes.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel
import com.zendebex.app.scenes.search.views.FilteredSearchView
import javax.inject.Inject

class FilteredSearchFragment : Fragment() {

    /**
     * Set only by the injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModel: FilteredSearchViewModel

    /**
     * Matches the stored name back to the enum, so the string "Review" gives Review. A missing
     * argument or an unknown name gives null, which leaves the theme empty.
     */
    val mode: FilteredSearchBundleKeys?
        get() {
            arguments?.getString(FragmentResultSearchBundleKeys.FilteredMode.name)?.let { modeName ->
                return FilteredSearchBundleKeys.values().firstOrNull { it.name == modeName }
            }
            return null
        }

    /**
     * Every call on it is null-safe, so with no delegate the events are dropped but the keyboard
     * is still hidden.
     */
    var delegate: FilteredSearchDelegate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        searchComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, not when the
            // fragment itself is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    mode?.let {
                        FilteredSearchView(
                            viewModel = viewModel,
                            mode = it,
                            onFilterButtonClicked = {
                                delegate?.onFilterButtonClicked()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        with(viewModel) {
            // The search is cleared before off(), so a resumed fragment starts from an empty
            // query.
            clearSearch()
            off()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // These lambdas are reassigned on each start and capture this fragment instance.
            onRowSelected = {
                delegate?.onRowSelected(it)
                this@FilteredSearchFragment.hideKeyboard()
            }
            onExitButtonTapped = {
                delegate?.onClear()
                this@FilteredSearchFragment.hideKeyboard()
            }
            // Only a first result, if one exists, reaches the delegate; the keyboard is hidden
            // either way.
            onSubmit = {
                symbolSearchManager.symbolSearchResults.firstObject?.let {
                    delegate?.onSubmitFirstResult(it.security)
                }
                this@FilteredSearchFragment.hideKeyboard()
            }
            onSearchEmpty = {
                delegate?.onClear()
                this@FilteredSearchFragment.hideKeyboard()
            }
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = FilteredSearchFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(mode: FilteredSearchBundleKeys) = FilteredSearchFragment().apply {
            arguments = Bundle().apply {
                putString(FragmentResultSearchBundleKeys.FilteredMode.name, mode.name)
            }
        }
    }
}
