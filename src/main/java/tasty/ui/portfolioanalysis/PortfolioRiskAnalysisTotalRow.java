/*
 * Sums each price slice's theoretical net liquidation change across every security of the selected
 * account, giving one totals row with one TotalsCell per slice. updateTotals looks up the
 * account's security-to-PriceSliceGroup map in the manager. It adds each group's summary cell
 * values by slice index, writes the sums into the cells, then recomputes max loss over them.
 * Totals are rebuilt whenever the selected account changes. They are zeroed when the manager's
 * selected entries become empty or the account has no map entry.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

public class PortfolioRiskAnalysisTotalRow extends BasePortfolioRiskAnalysisRowEntry {

	private final PortfolioAnalysisManager portfolioAnalysisManager;

	/**
	 * Holds SLICES_COUNT cells, created in the constructor; getPriceCell and
	 * getTotalPropertyForColumnIndex index straight into this list, so a column index must lie in
	 * 0 to SLICES_COUNT-1.
	 */
	private final List<TotalsCell> totalCells = new ArrayList<>();

	private final PortfolioAnalysisTableState tableState;

	public PortfolioRiskAnalysisTotalRow(PortfolioAnalysisTableState tableState,
			PortfolioAnalysisManager portfolioAnalysisManager) {
		// Null goes to both base-class arguments; the account comes from the overridden
		// getAccount, which reads the table state.
		super(null, null);

		this.portfolioAnalysisManager = portfolioAnalysisManager;
		for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
			totalCells.add(new TotalsCell());
		}
		this.tableState = tableState;
		tableState.selectedAccountProperty().addObserver(event -> updateTotals());
		// Only an emptied selection reaches the cells here; other array changes leave the current
		// totals in place.
		portfolioAnalysisManager.getSelectedEntries().addArrayObserver(event -> {
			if (portfolioAnalysisManager.getSelectedEntries().isEmpty()) {
				clearTotals();
			}
		});

	}

	private void clearTotals() {
		for (TotalsCell cell : totalCells) {
			cell.setTheoNetLiqChange(Cost.ZERO);
		}
	}

	@Override
	public Account getAccount() {
		return tableState.getSelectedAccount();
	}

	public String getCostTextForColumnIndex(int i) {
		return CostFormatUtil.Field.gain.formatTotal(getTotalPropertyForColumnIndex(i).get());
	}

	@Override
	public BasePriceCell getPriceCell(int i) {
		return totalCells.get(i);
	}

	public ReadOnlyProperty<Cost> getTotalPropertyForColumnIndex(int i) {
		return totalCells.get(i).theoNetLiqChangeProperty();
	}

	public void updateTotals() {
		// One fresh builder per totals cell, so index i in totals lines up with index i in
		// totalCells.
		List<CostBuilder> totals = totalCells.stream()
				.map(i -> new CostBuilder())
				.collect(Collectors.toList());
		Map<Security, PriceSliceGroup> secPriceSliceGroupMap = portfolioAnalysisManager.getAccountPriceSliceGroupMap()
				.get(tableState.getSelectedAccount());
		// With no entry for the selected account, every cell is set to zero rather than keeping
		// totals from the previous account.
		if (secPriceSliceGroupMap == null) {
			clearTotals();
			return;
		}
		for (Map.Entry<Security, PriceSliceGroup> entry : secPriceSliceGroupMap.entrySet()) {
			ListIterator<PriceSlice> priceSliceIter = entry.getValue().getPriceSlices().listIterator();
			while (priceSliceIter.hasNext()) {
				// nextIndex is read before next(), so it is the position of the slice about to be
				// returned. A group's slice list must not be longer than totalCells, or totals.get
				// goes out of range. For example, slice 0 values of +100 and -30 from two
				// securities give a slice 0 total of 70.
				int iPriceSlice = priceSliceIter.nextIndex();
				PriceSlice priceSlice = priceSliceIter.next();
				totals.get(iPriceSlice)
						.adjust(priceSlice.getSummarySliceCell().getTheoNetLiqChange());
			}
		}

		ListIterator<TotalsCell> scenarioIter = totalCells.listIterator();
		while (scenarioIter.hasNext()) {
			int i = scenarioIter.nextIndex();
			scenarioIter.next().setTheoNetLiqChange(totals.get(i).toCost());
		}

		// Runs only after every cell holds its new total, so max loss is judged over the complete
		// row.
		BasePriceCell.calculateAndSetMaxLoss(totalCells);
	}

	public enum Property implements Key {
		sliceColumn0,
		sliceColumn1,
		sliceColumn2,
		sliceColumn3,
		sliceColumn4,
		sliceColumn5,
		sliceColumn6,
		sliceColumn7,
		sliceColumn8,
		sliceColumn9
	}
}
