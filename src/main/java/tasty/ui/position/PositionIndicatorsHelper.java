/*
 * Tracks a single security and keeps two boolean properties that say whether it has valid position
 * entries and working orders. Setting the security unhooks the arrays of the old security and
 * hooks the arrays for the new one, which come from the two underlying managers. Two run-loop
 * updaters recompute the flags later instead of right away. An observer on the position manager
 * swaps in a new entries array when one is published for the current security, and each updater
 * and the observer is registered for teardown.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

/**
 * A helper class for determining whether a security has positions and/or working orders
 */
public class PositionIndicatorsHelper extends BouleObject {

    /**
     * Both arrays are null whenever no security is set, and each is hooked to its updater only
     * while it is current.
     */
    private BouleArray<PositionEntry> positions;
    private BouleArray<OrderStatus> workingOrders;

    @Inject
    public PositionIndicatorsHelper(RunLoop loop, UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
        UnderlyingPositionEntriesMapManager upem = underlyingPositionEntriesMapManager;
        UnderlyingWorkingOrderStatusesManager uwosm = underlyingWorkingOrderStatusesManager;

        // The deferred action reads the positions field when it runs, not when it is scheduled, so
        // it always sees whichever array is current at that moment.
        this.positionsUpdater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> setHasPositions(CollectionUtil.isNotEmpty(positions))));
        registerForTearDown(positionsUpdater);
        this.ordersUpdater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> setHasWorkingOrders(CollectionUtil.isNotEmpty(workingOrders))));
        registerForTearDown(ordersUpdater);

        // The security property is already non-null here, because Java runs field initializers
        // before the constructor body even though they appear further down.
        security.addListener((old, ne) -> {
            // Unhooks the updaters from the previous security's arrays first, so changes to those
            // arrays no longer drive the flags.
            if (positions != null) {
                positionsUpdater.off(positions);
                positions = null;
            }
            if (workingOrders != null) {
                ordersUpdater.off(workingOrders);
                workingOrders = null;
            }

            // When the security is cleared, both fields stay null and the scheduled recompute runs
            // with nothing to observe.
            if (ne != null) {
                positions = upem.getValidEntries(ne);
                positionsUpdater.on(positions);

                workingOrders = uwosm.get(ne);
                ordersUpdater.on(workingOrders);
            }

            // Scheduled on every security change, so the flags are refreshed even when no arrays
            // change.
            positionsUpdater.schedule();
            ordersUpdater.schedule();
        });

        // The observer is keyed by a supplier of the current security and receives a replacement
        // entries array.
        registerForTearDown(
                upem.addNewValidEntriesObserver(
                        this::getSecurity,
                        entries -> {
                            // Skips the work when the manager hands back the same array instance
                            // that is already hooked, so it is not unhooked and hooked again.
                            if (entries == positions) return;
                            if (this.positions != null) {
                                positionsUpdater.off(this.positions);
                            }
                            this.positions = entries;
                            positionsUpdater.on(entries);
                            positionsUpdater.schedule();
                        }
                )
        );
    }

    public enum Property implements Key {
        security,
        hasPositions,
        hasWorkingOrders
    }

    private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
    private final BouleBooleanProperty hasPositions = new BouleBooleanProperty(this, Property.hasPositions);
    private final BouleBooleanProperty hasWorkingOrders = new BouleBooleanProperty(this, Property.hasWorkingOrders);

    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
    private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
    private final RunLoopUpdater positionsUpdater;
    private final RunLoopUpdater ordersUpdater;

    /**
     * The setters stay private, so outside code sees only the read-only views of the two flags.
     */
    private void setHasPositions(boolean val) {
        this.hasPositions.setValue(val);
    }

    private void setHasWorkingOrders(boolean val) {
        this.hasWorkingOrders.setValue(val);
    }

    public Security getSecurity() {
        return security.get();
    }

    public boolean hasPositions() {
        return hasPositions.getValue();
    }

    public BouleBooleanReadOnlyProperty hasPositionsProperty() {
        return hasPositions.getReadOnlyProperty();
    }

    public boolean hasWorkingOrders() {
        return hasWorkingOrders.getValue();
    }

    public BouleBooleanReadOnlyProperty hasWorkingOrdersProperty() {
        return hasWorkingOrders.getReadOnlyProperty();
    }

    public BouleProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }
}
