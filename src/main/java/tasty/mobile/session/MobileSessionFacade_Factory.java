/*
 * Supplies MobileSessionFacade instances to Dagger from seven providers: the session and login
 * managers, the app session, the auth token store, the quick-login check, the logger factory and
 * the shared session state holder. Construction only stores the providers. get() resolves them and
 * hands the values to newInstance, which is the one place that calls the facade constructor.
 * create is a static wrapper over the constructor.
 */
package tasty.mobile.session;

import com.cylania.tw.net.AppTwSession;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.tw.TwMobileLoginManager;
import tasty.mobile.tw.TwMobileSessionManager;

public final class MobileSessionFacade_Factory implements Factory<MobileSessionFacade> {
  /**
   * Provider fields stay unresolved until get() runs, so building this factory touches none of the
   * dependencies.
   */
  private final Provider<TwMobileSessionManager> mobileSessionManagerProvider;

  private final Provider<TwMobileLoginManager> mobileLoginManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AuthTokenSecureStore> authTokenSecureStoreProvider;

  private final Provider<QuickLoginPossible> quickLoginPossibleProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<SessionStateHolder> sessionStateHolderProvider;

  /**
   * Stores the providers without checks, so a null provider fails only when get() first runs.
   */
  public MobileSessionFacade_Factory(Provider<TwMobileSessionManager> mobileSessionManagerProvider,
      Provider<TwMobileLoginManager> mobileLoginManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AuthTokenSecureStore> authTokenSecureStoreProvider,
      Provider<QuickLoginPossible> quickLoginPossibleProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<SessionStateHolder> sessionStateHolderProvider) {
    this.mobileSessionManagerProvider = mobileSessionManagerProvider;
    this.mobileLoginManagerProvider = mobileLoginManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.authTokenSecureStoreProvider = authTokenSecureStoreProvider;
    this.quickLoginPossibleProvider = quickLoginPossibleProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.sessionStateHolderProvider = sessionStateHolderProvider;
  }

  @Override
  public MobileSessionFacade get() {
    // Resolves every provider again on each call, left to right, so each call builds a separate
    // facade. The argument order must match the newInstance parameter list.
    return newInstance(mobileSessionManagerProvider.get(), mobileLoginManagerProvider.get(), appTwSessionProvider.get(), authTokenSecureStoreProvider.get(), quickLoginPossibleProvider.get(), doughLoggerFactoryProvider.get(), sessionStateHolderProvider.get());
  }

  public static MobileSessionFacade_Factory create(
      Provider<TwMobileSessionManager> mobileSessionManagerProvider,
      Provider<TwMobileLoginManager> mobileLoginManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AuthTokenSecureStore> authTokenSecureStoreProvider,
      Provider<QuickLoginPossible> quickLoginPossibleProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<SessionStateHolder> sessionStateHolderProvider) {
    return new MobileSessionFacade_Factory(mobileSessionManagerProvider, mobileLoginManagerProvider, appTwSessionProvider, authTokenSecureStoreProvider, quickLoginPossibleProvider, doughLoggerFactoryProvider, sessionStateHolderProvider);
  }

  /**
   * Passes the arguments to the constructor in the same order, so a reordered MobileSessionFacade
   * constructor must be matched here and in get().
   */
  public static MobileSessionFacade newInstance(TwMobileSessionManager mobileSessionManager,
      TwMobileLoginManager mobileLoginManager, AppTwSession appTwSession,
      AuthTokenSecureStore authTokenSecureStore, QuickLoginPossible quickLoginPossible,
      DoughLoggerFactory doughLoggerFactory, SessionStateHolder sessionStateHolder) {
    return new MobileSessionFacade(mobileSessionManager, mobileLoginManager, appTwSession, authTokenSecureStore, quickLoginPossible, doughLoggerFactory, sessionStateHolder);
  }
}
