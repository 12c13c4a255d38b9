/*
 * Chooses between biometric and pin storage for quick login, runs the matching prompt on the login
 * screen's fragment, and reports the outcome through a request state that is returned at once and
 * filled in later. Storing picks biometrics whenever the device supports them. Retrieving follows
 * the type that markStored saved in AppPrefs, so the two paths stay matched across restarts. Every
 * prompt starts on the main thread through runOnMainThread. clearStoredCredentials resets both
 * stores and the AppPrefs flags together.
 */
package com.zendebex.app.scenes.login

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.cylania.net.BasicCredentials
import com.cylania.ui.manager.SecureCredentialsStorageManager
import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.AppPrefs
import java.lang.ref.WeakReference
import javax.crypto.Cipher
import javax.inject.Inject

/**
 * Quick login storage: credentials are kept behind biometrics when the device supports them, and
 * behind a pin otherwise. The chosen kind is saved as the quick login type in AppPrefs.
 *
 * Both kinds need a screen to ask the user on, set through setFragment by the login screen.
 */
class SecureCredentialsManager @Inject constructor(
    private val deviceAuthenticationManager: DeviceAuthenticationManager,
    private val pinSecureCredentialStore: PinSecureCredentialStore,
    private val appPrefs: AppPrefs
) : SecureCredentialsStorageManager {

    /**
     * Built here rather than injected, from the same AppPrefs instance this class uses.
     */
    private val biometricSecureCredentialStore = BiometricSecureCredentialStore(appPrefs)

    /**
     * Weak, so a destroyed login screen is never kept alive here.
     */
    private var fragmentReference: WeakReference<Fragment>? = null

    /**
     * Null when no fragment was set, when it has been collected, or when it is no longer added, so
     * no prompt is ever shown on a detached screen.
     */
    private val fragment: Fragment?
        get() = fragmentReference?.get()?.takeIf { it.isAdded }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The state is returned before any prompt finishes. When quickLoginType is NONE or unset, the
     * else branch sets an error and no prompt is shown.
     */
    override fun attemptToRetrieveCredentials(): WrappedRequestState<BasicCredentials> {
        val requestState = WrappedRequestState<BasicCredentials>()
        runOnMainThread {
            when (appPrefs.quickLoginType) {
                SecureCredentialType.BIOMETRIC.toString() -> retrieveWithBiometrics(requestState)
                SecureCredentialType.PIN.toString() -> retrieveWithPin(requestState)
                else -> requestState.setErrorMessage("Credentials are not stored")
            }
        }
        return requestState
    }

    /**
     * The returned state is loaded when the credentials were stored or the user declined; it is an
     * error only when storing them failed.
     */
    override fun attemptToStoreCredentials(basicCredentials: BasicCredentials): RequestState {
        val requestState = RequestState()
        runOnMainThread {
            // Support is checked only at store time; a later retrieve reads the saved type and
            // does not ask the device again.
            if (deviceSupportBiometrics()) {
                storeWithBiometrics(basicCredentials, requestState)
            } else {
                storeWithPin(basicCredentials, requestState)
            }
        }
        return requestState
    }

    override fun clearStoredCredentials() {
        // The keystore is only touched when biometric credentials were stored, and a keystore that
        // cannot be opened leaves nothing behind but the key itself.
        if (appPrefs.quickLoginType == SecureCredentialType.BIOMETRIC.toString()) {
            runCatching { biometricSecureCredentialStore.clearStoredCredentials() }
                .onFailure { logException("Error clearing biometric credentials", it) }
        }
        // The pin store is cleared whatever the saved type, and the flags are reset only after
        // both stores.
        pinSecureCredentialStore.clearEncryptedCredentials()
        appPrefs.didStoreCredentials = false
        appPrefs.quickLoginType = SecureCredentialType.NONE.toString()
    }

    override fun didStoreCredentials(): Boolean = appPrefs.didStoreCredentials

    fun deviceSupportBiometrics(): Boolean = deviceAuthenticationManager.doesDeviceSupportBiometrics()

    /**
     * Passing null drops the reference, and every prompt then ends in an error state until another
     * fragment is set.
     */
    fun setFragment(fragment: Fragment?) {
        fragmentReference = fragment?.let { WeakReference(it) }
    }

    /**
     * Called only after a store succeeds, so the saved type always names a store that was written.
     */
    private fun markStored(type: SecureCredentialType) {
        appPrefs.quickLoginType = type.toString()
        appPrefs.didStoreCredentials = true
    }

    private fun retrieveWithBiometrics(requestState: WrappedRequestState<BasicCredentials>) {
        // A missing screen ends the request with an error instead of leaving it pending.
        val fragment = fragment ?: return requestState.setErrorMessage("No screen to authenticate on")
        // A null crypto object from the store ends the request before any prompt is shown.
        val cryptoObject = biometricSecureCredentialStore.buildCryptoObject(Cipher.DECRYPT_MODE)
            ?: return requestState.setErrorMessage("Unable to read stored credentials")

        deviceAuthenticationManager.authenticateOn(fragment, cryptoObject, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The cipher unlocked by the prompt comes back in the result; a null cipher and a
                // failed decryption give the same error.
                biometricSecureCredentialStore.decryptCredentials(result.cryptoObject?.cipher)
                    ?.let { requestState.setLoaded(it) }
                    ?: requestState.setErrorMessage("Unable to read stored credentials")
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // BiometricPrompt reports cancelling through this method too, so a cancelled
                // retrieve ends in an error, unlike a cancelled store.
                requestState.setErrorMessage(errString.toString())
            }
        })
    }

    private fun retrieveWithPin(requestState: WrappedRequestState<BasicCredentials>) {
        val fragment = fragment ?: return requestState.setErrorMessage("No screen to ask for the pin on")

        // Shown through the login screen's parent fragment manager under PinFragment.TAG.
        PinFragment.newInstance().apply {
            setDelegate(object : PinFragment.PinFragmentDelegate {
                override fun onFailure(reason: String?) {
                    dismiss()
                    // Too many wrong pins clear the pin store, which ends quick login here too.
                    if (!this@SecureCredentialsManager.pinSecureCredentialStore.hasStoredCredentials()) {
                        clearStoredCredentials()
                    }
                    // A null reason is replaced by the generic message.
                    requestState.setErrorMessage(reason ?: "Unable to read stored credentials")
                }

                override fun onSuccess(credentials: BasicCredentials?) {
                    dismiss()
                    credentials?.let { requestState.setLoaded(it) }
                        ?: requestState.setErrorMessage("Unable to read stored credentials")
                }
            })
        }.show(fragment.parentFragmentManager, PinFragment.TAG)
    }

    private fun storeWithBiometrics(basicCredentials: BasicCredentials, requestState: RequestState) {
        val fragment = fragment ?: return requestState.setErrorMessage("No screen to authenticate on")
        val cryptoObject = biometricSecureCredentialStore.buildCryptoObject(Cipher.ENCRYPT_MODE)
            ?: return requestState.setErrorMessage("Unable to store credentials")

        deviceAuthenticationManager.authenticateOn(fragment, cryptoObject, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // encryptCredentials gets the cipher the prompt unlocked, and only a true result
                // records the biometric type.
                if (biometricSecureCredentialStore.encryptCredentials(result.cryptoObject?.cipher, basicCredentials)) {
                    markStored(SecureCredentialType.BIOMETRIC)
                    requestState.setLoaded()
                } else {
                    requestState.setErrorMessage("Unable to store credentials")
                }
            }

            // Cancelling the prompt is declining quick login, not a failed login.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                requestState.setLoaded()
            }
        })
    }

    private fun storeWithPin(basicCredentials: BasicCredentials, requestState: RequestState) {
        val fragment = fragment ?: return requestState.setErrorMessage("No screen to ask for the pin on")

        // Unlike retrieval, the pin fragment is given the username and password here.
        PinFragment.newInstance(basicCredentials.username, basicCredentials.password).apply {
            setDelegate(object : PinFragment.PinFragmentDelegate {
                // The only failure while creating a pin is cancelling, which declines quick login.
                override fun onFailure(reason: String?) {
                    dismiss()
                    // Removes whatever the pin store holds, so a cancelled setup leaves no pin
                    // entries for hasStoredCredentials to find.
                    this@SecureCredentialsManager.pinSecureCredentialStore.clearEncryptedCredentials()
                    requestState.setLoaded()
                }

                // Called once the new pin was typed again and unlocked the stored credentials.
                override fun onSuccess(credentials: BasicCredentials?) {
                    dismiss()
                    markStored(SecureCredentialType.PIN)
                    requestState.setLoaded()
                }
            })
        }.show(fragment.parentFragmentManager, PinFragment.TAG)
    }

    /**
     * Prompts and fragment transactions need the main thread. On the main thread the action runs
     * at once, so the state may already be filled by the time the caller gets it.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    /**
     * Saved in AppPrefs through toString, which gives the constant's name, so renaming a constant
     * orphans saved quick login types.
     */
    enum class SecureCredentialType {
        BIOMETRIC,
        PIN,
        NONE
    }
}
