/*
 * Declares the operations a screen uses to send, resend, validate and cancel one-time passcodes,
 * and to read the active two-factor method.
 */
package com.zendebex.app.service

import com.cylania.tw.model.TwTwoFactorMethodType
import com.cylania.util.RequestState

interface AndroidOtpHandler {
	fun sendOtpOnStart(): RequestState
	fun validateOtp(code: String): RequestState
	fun cancelOtp()
	fun resendOtp(): RequestState
	val currentMethodType: TwTwoFactorMethodType?
	fun isValidOtpCode(code: String): Boolean
}
