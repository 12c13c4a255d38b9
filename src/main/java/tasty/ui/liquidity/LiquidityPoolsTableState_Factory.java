/*
 * Builds LiquidityPoolsTableState instances for the injection framework, holding one provider per
 * constructor argument. get() pulls one value from each provider on every call and hands them to
 * the constructor through newInstance.
 */
package tasty.ui.liquidity;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class LiquidityPoolsTableState_Factory implements Factory<LiquidityPoolsTableState> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  public LiquidityPoolsTableState_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Each call reads all three providers again and constructs a new state; any reuse of instances
   * must come from the caller.
   */
  @Override public LiquidityPoolsTableState get() {
    return newInstance(selectedSecurityManagerProvider.get(), tradeSessionProvider.get(), runLoopProvider.get());
  }

  public static LiquidityPoolsTableState_Factory create(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    return new LiquidityPoolsTableState_Factory(selectedSecurityManagerProvider, tradeSessionProvider, runLoopProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a state without providers.
   */
  public static LiquidityPoolsTableState newInstance(
      SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession, RunLoop runLoop) {
    return new LiquidityPoolsTableState(selectedSecurityManager, tradeSession, runLoop);
  }
}
