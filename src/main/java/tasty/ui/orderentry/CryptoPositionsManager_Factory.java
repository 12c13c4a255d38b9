/*
 * Dagger factory for CryptoPositionsManager. The get method pulls the statistics manager and trade
 * session from their providers and builds a new manager on each call, so each instance registers
 * its own observer. The create method wraps the providers in a factory, and newInstance calls the
 * constructor directly with dependencies the caller already holds.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoPositionsManager_Factory implements Factory {
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public CryptoPositionsManager_Factory(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public CryptoPositionsManager get() {
    return newInstance(accountStatisticsUpdateManagerProvider.get(), tradeSessionProvider.get());
  }

  public static CryptoPositionsManager_Factory create(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new CryptoPositionsManager_Factory(accountStatisticsUpdateManagerProvider, tradeSessionProvider);
  }

  public static CryptoPositionsManager newInstance(
      AccountStatisticsUpdateManager accountStatisticsUpdateManager, TradeSession tradeSession) {
    return new CryptoPositionsManager(accountStatisticsUpdateManager, tradeSession);
  }
}
