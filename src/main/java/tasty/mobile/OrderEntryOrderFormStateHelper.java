/*
 * Tracks which order-form state the mobile order entry shows and notifies listeners when it is
 * set. The constructor wires a run-loop updater to structure changes, the order-entry manager's
 * entry, empty and edit flags, and the futures-roll state. Any of these changes schedules a
 * recomputation that sets the state and fires an event. isConfirmation lets the caller force
 * CONFIRMATION or go back to the computed state.
 */
package tasty.mobile;

import androidx.annotation.NonNull;

import com.cylania.boule.Event;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

@Reusable
public class OrderEntryOrderFormStateHelper extends BaseChangedEventer<Event> {

    /**
     * TRADE until the first scheduled recomputation or isConfirmation call.
     */
    private OrderEntryOrderFormState state = OrderEntryOrderFormState.TRADE;
    private RunLoopUpdater orderFormStateUpdater;
    private final OrderEntryManager orderEntryManager;
    private final FuturesRollEntryManager futuresRollEntryManager;

    @Inject
    public OrderEntryOrderFormStateHelper(RunLoop runLoop,
                                          OrderEntryManager orderEntryManager,
                                          StructureChangedTracker structureChangedTracker,
                                          FuturesRollEntryManager futuresRollEntryManager) {
        this.orderEntryManager = orderEntryManager;
        this.futuresRollEntryManager = futuresRollEntryManager;

        // Several tracked changes before the scheduled run lead to one recomputation.
        orderFormStateUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> setState(getOrderFormState())));
        orderFormStateUpdater.on(structureChangedTracker)
                .on(orderEntryManager, OrderEntryManager.Property.orderEntry)
                .on(orderEntryManager, OrderEntryManager.Property.orderEntryEmpty)
                .on(orderEntryManager, OrderEntryManager.Property.isEditOrder)
                .on(futuresRollEntryManager.getEntryState(), CommonOrderEntryState.Property.originalOrderStatus)
                .on(futuresRollEntryManager.getEntryState(), FuturesRollEntryState.Property.positionEntry);
    }

    /**
     * Checks run in a fixed order: a roll position or original order wins over an edit, an edit
     * over a closing entry with legs, and any other entry with legs gives PENDING. An entry with
     * no legs, or no entry, gives TRADE.
     */
    private OrderEntryOrderFormState getOrderFormState() {
        FuturesRollEntryState futuresRollEntryState = futuresRollEntryManager.getEntryState();
        PositionEntry positionEntry = futuresRollEntryState.getPositionEntry();
        OrderStatus originalOrderStatus = futuresRollEntryState.getOriginalOrderStatus();

        if (positionEntry != null || originalOrderStatus != null) {
            return OrderEntryOrderFormState.ROLL_FUTURES;
        }

        if (orderEntryManager.isEditOrder()) {
            return OrderEntryOrderFormState.REPLACE;
        }

        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (orderEntry != null && orderEntry.hasLegs()) {
            if (orderEntry.isClosing()) {
                return OrderEntryOrderFormState.CLOSE;
            }
            return OrderEntryOrderFormState.PENDING;
        }

        return OrderEntryOrderFormState.TRADE;
    }

    /**
     * Fires an event on every call, even when the new state equals the old one.
     */
    private void setState(OrderEntryOrderFormState state) {
        this.state = state;
        trigger();
    }

    @Override
    protected Event createEvent() {
        return new Event(this, null);
    }

    @NonNull
    public OrderEntryOrderFormState getState() {
        return state;
    }

    /**
     * CONFIRMATION holds only until the next tracked change, since that recomputation overwrites
     * it with the computed state.
     */
    public void isConfirmation(boolean isConfirmation) {
        setState(isConfirmation ? OrderEntryOrderFormState.CONFIRMATION : getOrderFormState());
    }
}
