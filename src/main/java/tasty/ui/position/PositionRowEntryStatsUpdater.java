/*
 * Keeps a SummaryPositionStatistics for one underlying security in step with the position entries
 * shown in the table. The constructor subscribes to the account statistics update manager through
 * a weak observer, and each event runs calculateStats. That runs CalcStats.update over the current
 * entries and, once a group result with visible groups is set, rebuilds the summary from the
 * ungrouped rows and visible groups. Callers feed data through setPositionEntries or
 * setPositionGroupResult and call tearDown to unsubscribe. Each calculation's result is kept as
 * previousLastPrice and passed into the next one.
 */
package tasty.ui.position;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.SimplePositionStatisticsAcc;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.ui.position.model.PositionTablePositionRowEntry;

public class PositionRowEntryStatsUpdater implements TearDownable {

    /**
     * Held in a field so the lambda lives as long as this updater; the manager is given only the
     * WeakObserver wrapper below.
     */
    private final Observer<Event> accountStatsComputedObserver = x -> calculateStats();
    private final WeakObserver<Event> weakAccountStatsComputedObserver = new WeakObserver<>(accountStatsComputedObserver);

    private List<PositionEntry> positionEntries;
    private PositionTableSorterPositionGroupResult positionGroupResult;

    /**
     * Result of the previous calculation, fed back into CalcStats.update; NaN means there is no
     * earlier value, which is the initial state and the state after the entries change.
     */
    private double previousLastPrice = Double.NaN;

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final Security underlyingSecurity;
    private final SummaryPositionStatistics summaryPositionStatistics;

    public PositionRowEntryStatsUpdater(
            AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            Security underlyingSecurity
    ) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.underlyingSecurity = underlyingSecurity;
        this.summaryPositionStatistics = new SummaryPositionStatistics(underlyingSecurity);

        // Registration happens in the constructor, so each instance needs a matching tearDown to
        // remove the observer.
        accountStatisticsUpdateManager.addObserver(weakAccountStatsComputedObserver);
    }

    private double calcStats() {
        return CalcStats.update(
                previousLastPrice,
                positionEntries,
                summaryPositionStatistics,
                accountStatisticsUpdateManager
        );
    }

    /**
     * Starts from the plain CalcStats result and then, only when the group result has visible
     * groups, overwrites the summary by accumulating per group; the value returned is still the
     * one from calcStats. Relies on positionGroupResult being non-null, which calculateStats
     * checks before choosing this path.
     */
    double calcStatsWithPositionGroups() {
        double p = calcStats();
        if (!positionGroupResult.visibleGroups.isEmpty()) {
            calcStatsWithPositionGroups(
                    positionGroupResult.ungroupedPositionEntries,
                    positionGroupResult.visibleGroups,
                    summaryPositionStatistics,
                    positionEntries
            );
        }
        return p;
    }

    /**
     * Rebuilds the summary for one underlying by adding every ungrouped row's position entry and
     * every visible group with weight 1 to a fresh accumulator, then applying it to the summary;
     * null lists are skipped. Realized and year gain are overwritten afterwards only when entries
     * exist and the first has an account; for example, an empty positionEntries list returns right
     * after apply.
     */
    static void calcStatsWithPositionGroups(
            List<PositionTablePositionRowEntry> ungroupedPositionEntries,
            List<PositionGroup> visibleGroups,
            SummaryPositionStatistics summaryPositionStatistics,
            List<PositionEntry> positionEntries
    ) {
        SimplePositionStatisticsAcc simplePositionStatisticsAcc =
                SimplePositionStatisticsAcc.singleUnderlying(summaryPositionStatistics.getUnderlyingSecurity());

        if (ungroupedPositionEntries != null) {
            for (PositionTablePositionRowEntry ungroupedPositionEntry : ungroupedPositionEntries) {
                simplePositionStatisticsAcc.adjust(ungroupedPositionEntry.getPositionEntry(), 1);
            }
        }
        if (visibleGroups != null) {
            for (PositionGroup group : visibleGroups) {
                simplePositionStatisticsAcc.adjust(group, 1);
            }
        }

        simplePositionStatisticsAcc.apply(summaryPositionStatistics);

        Security underlyingSecurity = summaryPositionStatistics.getUnderlyingSecurity();

        if (CollectionUtil.isEmpty(positionEntries)) {
            return;
        }
        // Only the first entry is inspected; a null account there skips the realized and year gain
        // overwrite for the whole list.
        if (positionEntries.get(0).getAccount() == null) {
            return;
        }

        CalcStats.overwriteRealizedAndYearGainForSingleUnderlying(positionEntries, summaryPositionStatistics, underlyingSecurity);
    }

    private void calculateStats() {
        // The group-aware path is used only once a group result has been set;
        // setPositionGroupResult(null) switches back to the plain path.
        previousLastPrice = positionGroupResult == null
                ? calcStats()
                : calcStatsWithPositionGroups();
    }

    public List<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    public SummaryPositionStatistics getSummaryPositionStatistics() {
        return summaryPositionStatistics;
    }

    public void setPositionEntries(List<PositionEntry> positionEntries) {
        // Comparing before replacing the field lets a list with the same content and quantities
        // keep the previous price, while any other change restarts from NaN.
        if (!SecurityEntriesUtil.isSameContentAndQuantity(this.positionEntries, positionEntries)) {
            previousLastPrice = Double.NaN;
        }

        this.positionEntries = positionEntries;

        // The security the summary uses is chosen by PositionTableRowManager from the new entries
        // together with the underlying given at construction.
        Security securityForStats = PositionTableRowManager.determineTargetSecurityForFormatting(positionEntries, underlyingSecurity);
        summaryPositionStatistics.setSecurity(securityForStats);
    }

    public void setPositionGroupResult(PositionTableSorterPositionGroupResult positionGroupResult) {
        // A non-null result replaces the entries with its visible ones before the field is set; a
        // null result leaves the current entries in place.
        if (positionGroupResult != null) {
            setPositionEntries(positionGroupResult.visiblePositionEntries);
        }

        this.positionGroupResult = positionGroupResult;
    }

    @Override
    public void tearDown() {
        // Removes the same wrapper the constructor registered.
        accountStatisticsUpdateManager.removeObserver(weakAccountStatsComputedObserver);
    }

}
