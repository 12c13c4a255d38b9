/*
 * Keeps the filters of an OrderStatusPaginationManager in step with the session's activity
 * preferences. Attaching a manager loads the stored days-back option and status set into its
 * filters. It then watches the days-back property and the status filter, so a change there
 * schedules savePreferences on the run loop, which writes the current values back. Loading and
 * saving both do nothing while the session has no activity preferences or no manager is attached.
 */
package tasty.ui.orderstatus;

import com.cylania.net.AppSession;
import com.cylania.preference.ui.ActivityPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderStatusState;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class OrderStatusActivityPreferenceAdapter {
  private final AppSession appSession;
  private final RunLoopUpdater preferenceUpdater;
  private OrderStatusPaginationManager orderStatusPaginationManager;

  @Inject
  public OrderStatusActivityPreferenceAdapter(RunLoop runLoop, AppSession appSession) {
    this.appSession = appSession;
    // Wraps a save scheduled on the run loop; the on and off calls further down choose which
    // property changes request that save.
    this.preferenceUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::savePreferences));
  }

  public OrderStatusPaginationManager getOrderStatusPaginationManager() {
    return orderStatusPaginationManager;
  }

  protected void loadPreferences() {
    ActivityPreferences activityPreferences = appSession.getActivityPreferences();
    if (activityPreferences != null) {
      if (orderStatusPaginationManager != null) {
        orderStatusPaginationManager
            .getInputFilter()
            .setDaysBack(activityPreferences.getDaysBackOption());
        List<OrderStatusState> orderStatusStates = activityPreferences.getOrderStatusStateList();
        // The stored list becomes a set before it is mapped to visual states, so duplicate stored
        // states collapse.
        Set<OrderStatusState> orderStatusStateSet = new HashSet<>(orderStatusStates);
        orderStatusPaginationManager
            .getStatusFilter()
            .setVisualStates(VisualOrderStatusState.getFrom(orderStatusStateSet));
      }
    }
  }

  protected void savePreferences() {
    ActivityPreferences activityPreferences = appSession.getActivityPreferences();
    if (activityPreferences != null) {
      if (orderStatusPaginationManager != null) {
        activityPreferences.setDaysBackOption(
            orderStatusPaginationManager.getInputFilter().getDaysBack());
        Set<OrderStatusState> orderStatusStateSet = new HashSet<>();
        OrderStatusStateFilter orderStatusStateFilter =
            orderStatusPaginationManager.getStatusFilter();
        // Each visual state stands for one or more raw states, and their union is what gets
        // stored; the HashSet drops a raw state that two visual states share.
        for (VisualOrderStatusState visualState : orderStatusStateFilter.getVisualStates()) {
          orderStatusStateSet.addAll(visualState.getOrderStatusStates());
        }
        activityPreferences.setOrderStatusStates(
            orderStatusStateSet.toArray(new OrderStatusState[orderStatusStateSet.size()]));
      }
    }
  }

  public void setOrderStatusPaginationManager(OrderStatusPaginationManager manager) {
    if (orderStatusPaginationManager != null) {
      preferenceUpdater
          .off(
              orderStatusPaginationManager.getInputFilter(),
              OrderStatusInputFilter.Property.daysBack)
          .off(orderStatusPaginationManager.getStatusFilter());
      // savePreferences reads the manager field when it runs, so a save still queued for the old
      // manager would otherwise write the new manager's values.
      preferenceUpdater.cancel();
    }
    orderStatusPaginationManager = manager;
    if (orderStatusPaginationManager != null) {
      preferenceUpdater
          .on(orderStatusPaginationManager.getInputFilter(), OrderStatusInputFilter.Property.daysBack)
          .on(orderStatusPaginationManager.getStatusFilter());
      loadPreferences();
    }
  }
}
