/*
 * A CurveFlag for one PositionEntry that adds an in-the-money property, read from a CurveITMHelper
 * given the entry's security.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.trade.model.PositionEntry;

import tasty.runloop.RunLoop;

public class CurvePositionFlag extends CurveFlag<PositionEntry> {
  private final CurveITMHelper curveITMHelper;
  
  /**
   * Initialized after the CurveFlag constructor returns and before this constructor's body runs.
   */
  private final CurveFlagSecurityEntryDelegate<PositionEntry> delegate = CurveFlagSecurityEntryDelegate.createPositionFlagDelegate(this);
  
  public CurvePositionFlag(CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, RunLoop runLoop, PositionEntry positionEntry, CurveITMHelper curveITMHelper) {
    super(curveTicksState, curveVisibleState, runLoop, positionEntry);
    this.curveITMHelper = curveITMHelper;
    // Set once from the entry rather than bound; the helper is registered for teardown with the
    // flag.
    curveITMHelper.setSecurity(getSecurityEntry().getSecurity());
    registerForTearDown(curveITMHelper);
  }
  
  @Override
  protected CurveFlagSecurityEntryDelegate<PositionEntry> getDelegate() {
    return this.delegate;
  }
  
  public BouleBooleanReadOnlyProperty isInTheMoneyProperty() {
    return this.curveITMHelper.isInTheMoneyProperty();
  }
}
