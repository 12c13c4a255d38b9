/*
 * Backs a login screen with Compose state for the username (seeded from the last saved username),
 * password, per-field error flags and biometric support, and two optional callbacks that report
 * outcomes to the UI. Password login checks both fields, shows a progress dialog, and judges
 * success by whether the session holds an auth token once the request completes. Quick login first
 * clears stored credentials whose type no longer fits the device's biometric support, then takes
 * the biometric or PIN path, and both paths end in a stored-credentials login.
 * setBiometricsSupport needs to run before attemptQuickLogin, because the mismatch check reads
 * isBiometricsSupported, which starts as false.
 */
package com.zendebex.app.scenes.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.AppPrefs
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.login.AuthCoordinator.Route
import com.zendebex.app.util.Log
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject
import tasty.mobile.preference.LocalPreferences
import tasty.mobile.session.SessionFacade
import tasty.ui.SecureCredentialsRequestAdapter

class LoginViewModel @Inject constructor(
    private val sessionFacade: SessionFacade,
    private val appTwSession: AppTwSession,
    private val appPrefs: AppPrefs,
    val secureCredentialsManager: SecureCredentialsManager,
    val localPreferences: LocalPreferences,
    private val progressDialogViewModel: AppProgressDialogViewModel,
    private val secureCredentialsRequestAdapter: SecureCredentialsRequestAdapter,
    override val coordinator: BaseCoordinator<Route>
) : RoutableViewModel<Route>() {

    val usernameState = mutableStateOf(localPreferences.lastUsername)
    val passwordState = mutableStateOf("")
    val usernameErrorState = mutableStateOf(false)
    val passwordErrorState = mutableStateOf(false)
    val setDefaultUsernameState = mutableStateOf(true)
    val setDefaultPasswordState = mutableStateOf(true)
    val isBiometricsSupported = mutableStateOf(false)
    var onSuccessfulLogin: (() -> Unit)? = null
    /**
     * Receives false when a field fails validation, and after a password login completes it
     * receives the outcome, which is true only when an auth token exists.
     */
    var onValidationError: ((Boolean) -> Unit)? = null

    private fun attemptBiometrics() {
        // Without keyIv the stored credentials can't be used, so the ask-to-store flag is reset to
        // let the app offer storing them again, and a reset dialog is routed instead of logging
        // in.
        if (appPrefs.keyIv == null) {
            appPrefs.didAskToStoreCredentials = false
            trigger(Route.PresentBiometricsResetDialog)
        } else {
            loginWithStoredCredentials()
        }
    }

    private fun attemptPasscode() {
        loginWithStoredCredentials()
    }

    private fun disableLaunchExperience() {
        appPrefs.launchExperienceEnabled = false
    }

    private fun loginWithStoredCredentials() {
        sessionFacade.loginWithStoredCredentials {
            progressDialogViewModel.show()
        }.addCompleteListener {
            progressDialogViewModel.show(false)

            // Success is read from the session's auth token, not from the completion result. Only
            // a 401 status shows an alert; any other failure is just logged.
            if (appTwSession.authToken != null) disableLaunchExperience() else {
                Log.e("Quick login failed ${it.errorMessage}")
                if (it.statusCode == 401) AlertsUtil.presentError("Authentication Failed", "Please enter your password, and we will ask you to enable quick sign in")
            }
        }
    }

    /**
     * Rejects null, empty or whitespace-only input such as "  " and sets that field's error flag.
     * Nothing in this class ever sets the flag back to false.
     */
    private fun validateField(fieldValue: String?, errorState: MutableState<Boolean>): Boolean {
        if (fieldValue.isNullOrBlank()) {
            errorState.value = true
            Log.i("username and/or password cannot be null or blank")
            onValidationError?.invoke(false)
            return false
        }
        return true
    }

    fun attemptQuickLogin(quickLoginButtonPressed: Boolean = false) {
        Log.d("Attempting quick login")
        if (sessionFacade.isLoginInProgress) return Log.d("Attempt quick login when active, return")
        // Stored credentials no longer match the device's biometric capability
        if (isBiometricsSupported.value && appPrefs.quickLoginType == "PIN" || !isBiometricsSupported.value && appPrefs.quickLoginType == "BIOMETRIC") {
            secureCredentialsManager.clearStoredCredentials()
        }
        val quickLoginType = appPrefs.quickLoginType
        // Missing or NONE credentials stop the flow only when the button was pressed. Otherwise
        // execution continues to the type branches below, where a null or NONE type matches
        // neither branch.
        if (!secureCredentialsManager.didStoreCredentials() || quickLoginType == null || quickLoginType == SecureCredentialsManager.SecureCredentialType.NONE.toString()) {
            if (quickLoginButtonPressed) {
                AlertsUtil.presentError("Credentials Undefined", "Please login first, and we will ask you to enable quick login")
                secureCredentialsRequestAdapter.setDidAskUserToStoreCredentials(false)
                return
            }
        }
        if (quickLoginType == "BIOMETRIC") {
            attemptBiometrics()
        } else if (quickLoginType == "PIN") {
            attemptPasscode()
        }
    }

    fun login(username: String?, password: String?) {
        // The && short-circuits, so a blank username leaves the password unchecked and its error
        // flag unchanged. It also guarantees the username is non-null before the !!.
        if (validateField(username, usernameErrorState) && validateField(password, passwordErrorState)) {
            progressDialogViewModel.show()
            // Only the username is trimmed; the password is sent exactly as entered.
            sessionFacade.login(username!!.trim(), password).addCompleteListener {
                progressDialogViewModel.show(false)
                val loginSuccess = appTwSession.authToken != null
                onValidationError?.invoke(loginSuccess)
                if (loginSuccess) {
                    disableLaunchExperience()
                    onSuccessfulLogin?.invoke()
                }
            }
        }
    }

    fun setBiometricsSupport() {
        isBiometricsSupported.value = secureCredentialsManager.deviceSupportBiometrics()
    }
}
