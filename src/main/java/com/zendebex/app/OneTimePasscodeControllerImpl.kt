/*
 * Drives a one-time passcode screen from the lifecycle of the view it observes. On start it asks
 * the handler to send a code, sets up the dialog, shows the SMS alert and resend link only for
 * SMS, and wires up the text watcher and the buttons. Typed text is checked by the handler to
 * enable the Enter button. Continue validates the entered code, Cancel aborts and dismisses, and
 * Resend asks for a new code. Results arrive through completion listeners and are shown as success
 * or failure alerts.
 */
package com.zendebex.app

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.service.AndroidOtpHandler
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject

class OneTimePasscodeControllerImpl @Inject constructor(
    private val androidOtpHandler: AndroidOtpHandler
) : OneTimePasscodeController {
    /**
     * Gates resending: it is cleared on each tap and set again only when a resend's completion
     * listener runs, so taps in between send nothing.
     */
    private var canResendOneTimePasscode = true
    /**
     * The last text the watcher handled, used to skip repeated notifications for the same code.
     */
    private var lastEnteredCode = ""

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The owner must implement OneTimePasscodeView, or this cast throws.
        val view = owner as OneTimePasscodeView
        androidOtpHandler.sendOtpOnStart()
        view.setupDialog()
        val showAlertSms =
            androidOtpHandler.currentMethodType?.isSms ?: false
        view.setAlertMessage(showAlertSms)
        view.setResendCodeVisibility(showAlertSms)
        view.addTextChangeListener(textWatcher(view))

        view.setContinueButtonClickListener { onContinueButtonClicked(view) }
        view.setCancelButtonClickListener {
            androidOtpHandler.cancelOtp()
            view.dismiss()
        }

        view.setResendCodeClickListener { onResendCodeClicked(view) }
    }

    private fun textWatcher(view: OneTimePasscodeView) = object : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            // do nothing
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null or blank text is ignored, so clearing the field leaves the Enter button as it
            // was last set.
            if (!s.isNullOrBlank() && s.toString() != lastEnteredCode) {
                setInputText(s.toString(), view)
            }
        }
    }

    private fun setInputText(text: String, view: OneTimePasscodeView) {
        view.enableEnterButton(androidOtpHandler.isValidOtpCode(text))
        // Stored before writing back to the field: if that write fires onTextChanged again, the
        // text already matches and the watcher does not loop.
        lastEnteredCode = text
        view.setEditTextValue(text)
    }

    private fun onContinueButtonClicked(view: OneTimePasscodeView) {
        // A null field value is sent as an empty string.
        val rs = androidOtpHandler.validateOtp(view.getEditTextValue() ?: "")
        rs.addCompleteListener {
            if (it.isError) {
                // A blank handler message falls back to the generic OTP error; for example, an
                // errorMessage of " " shows otp_error_message.
                view.present(
                    AlertsEvent(
                        type = AlertType.Failed,
                        title = stringResourceForId(id = R.string.failed),
                        message = rs.errorMessage?.takeUnless { message -> message.isBlank() }
                            ?: stringResourceForId(id = R.string.otp_error_message)
                    )
                )
            } else {
                view.present(
                    AlertsEvent(
                        type = AlertType.Success,
                        title = stringResourceForId(id = R.string.success),
                        message = stringResourceForId(id = R.string.otp_success_message)
                    )
                )
                view.dismiss()
            }
        }
    }

    private fun onResendCodeClicked(view: OneTimePasscodeView) {
        if (canResendOneTimePasscode) {
            val rs = androidOtpHandler.resendOtp()
            rs.addCompleteListener {
                if (it.isError) {
                    view.present(
                        AlertsEvent(
                            type = AlertType.Failed,
                            title = stringResourceForId(id = R.string.failed),
                            message = rs.errorMessage?.takeUnless { message -> message.isBlank() }
                                ?: stringResourceForId(id = R.string.failed)
                        )
                    )
                } else {
                    view.present(
                        AlertsEvent(
                            type = AlertType.Success,
                            title = stringResourceForId(id = R.string.success),
                            message = stringResourceForId(id = R.string.otp_resend_success_message)
                        )
                    )
                }
                canResendOneTimePasscode = true
            }
        }
        // This runs on every tap, not just the first, so the flag stays false until the completion
        // listener resets it to true. The listener's alert reports success or failure according
        // to the result.
        canResendOneTimePasscode = false
    }
}
