/*
 * Holds the display state of a price-curve chart and converts between horizontal pixel offsets and
 * prices. The price range comes from the ruler range of the ticks state. The pixel width is the
 * ruler's tick count times a tick cell width read from resources in setContext, and a missing
 * ruler range makes both zero. The expiration and the distribution helper fall back to the
 * distribution state when no local value is set. Every layer toggle starts true.
 */
package com.zendebex.app.orderentry;

import android.content.Context;
import android.graphics.Point;

import com.cylania.boule.BouleObject;
import com.cylania.math.util.DistributionHelper;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.zendebex.app.R;

import java.util.Comparator;
import java.util.List;

import tasty.common.util.NumberUtil;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;

public class CurveViewState extends BouleObject {

    /**
     * Raw Comparator that sorts zones by ascending minimum bound; it casts each element, so
     * sorting anything but ProfitabilityZone throws ClassCastException.
     */
    public static final Comparator ZONES_COMPARATOR =
            (Comparator<ProfitabilityZone>) CurveViewState::compareByMinBound;

    private CurveDistributionState distributionState;
    private OrderEntryLoadingState orderEntryLoadingState;
    private CurveTicksState curveTicksState;

    private OptionExpiration currentExpiration;
    private boolean needRecenter = true;
    private boolean showcurve = true;
    private boolean showOneStdDev = true;
    private boolean showTwoStdDev = true;
    private boolean showPositions = true;
    private boolean showWorking = true;
    private boolean showZones = true;
    /**
     * Starts at (0, 0), so the width and height getters return zero until bounds are set.
     */
    private Point recyclerViewBounds = new Point();
    List<ProfitabilityZone> profitabilityZones;
    private double numberlineHeight;
    private double tickCellWidth;
    private DistributionHelper distributionHelper;

    /**
     * Leaves the collaborators null and tickCellWidth at zero; most getters then fail or return
     * zero until they are set.
     */
    protected CurveViewState() {
    }

    public CurveViewState(Context context,
                          CurveDistributionState distributionState,
                          OrderEntryLoadingState loadingState,
                          CurveTicksState curveTicksState) {
        // Runs first so tickCellWidth is known before any offset conversion.
        setContext(context);
        this.distributionState = distributionState;
        this.orderEntryLoadingState = loadingState;
        this.curveTicksState = curveTicksState;
    }

    private DistributionHelper getDistributionStateDistributionHelper() {
        return distributionState == null ? null : distributionState.getDistributionHelper();
    }

    private OptionExpiration getDistributionStateTargetExpiration() {
        return distributionState == null ? null : distributionState.getTargetOptionExpiration();
    }

    private static int compareByMinBound(ProfitabilityZone zone1, ProfitabilityZone zone2) {
        return Double.compare(zone1.getMinBound(), zone2.getMinBound());
    }

    public OptionExpiration getCurrentExpiration() {
        // A set override wins; otherwise the distribution state's target expiration is used.
        return currentExpiration == null ? distributionState.getTargetOptionExpiration() : currentExpiration;
    }

    public DistributionHelper getDistributionHelper() {
        return distributionHelper == null ? getDistributionStateDistributionHelper() : distributionHelper;
    }

    public double getInnerContentWidthInDollars() {
        return getMaxPrice() - getMinPrice();
    }

    public int getInnerContentWidthInPixels() {
        // Pixel width is tick count times cell width, truncated; for example, 40 ticks at 30 px
        // give 1200.
        return curveTicksState.getRulerRange() == null
                ? 0
                : (int)(curveTicksState.getRulerRange().getTicks().size() * tickCellWidth);
    }

    public double getMaxPrice() {
        return curveTicksState.getRulerRange() == null
                ? 0.
                : curveTicksState.getRulerRange().getHighestPrice();
    }

    public double getMinPrice() {
        return curveTicksState.getRulerRange() == null
                ? 0.
                : curveTicksState.getRulerRange().getLowestPrice();
    }

    public double getNumberlineHeight() {
        return numberlineHeight;
    }

    public List<ProfitabilityZone> getProfitabilityZones() {
        return profitabilityZones;
    }

    public int getRecyclerViewHeight() {
        return recyclerViewBounds.y;
    }

    public int getRecyclerViewWidth() {
        return recyclerViewBounds.x;
    }

