/*
 * Shows the roll-strikes screen as a bottom sheet whose Compose content is RollStrikesView bound
 * to a RollStrikesViewModel. Injection starts from onAttach, and the view model is built lazily
 * from the injected viewModelFactory, so injection has to finish before onCreateView first reads
 * viewModel.
 */
package com.zendebex.app.scenes.positions.manage.rollStrikes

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

class RollStrikesFragment : BottomSheetDialogFragment(), DependencyInjectionAware {

    companion object {
        /**
         * Fully qualified class name, usable as a fragment tag.
         */
        val TAG = RollStrikesFragment::class.java.name

        @JvmStatic
        fun newInstance(): RollStrikesFragment {
            return RollStrikesFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access; reading it before injection hits an uninitialized lateinit factory.
     */
    val viewModel: RollStrikesViewModel by viewModels { viewModelFactory }

    override var onInjectionComplete: (() -> Unit)? = null

    override fun injectDependencies() {
        managePositionsComponent().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called here so injection starts before onCreateView, which reads viewModel.
        onAttachInjection(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RollStrikesView(viewModel)
            }
        }
    }

}
