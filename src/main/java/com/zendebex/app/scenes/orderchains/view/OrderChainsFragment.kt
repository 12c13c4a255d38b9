/*
 * Hosts a Compose-based order chains screen inside a classic fragment layout, passing models
 * obtained from the injected controller into the OrderChainsView composable under AppTheme. The
 * controller is injected in onAttach and then registered as a lifecycle observer, so it exists
 * before onCreateView reads it. Through the OrderChainsView interface, the controller can reach
 * the activity and its fragment manager, finish the activity, and post fragment results.
 */
package com.zendebex.app.scenes.orderchains.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.orderchains.OrderChainsController
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

class OrderChainsFragment : Fragment(), OrderChainsView {
    @Inject
    lateinit var controller: OrderChainsController

    override fun activity(): Activity? {
        return getActivity()
    }

    override fun dismiss() {
        // Finishes the whole hosting activity, not just this fragment; does nothing once detached.
        activity()?.finish()
    }

    override fun fragmentManager(): FragmentManager? {
        // Returns the activity's manager rather than a fragment-level one, so results reach
        // listeners registered there; null when detached.
        return activity?.supportFragmentManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must precede addObserver, since reading the lateinit controller before injection throws.
        underlyingQuoteDetailsComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    companion object {
        @JvmStatic
        val TAG: String = OrderChainsFragment::class.java.getName()

        @JvmStatic
        fun newInstance() : OrderChainsFragment {
            return OrderChainsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate( R.layout.fragment_order_chains, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    OrderChainsView(
                        controller.daysBackFilterDropDownModel,
                        controller.orderChainsStateFilterModel(),
                        controller.orderChainsTotalsPageModels(),
                        controller.orderChainsTableModelsState(),
                        controller.orderChainsManagePositionsModel(),
                    )
                }
            }
        }
        return view
    }

    override fun setResult(key: String, vararg pairs: Pair<String, *>) {
        // Packs the pairs into a bundle, e.g. setResult("k", "id" to 5) delivers a bundle with
        // "id" = 5 under key "k"; without a fragment manager the result is dropped.
        fragmentManager()?.setFragmentResult(key, bundleOf(*pairs))
    }
}
