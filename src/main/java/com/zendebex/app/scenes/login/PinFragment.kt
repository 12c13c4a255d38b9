/*
 * A dialog that ties a username and password to a PIN of at least four characters and later gets
 * them back by that PIN. Built with a username and password, it starts in CREATE mode. OK encrypts
 * the credentials under the PIN and switches to VERIFY, where the PIN must be entered again and
 * decrypted. Built with no arguments, it starts in LOGIN mode, allowing MAX_PIN_FAILURES wrong
 * tries before the stored credentials are wiped. Every outcome goes to the delegate, which must be
 * set with setDelegate before onCreate.
 */
package com.zendebex.app.scenes.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.cylania.net.BasicCredentials
import com.cylania.preference.PreferenceManager
import com.cylania.util.AsyncTaskService
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tasty.common.util.TextCase

class PinFragment : DialogFragment(), TextView.OnEditorActionListener {

    @Inject
    lateinit var asyncTaskService: AsyncTaskService

    /**
     * Every call goes through ?. here, so if nothing is injected, retrieval yields null and is
     * handled exactly like a wrong PIN.
     */
    @JvmField
    @Inject
    var pinSecureCredentialStore: PinSecureCredentialStore? = null

    @Inject
    lateinit var preferenceManager: PreferenceManager

    private var delegate: PinFragmentDelegate? = null

    /**
     * Stays null until onViewCreated picks a mode; while it is null, OK and Cancel do nothing.
     */
    private var mode: Mode? = null
    /**
     * Only LOGIN failures are counted. setMode(CREATE) resets the count, and a success leaves it
     * as it is.
     */
    private var pinFailureCount = 0

    private var pinHeader: TextView? = null
    private var pinInput: EditText? = null
    private var pinOkButton: Button? = null

    /**
     * Filled from the arguments only in CREATE mode. saveCredentialsWithPin needs both to have
     * text.
     */
    private var username: String? = null
    private var password: String? = null

    // Supplied messages, loaded from resources in onCreateView
    private var createMessage: String? = null
    private var defaultMessage: String? = null
    private var invalidMessage: String? = null
    private var pinVerifyMessage: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loginComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delegate is a plain field, not saved in arguments or state. An instance created
        // without a setDelegate call therefore closes at once instead of showing a PIN prompt
        // nobody listens to.
        if (null == delegate) {
            dismiss()
        }

        // Back and outside taps can't close the dialog, so leaving goes through Cancel, which
        // reports to the delegate.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ret = inflater.inflate(R.layout.fragment_pin, container, false)
        pinHeader = ret.findViewById(R.id.pinHeader)
        pinInput = ret.findViewById(R.id.pinInput)
        pinOkButton = ret.findViewById(R.id.pinOkButton)
        pinOkButton?.setOnClickListener {
            onClickOk()
        }
        ret.findViewById<View>(R.id.pinCancelButton).setOnClickListener {
            onClickCancel()
        }

        // These run before onViewCreated calls setMode, so the header text is ready when the first
        // mode is applied.
        defaultMessage = getString(R.string.pin_default_message)
        createMessage = getString(R.string.pin_create_message)
        invalidMessage = getString(R.string.pin_invalid_message)
        pinVerifyMessage = getString(R.string.pin_verify_message)

