/*
 * Shows a given URL in a full-screen dialog whose Compose content hosts a WebView. onAttach
 * injects the view-model factory and hands the title and URL from the arguments to the view model;
 * onCreateDialog then builds the Compose view, which obtains its WebView through setupWebView.
 * That WebView is kept in a field so onDismiss can destroy it and drop the reference.
 */
package com.zendebex.app.scenes.fullscreenwebview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

class FullScreenWebViewFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set by setupWebView and cleared in onDismiss, so it is null before the Compose view creates
     * one and after dismissal.
     */
    private var webView: WebView? = null
    private val viewModel: FullScreenWebViewViewModel by viewModels { viewModelFactory }

    private fun createComposeView(): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    // The WebView is built by the Compose view calling the factory lambda, not
                    // here; onClose dismisses the dialog, which leads to the cleanup in onDismiss.
                    FullScreenWebViewView(
                        viewModel = viewModel,
                        webViewFactory = { setupWebView(requireContext()) },
                        onClose = { dismiss() }
                    )
                }
            }
        }
    }

    private fun setupViewModel() {
        // Both arguments come from newInstance; a fragment created without them throws here.
        val title = requireArguments().getString(ARG_TITLE)!!
        val url = requireArguments().getString(ARG_URL)!!
        viewModel.setup(title, url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(context: Context): WebView {
        return WebView(context).apply {
            settings.userAgentString = viewModel.userAgent
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            webViewClient = object : WebViewClient() {}
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Recorded before the load starts so onDismiss can destroy it even mid-load.
            webView = this
            loadUrl(viewModel.initialUrl)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before setupViewModel, because the viewModels delegate reads viewModelFactory
        // on first access.
        fullScreenWebViewComponent().inject(this)
        setupViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), theme).apply {
            setContentView(createComposeView())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Child views are removed before destroy, and nulling the field lets a later factory call
        // store a new WebView.
        webView?.let {
            it.removeAllViews()
            it.destroy()
        }
        webView = null
    }

    companion object {
        @JvmField
        val TAG: String = FullScreenWebViewFragment::class.java.name

        private const val ARG_URL = "webview_url"
        private const val ARG_TITLE = "webview_title"

        /**
         * Use this rather than the constructor so the URL and title arguments are always
         * present.
         */
        fun newInstance(url: String, title: String) = FullScreenWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
            }
        }
    }
}
