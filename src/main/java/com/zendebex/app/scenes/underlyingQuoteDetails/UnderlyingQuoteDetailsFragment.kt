/*
 * Shows underlying-quote tabs in a ViewPager2, with Compose header and footer sections, all driven
 * by an injected view model. Injection happens in onAttach, so viewModelFactory and chartDelegate
 * are set before the view model is resolved or onViewCreated runs. onViewCreated builds the two
 * Compose sections and then wires the pager adapter. The adapter is refreshed when the view
 * model's tabs state changes, and the pager then jumps to the tab named in the "DisplayingTab"
 * argument. onResume and onPause work as a pair: they add and remove the back callback, switch the
 * view model on and off, and adjust orientation unless the chart reports landscape.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate
import com.zendebex.app.scenes.underlyingQuoteDetails.views.UnderlyingQuoteDetailsTopView
import com.zendebex.app.scenes.underlyingQuoteDetails.views.UnderlyingQuoteDetailsTradeFooterView
import com.zendebex.app.util.lockToPortraitOrientation
import com.zendebex.app.util.refreshOrientationSettings
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch

class UnderlyingQuoteDetailsFragment : Fragment() {

    companion object {
        val TAG: String = UnderlyingQuoteDetailsFragment::class.java.name

        @JvmStatic
        fun newInstance(
            args: Bundle = bundleOf()
        ) = UnderlyingQuoteDetailsFragment().apply { arguments = args }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved lazily with the injected factory, so it must not be read before injection in
     * onAttach.
     */
    internal val viewModel: UnderlyingQuoteDetailsViewModel by viewModels { viewModelFactory }

    @Inject
    @Named("underlyingQuoteDetails")
    lateinit var chartDelegate: ChartDelegate

    internal var adapter: UnderlyingQuoteDetailsPagersAdapter? = null

    /**
     * Enabled from creation, but it is added to the dispatcher only in onResume and removed in
     * onPause, so back presses reach the view model only while resumed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    private fun addViewPagerScrollListener() {
        viewPager()?.let {
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // onPageScrolled fires repeatedly during a drag, and position is the first
                    // visible page, so the index can change before a swipe settles.
                    viewModel.currentTabIndex.value = position
                }
            })
        }
    }

    private fun bindAdapter(adapter: UnderlyingQuoteDetailsPagersAdapter) {
        viewPager()?.let {
            it.adapter = adapter
            // The limit equals the number of tab enum constants, so every tab stays within the
            // offscreen range as long as the adapter holds no more items than that.
            it.offscreenPageLimit = UnderlyingQuoteDetailsTabFragmentName.values().size
        }
    }

    internal fun getDisplayingIndex(): Int {
        val displayingTab =
            arguments?.let {
                // The typed getSerializable overload exists only from API 33; the older path uses
                // a safe cast, which yields null on a type mismatch.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        "DisplayingTab",
                        UnderlyingQuoteDetailsTabFragmentName::class.java
                    )
                } else {
                    it.getSerializable("DisplayingTab") as? UnderlyingQuoteDetailsTabFragmentName
                }
            }

        // With no adapter, or a missing or unknown tab (indexOf gives -1), the first tab is
        // chosen. For example, items [A, B, C] with DisplayingTab C give index 2.
        val index = adapter?.items?.indexOf(displayingTab) ?: run { return 0 }
        if (index == -1) return 0
        return index
    }

    private fun setupAdapterAndListeners() {
        val adapter = UnderlyingQuoteDetailsPagersAdapter(this)
        this.adapter = adapter

        bindAdapter(adapter)
        addViewPagerScrollListener()

        viewLifecycleOwner.lifecycleScope.launch {
            // Declared outside repeatOnLifecycle so it survives STOP/START; snapshotFlow re-emits
            // the current tabs on restart, and the equality check skips a redundant update and
            // page reset.
            var lastTabs: Any? = null
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                snapshotFlow { viewModel.tabs.value }.collect { tabs ->
                    if (tabs == lastTabs) return@collect
                    lastTabs = tabs
                    this@UnderlyingQuoteDetailsFragment.adapter?.update(tabs)
                    // Posting defers selection until after the adapter update, so the index is
                    // looked up in the new items. The jump is unanimated, and the index is also
                    // written to currentTabIndex directly.
                    view?.post {
                        val displayIndex = getDisplayingIndex()
                        viewPager()?.setCurrentItem(displayIndex, false)

                        viewModel.currentTabIndex.value = displayIndex
                    }
                }
            }
        }

        // Swiping is disabled while the chart is touched, so horizontal chart gestures are not
        // taken as page swipes; the end callback re-enables it.
        chartDelegate.setOnChartInteractionDidBegin {
            if (viewPager()?.isUserInputEnabled == true) {
                viewPager()?.setUserInputEnabled(false)
            }
        }

        chartDelegate.setOnChartInteractionDidEnd {
            viewPager()?.setUserInputEnabled(true)
        }

        chartDelegate.setOnDismiss {
            activity.lockToPortraitOrientation()
        }
    }

    internal fun viewPager() = view?.findViewById<ViewPager2>(R.id.view_pager)

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.underlying_quote_details_pagers, container, false)

    override fun onDestroyView() {
        // The lambdas reference this fragment's view through viewPager(), so they are cleared to
        // leave the delegate holding nothing tied to a destroyed view.
        chartDelegate.setOnChartInteractionDidBegin(null)
        chartDelegate.setOnChartInteractionDidEnd(null)
        chartDelegate.setOnDismiss(null)

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Orientation is left alone while the chart is in landscape.
        if (!chartDelegate.getInLandscape()) {
            activity?.refreshOrientationSettings()
        }

        onBackPressedCallback.remove()

        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        // The portrait lock is skipped while the chart is in landscape, so resuming does not
        // rotate it back.
        if (!chartDelegate.getInLandscape()) {
            activity.lockToPortraitOrientation()
        }

        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)

        viewModel.on()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ComposeView>(R.id.top_section_compose).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    UnderlyingQuoteDetailsTopView(
                        viewModel.headerModel(),
                        viewModel.tabModel(viewPager())
                    )
                }
            }
        }

        view.findViewById<ComposeView>(R.id.bottom_section_compose).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    UnderlyingQuoteDetailsTradeFooterView(viewModel.footerModel())
                }
            }
        }

        // This runs last, here rather than in onCreateView, because it needs viewLifecycleOwner
        // and the inflated pager.
        setupAdapterAndListeners()
    }
    // endregion
}
