/*
 * Adapts DistributionCanvasHelper to the curve by passing only the distribution-helper property of
 * the injected CurveDistributionState, not the state object itself.
 */
package tasty.ui.orderentry.curve;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class CurveDistributionCanvasHelper extends DistributionCanvasHelper {
    @Inject
    CurveDistributionCanvasHelper(RunLoop runLoop, CurveTicksState ticksState, CurveVisibleState visibleState, CurveDistributionState distributionState) {
        super(runLoop, ticksState, visibleState, distributionState.distributionHelperProperty());
    }
}
