/*
 * Tracks which legs of the current order entry belong to one option expiration, matched by its
 * date and option chain type. It publishes them as an array, an empty flag and the first leg's
 * action. Updates go through a schedule-once updater. It is tied to the structure tracker and
 * given a first run on a later run-loop pass, and setOptionExpiration schedules it again. With no
 * order entry, the legs are cleared, empty becomes true and the action becomes null.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.ArrayProxy;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

public class OptionLegsForExpiration extends BouleObject {

    public enum Property implements Key {
        empty,
        firstLegAction;
    }

    private OptionExpiration optionExpiration;
    /**
     * Starts with room for 4 legs; update replaces the whole contents each time rather than
     * editing them.
     */
    private final ArrayProxy<OrderEntryLeg> expirationLegs = new ArrayProxy<>( 4 );
    private final StructureChangedTracker structureChangedTracker;

    /**
     * Starts true, so the tracker reads as empty until the first update has run.
     */
    public BouleBooleanProperty empty = new BouleBooleanProperty( this, Property.empty, true );
    public BouleReadOnlyWrapperProperty<Action> firstLegAction = new BouleReadOnlyWrapperProperty<>( this, Property.firstLegAction );

    private final RunLoopUpdater updater;

    @Inject
    public OptionLegsForExpiration( StructureChangedTracker structureChangedTracker, RunLoop runLoop ) {
        this.structureChangedTracker = structureChangedTracker;
        // Every update path goes through this updater, never by calling update directly.
        this.updater = RunLoopUpdater.wrap(new ScheduleOnce( runLoop, this::update));
        // Deferred to a later run-loop pass; it ties the updater to the tracker and schedules a
        // first update.
        runLoop.next( () -> this.updater.on( structureChangedTracker ).schedule() );
    }

    private void setEmpty( boolean empty ) {
        this.empty.setValue( empty );
    }

    private void setFirstLegAction(Action action ) {
        this.firstLegAction.set(action);
    }

    private void update() {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        // With no order entry there are no legs, so all three outputs are reset together.
        if (orderEntry == null ) {
            this.expirationLegs.setAll( Collections.emptyList() );
            this.setEmpty( true );
            this.setFirstLegAction( null );
            return;
        }
        // Reads optionExpiration, so an expiration must be set before an update runs with an order
        // entry present; the detail data sets it right after creating the tracker.
        List<OrderEntryLeg> optionEntries = SecurityEntriesUtil.getOptionEntries( orderEntry.getLegs(), optionExpiration.getDate(), optionExpiration.getOptionChain().getOptionChainType() );
        this.expirationLegs.setAll( optionEntries );
        this.setEmpty( optionEntries.isEmpty() );
        // The action always follows the first matching leg, or is null when none match, so it
        // never goes stale after the legs change.
        if ( !optionEntries.isEmpty() ) {
            OrderEntryLeg firstLeg = optionEntries.get( 0 );
            this.setFirstLegAction( firstLeg.getAction() );
        } else {
            this.setFirstLegAction( null );
        }
    }

    public BouleBooleanReadOnlyProperty emptyProperty() {
        return this.empty.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Action> firstLegActionProperty() {
        return this.firstLegAction.getReadOnlyProperty();
    }

    public BouleArray<OrderEntryLeg> getExpirationLegs() {
        return expirationLegs;
    }

    /**
     * Reads index 0 of the legs array, so callers check isEmpty first.
     */
    public OrderEntryLeg getFirstLeg() {
        return expirationLegs.get(0);
    }

    public Action getFirstLegAction() {
        return this.firstLegAction.get();
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public boolean isEmpty() {
        return empty.getValue();
    }

    /**
     * Setting a new expiration schedules an update, which recomputes the legs for that expiration.
     */
    public void setOptionExpiration( OptionExpiration optionExpiration ) {
        this.optionExpiration = optionExpiration;
        this.updater.schedule();
    }
}
