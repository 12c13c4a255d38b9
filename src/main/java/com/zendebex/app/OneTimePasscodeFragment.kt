/*
 * Shows the one-time passcode entry screen as a full-screen dialog and carries out the
 * OneTimePasscodeView calls by finding widgets in the inflated layout. In onAttach the controller
 * is injected and then registered as a lifecycle observer, so it follows the fragment's lifecycle.
 * Every widget method looks up its view with a null-safe call, so calling it before onCreateView
 * or after the view is destroyed does nothing, and getEditTextValue returns null. The continue
 * listener also clears focus and hides the keyboard before it passes the click on.
 */
package com.zendebex.app

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.scenes.home.homeComponent
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

open class OneTimePasscodeFragment : FullScreenDialogFragment(), OneTimePasscodeView {

    companion object {
        val TAG: String = OneTimePasscodeFragment::class.java.name

        /**
         * With no argument the fragment gets an empty Bundle, so arguments is never null for
         * fragments built here.
         */
        @JvmStatic
        fun newInstance(args: Bundle = Bundle()): OneTimePasscodeFragment {
            val fragment = OneTimePasscodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by homeComponent().inject in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    open lateinit var controller: OneTimePasscodeController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_one_time_passcode, container, false)
    }

    override fun addTextChangeListener(textWatcher: TextWatcher) {
        view?.findViewById<TextInputEditText>(R.id.input_text)?.addTextChangedListener(textWatcher)
    }

    /**
     * Both states use the same text color, and only the enabled flag, the label and the background
     * tint change between them.
     */
    override fun enableEnterButton(enable: Boolean) {
        val button = view?.findViewById<Button>(R.id.positive_button)
        button?.apply {
            if (enable) {
                this.isEnabled = true
                this.text = stringResourceForId(id = R.string.continue_text)
                this.setTextColor(context.getColor(R.color.color_text_icon_general_inverted))
                this.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_background_button_blue, context.theme))
            } else {
                this.isEnabled = false
                this.text = stringResourceForId(id = R.string.enter_code_to_continue)
                this.setTextColor(context.getColor(R.color.color_text_icon_general_inverted))
                this.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_background_button_disabled, context.theme))
            }
        }
    }

    override fun getEditTextValue(): String? {
        return view?.findViewById<TextInputEditText>(R.id.input_text)?.text?.toString()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first, because initializeController reads the lateinit controller.
        homeComponent().inject(this)
        initializeController()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog window do not close it.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    /**
     * Registering the controller as an observer passes the fragment's lifecycle events on to it,
     * and subclasses can override this hook.
     */
    protected open fun initializeController() {
        lifecycle.addObserver(controller)
    }

    override fun present(alertsEvent: AlertsEvent) {
        postAlert(alertsEvent)
    }

    override fun setAlertMessage(isSmsEnabled: Boolean) {
        view?.findViewById<TextView>(R.id.message)?.apply {
            if (isSmsEnabled) {
                this.text = stringResourceForId(id = R.string.sms_verification_message)
            } else {
                this.text = stringResourceForId(id = R.string.app_verification_message)
            }
        }
    }

    override fun setCancelButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<Button>(R.id.negative_button)?.setOnClickListener(listener)
    }

    /**
     * The click first clears focus from the input and hides the keyboard, then forwards the same
     * View to the caller's listener.
     */
    override fun setContinueButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<Button>(R.id.positive_button)?.setOnClickListener {
            view?.findViewById<TextInputEditText>(R.id.input_text)?.clearFocus()
            this.hideKeyboard()
            listener.onClick(it)
        }
    }

    /**
     * Moving the selection to value.length puts the cursor after the last character, so for "1234"
     * it sits at index 4.
     */
    override fun setEditTextValue(value: String) {
        view?.findViewById<TextInputEditText>(R.id.input_text)?.let {
            it.setText(value)
            it.setSelection(value.length)
        }
    }

    override fun setResendCodeClickListener(listener: View.OnClickListener) {
        view?.findViewById<TextView>(R.id.resend_code)?.setOnClickListener(listener)
    }

    /**
     * GONE, not INVISIBLE, so the link takes up no layout space when resending isn't allowed.
     */
    override fun setResendCodeVisibility(canResendCode: Boolean) {
        view?.findViewById<View>(R.id.resend_code)?.apply {
            visibility = if (canResendCode) View.VISIBLE else View.GONE
        }
    }

    /**
     * The window attributes are read, their width is set to MATCH_PARENT, and they are assigned
     * back so the window applies the change, and nothing happens while there is no dialog.
     */
    override fun setupDialog() {
        var params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.drawable.verify_identity_dialog_background)
                attributes = params
            }
        }
    }
}
