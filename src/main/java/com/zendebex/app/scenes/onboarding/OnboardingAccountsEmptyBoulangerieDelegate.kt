/*
 * Contract for the onboarding screen shown when there are no accounts. It exposes read-only texts
 * and the application status, settable callbacks for status changes and errors, and actions for
 * logout, resuming the session and starting an application.
 */
package com.zendebex.app.scenes.onboarding

import com.cylania.tw.model.TwAccountOpeningApplicationStatus
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.mobile.util.AccountOpeningUtil

interface OnboardingAccountsEmptyBoulangerieDelegate :
    BoulangerieDelegate,
    BoulangerieOnDelegate
{

    val bodyMessage : String

    val continueText : String

    val currentApplicationStatus : TwAccountOpeningApplicationStatus?

    val isApplicationActive : Boolean

    var onApplicationStatusChanged : ((TwAccountOpeningApplicationStatus?) -> Unit)?

    var onError : ((String) -> Unit)?

    fun logout()

    // The default returns a fixed help URL constant, and implementers may override it.
    fun mobileHelpDeskUrl() : String {
        return AccountOpeningUtil.NEED_HELP_URL
    }

    fun onSessionResumed()

    fun startApplication()
}
