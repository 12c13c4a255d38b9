/*
 * Builds AccountSummaryControllerImpl objects for Dagger from four providers: Tw session, run
 * loop, side menu coordinator and platform configuration manager. get() resolves all four and
 * passes them to newInstance, which calls the controller constructor, so every call yields a new
 * controller. create wraps the constructor for static use.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class AccountSummaryControllerImpl_Factory implements Factory {

    /**
     * The four provider types are distinct, so a reordered argument list anywhere in this class
     * fails to compile instead of mixing up dependencies.
     */
    private final Provider<AppTwSession> appTwSessionProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<SideMenuCoordinator> sideMenuCoordinatorProvider;
    private final Provider<PlatformConfigurationManager> configurationManagerProvider;

    public AccountSummaryControllerImpl_Factory(Provider<AppTwSession> appTwSessionProvider,
                                                       Provider<RunLoop> runLoopProvider,
                                                       Provider<SideMenuCoordinator> sideMenuCoordinatorProvider,
                                                       Provider<PlatformConfigurationManager> configurationManagerProvider) {

        this.appTwSessionProvider = appTwSessionProvider;
        this.runLoopProvider = runLoopProvider;
        this.sideMenuCoordinatorProvider = sideMenuCoordinatorProvider;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    /**
     * Arguments are evaluated left to right: Tw session, run loop, coordinator, then configuration
     * manager. If one provider throws, the remaining ones are skipped and no controller is
     * constructed.
     */
    @Override
    public AccountSummaryControllerImpl get() {
        return newInstance(appTwSessionProvider.get(), runLoopProvider.get(), sideMenuCoordinatorProvider.get(), configurationManagerProvider.get());
    }

    public static AccountSummaryControllerImpl_Factory create(Provider<AppTwSession> appTwSessionProvider,
                                                                     Provider<RunLoop> runLoopProvider,
                                                                     Provider<SideMenuCoordinator> sideMenuCoordinatorProvider,
                                                                     Provider<PlatformConfigurationManager> configurationManagerProvider) {

        return new AccountSummaryControllerImpl_Factory(appTwSessionProvider, runLoopProvider, sideMenuCoordinatorProvider, configurationManagerProvider);
    }

    /**
     * Forwards already-resolved values to the constructor in the same order, with no provider
     * involved.
     */
    public static AccountSummaryControllerImpl newInstance(AppTwSession appTwSession,
                                                                   RunLoop runLoop,
                                                                   SideMenuCoordinator sideMenuCoordinator,
                                                                   PlatformConfigurationManager configurationManager) {

        return new AccountSummaryControllerImpl(appTwSession, runLoop, sideMenuCoordinator, configurationManager);
    }
}
