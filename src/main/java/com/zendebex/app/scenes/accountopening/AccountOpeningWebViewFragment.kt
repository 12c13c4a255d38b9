/*
 * Shows the account opening web application in a full-screen dialog's web view and connects it to
 * native features. setupWebView links page-load events to the progress dialog and analytics. It
 * sends links outside the application's scheme and host to the phone app or an external browser,
 * sets the session cookie, and then loads the start URL. The page reports its steps and its
 * completion through methods exposed as the JavaScript object named Android. Camera permission
 * requests and file chooser requests from the page are held in fields until the matching activity
 * result launcher returns, and every dismissal goes through a confirmation dialog.
 */
package com.zendebex.app.scenes.accountopening

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zendebex.app.R
import com.zendebex.app.util.Log
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.launchPhone
import com.zendebex.app.util.launchUrl
import com.zendebex.app.view.FullScreenDialogFragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import tasty.mobile.util.AccountOpeningUtil

class AccountOpeningWebViewFragment : FullScreenDialogFragment() {

    companion object {
        /**
         * This is used as the log tag.
         */
        @JvmField
        val TAG: String = AccountOpeningWebViewFragment::class.java.name
    }

    @Inject
    lateinit var viewModel: AccountOpeningViewModel

    /**
     * Set in onShowFileChooser and handed a result in onPhotoSelected. The page's file input waits
     * until this callback receives a value.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * This is where the camera writes the captured photo. It is used when the chooser result
     * carries no data URI.
     */
    private var imageUri: Uri? = null

    /**
     * The launcher is registered as a field initializer because activity result launchers must be
     * registered before the fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPhotoSelected(it)
    }

    private var pendingPermissionRequest: PermissionRequest? = null

    /**
     * Only the CAMERA result decides the outcome; the media permissions requested with it do not
     * affect it. The held web request is cleared first, so each request is answered once.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val request = pendingPermissionRequest
        pendingPermissionRequest = null
        if (results[permission.CAMERA] == true) request?.grant(request.resources) else request?.deny()
    }

    /**
     * The page is closed only after the user confirms: onDismiss runs before the dialog is
     * dismissed.
     */
    private fun attemptDismiss() {
        displayExitAccountOpeningDialog {
            viewModel.onDismiss()
            dismiss()
        }
    }

    private fun displayExitAccountOpeningDialog(onPositiveButtonClicked: () -> Unit) {
        ZendeBexDialogFragment
            .newInstance("NewDialogType")
            .setTitle(AccountOpeningUtil.EXIT_BUTTON_TITLE)
            .setMessage(R.string.exit_application_body)
            .setNegativeButtonText(R.string.exit_application_cancel)
            .setPositiveButtonText(R.string.exit_application_title)
            .onPositiveButtonClick { onPositiveButtonClicked() }
            .displayNow(requireActivity().supportFragmentManager)
    }

    private fun getCookieManager(): CookieManager = CookieManager.getInstance()

    private fun isAccountOpeningUrl(uri: Uri?): Boolean {
        if (uri == null || uri.host == null) {
            return false
        }
        val base = Uri.parse(viewModel.accountOpeningBaseUrl)
        return uri.scheme.equals(base.scheme, ignoreCase = true) &&
            uri.host.equals(base.host, ignoreCase = true)
    }

    /**
     * Builds a file in the cache directory.
     * Filename is created based on current timestamp.
     */
    private fun getPhotoFile(): File {
        // The timestamp has one-second resolution, so two captures within the same second get the
        // same file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "document_upload_$timeStamp"
        val cacheDir = requireContext().cacheDir.toString()
        // This only builds the path; the file itself is written by the camera app.
        return File("$cacheDir${File.separator}$imageFileName.jpg")
    }

    private fun onPhotoSelected(result: ActivityResult) {
        // A cancelled or failed chooser hands the page a null result.
        if (result.resultCode != Activity.RESULT_OK) {
            mFilePathCallback?.onReceiveValue(null)
            return
        }

        // A gallery pick returns its URI in the result data. A camera capture returns no data,
        // because the photo was written to imageUri.
        val data = result.data?.data
        if (data != null) {
            mFilePathCallback?.onReceiveValue(arrayOf(data))
            mFilePathCallback = null
            return
        }
        imageUri?.let {
            mFilePathCallback?.onReceiveValue(arrayOf(it))
        }
        mFilePathCallback = null
    }

