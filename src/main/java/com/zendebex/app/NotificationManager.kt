/*
 * Turns Firebase push messages into local Android notifications and forwards Marketing Cloud
 * payloads to the SFMC SDK. It also keeps the device's push token registered with the registration
 * service, and turns legacy "default" intent text into a category map for PushNotificationManager.
 * Each incoming message goes through the system setting, the POST_NOTIFICATIONS permission and a
 * data store preference before a notification is built. The channel and the notification ID are
 * chosen from the message text. notificationManagerCompat is assigned in onCreate and must be set
 * before any check that reads it. managerScope runs the data store write and is cancelled in
 * onDestroy.
 */
package com.zendebex.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.service.TwMobileDeviceRegistrationService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log
import com.zendebex.app.util.datastore.DataStoreKeys
import com.zendebex.app.util.extensions.dataStore
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tasty.mobile.notification.PushNotification
import tasty.mobile.notification.PushNotificationManager

/**
 * Notification manager class for Firebase Messaging Service.
 * Marketing Cloud payloads are additionally forwarded to the SFMC SDK.
 */
@Reusable
class NotificationManager : FirebaseMessagingService() {
    @Inject
    lateinit var deviceRegistrationService: TwMobileDeviceRegistrationService
    @Inject
    lateinit var appPrefs: AppPrefs
    @Inject
    lateinit var configurationManager: PlatformConfigurationManager
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    /**
     * Assigned in onCreate; reading it earlier, for example through isSystemNotificationEnabled,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationManagerCompat: NotificationManagerCompat

    /**
     * Runs on the main dispatcher; cancelling it in onDestroy also cancels a data store write that
     * has not finished yet.
     */
    private val managerScope = MainScope()

