/*
 * Dagger factory for TwMobileHomeManager. get() pulls the session, selected-accounts manager,
 * logger factory, run loop and trade session from their providers and hands them to the
 * constructor, so each call builds a new manager whose constructor immediately registers its
 * updater and attempts a bind.
 */
package tasty.mobile.tw;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;

public final class TwMobileHomeManager_Factory implements Factory {
  /**
   * One provider per constructor argument, in constructor order.
   */
  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public TwMobileHomeManager_Factory(Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public TwMobileHomeManager get() {
    // All five providers are resolved here, at call time, in constructor argument order.
    return newInstance(mobileAppSessionProvider.get(), selectedAccountsManagerProvider.get(), loggerFactoryProvider.get(), runLoopProvider.get(), tradeSessionProvider.get());
  }

  public static TwMobileHomeManager_Factory create(
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new TwMobileHomeManager_Factory(mobileAppSessionProvider, selectedAccountsManagerProvider, loggerFactoryProvider, runLoopProvider, tradeSessionProvider);
  }

  public static TwMobileHomeManager newInstance(MobileAppSession mobileAppSession,
      SelectedAccountsManager selectedAccountsManager, DoughLoggerFactory loggerFactory,
      RunLoop runLoop, TradeSession tradeSession) {
    // Builds a manager directly from ready dependencies, bypassing the providers.
    return new TwMobileHomeManager(mobileAppSession, selectedAccountsManager, loggerFactory, runLoop, tradeSession);
  }
}
