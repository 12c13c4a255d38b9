/*
 * Checks whether the device can do strong biometric authentication, and shows the biometric prompt
 * that unlocks a CryptoObject.
 */
package com.zendebex.app.scenes.login

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zendebex.app.App
import com.zendebex.app.AppPrefs
import com.zendebex.app.R
import com.zendebex.app.util.Log
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named

@Reusable
class DeviceAuthenticationManager @Inject constructor(
    @Named("application") private val context: Context,
    private val appPrefs: AppPrefs
) {
    private val biometricManager = BiometricManager.from(context)

    /**
     * Returns false when the keyguard service cannot be obtained or no secure lock screen is set.
     */
    private val isDeviceSecure: Boolean
        get() = (context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isDeviceSecure ?: false

    /**
     * Callback methods run on the main executor of the given context. The cancel text is the
     * prompt's negative button.
     */
    fun authenticateOn(
        fragment: Fragment,
        cryptoObject: BiometricPrompt.CryptoObject,
        callback: BiometricPrompt.AuthenticationCallback,
        context: Context = App.instance.applicationContext
    ){
        val prompt = BiometricPrompt(
            fragment,
            ContextCompat.getMainExecutor(context),
            callback
        )
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometrics_login_title))
            .setSubtitle(context.getString(R.string.biometrics_login_subtitle))
            .setNegativeButtonText(context.getString(R.string.cancel))
            .build()
        // runCatching discards any exception from authenticate, so a failed start gives the caller
        // no result and no callback from this method.
        runCatching {
            prompt.authenticate(promptInfo, cryptoObject)
        }
    }

    /**
     * Biometrics count as supported only with a secure lock screen and a BIOMETRIC_SUCCESS result
     * for strong biometrics. Every other status code gives false.
     */
    fun doesDeviceSupportBiometrics(): Boolean {
        if (!isDeviceSecure) {
            return false
        }

        // Strong (Class 3) biometrics are required for authentication that is bound to a
        // CryptoObject.
        return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d("App can authenticate using biometrics.")
                true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e("No biometric features available on this device.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e("Biometric features are currently unavailable")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e("The user hasn't associated any biometric credentials with their account.")
                false
            }

            else -> false
        }
    }
}
