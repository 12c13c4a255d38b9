/*
 * Adapts ActiveTraderLadderManager_Factory to the ActiveTraderLadderManagerFactory interface.
 * Callers pass only the ActiveTraderManager, and the delegate supplies every other dependency from
 * its providers.
 */
package tasty.ui.activetrader;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ActiveTraderLadderManagerFactory_Impl implements ActiveTraderLadderManagerFactory {
  private final ActiveTraderLadderManager_Factory delegateFactory;

  ActiveTraderLadderManagerFactory_Impl(ActiveTraderLadderManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActiveTraderLadderManager createActiveTraderLadderManager(ActiveTraderManager manager) {
    return delegateFactory.get(manager);
  }

  public static Provider<ActiveTraderLadderManagerFactory> create(ActiveTraderLadderManager_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned Provider yields the
    // same factory object. Each createActiveTraderLadderManager call still constructs a new ladder
    // manager.
    return InstanceFactory.create(new ActiveTraderLadderManagerFactory_Impl(delegateFactory));
  }
}
