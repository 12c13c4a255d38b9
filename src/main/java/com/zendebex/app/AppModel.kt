/*
 * Ties app-wide routing, session handling and user identity to the process lifecycle as one
 * injected singleton. Construction routes to the splash screen, subscribes to process lifecycle
 * events and binds an updater to the session's user property. On a start, the app-update check
 * runs first, and only its dismissal resumes the session; after that, session state changes are
 * mapped to coordinator routes. A changed user sets crash-reporting and analytics ids, fetches
 * Salesforce configuration to set up Marketing Cloud, and rebinds a second updater that pushes the
 * CRM id as the Marketing Cloud profile id. tearDown undoes each registration made here.
 */
package com.zendebex.app

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.model.TwSalesforceConfiguration
import com.cylania.tw.model.TwUser
import com.cylania.tw.net.AppTwSession
import com.cylania.tw.service.TwSalesforceConfigurationService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.zendebex.app.AppCoordinator.Route
import com.zendebex.app.boulangerie.TwAppUpdateManager
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Routable
import com.zendebex.app.util.Log
import com.zendebex.app.util.launchPlayStore
import com.zendebex.app.view.alerts.AlertsUtil

import tasty.analytics.AnalyticsEvent

import javax.inject.Inject
import javax.inject.Singleton

import tasty.analytics.AnalyticsClient
import tasty.analytics.AnalyticsManager
import tasty.analytics.AppLifecycleEventType
import tasty.mobile.session.SessionFacade
import tasty.mobile.session.SessionListener
import tasty.mobile.session.SessionState
import tasty.mobile.session.SessionState.*
import tasty.runloop.RunLoop

