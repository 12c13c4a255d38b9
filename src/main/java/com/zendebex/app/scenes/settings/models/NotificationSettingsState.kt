/*
 * Holds the state behind the notification settings screen: whether the system allows push
 * notifications, three per-group push toggles, four sound-effect choices and a sound on/off
 * switch. on() starts loading sound preferences from the app session and, when notifications V2
 * applies, communication preferences from the service. Run-loop updaters attached to those objects
 * copy their values into Compose state fields. getNotificationSettingsModel() turns that state
 * into a model whose callbacks write user changes back. Sound picks also play a preview clip, and
 * push toggles are saved after a short debounce. Calls are expected to come as on()/off() pairs,
 * with tearDown() last, after which the coroutine scope is cancelled.
 */
package com.zendebex.app.scenes.settings.models

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.edit
import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.preference.ui.SoundPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.model.TwCommunicationGroup
import com.cylania.tw.model.TwCommunicationPreference
import com.cylania.tw.service.TwCommunicationPreferenceService
import com.cylania.ui.model.SoundEffect
import com.cylania.util.ArrayProxyMap
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import com.zendebex.app.App
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.models.SettingsListItem
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log
import com.zendebex.app.util.datastore.DataStoreKeys
import com.zendebex.app.util.extensions.dataStore
import com.zendebex.app.util.settingutils.createSettingsListItemFromSoundEffect
import com.zendebex.app.util.settingutils.isNotificationEnabled
import com.zendebex.app.util.sounds.AudioEffectManager
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tasty.runloop.RunLoop

/**
 * Dependencies are injected, and the lifecycle hooks on(), off() and tearDown() come from the two
 * delegate interfaces it implements.
 */
