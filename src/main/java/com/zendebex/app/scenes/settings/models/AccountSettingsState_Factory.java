/*
 * Supplies AccountSettingsState instances from six providers: two session objects, the selected
 * accounts manager, the run loop, the symbol search manager and the platform configuration
 * manager. Each get() reads every provider once, in the constructor's order, and passes the values
 * through newInstance to the AccountSettingsState constructor.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;

public final class AccountSettingsState_Factory implements Factory {
  /**
   * AppTwSession and AppSession are separate types, each with its own provider, and they reach the
   * constructor as separate first and second arguments.
   */
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  /**
   * Supplies the platform configuration manager, passed last to the constructor under the
   * parameter name configurationManager.
   */
  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  public AccountSettingsState_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.symbolSearchManagerProvider = symbolSearchManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  /**
   * Every call reads all six providers and builds a new state. Unscoped providers therefore give
   * each state its own dependency objects, while scoped ones hand all states the same objects.
   */
  @Override
  public AccountSettingsState get() {
    return newInstance(appTwSessionProvider.get(), appSessionProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get(), symbolSearchManagerProvider.get(), configurationManagerProvider.get());
  }

  public static AccountSettingsState_Factory create(
      Provider<AppTwSession> appTwSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new AccountSettingsState_Factory(appTwSessionProvider, appSessionProvider, selectedAccountsManagerProvider, runLoopProvider, symbolSearchManagerProvider, configurationManagerProvider);
  }

  /**
   * Static, so a state can be built from dependencies already in hand without providers. The six
   * parameters are positional and must follow the AccountSettingsState constructor's order, or
   * values would reach the wrong slots.
   */
  public static AccountSettingsState newInstance(AppTwSession appTwSession,
      AppSession appSession, SelectedAccountsManager selectedAccountsManager, RunLoop runLoop,
      SymbolSearchManager symbolSearchManager, PlatformConfigurationManager configurationManager) {
    return new AccountSettingsState(appTwSession, appSession, selectedAccountsManager, runLoop, symbolSearchManager, configurationManager);
  }
}
