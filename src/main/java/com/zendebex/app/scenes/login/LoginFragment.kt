/*
 * Shows the login screen as a Compose view inside a fragment, driven by a LoginViewModel that an
 * injected factory builds. Injection in onAttach has to finish before anything reads the factory
 * or the activity provider. onViewCreated gives the fragment to the view model's credentials
 * manager and sets a validation-error callback, and onDestroyView removes the fragment again. Each
 * onResume locks the screen to portrait, fills the username from stored preferences and can start
 * an automatic quick login; onDestroy refreshes the activity's orientation settings.
 */
package com.zendebex.app.scenes.login

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants.CONFIRM
import android.view.HapticFeedbackConstants.REJECT
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.util.lockToPortraitOrientation
import com.zendebex.app.util.refreshOrientationSettings
import com.zendebex.app.util.extensions.FragmentArgsDelegate

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class LoginFragment : Fragment() {

    companion object {
        private const val QUICK_LOGIN = "quick_login"

        val TAG: String = LoginFragment::class.java.simpleName

        /**
         * A new fragment has no arguments yet, so the flag is added to a copy of an empty bundle;
         * quickLogin reads it back later through the args delegate.
         */
        fun newInstance(quickLogin: Boolean): LoginFragment {
            return LoginFragment().apply {
                val args = Bundle(arguments ?: Bundle.EMPTY).apply {
                    putBoolean(QUICK_LOGIN, quickLogin)
                }
                arguments = args
            }
        }
    }

    @Named("appActivity")
    @Inject
    lateinit var appActivityProvider: Provider<AppCompatActivity>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val quickLogin: Boolean by FragmentArgsDelegate.args { it.getBoolean(QUICK_LOGIN) }

    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * Commits the host activity's autofill session, which tells the autofill service the form is
     * done; onResume sets this as the view model's success callback.
     */
    private fun commitAutofillManager() {
        (appActivityProvider.get().getSystemService(AutofillManager::class.java) as AutofillManager).commit()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, and it also has to happen before the viewModels
        // delegate is first read, because that delegate uses viewModelFactory.
        loginComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle,
            // not to the ComposeView being detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LoginView(viewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.refreshOrientationSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the fragment reference set in onViewCreated, so the credentials manager no longer
        // holds this fragment once its view is gone.
        viewModel.secureCredentialsManager.setFragment(null)
    }

    override fun onResume() {
        super.onResume()

        activity.lockToPortraitOrientation()

        // This block runs on every resume, so each time the screen comes back the callbacks are
        // set again and the username is reset to the last stored value.
        viewModel.apply {
            onSuccessfulLogin = { commitAutofillManager() }
            usernameState.value = localPreferences.lastUsername
            setDefaultUsernameState.value = true
            trigger(AuthCoordinator.Route.PresentDisplaySupportNotice)
            setBiometricsSupport()
            if (quickLogin) {
                // Runs only when the fragment was created for quick login, as an automatic attempt
                // rather than a button press.
                attemptQuickLogin(quickLoginButtonPressed = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            secureCredentialsManager.setFragment(this@LoginFragment)
            // Any validation callback clears the password; on Android R and later the haptic
            // feedback is CONFIRM when the flag is true and REJECT when it is false.
            onValidationError = { isValidationError ->
                passwordState.value = ""
                setDefaultPasswordState.value = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.performHapticFeedback(
                        if (isValidationError) CONFIRM else REJECT,
                    )
                }
            }
        }

    }
}
