/*
 * Hosts the app's screens: one Compose view shows a splash screen while the activity view model
 * says so, and an overlay Compose view shows alerts, a progress dialog and a review prompt.
 * onCreate runs its steps in a fixed order. It strips saved fragment state after process death,
 * injects dependencies, restores state, handles the launch intent, checks Google Play services and
 * collects navigation commands. The process id written in onSaveInstanceState is what lets a later
 * onCreate detect process death. Incoming intents go either to the at-IG sign-in URL parser or to
 * the notification manager.
 */
package com.zendebex.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.util.ContextUtils
import com.zendebex.app.util.Log
import com.zendebex.app.util.resetStatusBarColor
import com.zendebex.app.view.RequestToReviewPrompt
import com.zendebex.app.view.alerts.AlertsView
import com.zendebex.app.view.alerts.AlertsViewHost
import com.zendebex.app.view.alerts.AlertsViewModel
import com.zendebex.app.view.AppActivityViewModel
import com.zendebex.app.view.RequestToReviewPromptViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import tasty.mobile.AtIGOAuthManager

class AppActivity : AppCompatActivity(), AlertsViewHost {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var requestToReviewPromptViewModel: RequestToReviewPromptViewModel

    @Inject
    override lateinit var alertsViewModel: AlertsViewModel

    @Inject
    lateinit var appProgressDialogViewModel: AppProgressDialogViewModel

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var atIGOAuthManager: AtIGOAuthManager

    internal val viewModel: AppActivityViewModel by viewModels { viewModelFactory }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because super.onCreate restores fragments from this
        // bundle and the keys have to be gone by then.
        clearFragmentStateIfNeeded(savedInstanceState)

        // Injection precedes any use of viewModel, whose factory lambda reads the lateinit
        // viewModelFactory and would throw if it were read earlier.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)

        val composeView = findViewById<ComposeView>(R.id.compose_app_view)
        composeView.setContent {
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            AppTheme {
                // The splash content is composed only while splashVisible is true; otherwise this
                // view is empty.
                if (viewModel.splashVisible.value) {
                    SplashScreen(viewModel.loadingMessage.value)
                }
            }
        }

        val alertsView = findViewById<ComposeView>(R.id.compose_container_overlay)
        alertsView.setContent {
            alertsView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )

            // remember keeps the same snackbar host state instance across recompositions of the
            // overlay.
            val snackBarHostState = remember { alertsViewModel.snackbarHostState }

