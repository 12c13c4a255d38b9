/*
 * Shows quote fundamentals in a WebView whose URL comes from an injected view model. Injection
 * runs on attach, the layout is inflated with an updated theme, and the view model's URL callback
 * is wired once the view exists. The view model is switched on at resume and off at pause. An
 * emptiness flag can be published to the hosting activity's fragment manager.
 */
package com.zendebex.app.scenes.quoteoverview.fundamentals

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.util.withUpdatedTheme
import javax.inject.Inject

class QuoteOverviewFundamentalsFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = QuoteOverviewFundamentalsFragment::class.java.name

        @JvmStatic
        fun newInstance(): QuoteOverviewFundamentalsFragment {
            return QuoteOverviewFundamentalsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lazy delegate reads viewModelFactory on first access, so injection in onAttach must come
     * before any use.
     */
    private val viewModel by viewModels<QuoteFundamentalsViewModel> { viewModelFactory }

    /**
     * Does nothing when the view is gone, since webView() then returns null; each load installs a
     * new client bound to this fragment.
     */
    private fun loadUrl(url: String) {
        this.webView()?.apply {
            webViewClient = FundamentalsWebViewClient(this@QuoteOverviewFundamentalsFragment)
            loadUrl(url)
        }
    }

    private fun webView(): WebView? {
        return view?.findViewById(R.id.webview)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, reading the lateinit factory throws UninitializedPropertyAccessException.
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.cloneInContext(context?.withUpdatedTheme()).inflate(R.layout.fragment_quote_details_fundamentals, container, false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onStart() {
        super.onStart()
        // Settings are reapplied on every start and skipped when no view exists.
        this.webView()?.apply {
            settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here so loadUrl can find the inflated WebView.
        viewModel.onUrlUpdated = ::loadUrl
    }

    fun setFragmentResult(fundamentalsEmpty: Boolean) {
        // Nothing is sent when the fragment is not attached to an activity.
        activity?.supportFragmentManager?.setFragmentResult(
                "QuoteDetailsFundamentals",
                bundleOf("FundamentalsEmpty" to fundamentalsEmpty)
        )
    }

}
