/*
 * Builds the row list for a positions table by merging open positions with working orders, and
 * keeps it current by rebuilding it whenever either source array changes. Rows go into an
 * ArrayProxy that a BouleTableSortManager watches to produce a sorted view. The columns manager is
 * only held here for callers. When totals are requested, a PositionDetailStatsUpdater and a
 * PositionDetailTotalsRowEntry are both fed the same position array; otherwise both stay null. The
 * listener registrations are tied to this object's teardown.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.util.BouleUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.ArrayProxy;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionDetailTotalsRowEntry;
import tasty.ui.position.model.SimplePositionRowEntry;
import tasty.ui.position.model.WorkingOrderLegPositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public class SimplePositionManager extends BouleObject {

	/**
	 * Unsorted rows, positions first, then each working order followed by its legs; the sort
	 * manager reads from this array.
	 */
	private final BouleArray<BasePositionRowEntry> rowEntries;
	private final QuoteService quoteService;
	private final BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> columnsManager;
	private final BouleTableSortManager<BasePositionRowEntry> sortManager;
	private final BouleTableSortState<BasePositionRowEntry> sortState;
	private final PositionDetailStatsUpdater totalsStatsUpdater;
	private final PositionDetailTotalsRowEntry totalsRowEntry;

	public SimplePositionManager(BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> columnsManager, BouleArray<PositionEntry> positionEntries, BouleArray<OrderStatus> orderStatuses, boolean showTotals, AccountStatisticsUpdateManager statisticsUpdateManager, QuoteService quoteService, RunLoop runLoop) {
		super();

		this.rowEntries = new ArrayProxy<>();
		this.columnsManager = columnsManager;
		this.quoteService = quoteService;

		this.sortState = new BouleTableSortState<>();
		// Sorting by the underlying quote symbol column uses the security comparator from
		// PositionTableSortManager; every other column falls back to the base comparator.
		this.sortManager = new BouleTableSortManager<BasePositionRowEntry>(runLoop, this.sortState, this.rowEntries) {
			@Override
			protected Comparator<? super BasePositionRowEntry> getComparator() {
				BouleColumnType<BasePositionRowEntry> selectedColumn = getSortState().getSelectedColumn();
				getSortState().getSortDirection();
				if (FixedPositionColumnType.UNDERLYING_QUOTE_SYMBOL == selectedColumn) {
					return PositionTableSortManager.SECURITY_COMPARATOR;
				} else {
					return super.getComparator();
				}
			}
		};

		// With showTotals false both totals fields are null, so getTotalsRowEntry returns null and
		// callers must check for it.
		if (showTotals) {
			this.totalsStatsUpdater = new PositionDetailStatsUpdater(statisticsUpdateManager, runLoop, false, true);
			this.totalsRowEntry = new PositionDetailTotalsRowEntry(this.totalsStatsUpdater.getSummaryPositionStatistics(), runLoop);

			this.totalsStatsUpdater.setPositionEntries(positionEntries);
			this.totalsRowEntry.setPositionEntries(positionEntries);
		} else {
			this.totalsStatsUpdater = null;
			this.totalsRowEntry = null;
		}

		// Each listener rebuilds all rows from both sources, pairing the changed list with the
		// other array as it currently stands. The constructor itself adds no rows; they appear
		// only once a listener runs.
		registerForTearDown(BouleUtil.multiTearDown(positionEntries.addSimpleArrayListener(entries -> updateRowEntries(entries, orderStatuses)),
				orderStatuses.addSimpleArrayListener(statuses -> updateRowEntries(positionEntries, statuses))));
	}

	/**
	 * Replaces every row rather than applying a diff. Example: two positions and one order with
	 * three legs give 2 + 1 + 3 = 6 rows, in that order.
	 */
	private void updateRowEntries(List<PositionEntry> positionEntries,
			List<OrderStatus> orderStatuses) {

		// Each position row gets its own quote and underlying quote, both looked up through the
		// quote service by the position's security.
		List<BasePositionRowEntry> realRowEntries = positionEntries.stream().map(p -> new SimplePositionRowEntry(p, p, PositionRowEntryUtil.getQuote(quoteService, p.getSecurity()), PositionRowEntryUtil.getUnderlyingQuote(quoteService, p.getSecurity()))).collect(Collectors.toList());

		this.rowEntries.setAll(realRowEntries);

		// Order rows are appended after setAll, so working orders always follow every position in
		// the unsorted array.
		for ( OrderStatus orderStatus : orderStatuses ) {
			this.rowEntries.add(new WorkingOrderSummaryPositionTableRowEntry(orderStatus));

			for ( OrderStatusLeg orderStatusLeg : orderStatus.getOrderStatusLegs() ) {
				this.rowEntries.add(new WorkingOrderLegPositionTableRowEntry(orderStatusLeg));
			}
		}
	}

	public BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> getColumnsManager() {
		return columnsManager;
	}

	public BouleArray<BasePositionRowEntry> getRowEntries() {
		return rowEntries;
	}

	public BouleTableSortManager<BasePositionRowEntry> getSortManager() {
		return sortManager;
	}

	public BouleTableSortState<BasePositionRowEntry> getSortState() {
		return sortState;
	}

	/**
	 * Sorted view kept by the sort manager over rowEntries, ordered by the current sort state.
	 */
	public BouleArray<BasePositionRowEntry> getSortedEntries() {
		return getSortManager().getSortedEntries();
	}

	public PositionDetailTotalsRowEntry getTotalsRowEntry() {
		return totalsRowEntry;
	}

}
