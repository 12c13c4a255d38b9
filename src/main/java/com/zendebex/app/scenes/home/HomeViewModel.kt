/*
 * Runs the home screen: it holds Compose state flags for the selected tab and for each sheet or
 * overlay, and it turns app events into navigation routes through trigger. on() and off() are a
 * pair: on() starts the home manager, the positions model and an order-status notifier, and
 * subscribes to push, quote-alert and cash-management updates; off() pauses, stops and removes
 * each of them. What's New visibility comes from the last version stored in the data store,
 * compared with 4.16.0, plus a content fetch. Push registration passes the Firebase token to the
 * notification manager and the SFMC SDK, and push is enabled or disabled from the marketing
 * communication preference. The top-level isOlderThan does the version comparison.
 */
package com.zendebex.app.scenes.home

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.cylania.boule.Observer
import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.runloop.RunLoopUpdater
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.permission.TradeFlag
import com.cylania.preference.ui.SoundPreferences
import com.cylania.trade.model.TradeSession
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.CashManagementService
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.contentstack.FeatureReleaseNote
import com.cylania.tw.contentstack.ReleaseNotesContentStackEntryIdentifier
import com.cylania.tw.contentstack.ReleaseNotesMobileEntry
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.model.TwCommunicationGroup
import com.cylania.tw.model.TwCommunicationPreference
import com.cylania.tw.net.AppTwSession
import com.cylania.tw.service.TwCommunicationPreferenceService
import com.cylania.ui.manager.QuoteAlertsManager
import com.cylania.ui.model.QuoteAlertTriggeredEvent
import com.cylania.ui.model.SoundEffect
import com.cylania.util.ArrayProxyMap
import com.cylania.util.NumberFormatUtil
import com.cylania.util.WrappedRequestState
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.zendebex.app.AppPrefs
import com.zendebex.app.NotificationManager
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.bus.NetworkEventBus
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.home.HomeCoordinator.Route
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel
import com.zendebex.app.scenes.settings.models.NotificationSettingsState
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log
import com.zendebex.app.util.extensions.dataStore
import com.zendebex.app.util.sounds.AudioEffectManager
import com.zendebex.app.util.stringResourceForId
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tasty.analytics.AnalyticsManager
import tasty.analytics.PlaidLinkEventType
import tasty.analytics.TradeEventType
import tasty.mobile.StreamerStateManager
import tasty.mobile.notification.OrderStatusesStateNotifier
import tasty.mobile.notification.OrderStatusesStateNotifierFactory
import tasty.mobile.notification.PushNotification
import tasty.mobile.notification.PushNotificationManager
import tasty.mobile.notification.QuoteAlertNotification
import tasty.mobile.session.SessionFacade
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.mobile.tw.TwMobileHomeManager
import tasty.runloop.RunLoop
import tasty.ui.orderstatus.VisualOrderStatusState
import tasty.ui.text.NotificationLevel
import tasty.ui.text.NotificationMessage

/**
 * The tab state is seeded from initialSelectedItem when the object is built, and init then may
 * replace it. tearDown always throws, so lifecycle is driven only through on() and off().
 */
