/*
 * Declares a single-constant column type for quote rows. Its field, comparator, alignment and
 * width getters all return null, so any caller reading them gets null.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Quote;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedActiveSymbolDetailsColumnType implements BouleColumnType<Quote> {
    $;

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
