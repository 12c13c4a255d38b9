/*
 * Describes the Android app to shared platform code: fixed name, type and user agent name, a
 * build-config version, and identifiers built from them.
 */
package com.zendebex.app.boulangerie

import com.cylania.service.PlatformDetails
import com.zendebex.app.BuildConfig
import dagger.Reusable
import io.castle.android.Castle
import java.util.Locale
import javax.inject.Inject

@Reusable
class AndroidPlatformDetails @Inject constructor() : PlatformDetails {

    override fun getName() = "android"
    /**
     * Version name 1.2 and code 7 give 1.2 (7), so the source identifier is android:1.2 (7);
     * Locale.US keeps the digits in ASCII.
     */
    override fun getVersion(): String = String.format(
        Locale.US, "%s (%d)",
        BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE
    )

    override fun getType() = PlatformDetails.Type.ANDROID

    override fun toSourceIdentifier(): String {
        return "${getName()}:${getVersion()}"
    }

    override fun toUserAgentIdentifier(): String {
        return "${getUserAgentName()}/${getVersion()}"
    }

    override fun generateCastleIoRequestToken(): String {
        return Castle.createRequestToken()
    }

    override fun getUserAgentName() = "ZendebexAndroid"
}
