/*
 * Base for compact curve flags that fixes their vertical anchor and text. The anchor is measured
 * from the view's center. The underlying sits in the center row, long flags stack upward one row
 * per expiration index, and short flags stack downward. Flag text comes from the compact form in
 * CurveModeFlagUtil.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.SecurityEntry;

import tasty.runloop.RunLoop;
import tasty.ui.boule.CurveModeFlagUtil;

public abstract class MiniCurveFlag<T extends SecurityEntry> extends CurveFlag<T> {

    public MiniCurveFlag(CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, RunLoop runLoop, T securityEntry) {
        super(curveTicksState, curveVisibleState, runLoop, securityEntry);
    }

    @Override
    protected double calcAnchorTopOffset() {
        T holder = getSecurityEntry();
        if (holder == null)
            return Double.NaN;
        double viewHeight = curveVisibleState.getViewHeight();
        double center = viewHeight/2;
        double rowHeightHalf = curveVisibleState.getRowHeight()/2;
        if (isUnderlying()) {
            return center - rowHeightHalf;
        }
        // An index of -1 means the expiration is not among the visible ones, and NaN then leaves
        // the flag without an anchor.
        int index = curveVisibleState.findOptionExpirationIndexBy(holder.getSecurity().getExpirationDate());
        if (index == -1)
            return Double.NaN;
        // For example, with a view height of 300 and a row height of 40: the center is 150 and
        // half a row is 20. The underlying sits at 130, long index 0 at 150 - 20 - 40 = 90, and
        // short index 0 at 150 + 20 = 170.
        if (isLong()) {
            // long flags stack upwards from the center row
            return center - rowHeightHalf - (index + 1) * curveVisibleState.getRowHeight();
        }
        // short flags stack downwards from the center row
        return center + rowHeightHalf + (index) * curveVisibleState.getRowHeight();
    }

    @Override
    protected final String deriveFlagText() {
        return CurveModeFlagUtil.compactText(getSecurityEntry());
    }
}
