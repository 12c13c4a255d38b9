/*
 * Creates CurveFlagsState instances for dependency injection. It holds one provider per
 * constructor argument and, on each get, takes a value from every provider and passes them to the
 * constructor in its parameter order.
 */
package tasty.ui.orderentry.curve;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;

public final class CurveFlagsState_Factory implements Factory {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurvePositionFlagFactory> positionFlagFactoryProvider;

  private final Provider<CurveWorkingFlagFactory> workingFlagFactoryProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<MiniCurvePositionFlagFactory> miniPositionFlagFactoryProvider;

  private final Provider<MiniCurveWorkingFlagFactory> miniWorkingFlagFactoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public CurveFlagsState_Factory(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider, Provider<CurvePositionFlagFactory> positionFlagFactoryProvider,
      Provider<CurveWorkingFlagFactory> workingFlagFactoryProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<MiniCurvePositionFlagFactory> miniPositionFlagFactoryProvider,
      Provider<MiniCurveWorkingFlagFactory> miniWorkingFlagFactoryProvider) {
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.positionFlagFactoryProvider = positionFlagFactoryProvider;
    this.workingFlagFactoryProvider = workingFlagFactoryProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.miniPositionFlagFactoryProvider = miniPositionFlagFactoryProvider;
    this.miniWorkingFlagFactoryProvider = miniWorkingFlagFactoryProvider;
  }

  @Override
  public CurveFlagsState get() {
    return newInstance(appSessionProvider.get(), runLoopProvider.get(), positionFlagFactoryProvider.get(), workingFlagFactoryProvider.get(), unifiedAccountsManagerProvider.get(), miniPositionFlagFactoryProvider.get(), miniWorkingFlagFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static CurveFlagsState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider, Provider<CurvePositionFlagFactory> positionFlagFactoryProvider,
      Provider<CurveWorkingFlagFactory> workingFlagFactoryProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<MiniCurvePositionFlagFactory> miniPositionFlagFactoryProvider,
      Provider<MiniCurveWorkingFlagFactory> miniWorkingFlagFactoryProvider) {
    return new CurveFlagsState_Factory(appSessionProvider, runLoopProvider, positionFlagFactoryProvider, workingFlagFactoryProvider, unifiedAccountsManagerProvider, miniPositionFlagFactoryProvider, miniWorkingFlagFactoryProvider);
  }

  /**
   * Passes the arguments straight to the constructor. The order must match it exactly: the session
   * and run loop, then the two full-size factories, then the accounts manager, then the two mini
   * factories.
   */
  public static CurveFlagsState newInstance(AppSession appSession, RunLoop runLoop,
      CurvePositionFlagFactory positionFlagFactory, CurveWorkingFlagFactory workingFlagFactory,
      UnifiedAccountsManager unifiedAccountsManager,
      MiniCurvePositionFlagFactory miniPositionFlagFactory,
      MiniCurveWorkingFlagFactory miniWorkingFlagFactory) {
    return new CurveFlagsState(appSession, runLoop, positionFlagFactory, workingFlagFactory, unifiedAccountsManager, miniPositionFlagFactory, miniWorkingFlagFactory);
  }
}
