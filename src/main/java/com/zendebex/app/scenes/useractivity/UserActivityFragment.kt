/*
 * Shows a user activity screen made of an inflated layout holding a Compose header, a Compose
 * funding call-to-action card and a tab-driven pager. Dependencies are injected in onAttach, which
 * runs before onCreateView reads either view model. The selected tab index lives in
 * headerViewModel.tabPosition, so the pager returns to that tab when the view is recreated. The
 * activity view model reports through onShowFundCTAUpdated whether the card is shown, and both
 * view models are switched on in onResume and off in onPause.
 */
package com.zendebex.app.scenes.useractivity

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
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.FundingCTACardView
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.util.Log
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject

class UserActivityFragment : Fragment() {

    @Inject
    lateinit var headerViewModel: UserActivityHeaderViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then;
     * onAttach guarantees this because it runs before onCreateView.
     */
    private val activityViewModel by viewModels<UserActivityViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, because that method reads headerViewModel and triggers
        // creation of activityViewModel.
        userActivityComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_activity, container, false)

        // Adding home header to compose view
        view.findViewById<ComposeView>(R.id.home_header).apply {
            // Ties the composition to the fragment's view lifecycle, so the header is disposed
            // when the view is destroyed even if the fragment itself survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                UserActivityHeaderView(headerViewModel)
            }
        }

        view.findViewById<ComposeView>(R.id.funding_cta_card).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    FundingCTACardView(
                        title = stringResourceForId(id = R.string.activity_fund_cta_title),
                        description = stringResourceForId(id = R.string.fund_account_card_description),
                        buttonBackgroundColor = LocalAppColors.current.theme.colorBackgroundButtonInverted,
                        buttonContentColor = LocalAppColors.current.theme.colorTextIconGeneralInverted,
                        buttonText = stringResourceForId(id = R.string.fund_button_compact),
                        onFundClicked = { activityViewModel.onFundAccountClicked() },
                        notNowClicked = { activityViewModel.onNotNowClicked() }
                    )
                }
            }
        }

        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        // Swiping is disabled, so pages change only when a tab is tapped and the mediator moves
        // the pager.
        viewPager.isUserInputEnabled = false
        // Pages are hosted by the child fragment manager and follow the view lifecycle, so they
        // are scoped to this fragment's current view.
        viewPager.adapter = UserActivityAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // Synchronise view state with ViewModel state
        viewPager.setCurrentItem(headerViewModel.tabPosition, false)

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.visibility = View.VISIBLE

        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0. For example, tapping the second tab stores
                // 1, and the next onCreateView opens the pager on that page again.
                headerViewModel.tabPosition = tab?.position ?: 0
            }
        }.also { tabLayout.addOnTabSelectedListener(it) }

        // Keeps tabs and pages in step and labels positions 0 to 2. Any other position gets no
        // text, and only a warning is logged.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.orders)
                1 -> tab.setText(R.string.transactions)
                2 -> tab.setText(R.string.review)
                else -> Log.w(
                    """
                            ${UserActivityFragment::class.java.name}: Unexpected position $position
                            """.trimIndent()
                )
            }
        }.attach()

        // Assigned on every onCreateView, so the callback always targets the current view; after
        // the view is gone, updateActivityView finds nothing and does nothing.
        activityViewModel.onShowFundCTAUpdated = { showFundCTA -> updateActivityView(showFundCTA) }
        return view
    }

    private fun updateActivityView(showFundCTA: Boolean) {
        view?.findViewById<ComposeView>(R.id.funding_cta_card)?.apply {
            // GONE also frees the card's space in the layout, which INVISIBLE would keep.
            visibility = if (showFundCTA) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Clear the pager's adapter before the view is destroyed
        view?.findViewById<ViewPager2>(R.id.view_pager)?.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so both view models stay switched off while the fragment is not in
        // the foreground.
        headerViewModel.commonHeaderViewModel.off()
        activityViewModel.off()
    }

    override fun onResume() {
        super.onResume()
        headerViewModel.commonHeaderViewModel.on()
        activityViewModel.on()
    }

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()) = UserActivityFragment().apply {
            arguments = bundle
        }
    }
}
