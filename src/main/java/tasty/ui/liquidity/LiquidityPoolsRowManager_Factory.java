/*
 * Creates LiquidityPoolsRowManager for Dagger from six providers, one for each constructor
 * parameter. The PositionManager provider is handed over wrapped as a Lazy rather than resolved,
 * while the other providers are resolved when get runs. newInstance then calls the constructor
 * with the values in parameter order.
 */
package tasty.ui.liquidity;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.PositionManager;
import tasty.ui.position.SimplePositionManagerFactory;

/**
 * Implements Dagger's Factory, so it can serve as the Provider of LiquidityPoolsRowManager.
 */
public final class LiquidityPoolsRowManager_Factory implements Factory<LiquidityPoolsRowManager> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<LiquidityPoolsTableState> tableStateProvider;

  /**
   * Kept as a Provider, not a resolved value, because the constructor takes a Lazy of
   * PositionManager; it is wrapped on each get.
   */
  private final Provider<PositionManager> positionManagerLazyProvider;

  private final Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public LiquidityPoolsRowManager_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<LiquidityPoolsTableState> tableStateProvider,
      Provider<PositionManager> positionManagerLazyProvider,
      Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider,
      Provider<RunLoop> runLoopProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.tableStateProvider = tableStateProvider;
    this.positionManagerLazyProvider = positionManagerLazyProvider;
    this.simplePositionManagerFactoryProvider = simplePositionManagerFactoryProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public LiquidityPoolsRowManager get() {
    // DoubleCheck.lazy wraps the provider, but the constructor calls get on it immediately, so the
    // PositionManager is still built here.
    return newInstance(selectedSecurityManagerProvider.get(), tradeSessionProvider.get(), tableStateProvider.get(), DoubleCheck.lazy(positionManagerLazyProvider), simplePositionManagerFactoryProvider.get(), runLoopProvider.get());
  }

  /**
   * Static entry point for wiring; it forwards the six providers in constructor order.
   */
  public static LiquidityPoolsRowManager_Factory create(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<LiquidityPoolsTableState> tableStateProvider,
      Provider<PositionManager> positionManagerLazyProvider,
      Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider,
      Provider<RunLoop> runLoopProvider) {
    return new LiquidityPoolsRowManager_Factory(selectedSecurityManagerProvider, tradeSessionProvider, tableStateProvider, positionManagerLazyProvider, simplePositionManagerFactoryProvider, runLoopProvider);
  }

  /**
   * Takes the Lazy directly, so a caller that already holds a Lazy of PositionManager can skip the
   * wrapping done in get. Construction subscribes to account and selection changes and schedules
   * the first rebuild.
   */
  public static LiquidityPoolsRowManager newInstance(
      SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession,
      LiquidityPoolsTableState tableState, Lazy<PositionManager> rootPositionManager,
      SimplePositionManagerFactory simplePositionManagerFactory, RunLoop runLoop) {
    return new LiquidityPoolsRowManager(selectedSecurityManager, tradeSession, tableState, rootPositionManager, simplePositionManagerFactory, runLoop);
  }
}
