/*
 * Implements PositionTableRowManagerFactory by passing the three caller arguments to
 * PositionTableRowManager_Factory.get, which adds the injected dependencies.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.manager.UniquePositionEntries;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PositionTableRowManagerFactory_Impl implements PositionTableRowManagerFactory {
  private final PositionTableRowManager_Factory delegateFactory;

  PositionTableRowManagerFactory_Impl(PositionTableRowManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionTableRowManager create(UniquePositionEntries uniquePositionEntries,
      BouleArray<OrderStatus> workingOrderStatuses, PositionTableSortManager sortManager) {
    return delegateFactory.get(uniquePositionEntries, workingOrderStatuses, sortManager);
  }

  /**
   * Wraps a single Impl in a Dagger InstanceFactory, so every get on the returned Provider yields
   * that same instance.
   */
  public static Provider<PositionTableRowManagerFactory> create(
      PositionTableRowManager_Factory delegateFactory) {
    return InstanceFactory.create(new PositionTableRowManagerFactory_Impl(delegateFactory));
  }
}
