/*
 * Places a single icon glyph at the height of the quote's last price in an option table, a fixed
 * distance right of screen center. setSource and setNumericDirection each call updatePosition,
 * which returns early until the expiration range, source quote and table state are all set. The
 * two state setters only store their value, so the icon is placed on the next source or direction
 * update.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.zendebex.app.R;
import com.zendebex.app.orderentry.TableModeViewState;
import com.zendebex.app.view.boule.BouleDirectionView;

import tasty.ui.orderentry.table.OptionExpirationRange;

public class QuoteDonutIconView extends BouleDirectionView<Quote> {
    private final static String TAG = QuoteDonutIconView.class.getCanonicalName();
    private OptionExpirationRange optionExpirationRange;
    private TableModeViewState tableModeViewState;
    /**
     * Glyph text built from a hex code point, applied as the view's text each time positioning
     * succeeds.
     */
    private final String donutIcon = new String(Character.toChars(Integer.parseInt("E64C", 16)));
    private int width;

    @Override
    public void setSource(final Quote q) {
        super.setSource(q);

        updatePosition();
    }

    public QuoteDonutIconView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        width = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small);
    }

    @Override
    public void setNumericDirection(NumericDirection numericDirection) {
        super.setNumericDirection(numericDirection);

        updatePosition();
    }

    public void setOptionExpirationRange(final OptionExpirationRange optionExpirationRange) {
        this.optionExpirationRange = optionExpirationRange;
    }

    public void setTableModeViewState(final TableModeViewState tableModeViewState) {
        this.tableModeViewState = tableModeViewState;
    }

    public void updatePosition() {
        if (optionExpirationRange == null) return;
        if (getSource() == null) return;
        if (tableModeViewState == null) return;

        final int rowHeight = tableModeViewState.getCellHeight();
        final int midWidth = tableModeViewState.getStrikeViewWidth();

        // The expiration range maps the last price to a vertical offset, using the table's cell
        // height as the row size.
        final float y = (float) optionExpirationRange.priceToPixelOffsetByCellSize(getSource().getLast(), rowHeight);
        // With a strike column 100 wide, width 12 and a screen 1080 wide, x is 50 - 12 + 540 =
        // 578.
        final float x = ((midWidth / 2f) - width) + (tableModeViewState.getScreenWidth() / 2f);

        setX(x);
        setY(y);
        setText(donutIcon);
    }
}
