/*
 * Bundles the secure store, the push notification manager and the app preferences as Dagger Lazy
 * handles, so each is built only when first requested.
 */
package com.zendebex.app.boulangerie

import com.zendebex.app.AppPrefs
import com.zendebex.app.scenes.login.SecureStore
import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.notification.PushNotificationManager

data class SplashModels @Inject constructor(
        val secureStore: Lazy<SecureStore>,
        val pushNotificationManager: Lazy<PushNotificationManager>,
        val appPrefs: Lazy<AppPrefs>
)
