/*
 * Adapts the ActiveTraderStateFactory interface onto ActiveTraderState_Factory, so a caller that
 * passes an ActiveTraderManager gets a new ActiveTraderState, and exposes that adapter as a Dagger
 * Provider.
 */
package tasty.ui.activetrader;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ActiveTraderStateFactory_Impl implements ActiveTraderStateFactory {
  private final ActiveTraderState_Factory delegateFactory;

  ActiveTraderStateFactory_Impl(ActiveTraderState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActiveTraderState createActiveTraderState(ActiveTraderManager activeTraderManager) {
    return delegateFactory.get(activeTraderManager);
  }

  public static Provider<ActiveTraderStateFactory> create(
      ActiveTraderState_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every get on the returned provider yields the
    // same adapter object.
    return InstanceFactory.create(new ActiveTraderStateFactory_Impl(delegateFactory));
  }
}