@Singleton
class AppModel @Inject constructor(
    private val application: App,
    private val sessionFacade: SessionFacade,
    internal val appTwSession: AppTwSession,
    private val analyticsClient: AnalyticsClient,
    private val coordinator: BaseCoordinator<AppCoordinator.Route>,
    private val analyticsManager: AnalyticsManager,
    private val appUpdateManager: TwAppUpdateManager,
    private val salesforceConfigurationService: TwSalesforceConfigurationService,
    private val runLoop: RunLoop,
    val appProgressDialogViewModel: AppProgressDialogViewModel,
    private val appPrefs: AppPrefs
) : Routable<Route> {

    companion object {
        private val TAG = AppModel::class.java.name
        /**
         * Lives in the companion object, so it is shared by every AppModel instance: once a check
         * has been dismissed, later starts and recreated models go straight to resuming the
         * session.
         */
        private var appUpdateChecked = false
    }

    override fun trigger(route: Route) {
        coordinator.trigger(route)
    }

    /**
     * Receives process-wide events from ProcessLifecycleOwner, so ON_START and ON_STOP mean the
     * whole app entering foreground or background, not a single activity.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.i(TAG, "Lifecycle.Event.ON_CREATE")
                // With the launch experience enabled, the route is taken here, and the INIT
                // session state below then skips its plain Login route.
                if (appPrefs.launchExperienceEnabled) {
                    trigger(Route.LaunchExperience)
                }
                logLifecycleEvent(AppLifecycleEventType.State.Launch)
            }
            Lifecycle.Event.ON_START -> {
                Log.i(TAG, "Lifecycle.Event.ON_START")
                triggerAppUpdateOrResumeSession()
                logLifecycleEvent(AppLifecycleEventType.State.Foreground)
                analyticsManager.trackOnce(AnalyticsEvent.FirstOpen)
            }
            Lifecycle.Event.ON_STOP -> {
                Log.i(TAG, "Lifecycle.Event.ON_STOP")
                sessionFacade.pauseSession(System.currentTimeMillis())
                logLifecycleEvent(AppLifecycleEventType.State.Background)
            }
            Lifecycle.Event.ON_DESTROY -> {
                Log.i(TAG, "Lifecycle.Event.ON_DESTROY")
                logLifecycleEvent(AppLifecycleEventType.State.Terminate)
            }
            else -> {}
        }
    }

    private fun triggerAppUpdateOrResumeSession() {
        // Until a check has been dismissed, every start routes to the update check instead of
        // resuming, so the session is not resumed while an update prompt is pending.
        if (appUpdateChecked) {
            resumeSession()
        } else {
            trigger(Route.CheckForAppUpdate {
                // The receiver here is an AppCompatActivity, kept so the update dialogs can open
                // the Play Store from it.
                checkForAppUpdate(this) {
                    appUpdateChecked = true
                    resumeSession()
                }
            })
        }
    }

    /**
     * Holds the status text shown during session resume; onSessionResumeStateChange writes it and
     * any unmatched session state clears it to an empty string.
     */
    private var _message = mutableStateOf("Loading...")
    val message: State<String> = _message

    private val sessionListener: SessionListener = object : SessionListener {

        override fun onStateChange(newState: SessionState) {
            when (newState) {
                INIT -> if (!appPrefs.launchExperienceEnabled) {
                    trigger(Route.Login(false))
                }
                INIT_WITH_QUICK_LOGIN -> trigger(Route.Login(true))
                SESSION_LOADING -> {
                    appProgressDialogViewModel.show(false)
                    trigger(Route.SplashScreen)
                }
                LOGGED_IN_NO_ACCOUNTS -> trigger(Route.Onboarding)
                LOGIN_FAILED -> trigger(Route.Login(false))
                SESSION_RESUMED -> trigger(Route.Home)
                // A logout first counts toward the funding CTA reset, then restarts the app with a
                // fresh dependency graph.
                SESSION_LOGGING_OUT -> {
                    trackLogout()
                    application.restartAppAndRecreateDagger()
                }
                SESSION_INVALID_REQUIRE_APP_RESTART -> application.restartAppAndRecreateDagger()
                else -> updateMessage("")
            }
        }

        override fun onErrorMessage(title: String?, message: String) {
            // Delays the alert by 500 ms on the run loop; a missing title becomes an empty string.
            runLoop.later(500) { AlertsUtil.presentError(title ?: "", message) }
        }

        override fun onSessionResumeStateChange(message: String) {
            updateMessage(message)
        }
    }

    /**
     * Created on first use in init; its callback reads the user from the session when it runs
     * rather than taking a passed value.
     */
    private val newUserUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            onNewUser(appTwSession.twUser)
        })
    }

    // NEW USER
    private fun onNewUser(twUser: TwUser?) {
        // Assigning through the setter happens even for a null user, so the previous user's CRM id
        // binding is released before the early return below.
        currentUser = appTwSession.twUser

        // Without a user or an external id, crash reporting, analytics and Marketing Cloud setup
        // are all skipped.
        val externalId = twUser?.externalId ?: return
        FirebaseCrashlytics.getInstance().setUserId(externalId)
        analyticsClient.setUserId(externalId)

        // The configuration arrives asynchronously, so Marketing Cloud is configured only once the
        // fetch delivers a result.
        salesforceConfigurationService.fetchSalesforceConfiguration()
            .thenAccept { salesforceConfiguration ->
                configureSalesforceMarketingCloud(salesforceConfiguration)
            }
    }

    internal var currentUser: TwUser? = null
        /**
         * Detaches from the previous user's CRM id property before swapping and binds to the new
         * one, so only one user's property drives the updater at a time; the private setter means
         * only onNewUser changes it.
         */
        private set(value) {
            if (field != null) {
                externalCrmIdUpdater.off()
            }

            field = value

            if (field != null) {
                externalCrmIdUpdater.on(field!!.externalCrmIdProperty()).schedule()
            }
        }

    /**
     * Reads currentUser when it fires, so it sends the CRM id of whichever user is bound at that
     * moment.
     */
    private val externalCrmIdUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            setSFMCSdkContactKey(currentUser?.externalCrmId)
        })
    }

    init {
        // Routes to the splash screen right away, before any lifecycle event or session state is
        // known.
        trigger(Route.SplashScreen)
        // Add Observer for LifeCycle Events
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)

        // Ties onNewUser to the session's user property, using the same on(...).schedule() pattern
        // as the CRM id binding in the currentUser setter.
        newUserUpdater.on(appTwSession.twUserProperty()).schedule()
    }

    /**
     * A null CRM id sets nothing and leaves any earlier profile id in place; otherwise the id is
     * applied once requestSdk hands over the SDK.
     */
    internal fun setSFMCSdkContactKey(crmId: String?) {
        crmId?.let { id ->
            SFMCSdk.requestSdk { sdk ->
                sdk.identity.setProfileId(id)
            }
        }
    }

    /**
     * The listener is registered before resuming, so state changes raised by the resume reach it.
     */
    internal fun resumeSession() {
        sessionFacade.registerListener(sessionListener)
        sessionFacade.resumeSessionIfNeeded()
    }

    private fun updateMessage(message: String) {
        _message.value = message
    }

    private fun configureSalesforceMarketingCloud(salesforceConfiguration: TwSalesforceConfiguration) {
        val context = application.applicationContext

        val builder = SFMCSdkModuleConfig.Builder()
        val pushConfigBuilder = MarketingCloudConfig.builder()
            .apply {
                setAccessToken(salesforceConfiguration.accessToken)
                setApplicationId(salesforceConfiguration.appId)
                setMarketingCloudServerUrl(salesforceConfiguration.appEndpoint)
                setMid(salesforceConfiguration.mid)
                val customizationOptions =
                    NotificationCustomizationOptions.create(R.drawable.tastytrade_push_notification_icon)
                setNotificationCustomizationOptions(customizationOptions)
                // Push registration waits for a contact key, which here comes from
                // setSFMCSdkContactKey.
                setDelayRegistrationUntilContactKeyIsSet(true)
                setAnalyticsEnabled(true)
                setPiAnalyticsEnabled(true)
                setUseLegacyPiIdentifier(false)
            }
        builder.setPushModuleConfig(pushConfigBuilder.build(context))

        SFMCSdk.configure(
            context,
            builder.build()
        ) { status ->
            Log.d("Module initialization status is: ${status.status}")
        }
    }

    /**
     * Reverses the registrations made by init and resumeSession; the companion update flag is not
     * reset.
     */
    fun tearDown() {
        sessionFacade.unregisterListener(sessionListener)
        externalCrmIdUpdater.off()
        newUserUpdater.off()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleEventObserver)
    }

    private fun logLifecycleEvent(state: AppLifecycleEventType.State) {
        analyticsManager.trackAppState(state)
    }

    /**
     * NONE calls onDismiss directly and FLEXIBLE passes it to the dialog route; IMMEDIATE gets no
     * dismiss callback, so this path neither resumes the session nor sets appUpdateChecked.
     */
    private fun checkForAppUpdate(activity: AppCompatActivity, onDismiss: () -> Unit) {
        appUpdateManager.checkForUpdate {
            when (it) {
                TwAppUpdateManager.AppUpdate.NONE -> onDismiss()
                TwAppUpdateManager.AppUpdate.FLEXIBLE -> trigger(Route.FlexibleUpdateDialog({ activity.launchPlayStore() }, onDismiss))
                TwAppUpdateManager.AppUpdate.IMMEDIATE -> trigger(Route.ImmediateUpdateDialog { activity.launchPlayStore() })
                else -> {}
            }
        }
    }

    /**
     * Does nothing outside test runs; under test it registers the listener and then logs out.
     */
    fun registerSessionListenerForTest() {
        if (application.isUnderTest()) {
            sessionFacade.registerListener(sessionListener)
            sessionFacade.logout()
        }
    }

    private fun trackLogout() {
        // Counting only runs while the funding CTA is dismissed; for example, dismissed with a
        // count of 2, the next logout makes it 3, which clears the dismissal and resets the count
        // to 0.
        if (!appPrefs.isFundingCTADismissed) return
        appPrefs.logoutCount = appPrefs.logoutCount + 1

        if (appPrefs.logoutCount >= 3) {
            resetTrackingAndCTA()
        }
    }

    private fun resetTrackingAndCTA() {
        appPrefs.isFundingCTADismissed = false
        appPrefs.logoutCount = 0
    }
}
