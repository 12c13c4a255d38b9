/*
 * Keeps an observable expired flag that is true only when curve analysis is shown and the
 * evaluation date falls strictly after the held security's expiration date. The constructor
 * subscribes a throttled recalculation to three sources and registers that subscription for
 * teardown. The sources are the analysis state's show flag, its evaluate-at date, and this
 * object's own security property. Callers set the security and read or observe the flag, which
 * outside code can only read through expiredProperty.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;

import java.util.Date;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class CurveAnalysisOptionExpiredHelper extends BouleObject {
    private final BouleBooleanProperty expired = new BouleBooleanProperty(this, Property.expired, false);
    private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security, null);
    private final CurveAnalysisState curveAnalysisState;

    @Inject
    public CurveAnalysisOptionExpiredHelper(CurveAnalysisState curveAnalysisState, RunLoop runLoop) {
        this.curveAnalysisState = curveAnalysisState;
        // Changes from the three sources go through runLoop.throttle with a 33 interval, so a
        // burst of updates leads to a throttled recalculation instead of one per change.
        registerForTearDown(
                RunLoopUpdater.wrap(
                        runLoop.throttle(
                                33L,
                                () -> setExpired(calcExpired())
                        )
                )
                        .on(curveAnalysisState.showAnalysisProperty())
                        .on(curveAnalysisState.evaluateAtDateProperty())
                        .on(security)
        );
    }

    /**
     * Returns false when analysis is hidden or any input is null. Date.after is strict: if
     * evaluateAtDate equals the expiration date the result is false, and one millisecond later it
     * is true.
     */
    private boolean calcExpired() {
        boolean curveAnalysisHidden = !curveAnalysisState.isShowAnalysis();

        if (curveAnalysisHidden) {
            return false;
        }

        Security holderSecurity = getSecurity();

        if (holderSecurity == null) {
            return false;
        }

        Date expirationDate = holderSecurity.getExpirationDate();

        if (expirationDate == null) {
            return false;
        }

        Date evaluateAtDate = curveAnalysisState.getEvaluateAtDate();

        if (evaluateAtDate == null) {
            return false;
        }

        return evaluateAtDate.after(expirationDate);
    }

    private void setExpired(boolean expired) {
        this.expired.setValue(expired);
    }

    public BouleBooleanReadOnlyProperty expiredProperty() {
        return expired.getReadOnlyProperty();
    }

    public Security getSecurity() {
        return security.get();
    }

    public boolean isExpired() {
        return expired.getValue();
    }

    public BouleProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }

    enum Property implements Key {
        expired, security
    }
}
