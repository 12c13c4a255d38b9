/*
 * Shows the roll-expirations screen as a bottom sheet whose content is drawn with Compose from a
 * RollExpirationsViewModel. Dependencies come from the manage-positions component during attach,
 * and the view model is built from the injected factory on first use.
 */
package com.zendebex.app.scenes.positions.manage.rollExpirations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.DependencyInjectionAware
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.positions.manage.managePositionsComponent
import javax.inject.Inject

class RollExpirationsFragment : BottomSheetDialogFragment(), DependencyInjectionAware {
    companion object {
        val TAG: String = RollExpirationsFragment::class.java.name
        @JvmStatic
        fun newInstance(): RollExpirationsFragment {
            return RollExpirationsFragment()
        }
    }

    override var onInjectionComplete: (() -> Unit)? = null

    override fun injectDependencies() {
        managePositionsComponent().inject(this)
    }

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy: the factory lambda runs on first access, so reading this before injection fills
     * viewModelFactory throws for the uninitialized lateinit.
     */
    val viewModel: RollExpirationsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachInjection(context)
    }

    /**
     * The first read of viewModel happens here, after onAttach has injected the factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RollExpirationsView(viewModel)
            }
        }
    }
}
