/*
 * Bundles the account-opening application status manager and the session facade as Dagger Lazy
 * handles, each built on its first get().
 */
package com.zendebex.app.boulangerie

import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.session.SessionFacade
import tasty.ui.AccountOpeningApplicationStatusManager

data class OnboardingModels @Inject constructor(
        val applicationStatusManager: Lazy<AccountOpeningApplicationStatusManager>,
        val sessionFacade: Lazy<SessionFacade>
)
