/*
 * Defines two fixed columns for order-status rows, each pairing a UiOrderStatus field with a
 * medium width and left alignment. Neither column has a comparator.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.OrderStatus;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderStatus;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedOrderStatusRowColumnType implements BouleColumnType<OrderStatus> {

	/**
	 * STATUS shows the long form of the order state; SYMBOL shows the underlying symbol.
	 */
	STATUS(UiOrderStatus.STATE_LONG, WidthSize.MEDIUM, TextAlignment.LEFT),
	SYMBOL(UiOrderStatus.UNDERLYING_SYMBOL, WidthSize.MEDIUM, TextAlignment.LEFT),
	;

	private final UiBouleBaseField<?, OrderStatus> bouleField;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;

	private FixedOrderStatusRowColumnType(UiBouleBaseField<?, OrderStatus> bouleField, WidthSize widthSize, TextAlignment textAlignment) {
		this.bouleField = bouleField;
		this.widthSize = widthSize;
		this.textAlignment = textAlignment;
	}

	@Override
	public UiBouleBaseField<?, OrderStatus> getBouleField() {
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
	 * Always null, since no constant of this enum carries a comparator.
	 */
	@Override
	public Comparator<? super OrderStatus> getComparator() {
		return null;
	}
}
