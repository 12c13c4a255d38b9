/*
 * Sets up the application process: construction publishes the singleton instance, installs
 * activity lifecycle logging and sets the dxFeed system properties, then onCreate configures
 * Castle, builds the Dagger graph, enables Crashlytics, starts Remote Config, applies the saved
 * night mode, and starts AppsFlyer and the feature toggle manager. setupDaggerComponents fills the
 * static appComponent and the twComponent and authComponent subgraphs, and injects this class's
 * own fields, so code that reads them must run after onCreate. The lifecycle callback remembers
 * the latest AppActivity. When that activity reports process death, restartAppAndRecreateDagger
 * tears down the injected objects, rebuilds the graph and relaunches the activity as a fresh task.
 */
package com.zendebex.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler
import com.zendebex.app.config.AppComponent
import com.zendebex.app.config.AppContextModule
import com.zendebex.app.config.AuthComponent
import com.zendebex.app.config.DaggerAppComponent
import com.zendebex.app.config.DaggerCoroutineMainScope
import com.zendebex.app.config.TwComponent
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log

import io.castle.android.Castle

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

open class App : Application() {

    /**
     * Runs at construction, before onCreate and before any activity exists, so instance and the
     * lifecycle callbacks are already in place when the first activity is created.
     */
    init {
        instance = this
        registerLifecycleListeners()
        setupDxFeed()
    }

    /**
     * Lazy, so AppPrefs is first built in setAppTheme during onCreate, when the application
     * context is attached, rather than during construction.
     */
    private val appPrefs: AppPrefs by lazy { AppPrefs(this) }

    @Inject
    lateinit var androidInvalidSessionHandler: AndroidInvalidSessionHandler

    @Inject
    @DaggerCoroutineMainScope
    lateinit var mainScope: CoroutineScope

    /**
     * Both subcomponents are derived from appComponent and replaced with new instances each time
     * setupDaggerComponents runs, so anyone keeping an old reference still holds the previous
     * graph.
     */
    lateinit var twComponent: TwComponent
        private set

    lateinit var authComponent: AuthComponent
        private set

    /**
     * Never changed in this class; subclasses override isUnderTest, and that value is passed into
     * the Dagger builder.
     */
    private var underTest = false

    @Inject
    lateinit var appModel: AppModel

