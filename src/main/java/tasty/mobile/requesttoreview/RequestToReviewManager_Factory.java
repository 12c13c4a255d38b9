/*
 * Builds RequestToReviewManager instances from one Provider per constructor dependency. create
 * wraps the nine providers in a factory. get pulls a value from every provider and hands them to
 * newInstance, which calls the manager's constructor directly. Every get call constructs a new
 * manager, so any reuse has to come from whatever calls this factory. Each manager registers its
 * own debounce and run-loop binding in its constructor, so each one needs its own tearDown call.
 */
package tasty.mobile.requesttoreview;

import com.cylania.preference.PreferenceManager;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.preference.LocalPreferenceService;
import tasty.runloop.RunLoop;

public final class RequestToReviewManager_Factory
        implements Factory<RequestToReviewManager> {

    /**
     * Providers are stored unresolved. Their values are fetched on each get call, not when the
     * factory is built.
     */
    private final Provider<PlatformDetails> platformDetailsProvider;

    /**
     * Supplies the session whose remotePreferences property drives the manager's session counting.
     */
    private final Provider<MobileAppSession> appSessionProvider;

    private final Provider<RunLoop> runLoopProvider;

    private final Provider<DoughLoggerFactory> loggerFactoryProvider;

    private final Provider<RequestToReviewDelegate> delegateProvider;

    /**
     * The manager reads idleThreshold from this config only once, in its constructor, so a config
     * swapped later does not change an existing debounce.
     */
    private final Provider<RequestToReviewConfig> configProvider;

    private final Provider<TwEnvironment> twEnvironmentProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    private final Provider<LocalPreferenceService> localPreferenceServiceProvider;

    /**
     * Only stores the providers, so building the factory creates none of the dependencies.
     */
    public RequestToReviewManager_Factory(
            Provider<PlatformDetails> platformDetailsProvider,
            Provider<MobileAppSession> appSessionProvider,
            Provider<RunLoop> runLoopProvider,
            Provider<DoughLoggerFactory> loggerFactoryProvider,
            Provider<RequestToReviewDelegate> delegateProvider,
            Provider<RequestToReviewConfig> configProvider,
            Provider<TwEnvironment> twEnvironmentProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<LocalPreferenceService> localPreferenceServiceProvider) {
        this.platformDetailsProvider = platformDetailsProvider;
        this.appSessionProvider = appSessionProvider;
        this.runLoopProvider = runLoopProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.delegateProvider = delegateProvider;
        this.configProvider = configProvider;
        this.twEnvironmentProvider = twEnvironmentProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.localPreferenceServiceProvider = localPreferenceServiceProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static RequestToReviewManager_Factory create(
            Provider<PlatformDetails> platformDetailsProvider,
            Provider<MobileAppSession> appSessionProvider,
            Provider<RunLoop> runLoopProvider,
            Provider<DoughLoggerFactory> loggerFactoryProvider,
            Provider<RequestToReviewDelegate> delegateProvider,
            Provider<RequestToReviewConfig> configProvider,
            Provider<TwEnvironment> twEnvironmentProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<LocalPreferenceService> localPreferenceServiceProvider) {
        return new RequestToReviewManager_Factory(
                platformDetailsProvider,
                appSessionProvider,
                runLoopProvider,
                loggerFactoryProvider,
                delegateProvider,
                configProvider,
                twEnvironmentProvider,
                preferenceManagerProvider,
                localPreferenceServiceProvider);
    }

    /**
     * Builds a manager from values the caller already holds, without touching any provider.
     * Arguments go to the constructor in the same positions.
     */
    public static RequestToReviewManager newInstance(
            PlatformDetails platformDetails,
            MobileAppSession session,
            RunLoop runLoop,
            DoughLoggerFactory loggerFactory,
            RequestToReviewDelegate delegate,
            RequestToReviewConfig config,
            TwEnvironment twEnvironment,
            PreferenceManager preferenceManager,
            LocalPreferenceService localPreferenceService) {
        return new RequestToReviewManager(
                platformDetails,
                session,
                runLoop,
                loggerFactory,
                delegate,
                config,
                twEnvironment,
                preferenceManager,
                localPreferenceService);
    }

    @Override
    public RequestToReviewManager get() {
        // Resolves all nine providers in constructor order on every call. Each resulting manager
        // has its own debounce and binding.
        return newInstance(
                platformDetailsProvider.get(),
                appSessionProvider.get(),
                runLoopProvider.get(),
                loggerFactoryProvider.get(),
                delegateProvider.get(),
                configProvider.get(),
                twEnvironmentProvider.get(),
                preferenceManagerProvider.get(),
                localPreferenceServiceProvider.get());
    }
}
