/*
 * Shows one order's liquidity allocation details as a full-screen Compose dialog. newInstance
 * stores the order number in the arguments, onAttach injects the view model factory, onCreate
 * passes the number to the view model, and onCreateView binds the view model's values and cancel
 * action to the screen. The factory must be injected before onCreate first reads the lazily
 * created view model.
 */
package com.zendebex.app.scenes.order.viewLP

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.useractivity.userActivityComponent
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

class LiquidityAllocationDetailsFragment : FullScreenDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before viewModel is first read, because the delegate below reads
        // viewModelFactory and would throw while it is unset.
        userActivityComponent().inject(this@LiquidityAllocationDetailsFragment)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel: LiquidityAllocationDetailsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, or no String is stored under the key, null is passed on.
        viewModel.setOrderStatus(
            arguments?.let {
                // The typed overload of getSerializable only exists from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(ORDER_ID_ARG, String::class.java)
                } else {
                    // The safe cast yields null for a non-String value instead of throwing.
                    it.getSerializable(ORDER_ID_ARG) as? String
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    LiquidityAllocationDetailsView(
                        orderId = viewModel.orderId,
                        onBackClicked = { dismiss() },
                        maxFill = viewModel.maxFill,
                        tif = viewModel.tif,
                        lpHeaderModel = viewModel.lpHeaderModel,
                        liquidityPoolData = viewModel.lpProgressModel,
                        filledLegs = viewModel.filledLegs,
                        showCancelButton = viewModel.showCancelButton,
                        cancelLP = viewModel.cancelLiquidityPool,
                        cancelMessageParams = viewModel.cancelDialogMessageParams
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = LiquidityAllocationDetailsFragment::class.java.simpleName

        private const val ORDER_ID_ARG = "ORDER_ID"

        @JvmStatic
        fun newInstance(orderNumber: String?) : LiquidityAllocationDetailsFragment {
            val fragment = LiquidityAllocationDetailsFragment()
            // A String is Serializable, so onCreate can read it back; a null orderNumber is stored
            // as null.
            fragment.arguments = bundleOf(
                ORDER_ID_ARG to orderNumber
            )
            return fragment
        }
    }
}