        return ret
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.setOnDismissListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissProgressDialog()
    }

    /**
     * The keyboard's Done action submits just like the OK button. Other actions return false so
     * default handling still applies.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            handleOk()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showKeyboard()
        pinInput?.setOnEditorActionListener(this)

        // The presence of the bundle picks the mode, whatever its values. newInstance() leaves
        // arguments null, giving LOGIN, while newInstance(u, p) always sets a bundle, giving
        // CREATE.
        if (null == arguments) {
            setMode(Mode.LOGIN)
        } else {
            setMode(Mode.CREATE)
            username = arguments?.getString(PARAM_USERNAME)
            password = arguments?.getString(PARAM_PASSWORD)
        }
    }

    private fun displayErrorMessage(message: String?) {
        dismissProgressDialog()
        if (activity != null && message != null) {
            AlertsUtil.present(AlertsEvent(AlertType.Error, message = message))
        }
    }

    private fun handleOk() {
        val pin = pinInput?.text.toString()

        if (!isPinReady(pin)) {
            displayErrorMessage(invalidMessage)
            return
        }

        when (mode) {
            // Both modes check the PIN by trying to decrypt. Disabling both buttons blocks a
            // second submit until loginWithPin turns them back on.
            Mode.VERIFY,
            Mode.LOGIN -> {
                view?.run {
                    findViewById<View>(R.id.pinCancelButton)?.isEnabled = false
                    pinOkButton?.isEnabled = false
                }
                loginWithPin(pin)
            }
            Mode.CREATE -> {
                // Storing starts in the background without waiting, and the switch to VERIFY
                // empties the input for the confirming entry.
                saveCredentialsWithPin(pin)
                setMode(Mode.VERIFY)
            }
            null -> {}
        }
    }

    private fun isPinReady(pin: String): Boolean {
        // Only length and text are checked, so "123" is rejected and "1234" or "abcd" is accepted.
        return TextCase.hasText(pin) && pin.length >= 4
    }

    private fun loginWithPin(pin: String) {
        showProgressDialog()
        // lifecycleScope ends this coroutine with the fragment. Decryption runs on IO, and the
        // rest resumes on the main thread, where the views are touched.
        lifecycleScope.launch {
            val creds = withContext(Dispatchers.IO) {
                pinSecureCredentialStore?.retrieveCredentials(pin)
            }

            dismissProgressDialog()

            view?.run {
                findViewById<View>(R.id.pinCancelButton)?.isEnabled = true
            }
            pinOkButton?.isEnabled = true

            // Process result on UI thread
            when {
                // The order of these branches matters. A wrong PIN in VERIFY never adds to the
                // count, and the counter only goes up once the earlier branches have failed.
                creds != null -> {
                    delegate?.onSuccess(creds)
                }
                // A mismatch while confirming wipes what CREATE stored and starts PIN creation
                // over.
                mode == Mode.VERIFY -> {
                    displayErrorMessage("Invalid pin entered; try again")
                    withContext(Dispatchers.IO) {
                        pinSecureCredentialStore?.clearEncryptedCredentials()
                    }
                    setMode(Mode.CREATE)
                }
                // With a limit of 4, failures 1 to 3 show "Attempt n of 4". The fourth wipes the
                // stored credentials and reports failure to the delegate.
                ++pinFailureCount >= MAX_PIN_FAILURES -> {
                    withContext(Dispatchers.IO) {
                        pinSecureCredentialStore?.clearEncryptedCredentials()
                    }
                    delegate?.onFailure("Entered incorrect pin too many times")
                }
                else -> {
                    displayErrorMessage("Invalid pin. Attempt $pinFailureCount of $MAX_PIN_FAILURES")
                }
            }
        }
    }

    private fun onClickCancel() {
        when (mode) {
            Mode.CREATE,
            Mode.LOGIN -> delegate?.onFailure("Cancelled")
            // Cancelling the confirmation returns to creation, where a new PIN can be chosen,
            // instead of closing the dialog.
            Mode.VERIFY -> setMode(Mode.CREATE)
            null -> {}
        }
    }

    private fun onClickOk() {
        handleOk()
    }

    private fun saveCredentialsWithPin(pin: String) {
        // Throws IllegalArgumentException when either value is missing, for example after
        // newInstance(null, "x").
        require(TextCase.hasText(username) && TextCase.hasText(password)) { "Username and password not set" }

        lifecycleScope.launch(Dispatchers.IO) {
            val creds = BasicCredentials(username, password)
            pinSecureCredentialStore?.storeCredentials(pin, creds)
        }
    }

    /**
     * VERIFY and CREATE empty the input, and only CREATE resets the failure count. LOGIN keeps
     * whatever has been typed.
     */
    private fun setMode(mode: Mode) {
        this.mode = mode

        when (mode) {
            Mode.LOGIN -> {
                pinHeader?.text = defaultMessage
            }
            Mode.VERIFY -> {
                pinInput?.setText("")
                pinHeader?.text = pinVerifyMessage
            }
            Mode.CREATE -> {
                pinInput?.setText("")
                pinFailureCount = 0
                pinHeader?.text = createMessage
            }
        }
    }

    private fun showKeyboard() {
        pinInput?.requestFocus()
        // Asks the dialog window to show the soft keyboard, with focus already on the PIN field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun showProgressDialog() {
    }

    private fun dismissProgressDialog() {
    }

    /**
     * Must be called before the fragment reaches onCreate, or it dismisses itself.
     */
    fun setDelegate(delegate: PinFragmentDelegate?) {
        this.delegate = delegate
    }

    interface PinFragmentDelegate {
        /**
         * The reason is "Cancelled" or the too-many-failures message.
         */
        fun onFailure(reason: String?)
        /**
         * Receives the credentials decrypted with the PIN, which here are never null.
         */
        fun onSuccess(credentials: BasicCredentials?)
    }

    enum class Mode {
        CREATE,
        VERIFY,
        LOGIN
    }

    companion object {
        private const val MAX_PIN_FAILURES = 4
        const val PARAM_PASSWORD = "PARAM_PASSWORD"
        const val PARAM_USERNAME = "PARAM_USERNAME"

        /**
         * The fragment's fully qualified class name.
         */
        val TAG: String = PinFragment::class.java.name

        fun newInstance(): PinFragment {
            return PinFragment()
        }

        fun newInstance(username: String?, password: String?): PinFragment {
            // A bundle is always attached, even when both values are null, so this factory always
            // produces CREATE mode.
            return PinFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_USERNAME, username)
                    putSerializable(PARAM_PASSWORD, password)
                }
            }
        }
    }
}
