package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;

public class UnderlyingHeaderRowEntry extends BasePortfolioRiskAnalysisRowEntry {

	private final UnderlyingQuote underlyingQuote;
	
	public UnderlyingHeaderRowEntry(PriceSliceGroup priceSliceGroup, UnderlyingQuote underlyingQuote) {
		super(priceSliceGroup, underlyingQuote);
		this.underlyingQuote = underlyingQuote;
	}
	
	@Override
	public UnderlyingQuote getQuote() {
		return underlyingQuote;
	}

	@Override
	public BasePriceCell getPriceCell(int index) {
		return null;
	}

	public String getUnderlyingSymbol() {
		return TwSymbolUtil.INSTANCE.translate(getUnderlyingSecurity());
	}
	
	/**
	 * Max and min updates call their matching update method on the group, so editing the max
	 * value changes the max.
	 */
	public String updateMaxPriceSlicePercent(String value) {
		return priceSliceGroup.updateMaxPriceSlicePercent(value);
	}
	
	public String updateMinPriceSlicePercent(String value) {
		return priceSliceGroup.updateMinPriceSlicePercent(value);
	}
}
