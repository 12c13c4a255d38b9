/*
 * Text view that acts as its own numeric-direction adapter and colours its text by direction.
 * clearNumericDirection uses the colour for SAME.
 */
package com.zendebex.app.view.boule;

import android.content.Context;
import android.util.AttributeSet;

import com.cylania.boule.Bouleable;
import com.cylania.trade.model.NumericDirection;
import com.zendebex.app.util.LegacyNumericDirectionViewUtil;

import tasty.ui.boule.UiViewNumericDirectionAdapter;

public class BouleDirectionView<T extends Bouleable> extends BaseBouleView<UiViewNumericDirectionAdapter, T>
        implements UiViewNumericDirectionAdapter {
    @Override
    protected UiViewNumericDirectionAdapter getAdapter() { return this; }

    public BouleDirectionView(final Context context, final AttributeSet attrs) { super(context, attrs); }

    /**
     * Maps the direction to a display style through LegacyNumericDirectionViewUtil and takes that
     * style's colour.
     */
    private int getDirectionColor(NumericDirection state) {
        return LegacyNumericDirectionViewUtil.lookup(state).getColor();
    }

    @Override
    public void clearNumericDirection() {
        setTextColor(getDirectionColor(NumericDirection.SAME));
    }

    @Override
    public void setNumericDirection(NumericDirection state)
    {
        setTextColor(getDirectionColor(state));
    }
}
