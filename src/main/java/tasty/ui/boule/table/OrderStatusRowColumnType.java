/*
 * Lists seven order-status columns over OrderStatus rows, each pairing a display field with a
 * width class and an alignment. Unlike the watchlist and year-to-date enums, the constructor takes
 * no comparator, and getComparator returns null for every constant.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.OrderStatus;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderStatus;
import tasty.ui.boule.UiOrderStatusMulti;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum OrderStatusRowColumnType
        implements BouleColumnType<OrderStatus> {
    /**
     * DESCRIPTION is the only LARGE column and FILL_PRICE the only MEDIUM one; all others are
     * SMALL. DESCRIPTION and TIME_TYPE are the two left-aligned columns, and the rest align right.
     */
    DESCRIPTION(UiOrderStatus.UNDERLYING_SYMBOL, WidthSize.LARGE, TextAlignment.LEFT),
    ORDER_ID(UiOrderStatus.ORDER_ID, WidthSize.SMALL, TextAlignment.RIGHT),
    PRICE(UiOrderStatus.TRADE_PRICE, WidthSize.SMALL, TextAlignment.RIGHT),
    FILL_PRICE(UiOrderStatus.FILL_PRICE, WidthSize.MEDIUM, TextAlignment.RIGHT),
    TIF(UiOrderStatus.TIF, WidthSize.SMALL, TextAlignment.RIGHT),

    TIME(UiOrderStatus.TIMESTAMP_AT, WidthSize.SMALL, TextAlignment.RIGHT),
    /**
     * TIME_TYPE is the only constant whose field comes from UiOrderStatusMulti instead of
     * UiOrderStatus.
     */
    TIME_TYPE(UiOrderStatusMulti.TIMESTAMP_AT_TYPE, WidthSize.SMALL, TextAlignment.LEFT),
    ;

    private final UiBouleBaseField<?, OrderStatus> bouleField;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    OrderStatusRowColumnType(UiBouleBaseField<?, OrderStatus> bouleField,
                             WidthSize widthSize,
                             TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, OrderStatus> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super OrderStatus> getComparator() {
        return null;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
