/*
 * Implements SimplePositionManagerFactory by forwarding each create call to
 * SimplePositionManager_Factory, which adds the injected dependencies.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;

public final class SimplePositionManagerFactory_Impl implements SimplePositionManagerFactory {
  private final SimplePositionManager_Factory delegateFactory;

  @Override
  public SimplePositionManager create(BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> columnsManager, BouleArray<PositionEntry> positionEntries, BouleArray<OrderStatus> orderStatuses, boolean showTotals) {
    // Each call yields a new SimplePositionManager; nothing is cached here.
    return delegateFactory.get(columnsManager, positionEntries, orderStatuses, showTotals);
  }

  public static Provider<SimplePositionManagerFactory> create(SimplePositionManager_Factory delegateFactory) {
    // Wraps this single instance in an InstanceFactory, so the provider hands back the same
    // factory object on every get.
    return InstanceFactory.create(new SimplePositionManagerFactory_Impl(delegateFactory));
  }

  SimplePositionManagerFactory_Impl(SimplePositionManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
