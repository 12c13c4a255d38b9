/*
 * Describes the fixed columns of a capital-requirements table. Each constant pairs a
 * UiCapitalRequirementsRow field with a width, an alignment and a row comparator, and the
 * BouleColumnType getters expose them. The two shorter constructors fill in defaults and delegate
 * to the four-argument one. That constructor passes every comparator, including null ones, through
 * CapitalRequirementsUtil.createComparator before storing it.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;

import java.util.Comparator;
import java.util.function.Function;

import tasty.common.util.ComparatorUtil;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsUtil;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedCapitalRequirementsColumnType implements BouleColumnType<CapitalRequirementsRow> {

	/**
	 * The cast fixes the lambda's type as a Function, so comparingKey sorts rows by their
	 * underlying security string. A null row maps to a null key instead of failing here.
	 */
	DESCRIPTION(UiCapitalRequirementsRow.DESCRIPTION, ComparatorUtil.comparingKey((Function<CapitalRequirementsRow, String>) row -> row == null ? null : row.getUnderlyingSecurity())),
	/**
	 * ELEVATED_EARNINGS and CHECKBOX pass a null comparator, which still goes through
	 * createComparator in the main constructor.
	 */
	ELEVATED_EARNINGS(UiCapitalRequirementsRow.ELEVATED_EARNINGS, TextAlignment.CENTER, WidthSize.SMALL, null),
	CHECKBOX(UiCapitalRequirementsRow.CHECKBOX, null),
	/**
	 * Rows are ordered by their buying-power Cost. Reversing CREDIT_BEFORE_DEBIT means debits sort
	 * ahead of credits in the ascending direction.
	 */
	BUYING_POWER_EFFECT(UiCapitalRequirementsRow.BUYING_POWER, CapitalRequirementsRow::getBuyingPower, CostComparators.CREDIT_BEFORE_DEBIT.reversed()),
	;

	private final UiBouleField<CapitalRequirementsRow> bouleField;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;
	private final Comparator<CapitalRequirementsRow> comparator;

	/**
	 * Gives plain-comparator columns the default left alignment and medium width.
	 */
	private FixedCapitalRequirementsColumnType(UiBouleField<CapitalRequirementsRow> bouleField, Comparator<CapitalRequirementsRow> comparator) {
		this(bouleField, TextAlignment.LEFT, WidthSize.MEDIUM, comparator);
	}

	/**
	 * Used for Cost-valued columns: right-aligned, medium width, with Comparator.comparing
	 * extracting the Cost from each row before applying the Cost comparator.
	 */
	private FixedCapitalRequirementsColumnType(UiBouleField<CapitalRequirementsRow> bouleField, Function<CapitalRequirementsRow, Cost> valueGetter, Comparator<Cost> comparator) {
		this(bouleField, TextAlignment.RIGHT, WidthSize.MEDIUM, Comparator.comparing(valueGetter, comparator));
	}

	private FixedCapitalRequirementsColumnType(UiBouleField<CapitalRequirementsRow> bouleField, TextAlignment textAlignment, WidthSize widthSize, Comparator<CapitalRequirementsRow> comparator) {
		this.bouleField = bouleField;
		this.widthSize = widthSize;
		this.textAlignment = textAlignment;
		// getComparator returns this wrapped comparator, not the raw one passed in, so any change
		// to createComparator affects sorting of every column.
		this.comparator = CapitalRequirementsUtil.createComparator(comparator);
	}

	@Override
	public UiBouleField<CapitalRequirementsRow> getBouleField() {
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
	public Comparator<CapitalRequirementsRow> getComparator() {
		return comparator;
	}
}
