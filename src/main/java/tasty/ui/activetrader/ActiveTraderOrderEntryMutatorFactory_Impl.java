/*
 * Bridges ActiveTraderOrderEntryMutator_Factory to the ActiveTraderOrderEntryMutatorFactory
 * interface, so each create call yields a new mutator for the manager passed in. The static create
 * wraps one adapter in an InstanceFactory, so the resulting provider returns that same adapter
 * every time.
 */
package tasty.ui.activetrader;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ActiveTraderOrderEntryMutatorFactory_Impl implements ActiveTraderOrderEntryMutatorFactory {
  private final ActiveTraderOrderEntryMutator_Factory delegateFactory;

  ActiveTraderOrderEntryMutatorFactory_Impl(ActiveTraderOrderEntryMutator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActiveTraderOrderEntryMutator createActiveTraderOrderEntryMutator(
      ActiveTraderManager manager) {
    return delegateFactory.get(manager);
  }

  public static Provider<ActiveTraderOrderEntryMutatorFactory> create(
      ActiveTraderOrderEntryMutator_Factory delegateFactory) {
    return InstanceFactory.create(new ActiveTraderOrderEntryMutatorFactory_Impl(delegateFactory));
  }
}
