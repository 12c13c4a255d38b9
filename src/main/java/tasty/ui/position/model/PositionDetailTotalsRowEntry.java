/*
 * Totals row for a position detail view whose account and account list are derived from a
 * replaceable array of position entries. Setting the array moves a run-loop updater's subscription
 * to the new array and schedules a run. That run caches the first entry's account and feeds all
 * entries to the base class. Until it executes, getAccount and the accounts property still show
 * the previous values.
 */
package tasty.ui.position.model;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Collections;

import tasty.runloop.RunLoop;

public class PositionDetailTotalsRowEntry extends BasePositionRowEntry {
    public PositionDetailTotalsRowEntry(BouleablePositionStatistics positionStatistics, RunLoop runLoop) {
        super(null, positionStatistics, null, null);
        // Runs later on the run loop rather than inline. A null array yields a null account and an
        // empty account list.
        this.accountUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
            PositionEntry currentEntry;
            if (this.positionEntries != null) {
                currentEntry = this.positionEntries.getFirstObject();
            } else {
                currentEntry = null;
            }
            this.account = currentEntry != null ? currentEntry.getAccount() : null;
            super.setPositionEntries(this.positionEntries == null ? Collections.emptyList() : this.positionEntries);
        }));
    }

    private Account account;
    private BouleArray<PositionEntry> positionEntries;
    private final RunLoopUpdater accountUpdater;

    @Override
    public Account getAccount() {
        return this.account;
    }

    public BouleArray<PositionEntry> getPositionEntries() {
        return this.positionEntries;
    }

    public void setPositionEntries(BouleArray<PositionEntry> positionEntries) {
        if (this.positionEntries != null) {
            // Detaches from the old array first, so its later changes no longer trigger this row's
            // update.
            this.accountUpdater.off(this.positionEntries);
        }
        this.positionEntries = positionEntries;
        if (this.positionEntries != null) {
            this.accountUpdater.on(this.positionEntries);
        }
        // Schedules a run even when the new array is null, so the cached account is cleared in
        // that case too.
        this.accountUpdater.schedule();
    }
}
