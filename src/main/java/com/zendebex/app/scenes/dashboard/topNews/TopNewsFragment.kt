/*
 * Shows the top news screen as a full-screen dialog whose content is a Compose TopNewsView.
 * Dependencies are injected in onAttach, before the lazily created view model first reads the
 * factory. The close callback routes dismissal through the home coordinator instead of closing
 * directly. The view model is switched on while the fragment is resumed and off when it pauses.
 */
package com.zendebex.app.scenes.dashboard.topNews

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.dashboard.dashboardComponent
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.dashboard.topNews.views.TopNewsView
import com.zendebex.app.view.FullScreenDialogFragment

import javax.inject.Inject

class TopNewsFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, in onCreateView or later, so viewModelFactory is already
     * injected by then.
     */
    private val viewModel: TopNewsViewModel by viewModels { viewModelFactory }

    companion object {
        @JvmField
        val TAG: String = TopNewsFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before any use of viewModel, because the viewModels delegate reads
        // viewModelFactory when it builds the model.
        dashboardComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the destruction of the fragment's view lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AppTheme {
                    TopNewsView(
                        viewModel,
                        {
                            // Passes this fragment to the Dismiss route, so the coordinator knows
                            // which dialog to close.
                            viewModel.homeCoordinator.trigger(HomeCoordinator.Route.Dismiss(this@TopNewsFragment))
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Paired with off() in onPause, so the view model is only on while the screen is in the
        // foreground.
        viewModel.on()
    }

    override fun onPause() {
        super.onPause()

        viewModel.off()
    }
}
