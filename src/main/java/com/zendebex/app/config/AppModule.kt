/*
 * Declares the app-wide bindings for AppComponent. Abstract @Binds methods map shared interfaces
 * such as platform details, deep links, session and HTTP error handling, analytics clients and
 * their SDKs, coordinators and executors onto Android implementations. Companion @Provides methods
 * build concrete objects such as the event bus, coroutine scope, thread pool and DNS resolver.
 * Through its includes it brings in the context, common, network and mobile analytics modules, so
 * installing this one module installs all of them. Several providers read values bound on
 * AppComponent.Builder, such as the App instance and the unqualified isAtIG Boolean.
 */
package com.zendebex.app.config

import android.content.Context
import android.content.res.Resources
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import com.cylania.config.CommonModule
import com.cylania.net.HttpExceptionHandler
import com.cylania.net.InvalidSessionHandler
import com.cylania.service.PlatformDetails
import com.cylania.util.AsyncTaskService
import com.cylania.util.DoughLoggerFactory
import com.cylania.util.UuidFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.otto.Bus
import com.zendebex.app.App
import com.zendebex.app.AppCoordinator
import com.zendebex.app.AppCoordinatorImpl
import com.zendebex.app.AppPrefs
import com.zendebex.app.NotificationManager
import com.zendebex.app.NotificationPermissionsManager
import com.zendebex.app.NotificationPermissionsManagerImpl
import com.zendebex.app.boulangerie.AndroidAsyncTaskServiceErrorListener
import com.zendebex.app.boulangerie.AndroidAtIGOAuthManagerClientImpl
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl
import com.zendebex.app.boulangerie.AndroidDns
import com.zendebex.app.boulangerie.AndroidDoughLogger
import com.zendebex.app.boulangerie.AndroidHttpExceptionHandler
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler
import com.zendebex.app.boulangerie.AndroidLocalPreferenceService
import com.zendebex.app.boulangerie.AndroidPlatformDetails
import com.zendebex.app.boulangerie.AndroidRequestToReviewDelegate
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.boulangerie.AndroidViewportProvider
import com.zendebex.app.boulangerie.AppsFlyerAnalyticsClientSdkImpl
import com.zendebex.app.boulangerie.FirebaseAnalyticsClientSdkImpl
import com.zendebex.app.boulangerie.SnowplowAnalyticsClientSdkImpl
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.view.AppActivityViewModel
import com.zendebex.app.view.alerts.AlertsViewModel
import com.zendebex.app.view.alerts.AlertsViewModelImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import okhttp3.Dns

import tasty.analytics.AnalyticsClient
import tasty.analytics.AppsFlyerAnalyticsClient
import tasty.analytics.FirebaseAnalyticsClient
import tasty.analytics.SnowplowAnalyticsClient
import tasty.analytics.SnowplowApplicationId
import tasty.analytics.ViewportProvider
import tasty.common.util.NamedThreadFactory
import tasty.mobile.AtIGOAuthManager
import tasty.mobile.DeepLinkHandler
import tasty.mobile.config.MobileAnalyticsModule
import tasty.mobile.preference.LocalPreferenceService
import tasty.mobile.requesttoreview.RequestToReviewDelegate
import tasty.mobile.session.QuickLoginPossible
import tasty.runloop.RunLoop

/**
 * AppContextModule has a constructor argument, so it must be handed to
 * AppComponent.Builder.appContextModule() before build(), or the generated builder fails.
 */
@Module(
    includes = [
        AppContextModule::class,
        CommonModule::class,
        NetworkModule::class,
        MobileAnalyticsModule::class,
    ]
)
abstract class AppModule {

    @Binds
    @Reusable
    abstract fun bindPlatformDetails(impl: AndroidPlatformDetails): PlatformDetails

    @Binds
    @Reusable
    abstract fun bindDeepLinkHandler(impl: AndroidDeepLinkHandlerImpl): DeepLinkHandler

    @Binds
    @Singleton
    abstract fun bindHttpExceptionHandler(impl: AndroidHttpExceptionHandler): HttpExceptionHandler

    @Binds
    @Reusable
    abstract fun bindInvalidSessionHandler(impl: AndroidInvalidSessionHandler): InvalidSessionHandler

    @Binds
    @Reusable
    abstract fun bindRequestToReviewDelegate(impl: AndroidRequestToReviewDelegate): RequestToReviewDelegate

    @Binds
    @Reusable
    abstract fun bindLocalPreferenceService(impl: AndroidLocalPreferenceService): LocalPreferenceService

    @Binds
    @Reusable
    abstract fun bindAtIGOAuthManagerClient(impl: AndroidAtIGOAuthManagerClientImpl): AtIGOAuthManager.Client

    /**
     * AppCoordinatorImpl also backs the AppCoordinator binding below, so requests for either type
     * are served by the same implementation class.
     */
    @Binds
    @Reusable
    abstract fun bindBaseAppCoordinator(impl: AppCoordinatorImpl): BaseCoordinator<AppCoordinator.Route>

    /**
     * Every ExecutorService request is served by the ScheduledExecutorService from
     * provideScheduledExecutorService, so work submitted as a plain ExecutorService runs on that
     * named pool.
     */
    @Binds
    @Reusable
    abstract fun bindBackgroundExecutorService(impl: ScheduledExecutorService): ExecutorService

    /**
     * Carries no scope annotation, unlike its neighbours, so Dagger does not cache this binding.
     */
    @Binds
    abstract fun alertsViewModel(impl: AlertsViewModelImpl): AlertsViewModel

    @Binds
    @Reusable
    abstract fun bindAsyncErrorListener(impl: AndroidAsyncTaskServiceErrorListener): AsyncTaskService.ErrorListener

