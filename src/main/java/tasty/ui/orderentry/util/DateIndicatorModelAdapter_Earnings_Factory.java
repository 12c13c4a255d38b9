/*
 * Dagger factory for DateIndicatorModelAdapter.Earnings. Each call to get asks the two providers
 * for the run loop and the loading state, in the constructor's order, and builds a new adapter.
 * newInstance builds one directly from dependencies already in hand. create wraps the providers in
 * a factory. Nothing is cached here.
 */
package tasty.ui.orderentry.util;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DateIndicatorModelAdapter_Earnings_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  public DateIndicatorModelAdapter_Earnings_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public DateIndicatorModelAdapter.Earnings get() {
    return newInstance(runLoopProvider.get(), loadingStateProvider.get());
  }

  public static DateIndicatorModelAdapter_Earnings_Factory create(
      Provider<RunLoop> runLoopProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    return new DateIndicatorModelAdapter_Earnings_Factory(runLoopProvider, loadingStateProvider);
  }

  public static DateIndicatorModelAdapter.Earnings newInstance(RunLoop runLoop,
      OrderEntryLoadingState loadingState) {
    return new DateIndicatorModelAdapter.Earnings(runLoop, loadingState);
  }
}