@Reusable
class HomeViewModel @Inject constructor(
    @Named("application")
    internal val applicationContext: Context,
    private val appPrefs: AppPrefs,
    private val homeManager: TwMobileHomeManager,
    internal val cashManagementManager: CashManagementManager,
    private val cashManagementService: CashManagementService,
    private val runLoop: RunLoop,
    override val coordinator: BaseCoordinator<HomeCoordinator.Route>,
    val navigationMenuViewModel: HomeBottomBarConfigurationSheetViewModal,
    val managePositionsViewModel: ManagePositionsViewModel,
    internal val appTwSession: AppTwSession,
    internal val streamerStateManager: StreamerStateManager,
    internal val sessionFacade: SessionFacade,
    private val notificationManager: NotificationManager,
    private val pushNotificationManager: PushNotificationManager,
    private val appSession: AppSession,
    private val quoteAlertsManager: QuoteAlertsManager,
    private val tradeViewTransitionHelper: TradeViewTransitionHelper,
    private val analyticsManager: AnalyticsManager,
    private val orderStatusesStateNotifierFactory: OrderStatusesStateNotifierFactory,
    internal val notificationSettingsState: NotificationSettingsState,
    private val contentStackService: ContentStackService,
    private val tradeSession: TradeSession,
    private val configurationManager: PlatformConfigurationManager,
    internal val communicationPreferenceService: TwCommunicationPreferenceService,
) : RoutableViewModel<HomeCoordinator.Route>(), BoulangerieOnDelegate, BoulangerieDelegate {

    // Built from initialSelectedItem, which can write the default item back to appPrefs. This runs
    // before the init block reads appPrefs again.
    val selectedNavigationItemState: MutableState<HomeNavigationItem> = mutableStateOf(initialSelectedItem)
    val isItemConfigurationModalVisible = mutableStateOf(false)
    val isSideMenuVisibleState = mutableStateOf(false)
    val isLandscapeSideMenuVisibleState = mutableStateOf(false)
    val isSymbolSearchVisibleState = mutableStateOf(false)
    val isUnderlyingQuoteDetailsVisibleState = mutableStateOf(false)
    val isUnderlyingTradeV2VisibleState = mutableStateOf(false)
    val isCryptoTradeV2VisibleState = mutableStateOf(false)
    val isBracketOrderVisibleState = mutableStateOf(false)
    val isBracketUnderlyingLike = mutableStateOf(false)
    val isOrderConfirmationVisibleState = mutableStateOf(false)
    val isCostAndChargesVisibleState = mutableStateOf(false)
    val isRollFuturesVisibleState = mutableStateOf(false)
    val isReleaseNotesVisibleState = mutableStateOf(false)
    var isFxVisibleState = mutableStateOf(false)
    // Set to true when a push notification is handled. Nothing in this class resets it, so after a
    // notification tap the release notes are no longer fetched for the life of this instance.
    internal var blockReleaseNotesDueToPushNotification = false
    var selectedNavigationItem
        get() =
            // Make sure those that can't be selected resolve to the default selected item
            selectedNavigationItemState.value.takeIf { navigationMenuViewModel.shouldBeSelected(it) } ?: HomeNavigationItem.DEFAULT_SELECTED_ITEM
        set(value) {
            // An equal value is ignored completely, with no persistence and no route. For example,
            // assigning ACTIVITY while ACTIVITY is already the state does nothing.
            if (value == selectedNavigationItemState.value) return

            // If follow feed is disabled, TASTYLIVE opens the video feed route instead. The tab
            // state and appPrefs are left untouched.
            val shouldBypassTabNavigation = value == HomeNavigationItem.TASTYLIVE && !isDisplayFollowFeed()
            if (shouldBypassTabNavigation) {
                trigger(Route.ShowTastyliveVideoFeed)
                return
            }

            // Items that are not tab-bar presentations are still persisted and routed, but the
            // visible tab state keeps its previous value.
            if (value.isTabBarPresentation) {
                selectedNavigationItemState.value = value
            }
            appPrefs.selectedNavigationItem = value
            trigger(Route.SelectedNavigationItem(value))
        }

    var orderConfirmationBundle: Bundle? = null

    var costAndChargesBundle: Bundle? = null

    var underlyingQuoteDetailsBundle: Bundle? = null

    // True only when the bracket V2 toggle is on and both the bracket-visible and underlying-like
    // flags are set.
    fun shouldShowBracketV2(): Boolean =
        FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.TRADE_BRACKET_ORDER_V2) &&
                isBracketOrderVisibleState.value && isBracketUnderlyingLike.value

    // Plays the user's quote-alert sound for each triggered event. It is registered in on() and
    // removed in off().
    private val quoteAlertObserver = Observer<QuoteAlertTriggeredEvent> {
        playSoundEffect(soundPreferences?.quoteAlertTriggered)
    }

    internal var communicationPreferences: ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference>? = null
        set(value) {
            field = value
            value?.addCompleteListener {
                if (it.isError) {
                    Log.e("NotificationSettings", "Failed to load communication preferences")

                } else {
                    setSalesforcePushEnabled(value.findByKey(TwCommunicationGroup.Marketing).isPushNotification)
                }
            }
        }

    // Read fresh from the session on each access, so a changed preference takes effect on the next
    // sound.
    private val soundPreferences: SoundPreferences?
        get() = appSession.soundPreferences

    internal val effectManager = AudioEffectManager()

    // Each updater is lazy, so it is created on its first on() or off() call. Each one wraps a
    // run-loop task scheduled once per change and bound to a manager property.
    private val buyingPowerGrantedUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce(::showInstantBuyingPowerDialog))
    }

    private val selectedNotificationUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce(::handleSelectedNotification))
    }

    private val achNotificationMessageUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce(Runnable(AchNotificationMessageAction(this))))
    }

    private val communicationPreferencesUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce(Runnable(CommunicationPreferencesAction(this))))
    }

    // The event collection runs for the whole lifetime of viewModelScope, not only between on()
    // and off().
    init {
        viewModelScope.launch {
            NetworkEventBus.events.collect(NetworkEventCollector(this@HomeViewModel))
        }
        // The setter ignores a value equal to the current state, so this only has effect when
        // initialNavigationItem differs. An example is a stored CRYPTO tab while the crypto toggle
        // is off or the region is restricted.
        selectedNavigationItem = initialNavigationItem()

        // Without notifications V2, push is enabled unconditionally, because a null argument
        // counts as true. With V2, the stored communication preference decides instead.
        if (!isNotificationsV2()) {
            setSalesforcePushEnabled()
        }
    }
    private var orderStatusesStateNotifier: OrderStatusesStateNotifier? = null

    // Stops the notifier, then tears it down, then drops the reference. Calling it again when the
    // field is already null does nothing.
    private fun destroyOrderStatusNotifier() {
        orderStatusesStateNotifier?.off()
        orderStatusesStateNotifier?.tearDown()
        orderStatusesStateNotifier = null
    }

    // Reads only the first stored value. Only a value of false leads to the edit, so the flag is
    // written at most once.
    fun updateHomeScreenEverSeen() {
        viewModelScope.launch {
            val dataStore = applicationContext.dataStore.data

            HomeScreenSeenFlow(dataStore).first().takeIf { it == false }?.let {
                applicationContext.dataStore.edit {
                    markHomeScreenSeen(it)
                }
            }
        }
    }

    // Does nothing unless the WHATS_NEW toggle is on. Otherwise it keeps collecting the stored
    // version for as long as viewModelScope lives.
    fun updateReleaseNotesVisibility() {
        if (!FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.WHATS_NEW)) return

        viewModelScope.launch {
            val dataStore = applicationContext.dataStore.data

            // A null or empty version, or one older than 4.16.0, counts as unseen. For example,
            // "4.15.2" is unseen and triggers a fetch, while "4.16.0" or "4.17" is seen.
            // distinctUntilChanged fetches again only when the seen flag flips.
            LastSeenVersionFlow(dataStore).map { !(it.isNullOrEmpty() || isOlderThan(it, "4.16.0")) }
                .distinctUntilChanged()
                .collect { releaseNotesSeen ->
                    // Dismissing the notes stores their version, which hides them here.
                    if (releaseNotesSeen) isReleaseNotesVisibleState.value = false
                    // Once a push notification has been handled, unseen notes are not fetched
                    // either. The hide step above still runs.
                    if (releaseNotesSeen || blockReleaseNotesDueToPushNotification) return@collect
                    fetchReleaseNotes { notes ->
                        isReleaseNotesVisibleState.value = notes.isNotEmpty()
                    }
                }
        }
    }

    // A wrong result type, a missing entry, or no note for 4.16.0 all give an empty list. The list
    // holds at most the first note, and the handler is always called exactly once per completion.
    internal fun fetchReleaseNotes(completionHandler: (List<FeatureReleaseNote>) -> Unit) {
        val identifier = ReleaseNotesContentStackEntryIdentifier.ANDROID

        contentStackService.fetchEntry(identifier).addCompleteListener {
            val entry = (it as? WrappedRequestState<*>)?.value as? ReleaseNotesMobileEntry
            val notes = entry?.getNotesForRelease("4.16.0")?.firstOrNull()

            completionHandler(
                notes?.let { note -> listOf(note) } ?: emptyList()
            )
        }
    }

    // Has no backing field, so each read re-checks appPrefs. A stored item that is missing or no
    // longer selectable is replaced by DEFAULT_SELECTED_ITEM, and that default is persisted.
    private val initialSelectedItem: HomeNavigationItem
        get() {
            var selectedItem: HomeNavigationItem? = appPrefs.selectedNavigationItem

            // Fall back to the default item when the stored one can't be selected anymore
            if (selectedItem != null && !navigationMenuViewModel.shouldBeSelected(selectedItem)) {
                selectedItem = null
            }

            if (selectedItem == null) {
                selectedItem = HomeNavigationItem.DEFAULT_SELECTED_ITEM
                appPrefs.selectedNavigationItem = selectedItem
            }
            return selectedItem
        }

    private fun initialNavigationItem(): HomeNavigationItem {
        val selectedNavigationItem = appPrefs.selectedNavigationItem
        // Crypto counts as available only when its feature toggle is on and crypto viewing is not
        // region restricted.
        val cryptoTabEnabled = FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.CRYPTO_TAB_ENABLED) && !isCryptoRegionRestricted()
        return when {
            selectedNavigationItem == HomeNavigationItem.CRYPTO && !cryptoTabEnabled -> HomeNavigationItem.DEFAULT_SELECTED_ITEM
            else -> selectedNavigationItem
        }
    }

    // Undoes on() in roughly the same order, unbinding each updater from the same manager property
    // it was bound to.
    override fun off() {
        destroyOrderStatusNotifier()
        managePositionsViewModel.off()
        homeManager.pause()

        selectedNotificationUpdater.off(
            pushNotificationManager,
            PushNotificationManager.Property.selectedNotification
        )

        quoteAlertsManager.removeAlertTriggerObserver(quoteAlertObserver)

        buyingPowerGrantedUpdater.off(
            cashManagementManager,
            CashManagementManager.Property.buyingPowerGrantedTransaction,
        )

        achNotificationMessageUpdater.off(
            cashManagementManager,
            CashManagementManager.Property.achRelationshipNotificationMessage
        )

        // Clearing communicationPreferences means the next on() starts from no map. Only the V2
        // path uses that updater.
        if (isNotificationsV2()) {
            communicationPreferencesUpdater.off()
            communicationPreferences = null
        }

    }

    // The selected-notification updater is scheduled right away, so a notification that was
    // already selected is handled as soon as the screen becomes active.
    override fun on() {
        initializeOrderStateNotifier()
        managePositionsViewModel.on()
        homeManager.resume()

        selectedNotificationUpdater.on(
            pushNotificationManager,
            PushNotificationManager.Property.selectedNotification
        ).schedule()

        quoteAlertsManager.addAlertTriggerObserver(quoteAlertObserver)

        buyingPowerGrantedUpdater.on(
            cashManagementManager,
            CashManagementManager.Property.buyingPowerGrantedTransaction,
        )

        achNotificationMessageUpdater.on(
            cashManagementManager,
            CashManagementManager.Property.achRelationshipNotificationMessage
        )

        // Only V2 schedules the communication preferences action. The other path enabled push
        // once, in init.
        if (isNotificationsV2()) {
            communicationPreferencesUpdater.schedule()
        }

    }

    override fun tearDown() {
        // HomeViewModel is `@Reusable`, so we should probably never tear it down.
        throw UnsupportedOperationException("HomeViewModel does not support tearDown since it's marked @Reusable")
    }

    fun logScreenDidAppear(screenName: String) {
        analyticsManager.trackScreen(screenName)
    }

    // Needs a current account with an external id, or nothing is tracked. FAILED sends the message
    // text as the error, SUCCESS sends the active ACH relationship's institution type (possibly
    // null), and every other level is ignored.
    internal fun handleAnalyticsForMessage(message: NotificationMessage) {
        val account = tradeSession.currentAccount ?: return
        val accountId = account.externalId ?: return
        when (message.level) {
            NotificationLevel.FAILED -> {
                analyticsManager.trackPlaidLink(
                    accountId,
                    null,
                    message.text,
                    PlaidLinkEventType.State.Error,
                )
            }
            NotificationLevel.SUCCESS -> {
                val activeRelationship = cashManagementManager.activeAchRelationship
                val institutionType = activeRelationship?.externalInstitution?.institutionType
                analyticsManager.trackPlaidLink(
                    accountId,
                    institutionType,
                    null,
                    PlaidLinkEventType.State.Completed,
                )
            }
            else -> {
                // no-op
            }
        }
    }

    // Returns early when there is no selected notification or it has no category. In that case the
    // release-notes block is not set.
    internal fun handleSelectedNotification() {
        val selectedNotification = pushNotificationManager.selectedNotification ?: return
        val category = selectedNotification.category ?: return
        blockReleaseNotesDueToPushNotification = true

        when (category) {
            PushNotification.Category.order -> {
                // When the underlying trade V2 view is visible, a null-argument trade route is
                // triggered first, then the Activity tab is selected.
                if (isUnderlyingTradeV2VisibleState.value) {
                    trigger(Route.UnderlyingTradeV2(null))
                }
                trigger(Route.SelectedNavigationItem(HomeNavigationItem.ACTIVITY))
                pushNotificationManager.clearNotification()
            }
            PushNotification.Category.quoteAlert -> {
                val symbol = (selectedNotification as? QuoteAlertNotification)?.symbol
                // An unparseable or missing symbol returns here, before clearNotification, so the
                // notification stays selected.
                val security = TwSymbolUtil.INSTANCE.parse(symbol) ?: return
                val context = tradeViewTransitionHelper.tradeUnderlying(security)
                // The notification is cleared once the trade context finishes, whether or not it
                // loaded. The trade route is only triggered when it loaded.
                context.readyState.addCompleteListener {
                    pushNotificationManager.clearNotification()
                    if (!it.isLoaded) return@addCompleteListener
                    trigger(Route.Trade(context))
                }
            }
            else -> {

            }
        }
    }

    // Each call creates a new notifier and overwrites the field. off() is where the previous one
    // is stopped and torn down. The factory result may be null, in which case nothing is started.
    private fun initializeOrderStateNotifier() {
        val notifier = orderStatusesStateNotifierFactory.create(false) { message ->
            val alertType = when (message.visualOrderStatusState) {
                VisualOrderStatusState.WORKING -> {
                    AlertType.Working
                }
                VisualOrderStatusState.FILLED -> {
                    AlertType.Filled
                }
                VisualOrderStatusState.CANCELED -> {
                    AlertType.Canceled
                }
                // OTHER is shown as Rejected, so it also plays the error sound below.
                VisualOrderStatusState.OTHER -> {
                    AlertType.Rejected
                }
                else -> {
                    AlertType.Info
                }
            }
            val route = Route.Alert(alertType, message.title, message.text, onAlertClicked = OrderStateNotifierAction(this@HomeViewModel))
            trigger(route)

            // A fill plays the user's order-fill sound and logs the first-fill event. Working logs
            // only the first-submit event. Rejected and Canceled play the fixed error sound. Each
            // first-order event goes through trackOnce.
            when (alertType) {
                AlertType.Filled -> {
                    playSoundEffect(soundPreferences?.orderFill)
                    logFirstOrderEvent(TradeEventType.FirstOrderFilled)
                }
                AlertType.Working -> { logFirstOrderEvent(TradeEventType.FirstOrderSubmitted) }
                AlertType.Rejected, AlertType.Canceled -> {
                    playSoundEffect(SoundEffect.error)
                }
                else -> {

                }
            }
        }
        orderStatusesStateNotifier = notifier
        notifier?.on()
    }

    private fun isCryptoRegionRestricted(): Boolean {
        return configurationManager.getTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING).isViewRegionRestricted
    }

    private fun isDisplayFollowFeed(): Boolean {
        return configurationManager.isEnabled(PlatformConfigurationFlag.DISPLAY_FOLLOW_FEED)
    }

    // Requires the V2 toggle, a broker of record of type TwBrokerOfRecord, and that broker not
    // being IG. Any other broker type counts as not V2.
    private fun isNotificationsV2(): Boolean {
        val BOR = configurationManager.brokerOfRecord as? TwBrokerOfRecord
        return FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.NOTIFICATIONS_V2_ENABLED) && BOR != null && !BOR.isIg

    }

    // A failed token fetch is logged and nothing is registered. On success the same token goes to
    // the app's own registration and to the SFMC push manager.
    fun registerMobileDeviceIfNeeded() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful.not()) {
                Log.w("Failed to retrieve firebase token: ${task.exception}")
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            // Attempt to register now
            notificationManager.registerMobileDeviceIfNeeded(token)

            // Use the SFMC SDK to register for push
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    it.pushMessageManager.setPushToken(token)
                }
            }
        }
    }

    // A null argument means enable. The SDK call is launched in viewModelScope from the SDK
    // callback.
    private fun setSalesforcePushEnabled(isEnabled: Boolean? = null) = SFMCSdk.requestSdk { sdk ->
        viewModelScope.launch {
            sdk.mp {
                if (isEnabled ?: true) {
                    it.pushMessageManager.enablePush()
                } else {
                    it.pushMessageManager.disablePush()
                }
            }
        }
    }

    // Needs both a granted transaction and a grant amount, or no dialog is shown. The transaction
    // amount is formatted as currency for display.
    internal fun showInstantBuyingPowerDialog() {
        val grantTransaction = cashManagementManager.buyingPowerGrantedTransaction ?: return
        val amount = cashManagementManager.buyingPowerGrantedAmount ?: return

        trigger(
            Route.BuyingPowerAlertDialog(
                transactionAmount = NumberFormatUtil.currency(grantTransaction.amount),
                grantAmount = amount,
                onPositiveClick = { onGrantBuyingPower() }
            )
        )
    }

    // Re-reads the transaction when the user confirms, so if it has been cleared by then, nothing
    // is sent. An error result picks the failed title and message, anything else the success pair.
    private fun onGrantBuyingPower() {
        val grantTransaction = cashManagementManager.buyingPowerGrantedTransaction ?: return

        cashManagementService.createBuyingPowerGrantedAt(grantTransaction).addCompleteListener {
            val alertType = if (it.isError) AlertType.Failed else AlertType.Success
            val alertTitleMessage = if (it.isError) R.string.failed else R.string.success
            val alertSubtitleMessage = if (it.isError) R.string.grant_bp_error_message else R.string.grant_bp_success_message
            trigger(
                Route.Alert(
                    alertType = alertType,
                    title = stringResourceForId(id = alertTitleMessage),
                    message = stringResourceForId(id = alertSubtitleMessage)
                )
            )
        }
    }

    private fun playSoundEffect(soundEffect: SoundEffect?) {
        // Sound is skipped only when preferences exist and sound is disabled. With no preferences
        // at all it plays. A null effect launches the coroutine but plays nothing.
        if (soundPreferences != null && soundPreferences?.soundEnabled == false) return
        // Playback is started from the main dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            soundEffect?.let { effectManager.playClipFromAssets(it.filename) }
        }
    }

    private fun logFirstOrderEvent(eventType: TradeEventType) {
        analyticsManager.trackOnce(eventType)
    }
}

// Compares the dotted versions number by number, so 4.9.0 is older than 4.16.0.
internal fun isOlderThan(version: String, other: String): Boolean {
    // Each part keeps only its leading digits, and anything unreadable becomes 0. For example,
    // "4.16.0-beta" reads as [4, 16, 0] and an empty string as [0].
    val a = version.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
    val b = other.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
    // The shorter list is padded with zeros, so "4.16" and "4.16.0" are equal and the result is
    // false. The first differing part decides.
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x < y
    }
    return false
}
