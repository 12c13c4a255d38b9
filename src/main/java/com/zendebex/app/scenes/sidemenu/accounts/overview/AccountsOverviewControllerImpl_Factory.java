/*
 * Builds AccountsOverviewControllerImpl objects for Dagger from seven providers: side menu
 * coordinator, run loop, app session, Tw session, selected accounts manager, local preferences and
 * platform configuration manager. The constructor and create only store the providers. Each get()
 * resolves all seven and passes the values to newInstance, which invokes the controller
 * constructor. The providers are the only state, so one factory can yield many controllers, and
 * whether they share dependencies depends on what the providers return.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;

public final class AccountsOverviewControllerImpl_Factory implements Factory {

    /**
     * The same order is used by these fields, the constructor, create, get() and newInstance. All
     * seven provider types differ, so a mismatched order in any of these lists fails to compile
     * rather than silently wiring the wrong dependency.
     */
    private final Provider<SideMenuCoordinator> sideMenuCoordinatorProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<AppSession> appSessionProvider;
    private final Provider<AppTwSession> appTwSessionProvider;
    private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;
    private final Provider<PlatformConfigurationManager> configurationManagerProvider;

    /**
     * Stores the providers without resolving or null-checking them. A null provider only fails
     * later, inside get().
     */
    public AccountsOverviewControllerImpl_Factory(Provider<SideMenuCoordinator> sideMenuCoordinatorProvider,
                                                         Provider<RunLoop> runLoopProvider,
                                                         Provider<AppSession> appSessionProvider,
                                                         Provider<AppTwSession> appTwSessionProvider,
                                                         Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
                                                         Provider<LocalPreferences> localPreferencesProvider,
                                                         Provider<PlatformConfigurationManager> configurationManagerProvider) {

        this.sideMenuCoordinatorProvider = sideMenuCoordinatorProvider;
        this.runLoopProvider = runLoopProvider;
        this.appSessionProvider = appSessionProvider;
        this.appTwSessionProvider = appTwSessionProvider;
        this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
        this.localPreferencesProvider = localPreferencesProvider;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    /**
     * Every provider is resolved on each call, left to right from the coordinator to the
     * configuration manager, and the result is always a new controller. An exception from any
     * provider leaves the later ones unresolved and builds nothing. This order differs from
     * SideMenuControllerImpl_Factory, where the coordinator is followed by the Tw session and the
     * run loop comes last.
     */
    @Override
    public AccountsOverviewControllerImpl get() {

        return newInstance(sideMenuCoordinatorProvider.get(),
                                    runLoopProvider.get(),
                                    appSessionProvider.get(),
                                    appTwSessionProvider.get(),
                                    selectedAccountsManagerProvider.get(),
                                    localPreferencesProvider.get(),
                                    configurationManagerProvider.get());
    }

    /**
     * Static form of the constructor, with identical parameter order.
     */
    public static AccountsOverviewControllerImpl_Factory create(Provider<SideMenuCoordinator> sideMenuCoordinatorProvider,
                                                                       Provider<RunLoop> runLoopProvider,
                                                                       Provider<AppSession> appSessionProvider,
                                                                       Provider<AppTwSession> appTwSessionProvider,
                                                                       Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
                                                                       Provider<LocalPreferences> localPreferencesProvider,
                                                                       Provider<PlatformConfigurationManager> configurationManagerProvider) {

        return new AccountsOverviewControllerImpl_Factory(sideMenuCoordinatorProvider,
                                                                  runLoopProvider,
                                                                  appSessionProvider,
                                                                  appTwSessionProvider,
                                                                  selectedAccountsManagerProvider,
                                                                  localPreferencesProvider,
                                                                  configurationManagerProvider);
    }

    /**
     * Direct path to the constructor for callers that already hold resolved values. The arguments
     * are forwarded unchanged and in the same order.
     */
    public static AccountsOverviewControllerImpl newInstance(SideMenuCoordinator sideMenuCoordinator,
                                                                     RunLoop runLoop,
                                                                     AppSession appSession,
                                                                     AppTwSession appTwSession,
                                                                     SelectedAccountsManager selectedAccountsManager,
                                                                     LocalPreferences localPreferences,
                                                                     PlatformConfigurationManager configurationManager) {

        return new AccountsOverviewControllerImpl(sideMenuCoordinator,
                                                            runLoop,
                                                            appSession,
                                                            appTwSession,
                                                            selectedAccountsManager,
                                                            localPreferences,
                                                            configurationManager);
    }
}
