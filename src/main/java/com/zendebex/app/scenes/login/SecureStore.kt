/*
 * Holds one string entry in a private preferences file for the AuthTokenSecureStore interface. get
 * returns null when nothing is stored. Setting null removes the entry, so a later get returns null
 * again, and setAuthToken only forwards to set.
 */
package com.zendebex.app.scenes.login

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zendebex.app.App
import javax.inject.Inject
import tasty.mobile.session.AuthTokenSecureStore

/**
 * Keeps the session auth token in the app's private preferences, so a stored session can be
 * resumed after a restart. Instances share one preferences file, so each new instance sees the
 * token the others wrote.
 */
class SecureStore @Inject constructor() : AuthTokenSecureStore {

    /**
     * Opened on first access, so App.instance must already be set by then.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        App.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override fun get(): String? = sharedPreferences.getString(KEY_AUTH_TOKEN, null)

    /**
     * Setting null removes the stored token.
     */
    override fun set(authToken: String?) {
        // The write reaches disk asynchronously, but get through the same preferences object sees
        // it at once.
        sharedPreferences.edit {
            if (authToken == null) {
                remove(KEY_AUTH_TOKEN)
            } else {
                putString(KEY_AUTH_TOKEN, authToken)
            }
        }
    }

    fun setAuthToken(authToken: String?) {
        set(authToken)
    }

    companion object {
        private const val PREFERENCES_NAME = "SecureStore"
        private const val KEY_AUTH_TOKEN = "authToken"
    }
}
