/*
 * Feeds a flag marker with data from one order leg and its parent order, so the inherited flag
 * code can place, label and colour it. setOrderStatusLeg stores both objects, then rebuilds the
 * label and visibility through inherited methods that read back through these getters. Most
 * getters fall back to null, zero or false when no leg is set. The stem colour and label
 * backgrounds are loaded once at construction.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.OrderStatusUtil;
import com.zendebex.app.R;

import java.util.Calendar;

import tasty.common.Quantity;

public class WorkingOrderFlagView extends FlagView {

    Drawable workingRightAlignedLabelDrawable;
    Drawable workingLeftAlignedLabelDrawable;
    Drawable workingCenterAlignedLabelDrawable;
    /**
     * Gold tint returned as the stem colour.
     */
    int flagColor;
    private OrderStatusLeg orderStatusLeg;
    private OrderStatus orderstatus;

    public WorkingOrderFlagView(Context context) {
        super(context);
        init(context);
    }

    public WorkingOrderFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkingOrderFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        workingRightAlignedLabelDrawable = ContextCompat.getDrawable(context, R.drawable.working_flag_label_right_side);
        workingLeftAlignedLabelDrawable = ContextCompat.getDrawable(context, R.drawable.working_flag_label_left_side);
        workingCenterAlignedLabelDrawable = ContextCompat.getDrawable(context, R.drawable.working_flag_label_center);

        flagColor = ContextCompat.getColor(context, R.color.color_text_icon_general_gold_subtle);
    }

    @Override
    protected AssetType getAssetType() {
        return orderStatusLeg != null ? orderStatusLeg.getAssetType() : null;
    }

    @Override
    protected int getDaysToExpiration() {
        // Measured against the current clock on each call, so the value can change between draws
        // without a new leg.
        return orderStatusLeg != null ? OptionUtil.daysToExpiration(orderStatusLeg.getSecurity(), Calendar.getInstance().getTimeInMillis()) : 0;
    }

    @Override
    protected PositionType getPositionType() {
        // Unlike the other getters, this has no null check, so a leg must be set before it is
        // called.
        return orderStatusLeg.getPositionType();
    }

    @Override
    public double getPrice() {
        if (orderStatusLeg == null) return 0;

        // Stock legs use the order's limit price, which requires a non-null order; other legs use
        // their strike.
        if (orderStatusLeg.isStock()) {
            return orderstatus.getLimitPrice();
        } else {
            return orderStatusLeg.getStrikePrice();
        }
    }

    @Override
    protected Quantity getQuantity() {
        return orderStatusLeg != null ? orderStatusLeg.getQuantity() : Quantity.ZERO;
    }

    @Override
    protected Security getSecurity() {
        return orderStatusLeg != null ? orderStatusLeg.getSecurity() : null;
    }

    @Override
    protected int getStemColor() {
        return flagColor;
    }

    @Override
    protected boolean isCall() {
        return orderStatusLeg != null && orderStatusLeg.isCall();
    }

    @Override
    protected boolean isHiddenByFlags() {
        // Hidden when the parent's flags hide it, or when the working switch is off and the order
        // is working. A null order skips the second test, and getCurveViewState must be non-null
        // here.
        return super.isHiddenByFlags() ||
                (!getCurveViewState().isShowWorking() && (orderstatus != null && OrderStatusUtil.isWorking(orderstatus)));
    }

    @Override
    public boolean isLong() {
        return orderStatusLeg != null ? orderStatusLeg.isLong() : false;
    }

    /**
     * Fields are assigned before the rebuild calls, so those calls see the new leg through the
     * getters.
     */
    public void setOrderStatusLeg(final OrderStatusLeg orderStatusLeg, final OrderStatus orderStatus) {
        this.orderStatusLeg = orderStatusLeg;
        this.orderstatus = orderStatus;

        setupFlagLabel();
        updateVisibility();
    }

    @Override
    protected void setupLabelDrawable() {
        // Stocks get the centred label, calls the left-aligned one, and everything else the
        // right-aligned one. That includes a flag with no leg, whose asset type is null and whose
        // isCall is false.
        if (getAssetType() == AssetType.STOCK) {
            flagLabel.setBackground(workingCenterAlignedLabelDrawable);
        } else {
            if (isCall()) {
                flagLabel.setBackground(workingLeftAlignedLabelDrawable);
            } else {
                flagLabel.setBackground(workingRightAlignedLabelDrawable);
            }
        }
    }
}
