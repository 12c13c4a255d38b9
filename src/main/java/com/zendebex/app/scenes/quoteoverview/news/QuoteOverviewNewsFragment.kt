/*
 * Shows the news list for a quote and an empty-state view built with Compose. News items arrive
 * from QuoteNewsViewModel through its onNewsItemsChanged callback and are passed to the adapter.
 * The empty flag does not go straight to the view: it is published as a fragment result under
 * "QuoteDetailsNews" on the activity's fragment manager, and the listener registered in
 * onViewCreated reads it back to show or hide the empty view. Tapping an item stores it in an
 * activity-scoped NewsItemViewModel and then opens NewsStoryFragment. The view model is switched
 * on in onResume and off in onPause.
 */
package com.zendebex.app.scenes.quoteoverview.news

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cylania.news.NewsItem
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.quoteoverview.news.story.NewsItemViewModel
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

class QuoteOverviewNewsFragment: Fragment() {

    /**
     * Set by injection in onAttach, and read lazily by the viewModels delegate below, so viewModel
     * must not be touched before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: QuoteNewsViewModel by viewModels { viewModelFactory }
    private val adapter = QuoteOverviewNewsAdapter()

    companion object {
        @JvmStatic
        fun newInstance(forcedSecurity: Security? = null): QuoteOverviewNewsFragment {
            val fragmentQuoteDetailsNews = QuoteOverviewNewsFragment()
            val args = Bundle()
            // The wrapper is stored even when forcedSecurity is null, so the key is always present
            // and readers check its security field instead.
            args.putParcelable("ForcedSecurity", SecurityParcelable(forcedSecurity))
            fragmentQuoteDetailsNews.arguments = args
            return fragmentQuoteDetailsNews
        }

        @JvmField
        val TAG: String = QuoteOverviewNewsFragment::class.java.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_quote_details_news, container, false)
        view.findViewById<ComposeView>(R.id.empty_news_view).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not the
            // fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { EmptyNewsView() }
        }
        return view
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
        // Runs on every start, after onViewCreated, so the adapter and click handler are attached
        // again to the current view.
        setAdapter(adapter)
        handleNewsItemClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The typed getParcelable exists from API 33. Older versions use the untyped call with a
        // safe cast, which gives null for a missing or differently typed value.
        @Suppress("DEPRECATION")
        val forcedSecurity = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments?.getParcelable("ForcedSecurity", SecurityParcelable::class.java)
            }
            else -> arguments?.getParcelable<Parcelable>("ForcedSecurity") as? SecurityParcelable
        }
        forcedSecurity?.security?.let {
            viewModel.selectedSecurityViewModel.setForcedSecurity(it)
        }
        // Registered with this fragment as lifecycle owner, so results are only delivered while it
        // is at least started. This closes the round trip from setResults.
        setResultListener("QuoteDetailsNews") { _, bundle ->
            displayEmptyView(bundle.getBoolean("NewsEmpty"))
        }
        viewModel.onNewsItemsChanged = {
            handleNewsItemsChange(it)
        }
    }

    private fun setAdapter(adapter: QuoteOverviewNewsAdapter) {
        // A cache size of zero means rows scrolled off screen are not kept ready, so rows coming
        // back are bound again.
        view?.findViewById<RecyclerView>(R.id.news_recycler_view)?.setItemViewCacheSize(0)
        view?.findViewById<RecyclerView>(R.id.news_recycler_view)?.adapter = adapter
    }

    private fun handleNewsItemsChange(newsItems: List<NewsItem>) {
        setResults("QuoteDetailsNews", "NewsEmpty" to newsItems.isEmpty())
        adapter.updateNewsEntries(newsItems)
    }

    private fun handleNewsItemClick() {
        // The item is stored before the story is shown so it can be read from the same activity
        // scope, and requireActivity throws if the fragment is detached.
        adapter.onNewsItemClick = {
            itemModel(it)
            fragmentManager()?.let { fragmentManager ->
                NewsStoryFragment.newInstance().show(fragmentManager, NewsStoryFragment.TAG)
            }
        }
    }

    /**
     * Null when detached, in which case setResults and setResultListener do nothing.
     */
    private fun fragmentManager() = activity?.supportFragmentManager

    private fun setResults(requestKey: String, vararg values: Pair<String, Any>) {
        fragmentManager()?.setFragmentResult(requestKey, bundleOf(*values))
    }

    private fun setResultListener(requestKey: String, onResult: (requestKey: String, bundle: Bundle) -> Unit) {
        fragmentManager()?.setFragmentResultListener(requestKey, this) { requestKey, bundle ->
            onResult(requestKey, bundle)
        }
    }

    private fun itemModel(item: NewsItem) {
        requireActivity()
            .let { ViewModelProvider(it)[NewsItemViewModel::class.java] }
            .newsItem = item
    }

    private fun displayEmptyView(visible: Boolean) {
        // GONE also removes the view's space from layout, unlike INVISIBLE.
        view?.findViewById<ComposeView>(R.id.empty_news_view)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
