/*
 * Column identifiers for a symbol details view of a Quote. Every BouleColumnType method returns
 * null, so these columns carry no field, comparator, alignment or width size. A BouleColumnMeta
 * built from one reports isSortable as false.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Quote;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum ActiveSymbolDetailsColumnType implements BouleColumnType<Quote> {
    IV_RANK,
    LAST_PRICE_WITH_SIZE,
    NET_CHANGE,
    NET_CHANGE_PERCENT,
    BID_ASK,
    BID_ASK_SIZE,
    VOLUME;

    @Override
    public UiBouleBaseField<?, Quote> getBouleField() {
        return null;
    }

    @Override
    public Comparator<? super Quote> getComparator() {
        return null;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return null;
    }

    @Override
    public WidthSize getWidthSize() {
        return null;
    }
}