    init {
        // Runs at construction, before onCreate, so the injected fields are ready for any
        // lifecycle callback.
        App.appComponent.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        notificationManagerCompat = NotificationManagerCompat.from(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        managerScope.cancel()
    }

    /**
     * The checks run in order: system setting, then runtime permission, then the data store flags.
     * Either early return also skips the Marketing Cloud forwarding below.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // dismiss processing the notification payload if app notifications are globally disabled in system settings
        if (!isSystemNotificationEnabled()) {
            Log.d("Push notifications are disabled at system level, not processing RemoteMessage")
            return
        }

        // dismiss processing the notification payload if POST_NOTIFICATIONS permission is not granted
        if (!isPostNotificationEnabled()) {
            Log.d("POST_NOTIFICATIONS permission not granted, not processing RemoteMessage")
            return
        }

        // This block is awaited, so the local notification is posted before the Marketing Cloud
        // forwarding below runs. The local notification is built whenever the data store
        // allows it, including for Marketing Cloud payloads.
        runBlocking {
            // execute only if push notifications are enabled in both system level and app level
            if (checkPushNotificationEnabled()) {
                // The presence of the "_sid" key decides only how the local notification is built;
                // forwarding below uses its own check.
                val isSFMCMessage = remoteMessage.data[SFMC] != null
                createAndSendNotification(remoteMessage, isSFMCMessage)
            } else {
                // dismiss processing the notification payload if push notification is disabled in app settings
                Log.d("Push notifications are disabled in apps settings, not processing RemoteMessage")
            }
        }

        // Forwarding happens even when the data store flags suppressed the local notification.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    it.pushMessageManager.handleMessage(remoteMessage)
                }
            }
        }
    }

    /**
     * Does nothing when the "default" extra is missing, which matches canHandle.
     */
    fun handle(intent: Intent) {
        val legacyRawMessageBody = intent.getStringExtra(DEFAULT)
        legacyRawMessageBody ?: return

        val processedMessage = processNotificationMessage(legacyRawMessageBody)
        pushNotificationManager.handleNotification(processedMessage)
    }

    /**
     * The data store write is launched and not awaited, so registration below proceeds at once. It
     * stores true only when the toggle is on and the broker of record is a TwBrokerOfRecord whose
     * isIg is false; any other broker, or null, stores false.
     */
    fun registerMobileDeviceIfNeeded(newToken: String?) {
        managerScope.launch {
            App.instance.dataStore.edit { preferences ->
                preferences[DataStoreKeys.NOTIFICATIONS_V2_KEY] = FeatureToggleManagerImpl.getInstance().isEnabled(
                    FeatureToggle.NOTIFICATIONS_V2_ENABLED) && (configurationManager.brokerOfRecord as? TwBrokerOfRecord)?.isIg == false
            }
        }
        // A null token clears the stored token without unregistering the old one.
        if (newToken == null) {
            appPrefs.pushNotificationToken = null
            Log.d("New token is null, not registering")
            return
        }
        val currentToken = appPrefs.pushNotificationToken

        // An unchanged token skips both unregister and register.
        if (currentToken == newToken) {
            Log.i("Token already registered, not registering again")
            return
        }

        if (currentToken != null) {
            // This listener only logs; registration below does not wait for the unregister to
            // finish.
            deviceRegistrationService.unregisterMobileDevice(currentToken).addCompleteListener {
                Log.d(when {
                    it.isError -> "Error unregistering mobile device: ${it.errorMessage}"
                    else -> "Successfully unregistered mobile device"
                })
            }
            // Clears the stored token before newToken is registered below, so the stored token is
            // set only once that registration succeeds.
            appPrefs.pushNotificationToken = null
        }
        run {
            // The stored token follows the result. On success it becomes newToken; on error it
            // becomes null, so a later call with the same token no longer matches and registration
            // is tried again.
            deviceRegistrationService.registerMobileDevice(TwMobileDeviceRegistrationService.DeviceType.ANDROID, newToken).addCompleteListener {
                appPrefs.pushNotificationToken = when {
                    it.isError -> null
                    else -> newToken
                }
                Log.d(when {
                    it.isError -> "Error registering mobile device: ${it.errorMessage}"
                    else -> "Successfully registered mobile device"
                })
            }
        }
    }

    /**
     * Matching is case-insensitive and checks "Quote Alert" first. For example, "Order filled
     * #12345 at 10" has no quote alert and contains "Order", so it takes word 2, "#12345", drops
     * its first character and stores category=order and order_number=12345. Text that matches
     * neither gives an empty map. A matched category with too few words still stores an empty
     * string under its key.
     */
    private fun processNotificationMessage(message: String): Map<String, String> {
        val pushData: HashMap<String, String> = HashMap()

        val result: Pair<String, String> = when {
            message.contains(QUOTE_ALERT, ignoreCase = true) -> PushNotification.Category.quoteAlert.getName() to extractKeyFromMessage(message, SYMBOL_INDEX)
            message.contains(ORDER, ignoreCase = true) -> PushNotification.Category.order.getName() to extractKeyFromMessage(message, ORDER_NUMBER_INDEX).drop(1)
            else -> "" to ""
        }

        if (result.first.isNotEmpty()) {
            pushData[CATEGORY_KEY] = result.first
            pushData[if (result.first == PushNotification.Category.quoteAlert.getName()) SYMBOL else ORDER_NUMBER] = result.second
        }

        return pushData
    }

    private fun extractKeyFromMessage(message: String, index: Int): String {
        // Splits on single spaces, so doubled spaces create empty words and shift the indices.
        val words = message.split(" ")
        return if (index in words.indices) words[index] else ""
    }

    /**
     * Checks the state of the push notification preference via the data store
     * @return Whether push notifications are enabled
     */
    private suspend fun checkPushNotificationEnabled(): Boolean = baseContext.dataStore.data.map {
        // A missing NOTIFICATIONS_V2_KEY counts as off.
        val newNotificationsOn = it[DataStoreKeys.NOTIFICATIONS_V2_KEY] ?: false
        // A missing preference falls back to the system setting. onMessageReceived has already
        // checked that setting, so there an unset preference counts as enabled.
        val pushNotificationsOn = it[DataStoreKeys.PUSH_NOTIFICATION_SETTINGS_KEY] ?: isSystemNotificationEnabled()

        // Either flag alone enables posting. first() reads just the current snapshot.
        newNotificationsOn || pushNotificationsOn
    }.first()

    /**
     * Handles creating local notifications to display depending on the channel they
     * belong to.
     * @param [remoteMessage] The raw remote message payload from FCM
     * @param [isSFMCMessage] Whether the message payload is destined for SFMC
     */
    @SuppressLint("MissingPermission")
    private fun createAndSendNotification(remoteMessage: RemoteMessage, isSFMCMessage: Boolean) {
        // Marketing Cloud payloads supply title, alert and subtitle. Other payloads get a fixed
        // title resource, use the "default" entry as body, and have no subtitle.
        val remoteMessageMap = remoteMessage.data
        val title: String? =
            if (isSFMCMessage) remoteMessageMap["title"]
            else resources.getString(R.string.notification_title)
        val rawMessage: String? =
            if (isSFMCMessage) remoteMessageMap["alert"]
            else remoteMessageMap[DEFAULT]
        val subTitle: String? =
            if (isSFMCMessage) remoteMessageMap["subtitle"] else null

        // Marketing Cloud messages pick the channel from their title, others from their body; a
        // null value falls to the other channel.
        val channelId = getChannelIdFromBody(if (isSFMCMessage) title else rawMessage)
        createChannelIfNeeded(channelId)

        val notificationBuilder = buildNotification(title, rawMessage, subTitle, channelId, getPendingIntent(remoteMessage))

        // Each channel has one fixed notification ID, so a new message replaces the notification
        // already shown for the same channel.
        notificationManagerCompat.notify(notificationIdForChannelId(channelId), notificationBuilder.build())
    }

    private fun getChannelIdFromBody(body: String?) =
        when {
            // Text that contains both phrases goes to the quote alert channel, because that check
            // comes first.
            body?.contains(QUOTE_ALERT, ignoreCase = true) == true -> QUOTE_ALERT_CHANNEL_ID
            body?.contains(ORDER, ignoreCase = true) == true -> ORDER_FILL_CHANNEL_ID
            else -> OTHER_CHANNEL_ID
        }

    private fun notificationIdForChannelId(channelId: String) =
        when (channelId) {
            QUOTE_ALERT_CHANNEL_ID -> QUOTE_ALERT_NOTIFICATION_ID
            ORDER_FILL_CHANNEL_ID -> ORDER_FILL_NOTIFICATION_ID
            LEGACY_CHANNEL_ID -> LEGACY_NOTIFICATION_ID
            else -> OTHER_NOTIFICATION_ID
        }

    private fun channelNameForChannelId(channelId: String) =
        when (channelId) {
            QUOTE_ALERT_CHANNEL_ID -> getString(R.string.quote_alerts_notification_channel_name)
            ORDER_FILL_CHANNEL_ID -> getString(R.string.order_fills_notification_channel_name)
            LEGACY_CHANNEL_ID -> getString(R.string.legacy_notification_channel_name)
            else -> getString(R.string.other_notification_channel_name)
        }

    private fun createChannelIfNeeded(channelId: String) {
        // An existing channel is left as it is, so changes to the name, importance or sound here
        // reach only channels created afterwards.
        if (notificationManagerCompat.getNotificationChannel(channelId) == null) {
            val channelName = channelNameForChannelId(channelId)
            val channelImportance = android.app.NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, channelImportance)
            // A null sound makes the channel silent even at high importance.
            channel.setSound(null, null)

            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    /**
     * Creates a pending intent that is launched through a notification indicating
     * which view should be displayed in the resuming activity.
     */
    private fun getPendingIntent(remoteMessage: RemoteMessage): PendingIntent {
        // Every data entry becomes a string extra. CLEAR_TOP with SINGLE_TOP lets an AppActivity
        // already on top receive the intent instead of starting a new instance. A null messageId
        // hashes to 0, and FLAG_UPDATE_CURRENT replaces the extras of any earlier intent with the
        // same request code.
        val intent = Intent(applicationContext, AppActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            for (key in remoteMessage.data.keys) {
                putExtra(key, remoteMessage.data[key])
            }
        }
        // Each message gets its own request code, so each notification keeps its own PendingIntent
        // and tapping an older notification delivers that notification's payload.
        return PendingIntent.getActivity(applicationContext, remoteMessage.messageId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Auto-cancel removes the notification when it is tapped. The accent color is resolved against
     * the application theme.
     */
    private fun buildNotification(title: String?, text: String?, subText: String?, channelId: String, pendingIntent: PendingIntent) =
        NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.tastytrade_push_notification_icon_inverted)
            .setContentTitle(title)
            .setContentText(text)
            .setSubText(subText)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setColor(resources.getColor(R.color.materialPrimaryColor, applicationContext.theme))
            .setCategory(Notification.CATEGORY_EVENT)

    /**
     * Before API 33 there is no runtime permission to grant, so this returns true.
     */
    private fun isPostNotificationEnabled() =
        android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU || // pre-POST_NOTIFICATIONS permission
                (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)

    /**
     * Also serves as the fallback value for an unset push preference in
     * checkPushNotificationEnabled.
     */
    internal fun isSystemNotificationEnabled(): Boolean = notificationManagerCompat.areNotificationsEnabled()

    companion object {
        const val OTHER_CHANNEL_ID = "zendebexNotificationsOther"
        const val LEGACY_CHANNEL_ID = "zendebexNotifications"
        const val ORDER_FILL_CHANNEL_ID = "zendebexNotificationsOrderFill"
        const val QUOTE_ALERT_CHANNEL_ID = "zendebexNotificationsQuoteAlert"

        // One distinct ID per channel, passed to notify so that each channel shows at most one
        // notification.
        const val OTHER_NOTIFICATION_ID = 3
        const val LEGACY_NOTIFICATION_ID = 0
        const val ORDER_FILL_NOTIFICATION_ID = 1
        const val QUOTE_ALERT_NOTIFICATION_ID = 2

        val TAG: String = android.app.NotificationManager::class.java.name

        const val CATEGORY_KEY = "category"
        const val SYMBOL = "symbol"
        const val ORDER_NUMBER = "order_number"
        const val DEFAULT = "default"
        // Its presence in the data map marks a payload as a Marketing Cloud message when the
        // notification is built.
        const val SFMC = "_sid"

        // Matched as case-insensitive substrings anywhere in the text.
        const val ORDER = "Order"
        const val QUOTE_ALERT = "Quote Alert"

        // Zero-based positions in the space-split message text.
        const val SYMBOL_INDEX = 4
        const val ORDER_NUMBER_INDEX = 2

        // Mirrors the null check in handle, so callers can test an intent before passing it there.
        fun canHandle(intent: Intent): Boolean = intent.getStringExtra(DEFAULT) != null
    }
}
