/*
 * Mini-curve flag for a position entry. Its security-entry delegate is the position-flag variant,
 * created for and bound to this flag.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

import tasty.runloop.RunLoop;

public class MiniCurvePositionFlag extends MiniCurveFlag<PositionEntry> {

    /**
     * Runs only after the superclass constructor has finished, since Java runs field initializers
     * after super(...).
     */
    private final CurveFlagSecurityEntryDelegate<PositionEntry> delegate = CurveFlagSecurityEntryDelegate.createPositionFlagDelegate(this);

    public MiniCurvePositionFlag(CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, RunLoop runLoop, PositionEntry positionEntry) {
        super(curveTicksState, curveVisibleState, runLoop, positionEntry);
    }

    @Override
    protected CurveFlagSecurityEntryDelegate<PositionEntry> getDelegate() {
        return delegate;
    }
}
