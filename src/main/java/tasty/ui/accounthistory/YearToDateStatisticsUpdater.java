/*
 * Keeps a running sum of year-to-date gain figures over a live array of position statistics. An
 * array observer watches the source array and, for each batch of added or removed items, starts or
 * stops listening to their unrealizedYearGain property on a throttled run-loop updater, then
 * schedules that updater. When the updater fires, adjustTotals rebuilds the one totals object from
 * scratch by summing every entry. tearDown stops the updater first and then detaches the observer.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;

import java.util.List;

import tasty.runloop.RunLoop;

public class YearToDateStatisticsUpdater implements TearDownable {
    private final BouleArray<BouleablePositionStatistics> positionStatistics;
    private final RunLoopUpdater totalsUpdater;
    /**
     * Created once and changed in place, so anyone holding the result of getTotals() sees new sums
     * without fetching it again.
     */
    private final BouleablePositionStatistics totals = new SummaryPositionStatistics(null);

    private final BouleArrayObserver.Callback<BouleablePositionStatistics> positionStatisticsArrayCallback
            = new BouleArrayObserver.Callback<BouleablePositionStatistics>() {
        @Override
        public void addedItems(List<BouleablePositionStatistics> items, int position, int count) {
            // Only unrealizedYearGain is watched on each item, so a change to another field of an
            // item already in the array is counted only when some other trigger schedules a
            // recompute.
            totalsUpdater.on(items, PositionStatistics.Property.unrealizedYearGain);
            totalsUpdater.schedule();
        }

        @Override
        public void removedItems(List<BouleablePositionStatistics> items, int position, int count) {
            totalsUpdater.off(items, PositionStatistics.Property.unrealizedYearGain);
            totalsUpdater.schedule();
        }
    };

    private final BouleArrayObserver<BouleablePositionStatistics> positionStatisticsArrayObserver
            = new BouleArrayObserver<>(positionStatisticsArrayCallback);

    public YearToDateStatisticsUpdater(BouleArray<BouleablePositionStatistics> positionStatistics,
                                       RunLoop run) {
        this.positionStatistics = positionStatistics;
        positionStatisticsArrayObserver.setSource(positionStatistics);

        totalsUpdater = RunLoopUpdater.wrap(run.throttle(33, () -> adjustTotals()));
        // This first schedule computes totals for items already in the array when the updater is
        // built.
        totalsUpdater.schedule();
    }

    private void adjustTotals() {
        // The cast holds because the field is always initialized with a SummaryPositionStatistics.
        SummaryPositionStatistics totals = (SummaryPositionStatistics) getTotals();
        // Clearing first makes every run a full recount, so removed items drop out without being
        // subtracted. For example, with two entries whose fees are 1 and 2, fees goes 0, then 1,
        // then 3.
        totals.clear();
        for (BouleablePositionStatistics stats : positionStatistics) {
            totals.setRealizedGain(totals.getRealizedGain().adjust(stats.getRealizedGain()));
            totals.setUnrealizedYearGain(totals.getUnrealizedYearGain()
                    .adjust(stats.getUnrealizedYearGain()));
            totals.setYearGain(totals.getYearGain().adjust(stats.getYearGain()));
            totals.setCommissions(totals.getCommissions().adjust(stats.getCommissions()));
            totals.setFees(totals.getFees().adjust(stats.getFees()));
            totals.setYearGainWithFees(totals.getYearGainWithFees()
                    .adjust(stats.getYearGainWithFees()));
        }
    }

    public BouleArray<BouleablePositionStatistics> getPositionStatistics() {
        return positionStatistics;
    }

    public BouleablePositionStatistics getTotals() {
        return totals;
    }

    @Override
    public void tearDown() {
        totalsUpdater.tearDown();
        positionStatisticsArrayObserver.tearDown();
    }

}
