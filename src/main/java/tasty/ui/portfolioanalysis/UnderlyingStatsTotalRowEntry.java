/*
 * Totals row for one underlying: it keeps its quote typed as UnderlyingQuote and takes its price
 * cells from the group's summary slice cells.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.UnderlyingQuote;

public class UnderlyingStatsTotalRowEntry extends BasePortfolioRiskAnalysisRowEntry {

	private final UnderlyingQuote underlyingQuote;
	
	public UnderlyingStatsTotalRowEntry(PriceSliceGroup priceSliceGroup, UnderlyingQuote underlyingQuote) {
		super(priceSliceGroup, underlyingQuote);
		this.underlyingQuote = underlyingQuote;
	}
	
	@Override
	public UnderlyingQuote getQuote() {
		return underlyingQuote;
	}

	@Override
	public BasePriceCell getPriceCell(int index) {
		// The index must lie within the summary cell list, and each element is cast to
		// BasePriceCell.
		return (BasePriceCell) getPriceSliceGroup().getSummarySliceCells().get(index);
	}
}
