/*
 * Defines the fixed columns of a position table over BasePositionRowEntry. Overloaded constructors
 * adapt fields and comparators written for other types to the row type. Quote-based fields and
 * comparators are reached through GET_UNDERLYING_QUOTE, and position-statistics ones through
 * GET_POSITION_STATISTICS. Every constructor delegates to the first one, which stores field,
 * comparator, width and alignment. A column may have a null field, a null comparator or both.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.PositionComparators;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteComparators;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Comparator;

import tasty.common.util.ComparatorUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDelegateField;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedPositionColumnType implements BouleColumnType<BasePositionRowEntry> {

	/**
	 * SYMBOL has only a comparator, built from the position statistics of each row. Its field is
	 * null, and it gets a small width with right alignment.
	 */
	SYMBOL(PositionComparators.SECURITY),
	/**
	 * The three underlying-quote columns read the underlying quote of each row for both display
	 * and sorting.
	 */
	UNDERLYING_QUOTE_LAST_PRICE(UiQuoteDirection.LAST_PRICE, WidthSize.SMALL, TextAlignment.RIGHT, QuoteComparators.LAST),
	UNDERLYING_QUOTE_NET_CHANGE(UiQuoteDirection.NET_CHANGE, WidthSize.SMALL, TextAlignment.RIGHT, QuoteComparators.CHANGE),
	UNDERLYING_QUOTE_SYMBOL(UiQuote.SYMBOL, WidthSize.SMALL, TextAlignment.LEFT, QuoteComparators.SECURITY),

	/**
	 * ACCOUNT_SHAPE_ICON, SECURITY_DESCRIPTION_ONLY and THEO_ACCOUNT_PL_CHECKBOX carry neither a
	 * field nor a comparator, only width and alignment.
	 */
	ACCOUNT_SHAPE_ICON(WidthSize.SMALL, TextAlignment.CENTER),
	/**
	 * QUANTITY resolves to the statistics-field constructor because its field's type fixes the
	 * overload. That constructor leaves the comparator null.
	 */
	QUANTITY(UiPositionEntry.QUANTITY, WidthSize.SMALL, TextAlignment.RIGHT),

	SECURITY_DESCRIPTION_ONLY(WidthSize.MEDIUM, TextAlignment.LEFT),

	THEO_ACCOUNT_PL_CHECKBOX(WidthSize.SMALL, TextAlignment.CENTER),

	;

	private final UiBouleBaseField<?, BasePositionRowEntry> bouleField;
	private final Comparator<? super BasePositionRowEntry> comparator;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;

	private FixedPositionColumnType(UiBouleBaseField<?, BasePositionRowEntry> bouleField, Comparator<? super BasePositionRowEntry> comparator, WidthSize widthSize, TextAlignment textAlignment) {
		this.bouleField = bouleField;
		this.comparator = comparator;
		this.widthSize = widthSize;
		this.textAlignment = textAlignment;
	}

	/**
	 * Wraps both the quote field and the quote comparator with GET_UNDERLYING_QUOTE. The cell
	 * value and the sort key therefore come from the same quote.
	 */
	private FixedPositionColumnType(UiBouleBaseField<?, Quote> bouleField, WidthSize widthSize, TextAlignment textAlignment, Comparator<Quote> comparator) {
		this(new UiBouleDelegateField<>(bouleField, BasePositionRowEntry.GET_UNDERLYING_QUOTE), ComparatorUtil.comparingKeyWith(comparator, BasePositionRowEntry.GET_UNDERLYING_QUOTE), widthSize, textAlignment);
	}

	/**
	 * Builds a comparator over the position statistics of each row and fixes small width and right
	 * alignment, with no field.
	 */
	private FixedPositionColumnType(Comparator<BouleablePositionStatistics> comparator) {
		this(null, ComparatorUtil.comparingKeyWith(comparator, BasePositionRowEntry.GET_POSITION_STATISTICS), WidthSize.SMALL, TextAlignment.RIGHT);
	}
	/**
	 * Reads the field through the position statistics of each row; no comparator is set.
	 */
	private FixedPositionColumnType(UiBouleBaseField<?, BouleablePositionStatistics> bouleField, WidthSize widthSize, TextAlignment textAlignment) {
		this(new UiBouleDelegateField<>(bouleField, BasePositionRowEntry.GET_POSITION_STATISTICS), null, widthSize, textAlignment);
	}

	/**
	 * For columns with neither field nor comparator.
	 */
	private FixedPositionColumnType(WidthSize widthSize, TextAlignment textAlignment) {
		this(null, null, widthSize, textAlignment);
	}

	@Override
	public UiBouleBaseField<?, BasePositionRowEntry> getBouleField() {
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
	public Comparator<? super BasePositionRowEntry> getComparator() {
		return comparator;
	}
}
