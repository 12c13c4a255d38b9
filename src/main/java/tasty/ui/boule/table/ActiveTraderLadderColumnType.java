/*
 * Column type for ladder rows with a single constant. All four methods return null, so it supplies
 * no field, comparator, alignment or width size, and a column meta built from it is not sortable.
 */
package tasty.ui.boule.table;

import java.util.Comparator;

import tasty.ui.activetrader.ActiveTraderLadderRow;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum ActiveTraderLadderColumnType implements BouleColumnType<ActiveTraderLadderRow> {
    $;

    @Override
    public UiBouleBaseField<?, ActiveTraderLadderRow> getBouleField() {
        return null;
    }

    @Override
    public Comparator<? super ActiveTraderLadderRow> getComparator() {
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
