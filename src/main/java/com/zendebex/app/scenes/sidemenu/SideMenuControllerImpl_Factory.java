/*
 * Builds SideMenuControllerImpl objects for Dagger. Seven providers are captured once at
 * construction. Each call to get() resolves every provider and hands the results to newInstance,
 * which calls the controller's constructor. create is a static route to the same factory, and
 * newInstance builds a controller from dependencies the caller already holds, with no providers
 * involved. The stored providers are the only state, so whether two controllers share a session,
 * run loop or other dependency depends only on what those providers return.
 */
package com.zendebex.app.scenes.sidemenu;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.session.SessionFacade;
import tasty.runloop.RunLoop;

public final class SideMenuControllerImpl_Factory implements Factory {

    /**
     * Providers are held rather than their values, so nothing is looked up until get() runs. Each
     * field is final and set exactly once, in the constructor.
     */
    private final Provider<SideMenuCoordinator> coordinatorProvider;
    private final Provider<AppTwSession> appTwSessionProvider;
    private final Provider<AppSession> appSessionProvider;
    private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
    private final Provider<PlatformConfigurationManager> configurationManagerProvider;
    private final Provider<SessionFacade> sessionFacadeProvider;
    private final Provider<RunLoop> runLoopProvider;

    /**
     * Stores each provider exactly as given, without null checks. A null provider is accepted here
     * and only fails with a NullPointerException when get() calls it. The last parameter is named
     * runLoop but feeds runLoopProvider.
     */
    public SideMenuControllerImpl_Factory(Provider<SideMenuCoordinator> coordinatorProvider,
                                                 Provider<AppTwSession> appTwSessionProvider,
                                                 Provider<AppSession> appSessionProvider,
                                                 Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
                                                 Provider<PlatformConfigurationManager> configurationManagerProvider,
                                                 Provider<SessionFacade> sessionFacadeProvider,
                                                 Provider<RunLoop> runLoop) {

        this.coordinatorProvider = coordinatorProvider;
        this.appTwSessionProvider = appTwSessionProvider;
        this.appSessionProvider = appSessionProvider;
        this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
        this.configurationManagerProvider = configurationManagerProvider;
        this.sessionFacadeProvider = sessionFacadeProvider;
        this.runLoopProvider = runLoop;
    }

    /**
     * Each call constructs a new controller with new, so the factory itself caches nothing. Java
     * evaluates arguments left to right, so the providers are resolved in this order: coordinator,
     * Tw session, app session, selected accounts manager, configuration manager, session facade,
     * run loop. If one of them throws, the later providers are never asked and no controller is
     * built.
     */
    @Override
    public SideMenuControllerImpl get() {
        return newInstance(coordinatorProvider.get(),
                                    appTwSessionProvider.get(),
                                    appSessionProvider.get(),
                                    selectedAccountsManagerProvider.get(),
                                    configurationManagerProvider.get(),
                                    sessionFacadeProvider.get(),
                                    runLoopProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly. Its parameter order is the order of the
     * fields and the order in which get() resolves them.
     */
    public static SideMenuControllerImpl_Factory create(Provider<SideMenuCoordinator> coordinatorProvider,
                                                               Provider<AppTwSession> appTwSessionProvider,
                                                               Provider<AppSession> appSessionProvider,
                                                               Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
                                                               Provider<PlatformConfigurationManager> configurationManagerProvider,
                                                               Provider<SessionFacade> sessionFacadeProvider,
                                                               Provider<RunLoop> runLoop) {

        return new SideMenuControllerImpl_Factory(coordinatorProvider,
                                                         appTwSessionProvider,
                                                         appSessionProvider,
                                                         selectedAccountsManagerProvider,
                                                         configurationManagerProvider,
                                                         sessionFacadeProvider,
                                                         runLoop);
    }

    /**
     * Passes the seven values straight through, in the same order, to the SideMenuControllerImpl
     * constructor. No provider is touched on this path.
     */
    public static SideMenuControllerImpl newInstance(SideMenuCoordinator coordinator,
                                                                AppTwSession appTwSession,
                                                                AppSession appSession,
                                                                SelectedAccountsManager selectedAccountsManager,
                                                                PlatformConfigurationManager configurationManager,
                                                                SessionFacade sessionFacade,
                                                                RunLoop runLoop) {

        return new SideMenuControllerImpl(coordinator, appTwSession, appSession, selectedAccountsManager, configurationManager, sessionFacade, runLoop);
    }
}
