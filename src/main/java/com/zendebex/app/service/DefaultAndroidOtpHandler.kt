/*
 * Implements the OTP handler by forwarding each operation to a passcode manager and reading the
 * current two-factor method from the session's user. Start and resend both call the same
 * conditional send, so they behave the same.
 */
package com.zendebex.app.service

import com.cylania.tw.model.TwTwoFactorMethodType
import com.cylania.tw.net.AppTwSession
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager
import com.cylania.util.RequestState

import javax.inject.Inject

class DefaultAndroidOtpHandler @Inject constructor(
	private val twOneTimePasscodeManager: TwOneTimePasscodeManager,
	private val appTwSession: AppTwSession,
) : AndroidOtpHandler {
	override fun sendOtpOnStart(): RequestState {
		return twOneTimePasscodeManager.sendOneTimePasswordIfNeeded()
	}

	override fun validateOtp(code: String): RequestState {
		return twOneTimePasscodeManager.validateOneTimePassword(code)
	}

	override fun cancelOtp() {
		twOneTimePasscodeManager.clearOTPRequiredRequests()
	}

	override fun resendOtp(): RequestState {
		return twOneTimePasscodeManager.sendOneTimePasswordIfNeeded()
	}

	/**
	 * Null when the session has no user or that user has no two-factor method.
	 */
	override val currentMethodType: TwTwoFactorMethodType?
		get() = appTwSession.twUser?.twoFactorMethod?.type

	/**
	 * Uses the manager's static check, so no instance state is involved.
	 */
	override fun isValidOtpCode(code: String): Boolean {
		return TwOneTimePasscodeManager.isValidOneTimePassword(code)
	}
}
