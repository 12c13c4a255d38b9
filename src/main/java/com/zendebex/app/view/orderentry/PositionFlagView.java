/*
 * Feeds a FlagView with the data of one position held in a PositionEntry. When no entry is set,
 * each getter falls back to a neutral value: null asset type and security, zero days, price and
 * quantity, NO_POSITION, and false for call and long. setPositionEntry swaps the entry and then
 * has the base class rebuild its label and visibility. setupLabelDrawable picks the label
 * background from the asset type and call side.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.zendebex.app.R;

import java.util.Calendar;

import tasty.common.Quantity;

public class PositionFlagView extends FlagView {

    private PositionEntry positionEntry;
    int flagColor;
    Drawable rightAlignedLabelDrawable;
    Drawable leftAlignedLabelDrawable;
    Drawable centerAlignedLabelDrawable;

    public PositionFlagView(Context context) {
        super(context);
        init(context);
    }

    public PositionFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PositionFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The three label backgrounds and the stem colour are loaded once here and reused for every
     * entry.
     */
    private void init(Context context) {
        rightAlignedLabelDrawable = ContextCompat.getDrawable(context, R.drawable.flag_label_right_side);
        leftAlignedLabelDrawable = ContextCompat.getDrawable(context, R.drawable.flag_label_left_side);
        centerAlignedLabelDrawable = ContextCompat.getDrawable(context, R.drawable.flag_label_center);

        flagColor = ContextCompat.getColor(context, R.color.color_background_general_surface_02_raised);
    }

    @Override
    protected AssetType getAssetType() {
        return (null != positionEntry && null != positionEntry.getSecurity()) ?
                positionEntry.getSecurity().getAssetType() : null;
    }

    @Override
    protected int getDaysToExpiration() {
        // Days are counted from the current clock time on each call, so the value changes as time
        // passes even without a new entry.
        return (null != positionEntry) ?
                OptionUtil.daysToExpiration(positionEntry.getSecurity(), Calendar.getInstance().getTimeInMillis()) : 0;
    }

    public PositionEntry getPositionEntry() {
        return positionEntry;
    }

    @Override
    protected PositionType getPositionType() {
        return (null != positionEntry) ? positionEntry.getPositionType() : PositionType.NO_POSITION;
    }

    @Override
    public double getPrice() {
        if (null == positionEntry)
            return 0;

        // Stock positions are flagged at their average price; any other asset type, or a null one,
        // uses the strike price.
        return (getAssetType() == AssetType.STOCK) ?
                positionEntry.getAveragePrice() :
                positionEntry.getStrikePrice();
    }

    @Override
    protected Quantity getQuantity() {
        return (null != positionEntry) ? positionEntry.getQuantity() : Quantity.ZERO;
    }

    @Override
    protected Security getSecurity() {
        return (null != positionEntry) ? positionEntry.getSecurity() : null;
    }

    @Override
    protected int getStemColor() {
        return flagColor;
    }

    @Override
    protected boolean isCall() {
        return (null != positionEntry) && positionEntry.isCall();
    }

    @Override
    protected boolean isHiddenByFlags() {
        // Positions are hidden when the base rules hide the flag or when the curve view state
        // turns positions off.
        return super.isHiddenByFlags() || !getCurveViewState().isShowPositions();
    }

    @Override
    public boolean isLong() {
        return (null != positionEntry) && positionEntry.isLong();
    }

    public void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry = positionEntry;

        // These calls come after the assignment so the base class sees the new entry when it
        // rebuilds the label and visibility.
        setupFlagLabel();
        updateVisibility();
    }

    @Override
    protected void setupLabelDrawable() {
        // Stock uses the centred label; calls use the left-aligned one, and any entry that is not
        // a call uses the right-aligned one.
        if (getAssetType() == AssetType.STOCK) {
            flagLabel.setBackground(centerAlignedLabelDrawable);
        } else {
            flagLabel.setBackground(isCall() ? leftAlignedLabelDrawable : rightAlignedLabelDrawable);
        }
    }
}
