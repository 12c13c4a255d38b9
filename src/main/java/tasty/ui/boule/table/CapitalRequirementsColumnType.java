/*
 * Defines capital requirements columns as a display field plus a comparator, with fixed MEDIUM
 * width and RIGHT alignment. Percent columns compare through Percent.NULL_SAFE_COMPARATOR, cost
 * columns go through the getter constructor, and both paths end in the constructor that wraps the
 * comparator with CapitalRequirementsUtil.createComparator.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;

import java.util.Comparator;
import java.util.function.Function;

import tasty.common.Percent;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsUtil;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The user-selectable columns of capital-requirements rows. Like the fixed columns, every
 * comparator is passed through CapitalRequirementsUtil.createComparator so child rows stay with
 * their group; all columns are right aligned and of medium width.
 */
public enum CapitalRequirementsColumnType implements BouleColumnType<CapitalRequirementsRow> {
	/**
	 * Percent columns pass a full comparator, choosing the second constructor directly.
	 */
	MARGIN_USAGE_PERCENT(UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT, Comparator.comparing(CapitalRequirementsRow::getMarginUsagePercent, Percent.NULL_SAFE_COMPARATOR)),
	/**
	 * Cost columns order debits ahead of credits, as the fixed buying power column does.
	 */
	INITIAL_REQUIREMENT(UiCapitalRequirementsRow.INITIAL_REQUIREMENT, CapitalRequirementsRow::getInitialRequirement),
	/**
	 * MAINTENANCE and the alternative minimum columns below take a Cost getter, so they share the
	 * debit-first order.
	 */
	MAINTENANCE(UiCapitalRequirementsRow.MAINTENANCE, CapitalRequirementsRow::getMaintenance),
	ALT_MIN(UiCapitalRequirementsRow.ALT_MIN, CapitalRequirementsRow::getAlternativeMinimumCharge),
	FINRA_ALT_MIN(UiCapitalRequirementsRow.FINRA_ALT_MIN, CapitalRequirementsRow::getFinraAlternativeMinimumCharge),
	ALT_MIN_VEGA(UiCapitalRequirementsRow.ALT_MIN_VEGA, CapitalRequirementsRow::getAlternativeVegaMinimumCharge),
	ALT_MIN_EXTRINSIC(UiCapitalRequirementsRow.ALT_MIN_EXTRINSIC, CapitalRequirementsRow::getAlternativeExtrinsicMinimumCharge),
	EPR_DOWN_PROFIT_LOSS(UiCapitalRequirementsRow.ERP_DOWN_PROFIT_LOSS, Comparator.comparing(CapitalRequirementsRow::getExpectedPriceRangeDown, Percent.NULL_SAFE_COMPARATOR)),
	EPR_UP_PROFIT_LOSS(UiCapitalRequirementsRow.ERP_UP_PROFIT_LOSS, Comparator.comparing(CapitalRequirementsRow::getExpectedPriceRangeUp, Percent.NULL_SAFE_COMPARATOR)),
	POINT_OF_NO_RETURN(UiCapitalRequirementsRow.POINT_OF_NO_RETURN, Comparator.comparing(CapitalRequirementsRow::getPointOfNoReturn, Percent.NULL_SAFE_COMPARATOR)),
	;

	private final UiBouleField<CapitalRequirementsRow> bouleField;
	/**
	 * Already wrapped, so getComparator hands out the group-aware comparator, never the raw one
	 * given to the constant.
	 */
	private final Comparator<CapitalRequirementsRow> comparator;

	/**
	 * Reversing CREDIT_BEFORE_DEBIT flips its whole order, so the kind of cost it ranks last comes
	 * first here; the getter's result, null included, reaches that comparator unchanged.
	 */
	private CapitalRequirementsColumnType(UiBouleField<CapitalRequirementsRow> bouleField, Function<CapitalRequirementsRow, Cost> valueGetter) {
		this(bouleField, Comparator.comparing(valueGetter, CostComparators.CREDIT_BEFORE_DEBIT.reversed()));
	}

	private CapitalRequirementsColumnType(UiBouleField<CapitalRequirementsRow> bouleField, Comparator<CapitalRequirementsRow> comparator) {
		this.bouleField = bouleField;
		// The wrapping happens only here, so a comparator from either constructor is wrapped
		// exactly once before it is stored.
		this.comparator = CapitalRequirementsUtil.createComparator(comparator);
	}

	@Override
	public UiBouleField<CapitalRequirementsRow> getBouleField() {
		return bouleField;
	}

	/**
	 * Same for every column, so no per-constant width is stored.
	 */
	@Override
	public WidthSize getWidthSize() {
		return WidthSize.MEDIUM;
	}

	@Override
	public TextAlignment getTextAlignment() {
		return TextAlignment.RIGHT;
	}

	@Override
	public Comparator<CapitalRequirementsRow> getComparator() {
		return comparator;
	}
}
