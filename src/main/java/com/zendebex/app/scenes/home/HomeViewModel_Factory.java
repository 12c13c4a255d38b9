/*
 * Builds HomeViewModel instances for Dagger from twenty-four providers, one per constructor
 * argument of the view model. The constructor and the static create method only store the
 * providers, so nothing is resolved until get is called. get then pulls one value from each
 * provider and hands them to newInstance, which calls the HomeViewModel constructor. newInstance
 * can also be used on its own when the caller already holds every dependency. The argument order
 * is the same across the fields, constructor, create, get and newInstance, and must stay in step
 * with the HomeViewModel constructor whenever a dependency is added, removed or reordered.
 */
package com.zendebex.app.scenes.home;

import android.content.Context;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.CashManagementService;
import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.NotificationManager;
import com.zendebex.app.navigation.BaseCoordinator;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.StreamerStateManager;
import tasty.mobile.notification.OrderStatusesStateNotifierFactory;
import tasty.mobile.notification.PushNotificationManager;
import tasty.mobile.session.SessionFacade;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.mobile.tw.TwMobileHomeManager;
import tasty.runloop.RunLoop;

/**
 * Holds providers rather than resolved objects, so each call to get asks them again. Whether two
 * view models share a dependency depends on how each Provider is bound, not on this class.
 */
public final class HomeViewModel_Factory implements Factory {
    /**
     * Supplies the Context passed as the first view model argument. Each field that follows feeds
     * exactly one constructor slot, in the same order as the parameters of newInstance.
     */
    private final Provider<Context> applicationContextProvider;

    private final Provider<AppPrefs> appPrefsProvider;

    private final Provider<TwMobileHomeManager> homeManagerProvider;

    private final Provider<CashManagementManager> cashManagementManagerProvider;

    private final Provider<CashManagementService> cashManagementServiceProvider;

    private final Provider<RunLoop> runLoopProvider;

    /**
     * The coordinator type carries HomeCoordinator.Route as its type argument, so only a
     * coordinator bound for that route type fits this provider.
     */
    private final Provider<BaseCoordinator<HomeCoordinator.Route>> coordinatorProvider;

    /**
     * The field name differs from its type, HomeBottomBarConfigurationSheetViewModal; the value it
     * yields lands in the navigationMenuViewModel parameter of newInstance.
     */
    private final Provider<HomeBottomBarConfigurationSheetViewModal> navigationMenuViewModelProvider;

    /**
     * Another view model is injected here, so resolving this provider during get can build a
     * ManagePositionsViewModel as part of building HomeViewModel.
     */
    private final Provider<ManagePositionsViewModel> managePositionsViewModelProvider;

    private final Provider<AppTwSession> appTwSessionProvider;

    private final Provider<StreamerStateManager> streamerStateManagerProvider;

    private final Provider<SessionFacade> sessionFacadeProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    private final Provider<AppSession> appSessionProvider;

    private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

    private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<OrderStatusesStateNotifierFactory> orderStatusesStateNotifierFactoryProvider;

    private final Provider<NotificationSettingsState> notificationSettingsStateProvider;

    private final Provider<ContentStackService> contentStackServiceProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    private final Provider<PlatformConfigurationManager> configurationManagerProvider;

    /**
     * Feeds the last argument, which newInstance names twCommunicationPreferenceService.
     */
    private final Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider;

    /**
     * Only stores the references: no provider is called and nothing is checked for null. A null
     * provider therefore fails with a NullPointerException on the first get rather than here.
     */
    public HomeViewModel_Factory(Provider<Context> applicationContextProvider,
            Provider<AppPrefs> appPrefsProvider, Provider<TwMobileHomeManager> homeManagerProvider,
            Provider<CashManagementManager> cashManagementManagerProvider,
            Provider<CashManagementService> cashManagementServiceProvider,
            Provider<RunLoop> runLoopProvider,
            Provider<BaseCoordinator<HomeCoordinator.Route>> coordinatorProvider,
            Provider<HomeBottomBarConfigurationSheetViewModal> navigationMenuViewModelProvider,
            Provider<ManagePositionsViewModel> managePositionsViewModelProvider,
            Provider<AppTwSession> appTwSessionProvider,
            Provider<StreamerStateManager> streamerStateManagerProvider,
            Provider<SessionFacade> sessionFacadeProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<AppSession> appSessionProvider,
            Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
            Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<OrderStatusesStateNotifierFactory> orderStatusesStateNotifierFactoryProvider,
            Provider<NotificationSettingsState> notificationSettingsStateProvider,
            Provider<ContentStackService> contentStackServiceProvider,
            Provider<TradeSession> tradeSessionProvider,
            Provider<PlatformConfigurationManager> configurationManagerProvider,
            Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.appPrefsProvider = appPrefsProvider;
        this.homeManagerProvider = homeManagerProvider;
        this.cashManagementManagerProvider = cashManagementManagerProvider;
        this.cashManagementServiceProvider = cashManagementServiceProvider;
        this.runLoopProvider = runLoopProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.navigationMenuViewModelProvider = navigationMenuViewModelProvider;
        this.managePositionsViewModelProvider = managePositionsViewModelProvider;
        this.appTwSessionProvider = appTwSessionProvider;
        this.streamerStateManagerProvider = streamerStateManagerProvider;
        this.sessionFacadeProvider = sessionFacadeProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
        this.appSessionProvider = appSessionProvider;
        this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
        this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.orderStatusesStateNotifierFactoryProvider = orderStatusesStateNotifierFactoryProvider;
        this.notificationSettingsStateProvider = notificationSettingsStateProvider;
        this.contentStackServiceProvider = contentStackServiceProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.configurationManagerProvider = configurationManagerProvider;
        this.communicationPreferenceServiceProvider = communicationPreferenceServiceProvider;
    }

