/*
 * Mirrors the pagination manager's order-status array into a subclass's own structures. A
 * BouleArrayObserver reports added and removed items. Each report goes to the subclass's
 * addOrderStatuses or removeOrderStatuses, requests a debounced sortEntries, and starts or stops
 * watching the legs of working liquidity-allocation orders. The leg observers sit in the observers
 * map, keyed by order status, until they are removed or torn down.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

public abstract class OrderStatusBaseManager implements TearDownable {
  protected final OrderStatusPaginationManager paginationManager;
  protected final Debounce sortDebounce;
  protected final Map<OrderStatus, TearDownable> observers = new HashMap<>();
  /**
   * The callback reads sortDebounce only when it fires, so the constructor must assign
   * sortDebounce before it attaches the source array.
   */
  private final BouleArrayObserver<OrderStatus> arrayObserver =
      new BouleArrayObserver<>(
          new BouleArrayObserver.Callback<OrderStatus>() {
            @Override
            public void addedItems(List<OrderStatus> items, int fromIndex, int count) {
              addOrderStatuses(items);
              sortDebounce.schedule();
              addOrderStatusLegsListeners(items);
            }

            @Override
            public void removedItems(List<OrderStatus> items, int fromIndex, int count) {
              removeOrderStatuses(items);
              sortDebounce.schedule();
              removeOrderStatusLegsListeners(items);
            }
          });

  public OrderStatusBaseManager(
      RunLoop runLoop, OrderStatusPaginationManager orderStatusPaginationManager) {
    this.paginationManager = orderStatusPaginationManager;
    // Schedule calls made within the debounce window lead to a single sortEntries call, so a burst
    // of additions is sorted once.
    sortDebounce = runLoop.debounce(33, this::sortEntries);
    arrayObserver.setSource(orderStatusPaginationManager.getOrderStatuses(), true);
  }

  protected abstract void addOrderStatuses(List<OrderStatus> orderStatuses);

  // if an order is workingLiquidityAllocation, listen for changes of legs within it
  // and update active orders accordingly
  protected void addOrderStatusLegsListeners(List<OrderStatus> orderStatuses) {
    for (OrderStatus orderStatus : orderStatuses) {
      // Any observer already held for this order is torn down first. Re-adding an order therefore
      // never leaves two leg listeners, and an order that is no longer a working liquidity
      // allocation loses its listener.
      TearDownable existing = observers.remove(orderStatus);
      if (existing != null) {
        existing.tearDown();
      }

      if (SecurityEntriesUtil.isWorkingLiquidityAllocation(orderStatus)) {
        observers.put(
            orderStatus,
            orderStatus
                .getOrderStatusLegs()
                .addSimpleArrayListener(
                    orderStatusLegs -> {
                      // Removing and then re-adding the same order lets the subclass rebuild its
                      // entry from the changed legs.
                      removeOrderStatuses(Collections.singletonList(orderStatus));
                      addOrderStatuses(Collections.singletonList(orderStatus));
                      sortDebounce.schedule();
                    }));
      }
    }
  }

  public OrderStatusPaginationManager getPaginationManager() {
    return paginationManager;
  }

  protected void removeOrderStatusLegsListeners(List<OrderStatus> orderStatuses) {
    for (OrderStatus orderStatus : orderStatuses) {
      TearDownable observer = observers.remove(orderStatus);
      if (observer != null) {
        observer.tearDown();
      }
    }
  }

  protected abstract void removeOrderStatuses(List<OrderStatus> orderStatuses);

  protected abstract void sortEntries();

  /**
   * Detaches the array observer, tears down the leg observers and clears them from the map.
   */
  public void tearDown() {
    arrayObserver.setSource(null, false);
    for (TearDownable observer : observers.values()) {
      observer.tearDown();
    }
    observers.clear();
  }
}
