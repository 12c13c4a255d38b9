/*
 * Dagger factory for TableExpirationRangeState. Each call to get asks the three providers for the
 * option-chain state, loading state and run loop, in the constructor's order, and builds a new
 * state object from them. newInstance builds one directly for callers that already hold those
 * dependencies, and create bundles the providers into a factory.
 */
package tasty.ui.orderentry.table;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TableExpirationRangeState_Factory implements Factory {
  /**
   * The providers are stored, not resolved, so the dependencies are fetched anew on each call to
   * get.
   */
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TableExpirationRangeState_Factory(Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider, Provider<RunLoop> runLoopProvider) {
    this.optionChainStateProvider = optionChainStateProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TableExpirationRangeState get() {
    return newInstance(optionChainStateProvider.get(), loadingStateProvider.get(), runLoopProvider.get());
  }

  public static TableExpirationRangeState_Factory create(
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider, Provider<RunLoop> runLoopProvider) {
    return new TableExpirationRangeState_Factory(optionChainStateProvider, loadingStateProvider, runLoopProvider);
  }

  public static TableExpirationRangeState newInstance(
      OrderEntryOptionChainState optionChainState, OrderEntryLoadingState loadingState,
      RunLoop runLoop) {
    return new TableExpirationRangeState(optionChainState, loadingState, runLoop);
  }
}