    private fun selectPhoto() {
        var photoFile: File? = null
        try {
            photoFile = getPhotoFile()
            // Get a URI for the file using FileProvider
            imageUri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", photoFile)
        } catch (e: IOException) {
            Log.e("IOException thrown: ${e.message}")
        }
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT set, the camera stores the full-size image at imageUri instead of
        // returning it in the result.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

        val pickPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        val pickTitle = "Image Chooser"
        val chooserIntent = Intent.createChooser(pickPhotoIntent, pickTitle)
        // The gallery picker is the chooser's main intent. The camera capture is added as an extra
        // option, so either one reports back through resultLauncher.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takePhotoIntent))
        resultLauncher.launch(chooserIntent)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.showProgressDialog(false)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.showProgressDialog(true)
                // This runs on every page start, including later navigations inside the
                // application.
                viewModel.onWebViewLoaded()
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                val shouldOverride = !isAccountOpeningUrl(request?.url)
                // Returning false lets the web view load pages on the application's own scheme and
                // host. Any other URL is opened outside, and true stops the web view from loading
                // it.
                if (!shouldOverride) {
                    return false
                }

                // URLs not related to the AccountOpening application are opened outside the web view
                // to handle external URLs, such as, links for Terms of Service, etc.
                // Telephone numbers are opened inside the phone app.
                if (url.startsWith("tel:")) {
                    requireActivity().launchPhone(url)
                } else {
                    requireActivity().launchUrl(url, R.color.materialPrimaryColor, true)
                }

                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // allow webview to consume camera for images
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE == request.resources[0]) {
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "CAMERA PERMISSION REQUEST GRANTED")
                        request.grant(request.resources)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pendingPermissionRequest = request
                        cameraPermissionLauncher.launch(
                            arrayOf(permission.CAMERA, permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO)
                        )
                        Log.d(TAG, "CAMERA PERMISSION REQUESTED")
                    } else {
                        pendingPermissionRequest = request
                        cameraPermissionLauncher.launch(
                            arrayOf(permission.CAMERA, permission.READ_EXTERNAL_STORAGE)
                        )
                        Log.d(TAG, "CAMERA PERMISSION REQUESTED")
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true means the app now owns the callback and must deliver a value to
                // it. The page's chooser parameters are ignored, and the photo chooser is always
                // shown.
                mFilePathCallback = filePathCallback
                selectPhoto()
                return true
            }
        }
        webView.webViewClient = webViewClient

        // The app identifier is appended to the web view's default user agent rather than
        // replacing it.
        val cust = webView.settings.userAgentString + viewModel.getApplicationNameForUserAgent()
        webView.settings.userAgentString = cust

        // JavaScript must be enabled for the page to call the Android interface registered below.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true

        // Only the methods marked @JavascriptInterface are callable from the page as
        // window.Android.
        webView.addJavascriptInterface(this, "Android")
        getCookieManager().setAcceptCookie(true)
        getCookieManager().setAcceptThirdPartyCookies(webView, true)
        // The cookie is set before loadUrl so that the very first request already carries the
        // session cookie.
        viewModel.setCookie()
        webView.loadUrl(viewModel.getAccountOpeningUrl())
    }

    /**
     * The web view calls this on its JavaScript bridge thread, not on the main thread.
     */
    @JavascriptInterface
    fun notifyAccountOpeningApplicationComplete(authToken: String?) {
        viewModel.onComplete(authToken)
    }

    @JavascriptInterface
    fun notifyStepCompleted(step: String?) {
        viewModel.onStep(step)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so viewModel is set before any view or dialog
        // callback uses it.
        accountOpeningComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Pressing back is routed to the exit confirmation instead of closing the dialog directly.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                attemptDismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_opening_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView(view.findViewById(R.id.web_view))
        view.findViewById<View>(R.id.back_button).setOnClickListener { attemptDismiss() }
    }
}
