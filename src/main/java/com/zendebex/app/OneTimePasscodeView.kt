/*
 * Defines what the passcode screen offers its controller: attaching listeners to the input and the
 * three buttons, reading and writing the code text, switching the enter button, message and resend
 * link, posting alerts, dismissing and sizing the dialog.
 */
package com.zendebex.app

import android.text.TextWatcher
import android.view.View
import com.zendebex.app.bus.events.AlertsEvent

interface OneTimePasscodeView {
    fun addTextChangeListener(textWatcher: TextWatcher)
    fun dismiss()
    fun enableEnterButton(enable: Boolean)
    fun getEditTextValue(): String?
    fun present(alertsEvent: AlertsEvent)
    fun setAlertMessage(isSmsEnabled: Boolean)
    fun setCancelButtonClickListener(listener: View.OnClickListener)
    fun setContinueButtonClickListener(listener: View.OnClickListener)
    fun setEditTextValue(value: String)
    fun setResendCodeClickListener(listener: View.OnClickListener)
    fun setResendCodeVisibility(canResendCode: Boolean)
    fun setupDialog()
}
