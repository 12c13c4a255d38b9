/*
 * Shows a swipeable pager of quote-overview pages whose item list comes from the view model and
 * depends on the "AssetMode" argument. onStart builds a fresh adapter, binds it and the dots
 * indicator to the pager, loads the items and adds a page listener. onViewCreated installs the
 * onPagerUpdated callback, which reloads the items and can jump to the orders page. Scrolling
 * updates the header title and icon, and selecting a page posts an "UpdateChartMarker" result on
 * the activity's fragment manager. The view model is switched on in onResume and off in onPause.
 */
package com.zendebex.app.scenes.quoteoverview.pager

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.cylania.trade.model.Security
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.quoteoverview.quoteOverviewIconMap
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.util.Log
import com.zendebex.app.view.ZendeBexIconView
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import javax.inject.Inject
import tasty.common.util.capitalize
import tasty.icon.TastyworksIcon

class QuoteOverviewPagerFragment : Fragment() {
    /**
     * Replaced on every onStart and null before the first one, which is why the update callback
     * reaches it only through safe calls.
     */
    private var adapter: QuoteOverviewPagerAdapter? = null

    /**
     * Set by the component injection in onAttach; it must be in place before viewModel is first
     * read, since the delegate needs the factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: QuoteOverviewPagerViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quote_overview_pager, container, false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()
        // The trade entry comes from the arguments, and "NavigateToOrders" results posted on the
        // activity's fragment manager trigger navigation in the view model.
        adapter = QuoteOverviewPagerAdapter(this, forcedSecurity = forcedSecurity()).also {
            it.updateTradeEntry(tradeEntry())
            setupPagerAdapter(it)
            addViewPagerScrollListener(it)
        }
        setResultListener("NavigateToOrders") { _, _ ->
            viewModel.navigateToOrders()
        }
    }

    private fun forcedSecurity(): Security? {
        // API 33 adds the typed getParcelable; older versions use the untyped call with a safe
        // cast, so a value of the wrong type becomes null.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ForcedSecurity", SecurityParcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("ForcedSecurity") as? SecurityParcelable
        }
        return parcelable?.security
    }

    private fun tradeEntry(): String {
        // Every mode other than Underlying, including a missing argument, gives "OptionTrade".
        return if (assetMode() == PositionsDisplayMode.Underlying) {
            "StockTrade"
        } else {
            "OptionTrade"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forcedSecurity()?.let { viewModel.selectedSecurityViewModel.setForcedSecurity(it) }
        // The flag passed in decides whether, after the new items are applied and the dots redrawn
        // for the new count, the pager jumps to the ORDERS page.
        viewModel.onPagerUpdated = {
            val newItems = viewModel.getPagerItems(assetMode())
            Log.i("onPagerUpdated $it new items: " + newItems.joinToString() + " current items: " + adapter?.items?.joinToString())
            adapter?.update(newItems)
            view.findViewById<WormDotsIndicator>(R.id.worm_dots_indicator)?.refreshDots()
            if (it) {
                // jump straight to the orders page without animation
                adapter?.items?.indexOf(FragmentName.ORDERS)?.let { index -> viewPager()?.setCurrentItem(index, false) }
            }
        }
    }

    private fun viewPager(): ViewPager2? {
        return view?.findViewById(R.id.view_pager)
    }

    private fun addViewPagerScrollListener(adapter: QuoteOverviewPagerAdapter) {
        viewPager()?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs on every scroll frame, and only items with an icon map entry change the
                // header; the enum name is split on underscores and each word capitalized, so
                // ORDERS shows as "Orders".
                quoteOverviewIconMap[adapter.items?.getOrNull(position)]?.let {
                    updatePageTitleAndIcon(
                        (adapter.items?.getOrNull(position)?.name ?: "").split("_").joinToString(" ") {
                            capitalize(it.lowercase())
                        }, it
                    )
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions and orders pages send their own chart marker; any other page, or a
                // position outside the list, sends "NoMarker".
                when (adapter.items?.getOrNull(position)) {
                    FragmentName.POSITIONS -> setResult("UpdateChartMarker", "ChartMarker" to "PositionEntries")
                    FragmentName.ORDERS -> setResult("UpdateChartMarker", "ChartMarker" to "Orders")
                    else -> setResult("UpdateChartMarker", "ChartMarker" to "NoMarker")
                }
            }
        })
    }

    private fun bindAdapter(adapter: QuoteOverviewPagerAdapter) {
        viewPager()?.let { viewPager ->
            viewPager.adapter = adapter
            // Keeps one page on each side of the current one alive.
            viewPager.offscreenPageLimit = 1

            view?.findViewById<WormDotsIndicator>(R.id.worm_dots_indicator)?.let {
                it.attachTo(viewPager)
            }
        }
    }

    private fun setupPagerAdapter(adapter: QuoteOverviewPagerAdapter) {
        bindAdapter(adapter)
        // The adapter is attached to the pager and indicator before its items are loaded.
        adapter.update(viewModel.getPagerItems(assetMode()))
    }

    private fun setResultListener(key: String, callback: (key: String, value: Bundle) -> Unit) {
        // Registered on the activity's manager with this fragment as lifecycle owner, so results
        // posted there by other fragments reach it; nothing is registered when no activity is
        // attached.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, result ->
            callback(requestKey, result)
        }
    }

    private fun setResult(key: String, vararg res: kotlin.Pair<String, Any>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*res))
    }

    private fun updatePageTitleAndIcon(title: String, icon: TastyworksIcon) {
        view?.findViewById<MaterialTextView>(R.id.page_title)?.text = title
        // The icon is drawn as text from its string form.
        view?.findViewById<ZendeBexIconView>(R.id.page_icon)?.text = icon.toString()
    }

    private fun assetMode(): PositionsDisplayMode? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("AssetMode", PositionsDisplayMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("AssetMode") as? PositionsDisplayMode
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(positionsDisplayMode: PositionsDisplayMode? = null, forcedSecurity: Security? = null): QuoteOverviewPagerFragment =
            QuoteOverviewPagerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("AssetMode", positionsDisplayMode)
                    // A SecurityParcelable is always stored, even around a null security, so
                    // forcedSecurity() yields null in that case.
                    putParcelable("ForcedSecurity", SecurityParcelable(forcedSecurity))
                }
            }

        /**
         * Fully qualified class name, usable as a fragment tag.
         */
        val TAG: String = QuoteOverviewPagerFragment::class.java.name
    }
}
