/*
 * Selection manager for year-to-date position statistics that gives its selectedItems array and
 * the run loop to a YearToDateStatisticsUpdater, and answers getTotals from that updater.
 */
package tasty.ui.accounthistory;

import com.cylania.trade.position.BouleablePositionStatistics;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class SelectedYearToDateSummaryManager extends SelectedManager<BouleablePositionStatistics> {
	private final YearToDateStatisticsUpdater statisticsUpdater;

	@Inject
	public SelectedYearToDateSummaryManager(RunLoop loop) {
		statisticsUpdater = new YearToDateStatisticsUpdater(selectedItems, loop);
	}

	public BouleablePositionStatistics getTotals() {
		return statisticsUpdater.getTotals();
	}
}