class  NotificationSettingsState @Inject constructor(
    private val appSession: AppSession,
    private val runLoop: RunLoop,
    private val communicationPreferenceService: TwCommunicationPreferenceService,
    private val progressDialogViewModel: AppProgressDialogViewModel,
    private val configurationManager: PlatformConfigurationManager,
    @param:Named("application") private val context: Context
) : BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Set by the owner and used only to report a failed push preference save; while it is null a
     * failed save is only reverted, with no alert shown.
     */
    var postAlert: ((AlertsEvent) -> Unit)? = null

    private var communicationPreferences: ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference>? = null

    /**
     * Stores the loaded map and registers a completion listener on it. On success the listener
     * assigns the three group preferences, and their setters then attach the matching updaters.
     * Passing null only drops the reference and registers nothing.
     */
    private fun setCommunicationPreferences(value: ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference>?) {
        communicationPreferences = value
        if (value != null) {
            value.addCompleteListener { requestState ->
                progressDialogViewModel.show(false)
                // Loading ends and the progress dialog is hidden whether or not the request
                // failed, so the screen never stays stuck in its loading state.
                isLoading.value = false
                if (requestState.isError()) {
                    Log.e("NotificationSettings", "Failed to load communication preferences")
                    return@addCompleteListener
                }
                // findByKey can yield null for a missing group; the setter then only detaches, and
                // the matching toggle state keeps its last value.
                orderFillPreference =
                    value.findByKey(TwCommunicationGroup.OrderFill)
                accountPreference =
                    value.findByKey(TwCommunicationGroup.Account)
                marketingPreference =
                    value.findByKey(TwCommunicationGroup.Marketing)
            }
        }
    }

    /**
     * Each row's isEnabled is read from state when the model is built, so the model is a snapshot.
     * The callbacks read the group preference field when they run, so they use whatever object is
     * loaded by then.
     */
    private fun createCommunicationPushPreferencesModel(): CommunicationPushPreferencesModel {
        return CommunicationPushPreferencesModel(
            CommunicationPushPreferenceModel(
                title = "Order fills",
                description = "Get notified when your orders are filled",
                isEnabled = isOrderFillPushEnabled.value,
                onStateChanged = { isEnabled -> updateCommunicationPushPreference(orderFillPreference, isEnabled) }
            ),
            CommunicationPushPreferenceModel(
                title = "Price alerts",
                description = "Get notified when a price alert gets triggered",
                isEnabled = isAccountPushEnabled.value,
                onStateChanged = { isEnabled -> updateCommunicationPushPreference(accountPreference, isEnabled) }
            ),
            CommunicationPushPreferenceModel(
                title = "Marketing",
                description = "Get notified about offers and new features",
                isEnabled = isMarketingPushEnabled.value,
                onStateChanged = { isEnabled -> updateCommunicationPushPreference(marketingPreference, isEnabled) }
            )
        )
    }

    /**
     * Market open and close offer GENERAL_OPTIONS, while order filled and price alert offer
     * NOTIFICATION_OPTIONS. selectedSoundEffect is null until the matching updater has copied a
     * value in.
     */
    private fun createSoundPreferencesModel(): SoundPreferencesModel {
        return SoundPreferencesModel(
            marketOpenSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Market open",
                soundEffectOptions = SoundEffect.GENERAL_OPTIONS.map { SoundEffectDataModel.toBottomMenuOption(it) },
                selectedSoundEffect = marketOpen.value?.let { SoundEffectDataModel.toBottomMenuOption(it) },
                onClickSoundEffect = { option -> setMarketOpenSound(option) }
            ),
            marketCloseSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Market close",
                soundEffectOptions = SoundEffect.GENERAL_OPTIONS.map { SoundEffectDataModel.toBottomMenuOption(it) },
                selectedSoundEffect = marketClose.value?.let { SoundEffectDataModel.toBottomMenuOption(it) },
                onClickSoundEffect = { option -> setMarketCloseSound(option) }
            ),
            orderFilledSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Order filled",
                soundEffectOptions = SoundEffect.NOTIFICATION_OPTIONS.map { SoundEffectDataModel.toBottomMenuOption(it) },
                selectedSoundEffect = orderFilled.value?.let { SoundEffectDataModel.toBottomMenuOption(it) },
                onClickSoundEffect = { option -> setOrderFilledSound(option) }
            ),
            quoteAlertSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Price alert",
                soundEffectOptions = SoundEffect.NOTIFICATION_OPTIONS.map { SoundEffectDataModel.toBottomMenuOption(it) },
                selectedSoundEffect = quoteAlert.value?.let { SoundEffectDataModel.toBottomMenuOption(it) },
                onClickSoundEffect = { option -> setQuoteAlertSound(option) }
            )
        )
    }

    /**
     * Swapping the object moves the five sound updaters from the old object's properties to the
     * new one's, and schedules each so the state picks up current values at once. Assigning null,
     * as off() does, only detaches them.
     */
    private var soundPreferences: SoundPreferences? = null
        set(value) {
            field?.let {
                // Detaching before the swap stops later changes on the replaced object from still
                // writing into this state.
                marketOpenUpdater.off(it.marketOpenProperty().valueProperty())
                marketCloseUpdater.off(it.marketCloseProperty().valueProperty())
                orderFilledUpdater.off(it.orderFillProperty().valueProperty())
                quoteAlertUpdater.off(it.quoteAlertProperty().valueProperty())
                soundEnabledUpdater.off(it.soundEnabledProperty().valueProperty())
            }
            field = value
            field?.let {
                marketOpenUpdater.on(it.marketOpenProperty().valueProperty()).schedule()
                marketCloseUpdater.on(it.marketCloseProperty().valueProperty()).schedule()
                orderFilledUpdater.on(it.orderFillProperty().valueProperty()).schedule()
                quoteAlertUpdater.on(it.quoteAlertProperty().valueProperty()).schedule()
                soundEnabledUpdater.on(it.soundEnabledProperty().valueProperty()).schedule()
            }
        }

    /**
     * Same detach, swap and attach pattern as soundPreferences, applied to the order-fill group's
     * push property.
     */
    private var orderFillPreference: TwCommunicationPreference? = null
        set(value) {
            field?.let { orderFillPreferenceUpdater.off(it.pushNotificationProperty()) }
            field = value
            field?.let { orderFillPreferenceUpdater.on(it.pushNotificationProperty()).schedule() }
        }

    private var accountPreference: TwCommunicationPreference? = null
        set(value) {
            field?.let { accountPreferenceUpdater.off(it.pushNotificationProperty()) }
            field = value
            field?.let { accountPreferenceUpdater.on(it.pushNotificationProperty()).schedule() }
        }

    private var marketingPreference: TwCommunicationPreference? = null
        set(value) {
            field?.let { marketingPreferenceUpdater.off(it.pushNotificationProperty()) }
            field = value
            field?.let { marketingPreferenceUpdater.on(it.pushNotificationProperty()).schedule() }
        }

    /**
     * Coroutines run on the main dispatcher. The scope is cancelled in tearDown(), so any launch
     * after that never runs.
     */
    private val stateScope = MainScope()
    private val audioEffectManager = AudioEffectManager()

    /**
     * Created lazily on first use, which is the init block. Running it reassigns soundPreferences
     * from the session, and the setter then rewires all sound updaters.
     */
    private val soundPreferencesUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { soundPreferences = appSession.soundPreferences })
    }
    private val orderFillPreferenceUpdater: RunLoopUpdater by lazy {
        // A missing preference shows as disabled rather than keeping a stale value.
        RunLoopUpdater.wrap(runLoop.scheduleOnce { isOrderFillPushEnabled.value = orderFillPreference?.isPushNotification ?: false })
    }
    private val accountPreferenceUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { isAccountPushEnabled.value = accountPreference?.isPushNotification ?: false })
    }
    private val marketingPreferenceUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { isMarketingPushEnabled.value = marketingPreference?.isPushNotification ?: false })
    }
    /**
     * The service's result is an asynchronous map, and the group fields are only filled once its
     * completion listener fires.
     */
    private val communicationPreferencesUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            setCommunicationPreferences(communicationPreferenceService.load())
        })
    }
    private val soundEnabledUpdater: RunLoopUpdater by lazy {
        // Unlike the effect updaters, which write null, this keeps the last value when no
        // preferences are loaded.
        RunLoopUpdater.wrap(runLoop.scheduleOnce { soundPreferences?.let { _isSoundEnabled.value = it.soundEnabled } })
    }
    private val marketOpenUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { marketOpen.value = soundPreferences?.marketOpen })
    }
    private val marketCloseUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { marketClose.value = soundPreferences?.marketClose })
    }
    private val orderFilledUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { orderFilled.value = soundPreferences?.orderFill })
    }
    private val quoteAlertUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { quoteAlert.value = soundPreferences?.quoteAlertTriggered })
    }

    /**
     * soundPreferences is still null at this point of construction, so this starts false until
     * soundEnabledUpdater runs.
     */
    private val _isSoundEnabled: MutableState<Boolean> = mutableStateOf(soundPreferences?.soundEnabled ?: false)
    private val isLoading: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Initial guess at the system permission; on() compares it with NotificationManagerCompat and
     * refreshes it each time the screen becomes active.
     */
    private val isPushEnabled: MutableState<Boolean> = mutableStateOf(isNotificationEnabled())

    private val isOrderFillPushEnabled: MutableState<Boolean> = mutableStateOf(false)
    private val isAccountPushEnabled: MutableState<Boolean> = mutableStateOf(false)
    private val isMarketingPushEnabled: MutableState<Boolean> = mutableStateOf(false)

    val isSoundEnabled: State<Boolean> = _isSoundEnabled

    /**
     * Written by the effect updaters, read when the sound model is built.
     */
    val marketOpen: MutableState<SoundEffect?> = mutableStateOf(null)
    val marketClose: MutableState<SoundEffect?> = mutableStateOf(null)
    val orderFilled: MutableState<SoundEffect?> = mutableStateOf(null)
    val quoteAlert: MutableState<SoundEffect?> = mutableStateOf(null)

    /**
     * Emits the stored push flag, or falls back to isNotificationEnabled() while the key has never
     * been written. distinctUntilChanged drops repeats, so collectors only see real changes,
     * including those made by updateEnablePushNotifications.
     */
    val enablePushNotification : Flow<Boolean> = App.instance.baseContext.dataStore.data.map { preference ->
        preference[DataStoreKeys.PUSH_NOTIFICATION_SETTINGS_KEY] ?:
            isNotificationEnabled()
    }.distinctUntilChanged()

    /**
     * Built once at construction from the same option sets used by the sound pickers.
     */
    val marketOpenList = createSettingsListItemFromSoundEffect(SoundEffect.GENERAL_OPTIONS)
    val marketCloseList = createSettingsListItemFromSoundEffect(SoundEffect.GENERAL_OPTIONS)
    val orderFilledList = createSettingsListItemFromSoundEffect(SoundEffect.NOTIFICATION_OPTIONS)
    val quoteAlertList = createSettingsListItemFromSoundEffect(SoundEffect.NOTIFICATION_OPTIONS)

    /**
     * At most one pending save per preference object; a new toggle replaces the entry for that
     * preference.
     */
    private val debounceJobs = mutableMapOf<TwCommunicationPreference, Job>()

    /**
     * Starts the sound preference load at construction, before the first on().
     */
    init {
        soundPreferencesUpdater.schedule()
    }

    /**
     * The injected context is the application context, and starting an activity from a
     * non-activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    private fun displaySystemSettings() {
        // open intent for app notifications for this app
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        context.startActivity(intent)
    }

    /**
     * A broker of record that is not a TwBrokerOfRecord fails the safe cast, giving null and
     * therefore false.
     */
    private fun isNotificationsV2(): Boolean {
        val brokerOfRecord = configurationManager.brokerOfRecord as? TwBrokerOfRecord
        // notifications V2 is not used for IG brokers of record
        return FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.NOTIFICATIONS_V2_ENABLED) &&
                brokerOfRecord != null && !brokerOfRecord.isIg()
    }

    private fun soundEffectFromString(displayName: String): SoundEffect {
        return SoundEffect.parseDisplayName(displayName)
    }

    /**
     * If no preferences are loaded, nothing is stored but the preview still plays. The marketClose
     * state is not set here; it changes only when marketCloseUpdater picks up the property change.
     */
    private fun setMarketCloseSound(value: SoundEffect){
        soundPreferences?.marketClose = value
        stateScope.launch { audioEffectManager.playClipFromAssets(value.filename) }
    }

    private fun setMarketOpenSound(value: SoundEffect){
        soundPreferences?.marketOpen = value
        stateScope.launch { audioEffectManager.playClipFromAssets(value.filename) }
    }

    private fun setOrderFilledSound(value: SoundEffect){
        soundPreferences?.orderFill = value
        stateScope.launch { audioEffectManager.playClipFromAssets(value.filename) }
    }

    private fun setQuoteAlertSound(value: SoundEffect){
        soundPreferences?.quoteAlertTriggered = value
        stateScope.launch { audioEffectManager.playClipFromAssets(value.filename) }
    }

    /**
     * Applies the change to the preference object right away, then saves it after 300 ms unless
     * another toggle for the same preference arrives first. On failure it posts an alert and
     * restores the earlier value. On success, for the marketing group, it also mirrors the value
     * into the Salesforce Marketing Cloud push manager.
     */
    private fun updateCommunicationPushPreference(preference: TwCommunicationPreference?, isEnabled: Boolean) {
        preference ?: return
        // Captured before the change so a failed save can put it back.
        val reset = preference.isPushNotification
        preference.isPushNotification = isEnabled

        // Example: three taps within 300 ms cancel the first two jobs during their delay, so only
        // the third saves, with the final value.
        debounceJobs[preference]?.cancel()
        val job = stateScope.launch {
            delay(300)
            // When save returns null, no listener is attached, so there is no alert and no revert.
            val state = communicationPreferenceService.save(preference)
            state?.addCompleteListener { requestState ->
                if (requestState.isError()) {
                    postAlert?.invoke(
                        AlertsEvent(
                            type = AlertType.Error,
                            title = "",
                            message = requestState.errorMessage ?: "Failed to update communication preference"
                        )
                    )
                    // Restoring the property lets the group's updater, which listens on it, move
                    // the toggle state back.
                    preference.isPushNotification = reset
                } else if (preference == marketingPreference) {
                    // SFMC push management
                    SFMCSdk.requestSdk {
                        stateScope.launch {
                            it.mp(object : PushModuleReadyListener {
                                override fun ready(mp: PushModuleInterface) {
                                    // mirror the marketing preference in the SFMC push manager
                                    val isEnabled = preference.isPushNotification
                                    with(mp.pushMessageManager) {
                                        if (isEnabled) enablePush() else disablePush()
                                    }
                                }
                            })
                        }
                    }
                }
            }
            // Runs right after the save is started, not when it completes, so a new toggle can
            // begin a second save while the first is still in flight.
            debounceJobs.remove(preference)
        }
        debounceJobs[preference] = job
    }

    /**
     * The result reflects state as of this call, so it has to be rebuilt to show later changes.
     */
    fun getNotificationSettingsModel(): NotificationSettingsModel {
        return NotificationSettingsModel(
            isLoading = isLoading.value,
            isPushEnabled = isPushEnabled.value,
            isSoundEnabled = isSoundEnabled.value,
            onEnablePushClicked = { displaySystemSettings() },
            onSoundSwitchClicked = { updateEnableSounds(it) },
            title = "Notifications",
            pushSectionTitle = "PUSH",
            pushCardTitle = "Don’t miss anything important",
            pushCardDescription = "Receive real-time updates on your accounts and trading activity directly on your device.",
            pushCardButton = "Enable push notifications",
            soundSectionTitle = "SOUNDS",
            soundCardTitle = "Enable sounds",
            soundCardDescription = "Receive sound alerts for market events and trading activity when the app is open.",
            communicationPushPreferencesModel = createCommunicationPushPreferencesModel(),
            soundPreferencesModel = createSoundPreferencesModel()
        )
    }

    /**
     * The progress dialog shown here is hidden by the completion listener in
     * setCommunicationPreferences. The sound updater is also attached to the session's
     * soundPreferences property, so a replaced preferences object is rewired. The permission is
     * re-read because the user may be returning from the system settings screen.
     */
    override fun on() {
        if (isNotificationsV2()) {
            progressDialogViewModel.show(true)
            communicationPreferencesUpdater.schedule()
        }
        soundPreferencesUpdater.on(appSession, AppSession.Property.soundPreferences).schedule()
        val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (isEnabled != isPushEnabled.value) {
            Log.d("NotificationSettings", "Notification state changed to: $isEnabled")
            isPushEnabled.value = isEnabled
        }
    }

    /**
     * Sets loading back to true so the next on() starts in the loading state. The three group
     * preference fields keep their objects and updaters. Setting soundPreferences to null detaches
     * the five sound updaters.
     */
    override fun off() {
        if (isNotificationsV2()) {
            isLoading.value = true
            communicationPreferencesUpdater.off()
            setCommunicationPreferences(null)
        }
        soundPreferencesUpdater.off(appSession, AppSession.Property.soundPreferences)
        soundPreferences = null
    }

    /**
     * Clearing the map drops references, and stateScope.cancel() then cancels any pending save
     * jobs. All ten updaters are torn down together.
     */
    override fun tearDown() {
        debounceJobs.clear()
        safeTearDown(
            marketOpenUpdater,
            marketCloseUpdater,
            orderFilledUpdater,
            quoteAlertUpdater,
            soundEnabledUpdater,
            soundPreferencesUpdater,
            communicationPreferencesUpdater,
            orderFillPreferenceUpdater,
            accountPreferenceUpdater,
            marketingPreferenceUpdater
        )
        stateScope.cancel()
    }

    fun parseAndSetMarketCloseSound(value: SettingsListItem) {
        // displayText must not be null here; the non-null assertion throws otherwise.
        val soundEffect = soundEffectFromString(value.displayText!!)
        setMarketCloseSound(soundEffect)
    }

    fun parseAndSetMarketOpenSound(value: SettingsListItem) {
        val soundEffect = soundEffectFromString(value.displayText!!)
        setMarketOpenSound(soundEffect)
    }

    fun parseAndSetOrderFilledSound(value: SettingsListItem) {
        val soundEffect = soundEffectFromString(value.displayText!!)
        setOrderFilledSound(soundEffect)
    }

    fun parseAndSetQuoteAlertSound(value: SettingsListItem) {
        val soundEffect = soundEffectFromString(value.displayText!!)
        setQuoteAlertSound(soundEffect)
    }

    /**
     * Writes the key that enablePushNotification reads, so that flow then emits the new value.
     */
    fun updateEnablePushNotifications(isEnabled: Boolean) {
        stateScope.launch {
            App.instance.dataStore.edit { preferences ->
                preferences[DataStoreKeys.PUSH_NOTIFICATION_SETTINGS_KEY] = isEnabled
            }
        }
    }

    /**
     * Does nothing while no preferences are loaded. isSoundEnabled changes only through
     * soundEnabledUpdater picking up this write.
     */
    fun updateEnableSounds(isEnabled: Boolean) {
        soundPreferences?.soundEnabled = isEnabled
    }
}
