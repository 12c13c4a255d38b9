/*
 * Implements the OTP handler for the login flow by passing submit, cancel, resend and method
 * lookup to a login OTP manager. The only exception is start, which reports success without
 * sending anything.
 */
package com.zendebex.app.service

import com.cylania.tw.model.TwTwoFactorMethodType
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.AndroidLoginOtpManager

import javax.inject.Inject

class LoginAndroidOtpHandler @Inject constructor(
	private val androidLoginOtpManager: AndroidLoginOtpManager,
) : AndroidOtpHandler {
	// The login flow sends the code itself, so nothing is sent on start
	override fun sendOtpOnStart(): RequestState {
		return RequestState.success()
	}

	override fun validateOtp(code: String): RequestState {
		return androidLoginOtpManager.submitOtp(code)
	}

	override fun cancelOtp() {
		androidLoginOtpManager.cancelOtp()
	}

	override fun resendOtp(): RequestState {
		return androidLoginOtpManager.resendOtp()
	}

	/**
	 * Read from the login manager on every access and never cached here.
	 */
	override val currentMethodType: TwTwoFactorMethodType?
		get() = androidLoginOtpManager.currentMethodType

	/**
	 * Uses the same static format check as the default handler, so both flows accept the same
	 * codes.
	 */
	override fun isValidOtpCode(code: String): Boolean {
		return TwOneTimePasscodeManager.isValidOneTimePassword(code)
	}
}