    /**
     * Set only by the lifecycle callback when an AppActivity is created; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appActivity: AppActivity
        private set

    companion object {

        /**
         * Assigned in the init block, so it is usable from construction on, while appComponent is
         * only set once setupDaggerComponents runs in onCreate.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance: App

        lateinit var appComponent: AppComponent
            protected set

        val TAG: String = App::class.java.name
    }

    /**
     * Fetches and activates in one call and only logs the result; a failed fetch leaves the
     * previously active values in place, and this method does not retry.
     */
    private fun fetchAndActivateRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d("RemoteConfig", "Fetch and activate succeeded")
            } else {
                Log.d("RemoteConfig", "Fetch failed: ${task.exception}")
            }
        }
    }

    open fun isUnderTest(): Boolean = underTest

    /**
     * Dagger setup comes before anything that reads appComponent or the injected fields, and the
     * night mode is set before any activity inflates its UI, so the first screen already uses it.
     */
    override fun onCreate() {
        super.onCreate()
        Castle.configure(this, "YOUR_CASTLE_PUBLISHABLE_KEY")
        setupDaggerComponents()
        setupCrashlyticsLogging()
        setupRemoteConfig()
        setAppTheme()
        AppsFlyerLib.getInstance().run {
            init("YOUR_APPSFLYER_DEV_KEY", null, this@App)
            // false means AppsFlyer does not hold back launch events until a customer user ID is
            // set.
            waitForCustomerUserId(false)
            setDebugLog(false)
            start(this@App, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {

                override fun onSuccess() {
                    Log.d(TAG, "AppsFlyer Launch sent successfully")
                }

                override fun onError(errorCode: Int, errorDesc: String) {
                    Log.d(TAG, "AppsFlyer Launch failed to be sent:\n" +
                        "Error code: $errorCode\n" +
                        "Error description: $errorDesc")
                }
            })
        }
        FeatureToggleManagerImpl.getInstance().configure(this, "YOUR_FEATURE_TOGGLE_TOKEN")
    }

    /**
     * Builds a fresh graph on each call, with isAtIG false and the current isUnderTest value,
     * injects this App's fields, then creates both subcomponents from that same graph.
     */
    private fun setupDaggerComponents() {
        appComponent = DaggerAppComponent.builder()
            .appContextModule(AppContextModule(this))
            .isAtIG(false)
            .isUnderTest(isUnderTest())
            .build()
        appComponent.inject(this)
        twComponent = appComponent.createTwComponent()
        authComponent = appComponent.createAuthComponent()
    }

    // Enables the dxLink transport for the dxFeed market data client
    private fun setupDxFeed() {
        System.setProperty("dxfeed.experimental.dxlink.enable", "true")
        System.setProperty("scheme", "ext:opt:sysprops,resource:dxlink.xml")
    }

    /**
     * Example: with useDefaultSystemThemeSettings false and appThemeMode "Dark", the result is
     * MODE_NIGHT_YES. Any mode other than "Dark" or "Light" falls to else, which also writes
     * useDefaultSystemThemeSettings back to true, so later launches take the first branch
     * directly.
     */
    private fun setAppTheme() {
        val theme = if (appPrefs.useDefaultSystemThemeSettings) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            when (appPrefs.appThemeMode) {
                "Dark" -> {
                    AppCompatDelegate.MODE_NIGHT_YES
                }
                "Light" -> {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
                else -> {
                    appPrefs.useDefaultSystemThemeSettings = true
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }
        }
        AppCompatDelegate.setDefaultNightMode(theme)
    }

    /**
     * The old AppModel is torn down, the old main scope is cancelled so its coroutines stop, and
     * the session handler is disabled, all before setupDaggerComponents injects replacements;
     * otherwise the old objects would keep running beside the new ones. NEW_TASK with CLEAR_TASK
     * wipes the back stack, so AppActivity starts fresh after the current one finishes.
     */
    fun restartAppAndRecreateDagger() {
        if (::appModel.isInitialized) {
            appModel.tearDown()
        }
        if (::mainScope.isInitialized) {
            mainScope.cancel("Dagger is being recreated")
        }
        if (::androidInvalidSessionHandler.isInitialized) {
            androidInvalidSessionHandler.disable()
        }
        setupDaggerComponents()
        val intent = Intent(appActivity, AppActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        appActivity.finish()
        appActivity.startActivity(intent)
    }

    private fun registerLifecycleListeners() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {

            private fun log(activity: Activity, message: String) {
                // identityHashCode tells apart two instances of the same activity class in the
                // log, for example AppActivity@1b6d3586::onActivityCreated.
                val addressInHex = Integer.toHexString(System.identityHashCode(activity))
                Log.i("App", "${activity.javaClass.simpleName}@$addressInHex::$message")
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                log(activity, "onActivityCreated")
                // Only AppActivity is tracked, and the field keeps the most recently created
                // instance even if an earlier one is still alive.
                if (activity is AppActivity) {
                    appActivity = activity
                    // When didProcessDeathOccur returns true for this saved state, the app
                    // rebuilds Dagger and restarts AppActivity from inside its own creation
                    // callback.
                    if (appActivity.didProcessDeathOccur(savedInstanceState)) {
                        Log.i(TAG, "onActivityCreated: savedInstanceState != null, recreate app")
                        restartAppAndRecreateDagger()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                log(activity, "onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                log(activity, "onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                log(activity, "onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                log(activity, "onActivityStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                log(activity, "onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                log(activity, "onActivityDestroyed")
            }

            // Android dispatches the Post callbacks only on API 29 and later, so on older devices
            // only the plain callbacks log.
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                log(activity, "onActivityPostCreated")
            }

            override fun onActivityPostStarted(activity: Activity) {
                log(activity, "onActivityPostStarted")
            }

            override fun onActivityPostResumed(activity: Activity) {
                log(activity, "onActivityPostResumed")
            }

            override fun onActivityPostPaused(activity: Activity) {
                log(activity, "onActivityPostPaused")
            }

            override fun onActivityPostStopped(activity: Activity) {
                log(activity, "onActivityPostStopped")
            }

            override fun onActivityPostDestroyed(activity: Activity) {
                log(activity, "onActivityPostDestroyed")
            }
        })
    }

    /**
     * Collection is forced on at every start, and both custom keys are fixed at false, so every
     * crash report carries IS_STAGING=false and IS_AT_IG=false.
     */
    private fun setupCrashlyticsLogging() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        crashlytics.setCustomKey("IS_STAGING", false)
        crashlytics.setCustomKey("IS_AT_IG", false)
    }

    /**
     * A one-second minimum interval sends nearly every fetch to the server instead of using cached
     * values, and the five-second timeout bounds each fetch attempt.
     */
    private fun setupRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 1
                fetchTimeoutInSeconds = 5
            }
        )
        fetchAndActivateRemoteConfig(remoteConfig)
        setupRemoteConfigUpdateListener(remoteConfig)
    }

    /**
     * A real-time update from the server triggers another fetchAndActivate, so changed values take
     * effect without an app restart; errors are only logged with their code.
     */
    private fun setupRemoteConfigUpdateListener(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(firebaseRemoteConfigException: FirebaseRemoteConfigException) {
                Log.w(
                    "RemoteConfig",
                    "Config update error with code: ${firebaseRemoteConfigException.code}",
                    firebaseRemoteConfigException
                )
            }

            override fun onUpdate(remoteConfigUpdate: ConfigUpdate) {
                fetchAndActivateRemoteConfig(remoteConfig)
            }
        })
    }
}
