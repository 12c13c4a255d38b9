/*
 * Hosts the positions screen and acts as the PositionsView that a PositionsController drives.
 * onAttach injects the controller and header view model, then registers the controller as a
 * lifecycle observer. onCreateView inflates the layout and fills three Compose hosts: the header,
 * the funding card and the group-mode dropdown. The header view model runs only between onResume
 * and onPause. The controller then uses the view methods to bind click listeners, swap the filter
 * icon, toggle the funding card, and exchange fragment results through the activity's fragment
 * manager.
 */
package com.zendebex.app.scenes.positions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.FundingCTACardView
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.dropdownmenu.DropDownMenu
import javax.inject.Inject

class PositionsFragment : Fragment(), PositionsView {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()) = PositionsFragment().apply {
            arguments = bundle
        }
    }

    @Inject lateinit var controller: PositionsController

    @Inject lateinit var headerViewModel: HomeHeaderViewModel

    override fun activity(): Activity? = activity

    override fun context() = requireContext()

    override fun fragmentManager() = activity?.supportFragmentManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before addObserver because controller is lateinit; reading it
        // earlier throws UninitializedPropertyAccessException.
        positionsComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_positions, container, false)
        root.findViewById<ComposeView>(R.id.home_header)?.apply {
            // Disposing on the view tree lifecycle ties the composition to the fragment's view
            // rather than the fragment. The content is released when the view is destroyed and
            // rebuilt by the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PositionsHeaderView(headerViewModel)
            }
        }
        root.findViewById<ComposeView>(R.id.funding_cta_card).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Both card buttons only forward to the controller; hiding the card is left to
                    // the controller calling updatePositionsView.
                    FundingCTACardView(
                        title = stringResourceForId(id = R.string.positions_fund_cta_title),
                        description = stringResourceForId(id = R.string.positions_fund_cta_description),
                        buttonBackgroundColor = LocalAppColors.current.theme.colorBackgroundButtonInverted,
                        buttonContentColor = LocalAppColors.current.theme.colorTextIconGeneralInverted,
                        buttonText = stringResourceForId(id = R.string.fund_button_compact),
                        onFundClicked = { controller.onFundAccountClicked() },
                        notNowClicked = { controller.onNotNowClicked() }
                    )
                }
            }
        }
        root.findViewById<ComposeView>(R.id.position_group_mode_container_view)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DropDownMenu(
                    model = controller.groupModeDropDownModel,
                    modifier = Modifier.clip(RoundedCornerShape(10.dp))
                )
            }
        }
        return root
    }

    override fun onPause() {
        super.onPause()
        // Switching the header view model off while paused and on in onResume keeps it working
        // only while the screen is in the foreground.
        headerViewModel.off()
    }

    override fun onResume() {
        super.onResume()
        headerViewModel.on()
    }

    override fun setCapReqButtonClicked(listener: () -> Unit) {
        // Both listener setters look the button up through view, so they are silent no-ops if
        // called before onCreateView returns or after the view is destroyed.
        view?.findViewById<View>(R.id.cap_req_button)?.apply {
            setOnClickListener { listener() }
        }
    }

    override fun setFilterButtonClicked(listener: () -> Unit) {
        view?.findViewById<View>(R.id.filter_button)?.apply {
            setOnClickListener { listener() }
        }
    }

    override fun setFilterIcon(isActive: Boolean) {
        // For example, isActive true gives the enabled icon with a null tint, so the drawable
        // keeps its own colours. False gives the plain icon tinted with the primary text/icon
        // colour from the themed context.
        val icon = if (isActive) R.drawable.ic_filter_2_white_enabled else R.drawable.ic_filter_2_white
        val tint = if (!isActive && context != null) {
            ContextCompat.getColorStateList(
                context!!.withUpdatedTheme(),
                R.color.color_text_icon_general_primary
            )
        } else {
            null
        }
        view?.findViewById<MaterialButton>(R.id.filter_button)?.apply {
            this.icon = this@PositionsFragment.context?.let { ContextCompat.getDrawable(it.withUpdatedTheme(), icon) }
            iconTint = tint
        }
    }

    /**
     * Results go to the activity's supportFragmentManager, so only listeners registered on that
     * same manager (as setResultListener does) receive them; the vararg pairs are spread into the
     * bundle.
     */
    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.apply {
            supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
        }
    }

    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        activity?.apply {
            // Passing this fragment as the LifecycleOwner means FragmentManager delivers results
            // only while the fragment is at least STARTED, and drops the listener when the
            // fragment is destroyed.
            supportFragmentManager?.setFragmentResultListener(key, this@PositionsFragment) { requestKey, bundle ->
                callback(requestKey, bundle)
            }
        }
    }

    override fun updatePositionsView(showFundCTA: Boolean) {
        val fundingCtaCard = view?.findViewById<ComposeView>(R.id.funding_cta_card)
        // If the view is not created yet the call is ignored, so the visibility set here is not
        // replayed when the view is rebuilt.
        fundingCtaCard?.isVisible = showFundCTA
    }
}
