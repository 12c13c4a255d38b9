/*
 * Defines the columns of the active trader price ladder. Each constant pairs a display field with
 * a comparator, while the constructor gives every column the same small width and centred text.
 * Bid size, price and ask size sort by their Double values through ComparatorUtil.nullsLastBy.
 * Volume and both order columns use ComparatorUtil.zeroComparator().
 */
package tasty.ui.boule.table;

import java.util.Comparator;
import java.util.function.Function;

import tasty.common.util.ComparatorUtil;
import tasty.ui.activetrader.ActiveTraderLadderRow;
import tasty.ui.boule.UiActiveTraderLadderRow;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedActiveTraderLadderColumnType implements BouleColumnType<ActiveTraderLadderRow> {
    VOLUME(UiActiveTraderLadderRow.VOLUME, ComparatorUtil.zeroComparator()),
    BUY_ORDERS(UiActiveTraderLadderRow.BUY_ORDERS, ComparatorUtil.zeroComparator()),
    /**
     * The cast gives the method reference an explicit Function target type with a boxed Double
     * result, which nullable sizes and prices need.
     */
    BID_SIZE(UiActiveTraderLadderRow.BID_SIZE, ComparatorUtil.nullsLastBy((Function<ActiveTraderLadderRow, Double>) ActiveTraderLadderRow::getBidSize)),
    PRICE(UiActiveTraderLadderRow.PRICE, ComparatorUtil.nullsLastBy((Function<ActiveTraderLadderRow, Double>) ActiveTraderLadderRow::getPrice)),
    ASK_SIZE(UiActiveTraderLadderRow.ASK_SIZE, ComparatorUtil.nullsLastBy((Function<ActiveTraderLadderRow, Double>) ActiveTraderLadderRow::getAskSize)),
    SELL_ORDERS(UiActiveTraderLadderRow.SELL_ORDERS, ComparatorUtil.zeroComparator());

    private final UiBouleBaseField<?, ActiveTraderLadderRow> bouleField;
    private final Comparator<? super ActiveTraderLadderRow> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    FixedActiveTraderLadderColumnType(
            UiBouleBaseField<?, ActiveTraderLadderRow> bouleField, Comparator<? super ActiveTraderLadderRow> comparator) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        // Width and alignment are fixed here for every constant. Giving one column a different
        // size or alignment needs a constructor that takes them.
        this.widthSize = WidthSize.SMALL;
        this.textAlignment = TextAlignment.CENTER;
    }

    @Override
    public UiBouleBaseField<?, ActiveTraderLadderRow> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super ActiveTraderLadderRow> getComparator() {
        return comparator;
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
