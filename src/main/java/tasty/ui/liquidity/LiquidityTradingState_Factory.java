/*
 * Dagger factory for LiquidityTradingState: create wraps a SelectedSecurityManager provider, get()
 * passes the provider's result to newInstance, and newInstance calls the injected constructor
 * directly.
 */
package tasty.ui.liquidity;

import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiquidityTradingState_Factory implements Factory<LiquidityTradingState> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public LiquidityTradingState_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public LiquidityTradingState get() {
    // Asks the provider on every call, so each get() builds a new LiquidityTradingState with its
    // own listeners.
    return newInstance(selectedSecurityManagerProvider.get());
  }

  public static LiquidityTradingState_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new LiquidityTradingState_Factory(selectedSecurityManagerProvider);
  }

  public static LiquidityTradingState newInstance(SelectedSecurityManager selectedSecurityManager) {
    return new LiquidityTradingState(selectedSecurityManager);
  }
}
