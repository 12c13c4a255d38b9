/*
 * Direction view for quotes that shows an icon-font glyph for up, down or neutral, as well as the
 * colour. setup sets the icon typeface and the neutral glyph so the view has an icon before the
 * first update.
 */
package com.zendebex.app.view.boule;

import android.content.Context;
import android.util.AttributeSet;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.zendebex.app.util.FontUtil;

public class BouleDirectionTicker extends BouleDirectionView<Quote> {
    private static final String upIcon = String.valueOf('\ue64a');
    private static final String downIcon = String.valueOf('\ue64b');
    private static final String neutralIcon = String.valueOf('\ue64c');

    public BouleDirectionTicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        setTypeface(FontUtil.getDoughIconSet(getContext().getAssets()));
        setText(neutralIcon);
    }

    @Override
    public void setNumericDirection(final NumericDirection state)
    {
        // The superclass sets the colour; this picks the glyph. Any direction other than UP or
        // DOWN shows the neutral icon.
        super.setNumericDirection(state);

        switch (state) {
            case UP:
                setText(upIcon);
                break;
            case DOWN:
                setText(downIcon);
                break;
            default:
                setText(neutralIcon);
        }
    }
}