    /**
     * Each call resolves all twenty-four providers again and builds a new HomeViewModel, so this
     * factory keeps no instance of its own between calls.
     */
    @Override
    public HomeViewModel get() {
        // Java evaluates arguments left to right, so the providers are asked in field order, from
        // the application context to the communication preference service. If one throws, the
        // later providers are never called and no view model is created.
        return newInstance(applicationContextProvider.get(), appPrefsProvider.get(),
                homeManagerProvider.get(), cashManagementManagerProvider.get(), cashManagementServiceProvider.get(), runLoopProvider.get(), coordinatorProvider.get(), navigationMenuViewModelProvider.get(), managePositionsViewModelProvider.get(), appTwSessionProvider.get(), streamerStateManagerProvider.get(), sessionFacadeProvider.get(), notificationManagerProvider.get(), pushNotificationManagerProvider.get(), appSessionProvider.get(), quoteAlertsManagerProvider.get(), tradeViewTransitionHelperProvider.get(), analyticsManagerProvider.get(), orderStatusesStateNotifierFactoryProvider.get(), notificationSettingsStateProvider.get(), contentStackServiceProvider.get(), tradeSessionProvider.get(), configurationManagerProvider.get(), communicationPreferenceServiceProvider.get());
    }

    /**
     * Takes the same parameters as the constructor and returns a new factory on every call, with
     * no checks or caching of its own.
     */
    public static HomeViewModel_Factory create(Provider<Context> applicationContextProvider,
            Provider<AppPrefs> appPrefsProvider, Provider<TwMobileHomeManager> homeManagerProvider,
            Provider<CashManagementManager> cashManagementManagerProvider,
            Provider<CashManagementService> cashManagementServiceProvider,
            Provider<RunLoop> runLoopProvider,
            Provider<BaseCoordinator<HomeCoordinator.Route>> coordinatorProvider,
            Provider<HomeBottomBarConfigurationSheetViewModal> navigationMenuViewModelProvider,
            Provider<ManagePositionsViewModel> managePositionsViewModelProvider,
            Provider<AppTwSession> appTwSessionProvider,
            Provider<StreamerStateManager> streamerStateManagerProvider,
            Provider<SessionFacade> sessionFacadeProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<AppSession> appSessionProvider,
            Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
            Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<OrderStatusesStateNotifierFactory> orderStatusesStateNotifierFactoryProvider,
            Provider<NotificationSettingsState> notificationSettingsStateProvider,
            Provider<ContentStackService> contentStackServiceProvider,
            Provider<TradeSession> tradeSessionProvider,
            Provider<PlatformConfigurationManager> configurationManagerProvider,
            Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider) {
        return new HomeViewModel_Factory(applicationContextProvider, appPrefsProvider, homeManagerProvider, cashManagementManagerProvider, cashManagementServiceProvider, runLoopProvider, coordinatorProvider, navigationMenuViewModelProvider, managePositionsViewModelProvider, appTwSessionProvider, streamerStateManagerProvider, sessionFacadeProvider, notificationManagerProvider, pushNotificationManagerProvider, appSessionProvider, quoteAlertsManagerProvider, tradeViewTransitionHelperProvider, analyticsManagerProvider, orderStatusesStateNotifierFactoryProvider, notificationSettingsStateProvider, contentStackServiceProvider, tradeSessionProvider, configurationManagerProvider, communicationPreferenceServiceProvider);
    }

    /**
     * Builds the view model from dependencies that are already resolved, bypassing the providers.
     * Because get delegates here, any construction step added to this method applies to both
     * paths.
     */
    public static HomeViewModel newInstance(Context applicationContext, AppPrefs appPrefs,
            TwMobileHomeManager homeManager, CashManagementManager cashManagementManager,
            CashManagementService cashManagementService, RunLoop runLoop,
            BaseCoordinator<HomeCoordinator.Route> coordinator,
            HomeBottomBarConfigurationSheetViewModal navigationMenuViewModel,
            ManagePositionsViewModel managePositionsViewModel, AppTwSession appTwSession,
            StreamerStateManager streamerStateManager, SessionFacade sessionFacade,
            NotificationManager notificationManager,
            PushNotificationManager pushNotificationManager, AppSession appSession,
            QuoteAlertsManager quoteAlertsManager, TradeViewTransitionHelper tradeViewTransitionHelper,
            AnalyticsManager analyticsManager,
            OrderStatusesStateNotifierFactory orderStatusesStateNotifierFactory,
            NotificationSettingsState notificationSettingsState,
            ContentStackService contentStackService, TradeSession tradeSession, PlatformConfigurationManager configurationManager, TwCommunicationPreferenceService twCommunicationPreferenceService) {
        // Each argument goes to the HomeViewModel constructor in the same position it arrives in,
        // so the two parameter lists must match one for one.
        return new HomeViewModel(applicationContext, appPrefs, homeManager, cashManagementManager, cashManagementService, runLoop, coordinator, navigationMenuViewModel, managePositionsViewModel, appTwSession, streamerStateManager, sessionFacade, notificationManager, pushNotificationManager, appSession, quoteAlertsManager, tradeViewTransitionHelper, analyticsManager, orderStatusesStateNotifierFactory, notificationSettingsState, contentStackService, tradeSession, configurationManager, twCommunicationPreferenceService);
    }
}
