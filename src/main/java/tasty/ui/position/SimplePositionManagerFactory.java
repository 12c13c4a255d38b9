/*
 * Assisted-creation contract: callers pass the per-table columns manager, the source arrays and
 * the totals flag, and the implementation supplies the account statistics manager, quote service
 * and run loop through injection.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;

import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;

public interface SimplePositionManagerFactory {

	public SimplePositionManager create(BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> columnsManager, BouleArray<PositionEntry> positionEntries, BouleArray<OrderStatus> orderStatuses, boolean showTotals);

}
