/*
 * Builds ZeroHashDialogViewModel instances for dependency injection from eight providers: the app
 * session, a ContentStackService, the hosting AppCompatActivity, a RunLoop, the order entry
 * loading state, an order form state helper, the order entry manager and the trade coordinator.
 * get() resolves seven of them on each call. It hands the activity provider itself, unresolved, to
 * newInstance, which calls the view model's constructor with the arguments in the same order.
 * create mirrors the constructor for callers that hold only providers.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash;

import androidx.appcompat.app.AppCompatActivity;

import com.cylania.net.AppSession;
import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.OrderEntryOrderFormStateHelper;
import tasty.runloop.RunLoop;

public final class ZeroHashDialogViewModel_Factory implements Factory<ZeroHashDialogViewModel> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<ContentStackService> contentStackServiceProvider;

  /**
   * Never resolved in this class: the view model receives the provider itself and obtains the
   * activity only when it calls get() on it. Building the view model here therefore does not ask
   * for an activity.
   */
  private final Provider<AppCompatActivity> appActivityProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryOrderFormStateHelper> orderFormStateHelperProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  @Override
  public ZeroHashDialogViewModel get() {
    // Every provider except the activity one is asked once per call, left to right, so each get()
    // may yield fresh dependencies depending on their bindings. The third argument is the provider
    // object, matching the Provider<AppCompatActivity> parameter of newInstance.
    return newInstance(appSessionProvider.get(), contentStackServiceProvider.get(), appActivityProvider, runLoopProvider.get(), orderEntryLoadingStateProvider.get(), orderFormStateHelperProvider.get(), orderEntryManagerProvider.get(), tradeCoordinatorProvider.get());
  }

  public ZeroHashDialogViewModel_Factory(Provider<AppSession> appSessionProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<AppCompatActivity> appActivityProvider, Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryOrderFormStateHelper> orderFormStateHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {
    this.appSessionProvider = appSessionProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.appActivityProvider = appActivityProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderFormStateHelperProvider = orderFormStateHelperProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
  }

  public static ZeroHashDialogViewModel_Factory create(Provider<AppSession> appSessionProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<AppCompatActivity> appActivityProvider, Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryOrderFormStateHelper> orderFormStateHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {
    return new ZeroHashDialogViewModel_Factory(appSessionProvider, contentStackServiceProvider, appActivityProvider, runLoopProvider, orderEntryLoadingStateProvider, orderFormStateHelperProvider, orderEntryManagerProvider, tradeCoordinatorProvider);
  }

  /**
   * Callers that bypass the factory must still supply the activity as a Provider, because this
   * method forwards it unchanged as the constructor's third argument.
   */
  public static ZeroHashDialogViewModel newInstance(AppSession appSession,
      ContentStackService contentStackService, Provider<AppCompatActivity> appActivityProvider,
      RunLoop runLoop, OrderEntryLoadingState orderEntryLoadingState,
      OrderEntryOrderFormStateHelper orderFormStateHelper, OrderEntryManager orderEntryManager,
      TradeCoordinator tradeCoordinator) {
    return new ZeroHashDialogViewModel(appSession, contentStackService, appActivityProvider, runLoop, orderEntryLoadingState, orderFormStateHelper, orderEntryManager, tradeCoordinator);
  }
}
