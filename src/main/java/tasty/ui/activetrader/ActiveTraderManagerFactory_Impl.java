/*
 * Exposes ActiveTraderManager_Factory through the ActiveTraderManagerFactory interface so callers
 * supply only the day-start price, with the delegate filling in every other dependency. create
 * returns a provider that always hands out this single adapter.
 */
package tasty.ui.activetrader;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ActiveTraderManagerFactory_Impl implements ActiveTraderManagerFactory {
  private final ActiveTraderManager_Factory delegateFactory;

  ActiveTraderManagerFactory_Impl(ActiveTraderManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActiveTraderManager createActiveTraderManager(int dayStartPrice) {
    return delegateFactory.get(dayStartPrice);
  }

  public static Provider<ActiveTraderManagerFactory> create(ActiveTraderManager_Factory delegateFactory) {
    return InstanceFactory.create(new ActiveTraderManagerFactory_Impl(delegateFactory));
  }
}
