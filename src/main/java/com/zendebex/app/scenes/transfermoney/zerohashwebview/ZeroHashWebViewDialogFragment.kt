/*
 * Hosts a web page for a stablecoin deposit inside a full-screen dialog and connects it to a view
 * model in both directions. The page's script sends messages through a JavaScript interface to the
 * view model. The view model sends script back through onRunJavascript and ends the flow through
 * onClose. These callbacks are wired in onViewCreated and cleared in onDestroyView, so the view
 * model only reaches this fragment while its view exists. The WebView is created lazily by the
 * Compose view through createWebView.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.viewModels
import androidx.fragment.compose.content

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.view.FullScreenDialogFragment

import javax.inject.Inject

/**
 * Shows the ZeroHash funding page for a stablecoin deposit. The page talks to the app through
 * [ZeroHashJavaScriptInterfaceHandler]; the view model answers it and says when to close.
 */
class ZeroHashWebViewDialogFragment : FullScreenDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The same singleton the transfer money view model hands the access token to.
     */
    private val viewModel: ZeroHashWebViewViewModel by viewModels { viewModelFactory }

    /**
     * Set by createWebView and cleared in onDestroyView. Script sent while it is null is dropped.
     */
    private var webView: WebView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModel is first read, because the lazy viewModels delegate
        // needs viewModelFactory.
        zeroHashWebViewComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            AppTheme {
                // The view calls this factory to obtain the WebView, which creates, configures and
                // loads it.
                ZeroHashWebViewView(webViewFactory = { createWebView() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onRunJavascript = { script -> webView?.evaluateJavascript(script, null) }
        // State-loss dismissal, as the page may ask to close while the app is in the background.
        viewModel.onClose = { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view. Clearing the lambdas stops it from calling into a
        // destroyed WebView or a fragment with no view.
        viewModel.onRunJavascript = null
        viewModel.onClose = null
        // Releases the WebView's resources. The reference is dropped as well, so no later script
        // call reaches it.
        webView?.destroy()
        webView = null
    }

    /**
     * The page needs JavaScript and DOM storage, and reaches the app through the interface name
     * its script calls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView = WebView(requireContext()).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        // The interface is added before loadUrl, so it is present when the page first loads.
        addJavascriptInterface(
            ZeroHashJavaScriptInterfaceHandler { message -> viewModel.onZeroHashMessageReceived(message) },
            ZeroHashJavaScriptInterfaceHandler.INTERFACE_NAME
        )
        // With no URL, the WebView stays blank.
        viewModel.url?.let { loadUrl(it) }
        webView = this
    }

    companion object {
        val TAG: String = ZeroHashWebViewDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = ZeroHashWebViewDialogFragment()
    }
}
