/*
 * Row manager for a category of positions, holding live arrays of position entries, working order
 * rows and working order statuses. A debounced run-loop task bound to the position entry array
 * recomputes whether the entries span more than one account. getAccount uses that flag to return
 * either the single shared account or null.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.ArrayProxy;

import java.util.stream.Collectors;

import tasty.common.util.CollectionUtil;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public class PositionTableCategoryRowManager extends AbstractPositionTableRowManager {

    private final BouleArray<PositionEntry> positionEntries = new ArrayProxy<>();
    private final BouleArray<WorkingOrderSummaryPositionTableRowEntry> workingRowEntries = new ArrayProxy<>();
    private final BouleArray<OrderStatus> workingOrderStatuses = new ArrayProxy<>();

    private final LoopRunnable onPositionEntriesUpdater;

    public PositionTableCategoryRowManager(PositionTableSortManager sortManager, RunLoop runLoop) {
        super(sortManager);
        // Binding the debounced callback to positionEntries makes changes to that array schedule a
        // recount, and a burst of changes inside the debounce window collapses into one run.
        onPositionEntriesUpdater = RunLoopUpdater.wrap(
                runLoop.debounce(33L, (Runnable) this::onPositionEntries)
        ).on(positionEntries);
        // Scheduled once up front so the account flag is computed even if the array never changes.
        onPositionEntriesUpdater.schedule();
    }

    private void onPositionEntries() {
        setHasMoreThanOneAccount(
                getPositionEntries().stream()
                        .map(PositionEntry::getAccount)
                        .collect(Collectors.toSet())
                        .size() > 1
        );
    }

    public Account getAccount() {
        // With several accounts there is no single answer, so null; otherwise the first position
        // entry decides, then the first working row, and an empty category gives null.
        if (hasMoreThanOneAccount()) {
            return null;
        }
        if (CollectionUtil.isNotEmpty(positionEntries)) {
            return positionEntries.getFirstObject().getAccount();
        }
        if (CollectionUtil.isNotEmpty(workingRowEntries)) {
            return workingRowEntries.getFirstObject().getAccount();
        }
        return null;
    }

    BouleArray<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    @Override
    public BouleArray<OrderStatus> getWorkingOrderStatuses() {
        return workingOrderStatuses;
    }

    @Override
    public BouleArray<WorkingOrderSummaryPositionTableRowEntry> getWorkingRowEntries() {
        return workingRowEntries;
    }

    @Override
    public boolean hasWorkingRowEntries() {
        // Only the statuses array is checked; the working row entries array is not consulted here.
        return !workingOrderStatuses.isEmpty();
    }

}
