/*
 * Describes the one watchlist column set up here, over Quote rows. Its SYMBOL constant bundles the
 * field that supplies the cell, the comparator for ordering, a width class and an alignment. The
 * constructor stores these in final fields, and the four BouleColumnType getters return them
 * unchanged.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteComparators;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuote;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedWatchlistColumnType
        implements BouleColumnType<Quote> {
    /**
     * The cell comes from UiQuote.SYMBOL but ordering comes from QuoteComparators.SECURITY, two
     * separate objects, so changing one does not change the other.
     */
    SYMBOL(UiQuote.SYMBOL,
            QuoteComparators.SECURITY,
            WidthSize.SMALL,
            TextAlignment.LEFT),
    ;

    private final UiBouleBaseField<?, Quote> bouleField;
    private final Comparator<? super Quote> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    FixedWatchlistColumnType(UiBouleBaseField<?, Quote> bouleField,
                             Comparator<? super Quote> comparator,
                             WidthSize widthSize,
                             TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, Quote> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super Quote> getComparator() {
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
