/*
 * Creates a row manager from the per-group inputs a caller supplies; the implementation provides
 * the remaining constructor dependencies.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.manager.UniquePositionEntries;

public interface PositionTableRowManagerFactory {
    PositionTableRowManager create(
            UniquePositionEntries uniquePositionEntries,
            BouleArray<OrderStatus> workingOrderStatuses,
            PositionTableSortManager sortManager);

}
