/*
 * Shows a symbol's forecast by hosting Compose content inside a view-binding layout. The view
 * model comes lazily from an injected factory, so injection must happen before the view is created
 * or the fragment resumes. The content shows an empty-state view while the view model's forecast
 * report is null, and the forecast composable otherwise. The view model is switched on in onResume
 * and off in onPause, so its work is tied to the resumed state.
 */
package com.zendebex.app.scenes.quoteoverview.forecast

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
import com.zendebex.app.databinding.FragmentSymbolDetailsForecastBinding
import com.zendebex.app.scenes.quoteoverview.forecast.compose.SymbolDetailsForecast
import com.zendebex.app.view.NoDataEmptyStateView
import javax.inject.Inject

class SymbolDetailsForecastFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access, which happens in onCreateView's composition or in onResume; an
     * uninjected factory throws at that point.
     */
    internal val viewModel: SymbolDetailsForecastViewModel by viewModels { viewModelFactory }
    private var forecastBinding: FragmentSymbolDetailsForecastBinding? = null

    companion object {
        @JvmField
        val TAG: String = SymbolDetailsForecastFragment::class.java.name

        /**
         * Provides a new instance of this fragment.
         * @return The [SymbolDetailsForecastFragment].
         */
        @JvmStatic
        fun newInstance(): SymbolDetailsForecastFragment = SymbolDetailsForecastFragment()
    }

    /**
     * Setup
     * @param inflater The [LayoutInflater].
     * @param container The [ViewGroup].
     * @param savedInstanceState The default [Bundle].
     * @return The [Fragment]'s [View].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        forecastBinding = FragmentSymbolDetailsForecastBinding.inflate(inflater, container, false)
        forecastBinding?.forecastView?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // A null report selects the empty-state view; any non-null report hands the
                    // whole view model to the forecast composable.
                    if (viewModel.forecastReport.value == null) {
                        NoDataEmptyStateView()
                    } else {
                        SymbolDetailsForecast(viewModel)
                    }
                }
            }
        }
        // The binding was assigned just above, so the non-null assertion holds here.
        return forecastBinding?.root!!
    }

    /**
     * Overridden onPause.
     */
    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    /**
     * Overridden onResume.
     */
    override fun onResume() {
        super.onResume()
        // Paired with off() in onPause, so on() runs again each time the fragment returns to the
        // foreground.
        viewModel.on()
    }
}
