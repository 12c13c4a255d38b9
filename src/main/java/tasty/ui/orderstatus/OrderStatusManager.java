/*
 * Keeps the pagination manager's order-status array sorted newest first. The add and remove hooks
 * do nothing because the array this manager exposes is the pagination array itself, so sorting it
 * in place, debounced by the base class, is the only change made.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class OrderStatusManager extends OrderStatusBaseManager {
  @Inject
  public OrderStatusManager(RunLoop runLoop, OrderStatusPaginationManager orderStatusPaginationManager) {
    super(runLoop, orderStatusPaginationManager);
  }

  @Override
  protected void addOrderStatuses(List<OrderStatus> orderStatuses) {
  }

  public BouleArray<OrderStatus> getOrderStatuses() {
    return paginationManager.getOrderStatuses();
  }

  @Override
  protected void removeOrderStatuses(List<OrderStatus> orderStatuses) {
  }

  @Override
  protected void sortEntries() {
    paginationManager.getOrderStatuses().sort(OrderStatusComparator.BY_UPDATED_AT_DESC);
  }
}
