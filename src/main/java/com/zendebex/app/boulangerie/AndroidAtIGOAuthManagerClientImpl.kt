/*
 * Connects an auth manager client to the app: loading changes go to the progress dialog view
 * model, error messages to an error alert, and received tokens to the secure store.
 */
package com.zendebex.app.boulangerie

import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.scenes.login.SecureStore
import com.zendebex.app.view.alerts.AlertsUtil
import dagger.Reusable
import javax.inject.Inject
import tasty.mobile.AtIGOAuthManager

@Reusable
class AndroidAtIGOAuthManagerClientImpl @Inject constructor(
    private val secureStore: SecureStore,
    private val progressDialogViewModel: AppProgressDialogViewModel
) : AtIGOAuthManager.Client {

    override fun onLoading(isLoading: Boolean) {
        // The loading flag is passed through unchanged to the shared progress dialog view model.
        progressDialogViewModel.show(isLoading)
    }

    override fun onErrorMessage(message: String) {
        AlertsUtil.presentError(message = message)
    }

    override fun saveAuthToken(authToken: String) {
        // The token is stored as given, with no check on its content.
        secureStore.setAuthToken(authToken)
    }
}
