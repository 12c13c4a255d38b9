/*
 * Defines the fixed columns of a SPAN scenarios table over SpanScenariosUnderlyingGroup. Each
 * constant holds a UiSpanScenarios field with its own width and alignment, passed straight through
 * the constructor. INITIAL_REQUIREMENTS is the only large, centred column. No column supplies a
 * comparator.
 */
package tasty.ui.boule.table;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiSpanScenarios;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedSpanScenariosColumnType implements BouleColumnType<SpanScenariosUnderlyingGroup> {

	SYMBOL(UiSpanScenarios.SYMBOL, WidthSize.SMALL, TextAlignment.LEFT),
	INITIAL_REQUIREMENTS(UiSpanScenarios.INITIAL_REQUIREMENTS, WidthSize.LARGE, TextAlignment.CENTER),
	SCENARIO_CURRENT_PRICE_VOLATILITY(UiSpanScenarios.SCENARIO_CURRENT_PRICE_VOLATILITY, WidthSize.MEDIUM, TextAlignment.RIGHT),
	;

	private final UiBouleBaseField<?, SpanScenariosUnderlyingGroup> bouleField;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;

	private FixedSpanScenariosColumnType(UiBouleBaseField<?, SpanScenariosUnderlyingGroup> bouleField, WidthSize widthSize, TextAlignment textAlignment) {
		this.bouleField = bouleField;
		this.widthSize = widthSize;
		this.textAlignment = textAlignment;
	}

	@Override
	public UiBouleBaseField<?, SpanScenariosUnderlyingGroup> getBouleField() {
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

	@Override
	public Comparator<? super SpanScenariosUnderlyingGroup> getComparator() {
		// Returns null for all three constants.
		return null;
	}
}