    public double getTickCellWidthInPixels() {
        return tickCellWidth;
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return orderEntryLoadingState.getUnderlyingQuote();
    }

    public boolean isNeedRecenter() {
        return needRecenter;
    }

    public boolean isShowOneStdDev() {
        return showOneStdDev;
    }

    public boolean isShowPositions() {
        return showPositions;
    }

    public boolean isShowTwoStdDev() {
        return showTwoStdDev;
    }

    public boolean isShowWorking() {
        return showWorking;
    }

    public boolean isShowZones() {
        return showZones;
    }

    public boolean isShowcurve() {
        return showcurve;
    }

    public double offsetToPrice(int offset) {
        // A negative offset or a zero-width ruler returns 0, not the minimum price.
        if (offset < 0 || NumberUtil.isNearZero(getInnerContentWidthInPixels())) {
            return 0;
        }

        // Removes the half cell that priceToOffset adds, so the two are inverses. With prices 100
        // to 140, 1200 px and 30 px cells, offset 615 becomes 600, and 600 / 1200 * 40 + 100 =
        // 120.
        int adjustedOffset = (int)(offset - tickCellWidth / 2);
        return adjustedOffset / (double)getInnerContentWidthInPixels() * getInnerContentWidthInDollars() + getMinPrice();
    }

    public int priceToOffset(double price) {
        // Prices below the range clamp to the left edge.
        if (price < getMinPrice()) {
            return 0;
        }

        // NaN, infinite or above-range prices clamp past the last cell; NaN gets here because the
        // comparison above is false for it.
        if (!NumberUtil.isFinite(price) || price > getMaxPrice()) {
            return (int)(getInnerContentWidthInPixels() + tickCellWidth);
        }

        double rawOffset = price - getMinPrice();

        // Guards the division below when the ruler has no price span.
        if (NumberUtil.isNearZero(getInnerContentWidthInDollars())) {
            return 0;
        }

        // Using the same range, 120 gives 20 / 40 * 1200 = 600, plus 15 for half a cell, so 615.
        double roundedPixelOffset = Math.round(rawOffset / getInnerContentWidthInDollars() * getInnerContentWidthInPixels());
        return (int)(roundedPixelOffset + tickCellWidth / 2);
    }

    public void resetZoom() {
        // Without an underlying quote there is nothing to centre on, so the flag stays as it is.
        if (orderEntryLoadingState.getUnderlyingQuote() == null) {
            return;
        }
        needRecenter = true;
    }

    public void setContext(Context context) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        this.tickCellWidth = context.getResources().getDimensionPixelSize(R.dimen.strike_step_cell_width);
        this.numberlineHeight = context.getResources().getDimensionPixelSize(R.dimen.tick_cell_label_height);
    }

    public void setCurrentExpiration(OptionExpiration currentExpiration) {
        this.currentExpiration = currentExpiration;
    }

    public void setDistributionHelper(DistributionHelper distributionHelper) {
        this.distributionHelper = distributionHelper;
    }

    public void setNeedRecenter(boolean needRecenter) {
        this.needRecenter = needRecenter;
    }

    public void setProfitabilityZones(List<ProfitabilityZone> profitabilityZones) {
        this.profitabilityZones = profitabilityZones;
    }

    public void setRecyclerViewBounds(Point recyclerViewBounds) {
        this.recyclerViewBounds = recyclerViewBounds;
    }

    public void setShowOneStdDev(boolean showOneStdDev) {
        this.showOneStdDev = showOneStdDev;
    }

    public void setShowPositions(boolean showPositions) {
        this.showPositions = showPositions;
    }

    public void setShowTwoStdDev(boolean showTwoStdDev) {
        this.showTwoStdDev = showTwoStdDev;
    }

    public void setShowWorking(boolean showWorking) {
        this.showWorking = showWorking;
    }

    public void setShowZones(boolean showZones) {
        this.showZones = showZones;
    }

    public void setShowcurve(boolean showcurve) {
        this.showcurve = showcurve;
    }

    /**
     * Converts a width, not a position, so no half-cell shift applies; 300 px over 1200 px and $40
     * gives $10.
     */
    public double widthToPriceStep(int width) {
        if (NumberUtil.isNearZero(getInnerContentWidthInPixels())) {
            return 0;
        }
        return width / (double)getInnerContentWidthInPixels() * getInnerContentWidthInDollars();
    }
}
