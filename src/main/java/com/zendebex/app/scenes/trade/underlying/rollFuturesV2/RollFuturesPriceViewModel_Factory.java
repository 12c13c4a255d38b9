/*
 * Supplies RollFuturesPriceViewModel objects from three providers: a RunLoop, a
 * MidNatViewModel.Factory and a FuturesRollEntryManager. get resolves them left to right and
 * passes them to newInstance, which calls the view model constructor. create wraps the providers
 * without resolving them.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2;

import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class RollFuturesPriceViewModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  /**
   * The value is a MidNatViewModel.Factory, the same type the numerical input pad controller
   * receives, rather than a view model instance.
   */
  private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  public RollFuturesPriceViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public RollFuturesPriceViewModel get() {
    // The providers are resolved anew on each call. Two get calls return two view models, while
    // the dependencies they hold may or may not be shared, depending on each provider's binding.
    return newInstance(runLoopProvider.get(), midNatViewModelFactoryProvider.get(), futuresRollEntryManagerProvider.get());
  }

  public static RollFuturesPriceViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    return new RollFuturesPriceViewModel_Factory(runLoopProvider, midNatViewModelFactoryProvider, futuresRollEntryManagerProvider);
  }

  public static RollFuturesPriceViewModel newInstance(RunLoop runLoop, MidNatViewModel.Factory midNatViewModelFactory,
      FuturesRollEntryManager futuresRollEntryManager) {
    return new RollFuturesPriceViewModel(runLoop, midNatViewModelFactory, futuresRollEntryManager);
  }
}
