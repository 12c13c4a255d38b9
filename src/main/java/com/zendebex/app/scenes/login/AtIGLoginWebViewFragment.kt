/*
 * Hosts the IG login page in a full-screen dialog WebView, with the URL and token handling
 * delegated to AtIGLoginWebViewModel. A progress dialog shows while each page loads. After each
 * page finishes, the fragment looks for the CST cookie under the login URL and strips its key to
 * get the token. It then posts a load of the follow-up URL built from that token and clears all
 * cookies. Navigations matching the external-browser forms are routed out, and URLs the view model
 * parses successfully route back with AuthWithIGWeb(false). Injection in onAttach must run before
 * the lazily created view model is first read.
 */
package com.zendebex.app.scenes.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.cylania.tw.ui.ig.AtIGUrlUtil
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.extensions.containsAny
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

/**
 * Renders a webview to allow users to login to IG.
 *
 * During the login process, IG will set a CST token; this
 * should be extracted via the [CookieManager] singleton.
 */
class AtIGLoginWebViewFragment : FullScreenDialogFragment() {

    /**
     * Set by loginComponent().inject in onAttach; reading viewModel earlier would fail because
     * this lateinit is unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: AtIGLoginWebViewModel by viewModels { viewModelFactory }

    private fun getCookieManager() = CookieManager.getInstance()

    /**
     * Null before onCreateView or after the view is destroyed, so every caller uses safe calls.
     */
    private fun getWebView(): WebView? = view?.findViewById(R.id.web_view)

    /**
     * Configures the webview's clients and settings and loads the IG login page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.webChromeClient = WebChromeClient()

        val webClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Runs for every page start, including redirects, so the progress dialog toggles
                // on each hop.
                viewModel.showProgressDialog(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.showProgressDialog(false)
                // Runs after every finished page, so the CST lookup repeats on each load.
                loadRequestWithCSTCookie()
                super.onPageFinished(view, url)
            }

            // Returns true only for external-browser URLs. A successfully parsed URL still loads
            // in the WebView because the method returns false for it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var shouldOverrideUrlLoading = false

                request?.url?.toString()?.let { url ->
                    // Determine whether we should exit webview and launch into external browser
                    if (url.containsAny(*AtIGUrlUtil.IG_WEB_EXTERNAL_BROWSER_FORMS.toTypedArray())) {
                        viewModel.trigger(
                                AtIGAuthCoordinator.Route.ExternalBrowser(url)
                        )
                        shouldOverrideUrlLoading = true
                    }
                    // Check if this is a url we should ignore, or parse (as it was successful)
                    else if (viewModel.parse(url)) {
                        viewModel.trigger(
                                AtIGAuthCoordinator.Route.AuthWithIGWeb(false)
                        )
                    }
                }
                return shouldOverrideUrlLoading
            }
        }
        webView.webViewClient = webClient

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Cookies must be accepted so the login page can set the CST cookie that
        // loadRequestWithCSTCookie reads.
        getCookieManager().setAcceptCookie(true)
        webView.loadUrl(viewModel.igLoginUrl)
    }

    /**
     * Extracts the current CST Cookie and uses on any next request
     * that is required or executed through the webview.
     */
    private fun loadRequestWithCSTCookie() {
        // getCookie returns one header-style string. For example, "a=1; CST=abc" splits into "a=1"
        // and " CST=abc". The second piece trims to "CST=abc", and substring(4) yields "abc".
        getCookieManager().getCookie(viewModel.igLoginUrl)?.let { cookies ->
            cookies.split(";")
                    .firstOrNull { it.trim().contains(viewModel.cstKey) }
                    ?.let { cstCookie ->
                        val cstValue = cstCookie.trim()
                                .substring(viewModel.cstKey.length)
                        // The load is deferred to the view's message queue, and the WebView is
                        // fetched again inside because the view may be gone by then. If
                        // buildUrlRequest returns null, the runnable returns without loading.
                        getWebView()?.post {
                            getWebView()?.loadUrl(viewModel.buildUrlRequest(cstValue)?.toString() ?: return@post)
                        }
                        // This is queued before the posted runnable runs, and the runnable is what
                        // calls buildUrlRequest to set its cookie.
                        getCookieManager().removeAllCookies(null)
                        getCookieManager().flush()
                    }
        }
    }

    /**
     * Both the system back press and the on-screen back button end here. Only the positive button
     * triggers the route, and cancelling leaves the WebView open.
     */
    private fun attemptDismiss() {
        presentExitDialog {
            viewModel.trigger(
                    AtIGAuthCoordinator.Route.AuthWithIGWeb(false)
            )
        }
    }

    private fun presentExitDialog(onPositiveButtonClicked: () -> Unit) {
        ZendeBexDialogFragment.newInstance("NewDialogType")
                .setTitle(R.string.at_ig_web_login_exit_prompt_title)
                .setMessage(R.string.at_ig_web_login_exit_prompt_body)
                .setNegativeButtonText(R.string.at_ig_web_login_exit_prompt_cancel)
                .setPositiveButtonText(R.string.at_ig_web_login_continue)
                .onPositiveButtonClick(onPositiveButtonClicked)
                .displayNow(requireActivity().supportFragmentManager)
    }

    override fun onAttach(context: Context) {
        loginComponent().inject(this)
        super.onAttach(context)
    }

    /**
     * Overrides the dialog's back handling so back presses go through the exit confirmation
     * instead of closing the dialog directly.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            object : Dialog(requireActivity(), theme) {

                @Deprecated("Deprecated in Java")
                override fun onBackPressed() {
                    attemptDismiss()
                }
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ig_login_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is skipped if the layout has no web_view.
        getWebView()?.let { setupWebView(it) }

        view.findViewById<View>(R.id.back_button).setOnClickListener {
            attemptDismiss()
        }
    }

    companion object {

        @JvmField
        val TAG: String = AtIGLoginWebViewFragment::class.java.name
    }
}
