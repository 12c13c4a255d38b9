/*
 * Dagger factory for AccountPreferenceManager. It holds one Provider per constructor argument, and
 * each get() pulls a value from all four and builds a new manager. create() only wraps the given
 * providers. newInstance() builds a manager straight from ready values, with no providers
 * involved.
 */
package tasty.ui.account;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class AccountPreferenceManager_Factory implements Factory<AccountPreferenceManager> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public AccountPreferenceManager_Factory(Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AccountPreferenceManager get() {
    // Argument order must match the constructor: app session, trade session, selected-accounts
    // manager, run loop.
    return new AccountPreferenceManager(appSessionProvider.get(), tradeSessionProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get());
  }

  public static AccountPreferenceManager_Factory create(Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new AccountPreferenceManager_Factory(appSessionProvider, tradeSessionProvider, selectedAccountsManagerProvider, runLoopProvider);
  }

  public static AccountPreferenceManager newInstance(AppSession appSession, TradeSession tradeSession,
      SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
    return new AccountPreferenceManager(appSession, tradeSession, selectedAccountsManager, runLoop);
  }
}