    @Binds
    @Reusable
    @Named("snowplow")
    abstract fun bindSnowplowAnalyticsClient(impl: SnowplowAnalyticsClient): AnalyticsClient

    @Binds
    @Reusable
    @Named("appsflyer")
    abstract fun bindAppsFlyerAnalyticsClient(impl: AppsFlyerAnalyticsClient): AnalyticsClient

    @Binds
    @Reusable
    @Named("firebase")
    abstract fun bindFirebaseAnalyticsClient(impl: FirebaseAnalyticsClient): AnalyticsClient

    /**
     * These Sdk bindings give each analytics client type an Android implementation of its nested
     * Sdk interface.
     */
    @Binds
    @Reusable
    abstract fun bindFirebaseAnalyticsClientSdk(impl : FirebaseAnalyticsClientSdkImpl) : FirebaseAnalyticsClient.Sdk

    @Binds
    @Reusable
    abstract fun bindSnowplowAnalyticsClientSdk(impl: SnowplowAnalyticsClientSdkImpl): SnowplowAnalyticsClient.Sdk

    @Binds
    @Reusable
    abstract fun bindAppsFlyerAnalyticsClientSdk(impl: AppsFlyerAnalyticsClientSdkImpl): AppsFlyerAnalyticsClient.Sdk

    @Binds
    @Reusable
    abstract fun bindAppCoordinator(impl: AppCoordinatorImpl): AppCoordinator

    @Binds
    @Reusable
    abstract fun bindNotificationPermissionsManager(impl: NotificationPermissionsManagerImpl): NotificationPermissionsManager

    @Binds
    @Reusable
    abstract fun bindViewportProvider(impl: AndroidViewportProvider): ViewportProvider

    /**
     * Adds AppActivityViewModel to the ViewModel map multibinding under its class key; Dagger
     * rejects two entries with the same key at build time.
     */
    @IntoMap
    @ViewModelKey(AppActivityViewModel::class)
    @Binds
    abstract fun bindAtIGLoginWebViewModel(appActivityViewModel: AppActivityViewModel): ViewModel

    /**
     * Providers live in the companion object so Dagger can call them without an instance of the
     * abstract module.
     */
    @Module
    companion object {

        /**
         * Singleton, so subscribers and posters share one Bus instance.
         */
        @Provides @Singleton fun provideBus(): Bus = Bus()

        @Provides @Reusable fun provideDoughLoggerFactory(): DoughLoggerFactory = AndroidDoughLogger.Factory()

        /**
         * Unscoped, so each request reads app.appActivity at that moment and returns whichever
         * activity App holds then.
         */
        @Provides
        @Named("appActivity")
        fun provideAppActivity(app: App): AppCompatActivity = app.appActivity

        /**
         * Calls get() on every provision and is not cached, so the FragmentManager belongs to the
         * activity App holds when the injection happens.
         */
        @Provides
        @Named("appFragmentManager")
        fun provideAppFragmentManager(@Named("appActivity") appActivityProvider: Provider<AppCompatActivity>): FragmentManager =
            appActivityProvider.get().supportFragmentManager

        @Provides @Reusable @Named("isTabletMode") fun provideIsTabletMode(): Boolean = false

        /**
         * Each call of the factory yields a fresh random UUID string, even when Dagger reuses the
         * factory object itself.
         */
        @Provides @Reusable fun provideUuidFactory(): UuidFactory = UuidFactory { UUID.randomUUID().toString() }

        @Provides @Singleton @DaggerCoroutineMainScope
        fun provideCustomMainScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("Custom main scope"))

        @Provides @Reusable fun provideRunLoop(): RunLoop = AndroidRunLoop

        @Provides @Reusable fun provideNotificationManager(): NotificationManager = NotificationManager()

        /**
         * The lambda reads appPrefs.quickLoginType on every call, so the answer follows preference
         * changes: null, empty or "NONE" give false, and any other value gives true.
         */
        @Provides @Singleton
        fun provideQuickLoginPossible(appPrefs: AppPrefs): QuickLoginPossible = QuickLoginPossible {
            val quickLoginType = appPrefs.quickLoginType
            !quickLoginType.isNullOrEmpty() && quickLoginType != "NONE"
        }

        /**
         * The core pool size is one less than the processor count, but at least 2: 8 processors
         * give 7 threads, 4 give 3, and 2 give 1, which is raised to 2.
         */
        @Provides @Reusable fun provideScheduledExecutorService(): ScheduledExecutorService = Executors.newScheduledThreadPool(
            /* corePoolSize = */ (Runtime.getRuntime().availableProcessors() - 1).coerceAtLeast(2),
            /* threadFactory = */ NamedThreadFactory("android-background-executor"),
        )

        @Provides @Singleton
        fun provideSnowplowApplicationId(isAtIG: Boolean): SnowplowApplicationId = if (isAtIG) {
            SnowplowApplicationId.ig
        } else {
            SnowplowApplicationId.tastytrade
        }

        /**
         * Unscoped, so each request reads app.resources again.
         */
        @Provides
        fun provideResource(app: App): Resources = app.resources

        @Provides @Reusable fun provideFirebaseAnalytics(
            @Named("application") application: Context,
        ): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

        /**
         * On VANILLA_ICE_CREAM and later, the system resolver is wrapped in AndroidDns, while
         * older versions use Dns.SYSTEM directly; unscoped, so each request on newer devices
         * builds a new wrapper.
         */
        @Provides @Named("appDns")
        fun providesAppDns(): Dns {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                AndroidDns(Dns.SYSTEM)
            } else {
                Dns.SYSTEM
            }
        }

    }

}
