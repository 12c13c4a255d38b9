/*
 * Recomputes summary position statistics for one array of position entries, optionally together
 * with an array of fixed income entries, on a repeating run-loop interval and when a new array is
 * bound. Callers bind arrays with setPositionEntries and setFixedIncomeEntries; each call detaches
 * from the old array, resets the carried previous price and schedules an immediate recalculation.
 * calculateStats writes into the single SummaryPositionStatistics object that readers hold and
 * passes the last price from one run to the next. tearDown unbinds both arrays before stopping the
 * updater.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.SummaryAccountStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import tasty.runloop.RunLoop;

public class PositionDetailStatsUpdater implements TearDownable {
    /**
     * Period handed to runLoop.interval for the repeating recalculation.
     */
    private static final long CALC_INTERVAL = 1000L;

    /**
     * Last price carried from one calculation to the next; NaN means none yet, and it is reset to
     * NaN whenever either bound array changes so a new set of entries never starts from the old
     * price.
     */
    private double previousLastPrice = Double.NaN;

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final boolean showDeltaEtfEquiv;

    private final SummaryPositionStatistics summaryPositionStatistics;

    private BouleArray<PositionEntry> positionEntries;
    private BouleArray<PositionEntry> fixedIncomeEntries;
    private final RunLoopUpdater statsUpdater;

    public PositionDetailStatsUpdater(final AccountStatisticsUpdateManager accountStatisticsUpdateManager, final RunLoop runLoop) {
        // Defaults both showDeltaEtfEquiv and isSummary to false.
        this(accountStatisticsUpdateManager, runLoop, false, false);
    }

    public PositionDetailStatsUpdater(
            final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            final RunLoop runLoop,
            final boolean showDeltaEtfEquiv) {
        this(accountStatisticsUpdateManager, runLoop, showDeltaEtfEquiv, false);
    }

    public PositionDetailStatsUpdater(
            final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            final RunLoop runLoop,
            final boolean showDeltaEtfEquiv,
            final boolean isSummary) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.showDeltaEtfEquiv = showDeltaEtfEquiv;

        // The single output object; CalcStats fills it in place, so anything holding it, such as
        // the detail manager's totals row, sees new values without rebinding.
        summaryPositionStatistics = new SummaryPositionStatistics(null, isSummary);

        // One updater serves both arrays, so cancelling it in either setter also drops a pending
        // run scheduled for the other array.
        statsUpdater = RunLoopUpdater.wrap(runLoop.interval(CALC_INTERVAL, this::calculateStats));
    }

    private void calculateStats() {
        // With no fixed income array only positionEntries feed CalcStats.update, whose result
        // pair's first item becomes the new previous price; otherwise updateWithFixedIncome takes
        // both arrays and returns the price directly.
        previousLastPrice = null == fixedIncomeEntries
                ? CalcStats.update(
                        previousLastPrice,
                        positionEntries,
                        summaryPositionStatistics,
                        accountStatisticsUpdateManager,
                        showDeltaEtfEquiv).getFirst()
                : CalcStats.updateWithFixedIncome(
                        previousLastPrice,
                        positionEntries,
                        fixedIncomeEntries,
                        summaryPositionStatistics,
                        accountStatisticsUpdateManager,
                        showDeltaEtfEquiv);
    }

    public SummaryAccountStatistics getAllAccountsSummary() {
        return accountStatisticsUpdateManager.getAllAccountsSummary();
    }

    public SummaryAccountStatistics getFocusedAccountsSummary() {
        return accountStatisticsUpdateManager.getFocusedAccountsSummary();
    }

    public SummaryAccountStatistics getIncludedAccountsSummary() {
        return accountStatisticsUpdateManager.getIncludedAccountsSummary();
    }

    public SummaryPositionStatistics getSummaryPositionStatistics() {
        return summaryPositionStatistics;
    }

    /**
     * Cancels and detaches from the old array first so no run stays tied to it; a null argument
     * just unbinds and schedules nothing.
     */
    public void setFixedIncomeEntries(final BouleArray<PositionEntry> fixedIncomeEntries) {
        // clear out old listened entries
        if (null != this.fixedIncomeEntries) {
            statsUpdater.cancel();
            statsUpdater.off(this.fixedIncomeEntries);
        }

        // set new
        this.fixedIncomeEntries = fixedIncomeEntries;
        previousLastPrice = Double.NaN;

        // schedule
        if (null != fixedIncomeEntries) {
            statsUpdater.on(fixedIncomeEntries);
            statsUpdater.schedule();
        }
    }

    /**
     * Same steps as setFixedIncomeEntries, for the main entry array.
     */
    public void setPositionEntries(final BouleArray<PositionEntry> positionEntries) {
        // clear out old listened entries
        if (null != this.positionEntries) {
            statsUpdater.cancel();
            statsUpdater.off(this.positionEntries);
        }

        // set new
        this.positionEntries = positionEntries;
        previousLastPrice = Double.NaN;

        // schedule
        if (null != positionEntries) {
            statsUpdater.on(positionEntries);
            statsUpdater.schedule();
        }
    }

    @Override
    public void tearDown() {
        // Both arrays are unbound first, so the updater is detached from them before it is torn
        // down.
        setPositionEntries(null);
        setFixedIncomeEntries(null);

        statsUpdater.tearDown();
    }
}
