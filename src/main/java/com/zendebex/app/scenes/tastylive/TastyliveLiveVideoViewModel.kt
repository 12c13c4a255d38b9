/*
 * Drives the live video scene's disclaimer and stream. on() starts the preference manager and
 * subscribes preferencesUpdater to the session's preferences. updatePreferences then assigns
 * preferences, whose setter moves shouldShowDisclaimerUpdater onto the new object.
 * updateShouldShowDisclaimer recomputes the flag and reports it. off() undoes this in reverse, and
 * tearDown releases both updaters.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.preference.PreferenceManager
import com.cylania.preference.ui.ZendebexPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tastylive.TastyliveStreamService
import com.cylania.tw.contentstack.AtIgContentStackEntryIdentifier
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.model.TwBrokerOfRecord
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.notifyFailElse
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.util.extensions.parseHtmlToAnnotatedString
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.mobile.MobileAppSession
import tasty.mobile.RootViewIdentifier
import tasty.runloop.RunLoop

class TastyliveLiveVideoViewModel @Inject constructor(
    private val contentStackService: ContentStackService,
    private val mobileAppSession: MobileAppSession,
    override val coordinator: HomeCoordinator,
    private val runLoop: RunLoop,
    private val tastyliveStreamService: TastyliveStreamService,
    private val analyticsManager: AnalyticsManager,
    private val preferenceManager: PreferenceManager,
    private val configurationManager: PlatformConfigurationManager
) : RoutableViewModel<HomeCoordinator.Route>(), BoulangerieDelegate, BoulangerieOnDelegate {
    /**
     * Called with the recomputed flag after each disclaimer update, in addition to the Compose
     * state.
     */
    var onShouldShowDisclaimer: ((Boolean) -> Unit)? = null

    // Moves the disclaimer updater from the old preferences to the new ones.
    private var preferences: ZendebexPreferences? = null
        set(value) {
            field?.let {
                shouldShowDisclaimerUpdater.off(it, ZendebexPreferences.Property.acceptedTastyliveDisclaimerAt)
            }
            field = value
            // Scheduling right after subscribing computes the flag from the new preferences at
            // once, instead of waiting for the property to change.
            value?.let {
                shouldShowDisclaimerUpdater.on(it, ZendebexPreferences.Property.acceptedTastyliveDisclaimerAt)
                    .schedule()
            }
        }

    /**
     * Starts true, so the disclaimer counts as needed until the first update runs.
     */
    private var _shouldShowDisclaimer: MutableState<Boolean> = mutableStateOf(true)

    val shouldShowDisclaimer: Boolean
        get() = _shouldShowDisclaimer.value

    /**
     * Lazy, so it is built on first use, which may be inside the preferences setter.
     */
    private val shouldShowDisclaimerUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce { updateShouldShowDisclaimer() })
    }

    private val preferencesUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce { updatePreferences() })
    }

    private fun updateShouldShowDisclaimer() {
        // Shown only when validity is explicitly false: null preferences give null, which is not
        // false, so the flag becomes false.
        _shouldShowDisclaimer.value =
            preferences?.isAcceptedTastyliveDisclaimerValid() == false
        onShouldShowDisclaimer?.invoke(shouldShowDisclaimer)
    }

    private fun updatePreferences() {
        preferences = mobileAppSession.zendebexPreferences
    }

    fun acceptDisclaimer() {
        preferences?.acceptTastyliveDisclaimer()
    }

    /**
     * IG brokers get the disclaimer from the content stack entry as HTML parsed into styled text,
     * passed as the non-failure branch of notifyFailElse; others get the local disclaimer
     * synchronously.
     */
    fun getDisclaimerText(disclaimerText: (AnnotatedString) -> Unit) {
        if (isIG()) {
            contentStackService.fetchEntry(AtIgContentStackEntryIdentifier.TASTYLIVE_DISCLAIMER)
                .notifyFailElse { state -> disclaimerText(state.value.text.parseHtmlToAnnotatedString()) }
        } else {
            disclaimerText(FollowDisclaimerDelegateImpl.disclaimer())
        }
    }

    fun getLiveHls(callback: (String) -> Unit) {
        tastyliveStreamService.fetchLiveVideoStreams()
            .notifyFailElse { state -> callback(state.value.liveHls) }
    }

    /**
     * Nulling preferences last also takes the disclaimer updater off the old preferences through
     * the setter.
     */
    override fun off() {
        preferenceManager.stop()
        preferencesUpdater.off(mobileAppSession, AppSession.Property.zendebexPreferences)
        preferences = null
    }

    override fun on() {
        preferenceManager.start()
        preferencesUpdater.on(mobileAppSession, AppSession.Property.zendebexPreferences).schedule()
    }

    override fun tearDown() {
        safeTearDown(shouldShowDisclaimerUpdater, preferencesUpdater)
    }

    fun isIG(): Boolean {
        // A broker that is not a TwBrokerOfRecord, or a null isIg, yields false.
        return (configurationManager.getBrokerOfRecord() as? TwBrokerOfRecord)?.isIg == true
    }

    fun logScreenEvent() {
        analyticsManager.trackScreen(RootViewIdentifier.TASTYLIVE_LIVE.identifier)
    }
}
