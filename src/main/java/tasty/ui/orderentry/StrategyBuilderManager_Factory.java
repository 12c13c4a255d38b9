/*
 * Creates StrategyBuilderManager instances for Dagger. get takes an OrderEntryBuildHelper and an
 * OrderEntryManager from the providers and passes them to newInstance, which calls the manager's
 * injectable constructor. create only wraps the two providers in a new factory.
 */
package tasty.ui.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBuilderManager_Factory implements Factory<StrategyBuilderManager> {
  private final Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public StrategyBuilderManager_Factory(Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.orderEntryBuildHelperProvider = orderEntryBuildHelperProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public StrategyBuilderManager get() {
    // The providers are queried on every call, and each call constructs a new manager.
    return newInstance(orderEntryBuildHelperProvider.get(), orderEntryManagerProvider.get());
  }

  public static StrategyBuilderManager_Factory create(
      Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new StrategyBuilderManager_Factory(orderEntryBuildHelperProvider, orderEntryManagerProvider);
  }

  public static StrategyBuilderManager newInstance(OrderEntryBuildHelper orderEntryBuildHelper,
      OrderEntryManager orderEntryManager) {
    return new StrategyBuilderManager(orderEntryBuildHelper, orderEntryManager);
  }
}