            AppTheme {
                AlertsView(alertsViewModel, snackBarHostState)
                AppProgressDialogView(viewModel = appProgressDialogViewModel)
                RequestToReviewPrompt(requestToReviewPromptViewModel)
            }
        }

        resetStatusBarColor()

        // On recreation savedInstanceState is non-null, so the launch intent is not handled a
        // second time; later intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        // The first callback reads the current error code and shows the resolution dialog with
        // request code 9000. The second callback closes the activity. The returned Boolean decides
        // whether the security provider update below runs.
        val isGooglePlayServicesAvailable =
            viewModel.isGooglePlayServicesAvailable(
                { apiAvailability ->
                    val errorCode = apiAvailability.isGooglePlayServicesAvailable(this)
                    showGooglePlayErrorDialog(errorCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                },
                {
                    finish()
                }
            )

        if (isGooglePlayServicesAvailable) {
            // The outcome arrives later through providerInstallerListener.
            ProviderInstaller.installIfNeededAsync(this, providerInstallerListener)
        }

        subscribeToNavigationCommands()

        appProgressDialogViewModel.show(isLoading = false)

        viewModel.appModel.registerSessionListenerForTest()
    }

    // After process death, drop the saved fragment state so fragments are not restored
    private fun clearFragmentStateIfNeeded(savedInstanceState: Bundle?) {
        // For example, a bundle saved by pid 1234 and read in pid 5678 means the process died, so
        // the fragment keys are removed.
        if (savedInstanceState != null && didProcessDeathOccur(savedInstanceState)) {
            val registryState =
                savedInstanceState.getBundle(BUNDLABLE_SAVED_STATE_REGISTRY_KEY) ?: return
            Log.i(App.TAG, "clearFragmentStateIfNeeded: didProcessDeathOccur == true, clear fragment state")
            registryState.remove(ANDROID_SUPPORT_FRAGMENTS_KEY)
            registryState.remove(FRAGMENT_MANAGER_STATE_KEY)
        }
    }

    /**
     * The default passed to getInt is the current pid, so a bundle without KEY_PROCESS_ID counts
     * as no process death.
     */
    fun didProcessDeathOccur(savedInstanceState: Bundle?): Boolean {
        return savedInstanceState != null &&
            savedInstanceState.getInt(KEY_PROCESS_ID, Process.myPid()) != Process.myPid()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextUtils.updateLocale(newBase))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // didProcessDeathOccur reads this pid on the next onCreate.
        outState.putInt(KEY_PROCESS_ID, Process.myPid())
    }

    private fun handleIntent(intent: Intent?) {
        // The intent is stored before the null check, so getIntent reflects the latest delivery
        // even when it is null.
        setIntent(intent)

        if (intent == null) {
            return
        }

        when {
            // The scheme check comes first, so an intent that both handlers accept goes only to
            // the OAuth parser.
            canHandle(intent) -> {
                // The full callback URL is passed as text, including any query parameters.
                val response = intent.data.toString()
                atIGOAuthManager.parseUrl(response)
            }
            NotificationManager.canHandle(intent) -> notificationManager.handle(intent)
        }
    }

    // Only the at-IG sign-in callback scheme is handled here
    private fun canHandle(intent: Intent): Boolean {
        return intent.data?.scheme == "tastyatig"
    }

    private val providerInstallerListener = object : ProviderInstaller.ProviderInstallListener {
        override fun onProviderInstalled() {
            Log.i("Provider is up-to-date, app can make secure network calls.")
        }

        override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
            Log.e("onProviderInstallFailed, errorCode: $errorCode")
            // The failure is reported with ERROR_DIALOG_REQUEST, which sets it apart from the
            // availability check's dialog.
            showGooglePlayErrorDialog(errorCode, ERROR_DIALOG_REQUEST)
        }
    }

    private fun showGooglePlayErrorDialog(errorCode: Int, dialogRequestCode: Int) {
        val googleAPIAvailability = GoogleApiAvailability.getInstance()
        val isRecoverable = googleAPIAvailability.isUserResolvableError(errorCode)
        // Errors the user cannot resolve are only logged, and no dialog is shown.
        if (!isRecoverable) {
            Log.e("onProvider - not user resolvable error")
            return
        }
        googleAPIAvailability.showErrorDialogFragment(this, errorCode, dialogRequestCode) {
            Log.e("onProvider - user chose to not take recovery action")
            // The activity finishes only when the recovery dialog is cancelled. An unrecoverable
            // error returns earlier and leaves the activity running.
            finish()
        }
    }

    private fun subscribeToNavigationCommands() {
        lifecycleScope.launch {
            // Commands are collected only while the activity is at least RESUMED. Each command is
            // a function run against this activity.
            viewModel.navigationCommands
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { navigationCommand ->
                    navigationCommand(this@AppActivity)
                }
        }
    }

    companion object {
        val TAG: String = AppActivity::class.java.simpleName
        /**
         * ERROR_DIALOG_REQUEST and PLAY_SERVICES_RESOLUTION_REQUEST are the request codes for the
         * two dialog sources.
         */
        const val ERROR_DIALOG_REQUEST = 1
        const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        /**
         * These keys name the framework's saved fragment entries inside the saved-state registry
         * bundle, which clearFragmentStateIfNeeded removes.
         */
        private const val ANDROID_SUPPORT_FRAGMENTS_KEY = "android:support:fragments"
        private const val FRAGMENT_MANAGER_STATE_KEY = "androidx.fragment.app.FragmentManagerState"
        private const val BUNDLABLE_SAVED_STATE_REGISTRY_KEY =
            "androidx.lifecycle.BundlableSavedStateRegistry.key"

        private const val KEY_PROCESS_ID = "process_id"
    }
}
