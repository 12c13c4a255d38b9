/*
 * Row entry for a group's underlying evaluation price: it has no price cells, and edits to the
 * last price go straight to the shared price slice group, which returns the resulting text.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.Quote;

public class UnderlyingEvaluationPriceRowEntry extends BasePortfolioRiskAnalysisRowEntry {

	public UnderlyingEvaluationPriceRowEntry(PriceSliceGroup priceSliceGroup, Quote quote) {
		super(priceSliceGroup, quote);
	}

	@Override
	public BasePriceCell getPriceCell(int index) {
		return null;
	}

	public String updateUnderlyingLastPrice(String value) {
		return priceSliceGroup.updateUnderlyingLastPrice(value);
	}
}
