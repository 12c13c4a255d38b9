/*
 * Implements the empty-accounts onboarding delegate on top of an account-opening status manager
 * and a session facade, both taken from the context's onboarding models at construction. The
 * getters read the manager live on every access. on attaches one updater to four manager
 * properties and then schedules the manager, and off detaches the same four and cancels it. The
 * updater passes the status and any error to the two optional callbacks, and a callback that is
 * null when it runs is skipped.
 */
package com.zendebex.app.scenes.onboarding

import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.model.TwAccountOpeningApplicationStatus
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.OnboardingModels
import com.zendebex.app.boulangerie.safeTearDown
import tasty.mobile.session.SessionFacade
import tasty.ui.AccountOpeningApplicationStatusManager
import tasty.ui.AccountOpeningApplicationStatusManager.Property

class OnboardingAccountsEmptyBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
) : OnboardingAccountsEmptyBoulangerieDelegate
{

    override var onApplicationStatusChanged : ((TwAccountOpeningApplicationStatus?) -> Unit)? = null
    override var onError : ((String) -> Unit)? = null

    // This is declared first because the next two fields read from it, and Kotlin runs property
    // initializers in declaration order.
    private val onboardingModels: OnboardingModels =
        this.boulangerieContext.onboardingModels.get()

    internal val applicationStatusManager: AccountOpeningApplicationStatusManager =
        this.onboardingModels.applicationStatusManager.get()

    private val sessionFacade: SessionFacade =
        this.onboardingModels.sessionFacade.get()

    // Forwards the current status and any error message to the registered listeners.
    private val applicationStatusUpdater : RunLoopUpdater by lazy {
        // The updater is built lazily on first use by on, off or tearDown, and its block re-reads
        // the manager each time it runs.
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            // The status is forwarded even when it is null.
            this.onApplicationStatusChanged?.invoke(this.currentApplicationStatus)

            // An error is forwarded only when the manager holds a non-null message.
            this.applicationStatusManager.errorMessage?.let {
                this.onError?.invoke(it)
            }
        }
    }

    override val bodyMessage: String
        get() = this.applicationStatusManager.bodyMessage

    override val continueText: String
        get() = this.applicationStatusManager.continueText

    override val currentApplicationStatus: TwAccountOpeningApplicationStatus?
        get() = this.applicationStatusManager.applicationStatus

    override val isApplicationActive: Boolean
        get() = this.applicationStatusManager.isApplicationActive

    override fun logout(){
        this.sessionFacade.logout()
    }

    override fun off() {
        // This must name the same four properties as on so that every registration is removed.
        this.applicationStatusUpdater.off(
            this.applicationStatusManager,
            Property.applicationStatus
        ).off(
            this.applicationStatusManager,
            Property.errorMessage
        ).off(
            this.applicationStatusManager,
            Property.bodyMessage
        ).off(
            this.applicationStatusManager,
            Property.continueText
        )

        // The manager is cancelled only after the updater has stopped listening.
        this.applicationStatusManager.cancel()
    }

    override fun on() {
        this.applicationStatusUpdater.on(
            this.applicationStatusManager,
            Property.applicationStatus
        ).on(
            this.applicationStatusManager,
            Property.errorMessage
        ).on(
            this.applicationStatusManager,
            Property.bodyMessage
        ).on(
            this.applicationStatusManager,
            Property.continueText
        ).schedule()

        // The manager is scheduled only after the updater is attached, in the reverse order of
        // off.
        this.applicationStatusManager.schedule()
    }

    override fun onSessionResumed() {
        this.sessionFacade.resumeSessionIfNeeded()
    }

    override fun startApplication() {

    }

    override fun tearDown() {
        // If on was never called, reading the lazy updater here creates it only to tear it down.
        safeTearDown(this.applicationStatusUpdater)
    }
}
