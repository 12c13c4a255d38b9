/*
 * Keeps a curve slider in step with one order-entry option leg. The leg's security sets the
 * slider's price position from the strike and sets its expiration index, and the leg's action sets
 * the position type, the closing flag and the indicator type. The constructor subscribes to both
 * leg properties and to the visible-expiration list, registering each subscription for tear-down.
 * It then runs each handler once, so the slider starts from the leg's current values. Subclasses
 * supply determineExpirationIndex, which runs again whenever the security or the visible
 * expirations change.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import tasty.runloop.RunLoop;

public abstract class BaseCurveOptionSlider extends CurveLegSlider {
    public enum Property implements Key {
        closingLeg
    }

    private final BouleBooleanProperty closingLeg = new BouleBooleanProperty(this, Property.closingLeg);

    protected final OrderEntryLeg optionLeg;

    BaseCurveOptionSlider(RunLoop runLoop, CurveVisibleState visibleState, CurveTicksState ticksState, OrderEntryLeg leg) {
        super(runLoop, visibleState, ticksState);

        // Must be assigned before the handlers run below, because handleActionChange reads
        // optionLeg.isLong().
        optionLeg = leg;

        registerForTearDown( leg.securityProperty().addSimpleListener(this::handleSecurityChange) );
        // This runs the subclass's determineExpirationIndex during this constructor, before any
        // subclass field initializers have run.
        handleSecurityChange(leg.getSecurity());

        registerForTearDown(leg.actionProperty().addSimpleListener(this::handleActionChange));
        handleActionChange(leg.getAction());

        // The new list is ignored; the index is recomputed from the leg's current security against
        // the changed visible set.
        registerForTearDown(visibleState.visibleExpirationsProperty().addSimpleListener( visibleExpirations -> {
            updateExpirationIndex(getSecurity());
        }));

        updateVisible(visibleState.getCurrentMode());
    }

    private void handleActionChange(Action action) {
        setPositionType(action.getPositionType());
        setClosingLeg(action.isClose());
        setIndicatorType(optionLeg.isLong());
    }

    private void handleSecurityChange(Security security) {
        setPricePosition(security.getStrikePrice());
        updateExpirationIndex(security);
    }

    private void setClosingLeg(boolean closingLeg) {
        this.closingLeg.setValue(closingLeg);
    }

    public BouleBooleanReadOnlyProperty closingLegProperty() {
        return closingLeg.getReadOnlyProperty();
    }

    protected abstract int determineExpirationIndex(Security security);

    public OrderEntryLeg getOptionLeg() {
        return optionLeg;
    }

    public Security getSecurity() {
        return optionLeg.getSecurity();
    }

    public boolean isClosingLeg() {
        return closingLeg.getValue();
    }

    protected void updateExpirationIndex(Security security) {
        setExpirationIndex(determineExpirationIndex(security));
    }
}
