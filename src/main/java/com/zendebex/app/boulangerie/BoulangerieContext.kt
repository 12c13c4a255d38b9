/*
 * Gives code that is not itself injected a way into the app's dependency graph. Building an
 * instance fills every field from the application's component, and each field is a dagger Lazy, so
 * no model is created until its get() is called. It also wraps tasks in RunLoopUpdater objects
 * that are throttled, debounced or scheduled once on the shared run loop.
 */
package com.zendebex.app.boulangerie

import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.service.AccountService
import com.cylania.tw.config.TwEnvironment
import com.zendebex.app.App

import dagger.Lazy

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.runloop.RunLoop
import tasty.ui.CallToActionManager

class BoulangerieContext @JvmOverloads constructor(application: App = App.instance) {
    @Inject lateinit var sessionModels: Lazy<BoulangerieSessionModels>
    @Inject lateinit var quoteService: Lazy<QuoteService>
    @Inject lateinit var accountService: Lazy<AccountService>
    @Inject lateinit var networkModels: Lazy<com.zendebex.app.boulangerie.BoulangerieNetworkModels>
    @Inject lateinit var settingsModels: Lazy<BoulangerieSettingsModels>
    @Inject lateinit var orderModels: Lazy<com.zendebex.app.boulangerie.BoulangerieOrderModels>
    @Inject lateinit var orderStatusModels: Lazy<com.zendebex.app.boulangerie.BoulangerieOrderStatusModels>
    @Inject lateinit var tradeModels: Lazy<com.zendebex.app.boulangerie.BoulangerieTradeModels>
    @Inject lateinit var onboardingModels: Lazy<OnboardingModels>
    @Inject lateinit var userActivityModels: Lazy<com.zendebex.app.boulangerie.BoulangerieUserActivityModels>
    @Inject lateinit var twEnvironment: Lazy<TwEnvironment>
    @Inject lateinit var tableModels: Lazy<com.zendebex.app.boulangerie.BoulangerieTableModels>
    @Inject lateinit var analyticsManager: Lazy<AnalyticsManager>
    @Inject lateinit var splashModels: Lazy<SplashModels>
    @Inject lateinit var followFeedModels: Lazy<BoulangerieFollowFeedModels>
    @Inject lateinit var boulangeriePositionsModels: Lazy<BoulangeriePositionsModels>
    @Inject lateinit var columnConfigModels: Lazy<BoulangerieColumnConfigModels>
    @Inject lateinit var optionsTableModels: Lazy<BoulangerieOptionsTableModels>
    @Inject lateinit var callToActionManager: Lazy<CallToActionManager>
    @Inject lateinit var positionsManagerModels: Lazy<BoulangeriePositionsManagerModels>
    @Inject lateinit var orderChainsModels: Lazy<OrderChainsModels>
    @Inject lateinit var runLoop : Lazy<RunLoop>

    init {
        // Injection runs in init so every lateinit field is set before any method reads it,
        // including the default service argument of updater; reading one earlier would throw
        // UninitializedPropertyAccessException.
        application.twComponent.inject(this)
    }

    /**
     * The default service is fetched through runLoop.get() on each call. A null task still yields
     * an updater whose scheduled block does nothing. timeoutMillis reaches only the Throttle and
     * Debounce branches, and ScheduleOnce ignores it.
     */
    fun updater(type: LoopRunnableType,
                timeoutMillis: Long = 250L,
                service: RunLoop = runLoop.get(),
                task: (() -> Unit)? = null): RunLoopUpdater {

        // Because this when is the return value, it must cover every LoopRunnableType, so a new
        // type will not compile until it gets a branch here.
        return when (type){
            LoopRunnableType.Throttle -> {
                RunLoopUpdater(service.throttle(timeoutMillis) {
                    task?.invoke()
                })
            }
            LoopRunnableType.Debounce -> {
                RunLoopUpdater(service.debounce(timeoutMillis) {
                    task?.invoke()
                })
            }
            LoopRunnableType.ScheduleOnce -> {
                RunLoopUpdater(service.scheduleOnce() {
                    task?.invoke()
                })
            }
        }
    }
}
