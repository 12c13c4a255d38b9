/*
 * Builds OrderStatusActivityPreferenceAdapter instances for dependency injection through Dagger's
 * Factory interface. On each call, get takes a RunLoop and an AppSession from its two providers
 * and passes them to newInstance, so each call constructs a new adapter. create wraps a pair of
 * providers, and newInstance lets a caller that already holds the dependencies construct one
 * directly.
 */
package tasty.ui.orderstatus;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderStatusActivityPreferenceAdapter_Factory
    implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  public OrderStatusActivityPreferenceAdapter_Factory(
      Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderStatusActivityPreferenceAdapter get() {
    return newInstance(runLoopProvider.get(), appSessionProvider.get());
  }

  public static OrderStatusActivityPreferenceAdapter_Factory create(
      Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider) {
    return new OrderStatusActivityPreferenceAdapter_Factory(runLoopProvider, appSessionProvider);
  }

  public static OrderStatusActivityPreferenceAdapter newInstance(
      RunLoop runLoop, AppSession appSession) {
    return new OrderStatusActivityPreferenceAdapter(runLoop, appSession);
  }
}
