/*
 * Defines the fixed columns of a portfolio risk-analysis table. Each constant is given a field
 * that reads from a PriceSliceGroup. The constructor wraps that field so it reads through the
 * group of each row entry instead. Neither column supplies a comparator.
 */
package tasty.ui.boule.table;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDelegateField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiPortfolioRiskAnalysis;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.PriceSliceGroup;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedPortfolioRiskAnalysisColumnType implements BouleColumnType<BasePortfolioRiskAnalysisRowEntry> {

	SYMBOL(UiPortfolioRiskAnalysis.SYMBOL, WidthSize.LARGE, TextAlignment.LEFT),
	IMPLIED_VOLATILITY(UiPortfolioRiskAnalysis.IMPLIED_VOLATILITY, WidthSize.MEDIUM, TextAlignment.RIGHT),
	;

	private final UiBouleBaseField<?, BasePortfolioRiskAnalysisRowEntry> bouleField;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;

	private FixedPortfolioRiskAnalysisColumnType(UiBouleField<PriceSliceGroup> bouleField, WidthSize widthSize, TextAlignment textAlignment) {
		// Values come from getPriceSliceGroup of each row entry. This is what lets a
		// PriceSliceGroup field serve as a field of BasePortfolioRiskAnalysisRowEntry.
		this.bouleField = new UiBouleDelegateField<>(bouleField, BasePortfolioRiskAnalysisRowEntry::getPriceSliceGroup);
		this.widthSize = widthSize;
		this.textAlignment = textAlignment;
	}

	@Override
	public UiBouleBaseField<?, BasePortfolioRiskAnalysisRowEntry> getBouleField() {
		return bouleField;
	}

	@Override
	public WidthSize getWidthSize() {
		return widthSize;
	}

	@Override
	public TextAlignment getTextAlignment() {
		return textAlignment;
	}

	/**
	 * Null for both constants, since no comparator is stored.
	 */
	@Override
	public Comparator<? super BasePortfolioRiskAnalysisRowEntry> getComparator() {
		return null;
	}
}
