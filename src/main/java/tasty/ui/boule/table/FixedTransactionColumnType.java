/*
 * Defines two fixed transaction-table columns, DATE and SYMBOL, each holding a UiTransaction field
 * with its own width and left alignment. Neither column has a comparator.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Transaction;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiTransaction;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedTransactionColumnType implements BouleColumnType<Transaction> {
	
	/**
	 * DATE is given medium width, SYMBOL small.
	 */
	DATE(UiTransaction.DATE, WidthSize.MEDIUM, TextAlignment.LEFT),
	SYMBOL(UiTransaction.SYMBOL, WidthSize.SMALL, TextAlignment.LEFT),
	;
	
	private final UiBouleBaseField<?, Transaction> bouleField;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;
	
	private FixedTransactionColumnType(UiBouleBaseField<?, Transaction> bouleField, WidthSize widthSize, TextAlignment textAlignment) {
		this.bouleField = bouleField;
		this.widthSize = widthSize;
		this.textAlignment = textAlignment;
	}
	
	@Override
	public UiBouleBaseField<?, Transaction> getBouleField() {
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
	public Comparator<? super Transaction> getComparator() {
		// Always null for both constants.
		return null;
	}
}
