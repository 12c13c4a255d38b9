/*
 * Shows an up or down arrow glyph for the quote's last-price direction, centered horizontally on
 * that price on a curve and placed above, below or across the number line. A direction update
 * swaps the glyph and repositions. Setting the curve state also repositions. Both do nothing until
 * a curve state and a source quote exist.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.zendebex.app.orderentry.CurveViewState;
import com.zendebex.app.util.FontUtil;
import com.zendebex.app.view.boule.BouleDirectionView;

import tasty.ui.boule.UiQuoteDirection;

public class QuoteTickerIconView extends BouleDirectionView<Quote> {
    private final static String upIcon = String.valueOf((char)Integer.parseInt("E619", 16));
    private final static String downIcon = String.valueOf((char)Integer.parseInt("E618", 16));
    private final static String neutralIcon = String.valueOf((char)Integer.parseInt("E618", 16));
    private CurveViewState curveViewState;

    public QuoteTickerIconView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void centerOnPrice(final double price) {
        // Subtracts half the current width so the glyph's center, not its left edge, lands on the
        // price offset; before layout the width is zero.
        setX(curveViewState.priceToOffset(price) - getWidth() / 2);
    }

    private void setup() {
        setTypeface(FontUtil.getDoughIconSet(getContext().getAssets()));

        setField(UiQuoteDirection.LAST_PRICE);
    }

    public void setCurveViewState(final CurveViewState curveViewState) {
        this.curveViewState = curveViewState;

        updatePosition();
    }

    @Override
    public void setNumericDirection(NumericDirection numericDirection) {
        super.setNumericDirection(numericDirection);

        switch(numericDirection) {
            case UP: setText(upIcon); break;
            case DOWN: setText(downIcon); break;
            default: setText(neutralIcon); break;
        }

        updatePosition();
    }

    public void updatePosition() {
        if (curveViewState == null) return;
        if (getSource() == null) return;

        centerOnPrice(getSource().getLast());

        final int rvHeight = curveViewState.getRecyclerViewHeight() / 2;
        final int labelHeight = (int)curveViewState.getNumberlineHeight() / 2;

        switch(getSource().getLastDirection()) {
            // With a recycler height of 800 and a number line height of 40, rvHeight is 400 and
            // labelHeight 20. A 30-pixel view goes to 350 for UP, 420 for DOWN and 385 otherwise,
            // so it sits above, below or across the label band.
            case UP: setY(rvHeight - labelHeight - getHeight()); break;
            case DOWN: setY(rvHeight + labelHeight); break;
            default:
                setY(rvHeight - (getHeight() / 2)); break;
        }
    }
}
