/*
 * Holds four observable facts about one option expiration: the expiration itself and whether it
 * has a position entry, a working leg or an order-entry leg. Each setter builds a change event
 * from the current and new value, stores the new value, and only then fires the event. On
 * tear-down the helper asks its manager to release it, drops the manager reference, and then runs
 * the base tear-down.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.OptionExpiration;

public class OptionExpirationAccountDataHelper extends BouleObject {
    public enum Property implements Key {
        optionExpiration,
        hasPositionEntry,
        hasWorkingLeg,
        hasOrderEntryLeg
    }

    private OptionExpiration optionExpiration;
    private boolean hasPositionEntry;
    private boolean hasWorkingLeg;
    private boolean hasOrderEntryLeg;

    /**
     * Used only at tear-down and cleared there, so a helper can be torn down once.
     */
    private OptionSecuritiesAccountDataManager manager;

    public OptionExpirationAccountDataHelper( OptionSecuritiesAccountDataManager manager ) {
        this.manager = manager;
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public boolean hasOrderEntryLeg() {
        return hasOrderEntryLeg;
    }

    public boolean hasPositionEntry() {
        return hasPositionEntry;
    }

    public boolean hasWorkingLeg() {
        return hasWorkingLeg;
    }

    public void setHasOrderEntryLeg( boolean hasOrderEntryLeg ) {
        // The event is built while the field still holds the old value; it must come before the
        // assignment, or the event would see the new value as both old and new.
        ChangeEvent ev = willTrigger( Property.hasOrderEntryLeg, this.hasOrderEntryLeg, hasOrderEntryLeg );
        this.hasOrderEntryLeg = hasOrderEntryLeg;
        trigger( ev );
    }

    public void setHasPositionEntry( boolean hasPositionEntry ) {
        ChangeEvent ev = willTrigger( Property.hasPositionEntry, this.hasPositionEntry, hasPositionEntry );
        this.hasPositionEntry = hasPositionEntry;
        trigger( ev );
    }

    public void setHasWorkingLeg( boolean hasWorkingLeg ) {
        ChangeEvent ev = willTrigger( Property.hasWorkingLeg, this.hasWorkingLeg, hasWorkingLeg );
        this.hasWorkingLeg = hasWorkingLeg;
        trigger( ev );
    }

    /**
     * Same order as the boolean setters: capture the event, assign, then fire, so listeners
     * reading the getter see the new expiration.
     */
    public void setOptionExpiration( OptionExpiration optionExpiration ) {
        ChangeEvent ev = willTrigger( Property.optionExpiration, this.optionExpiration, optionExpiration );
        this.optionExpiration = optionExpiration;
        trigger( ev );
    }

    @Override
    public void tearDown() {
        // The manager must be told before the reference is cleared; swapping these two lines would
        // call through a null reference.
        manager.teardownExpirationHelper( this );
        manager = null;
        super.tearDown();
    }
}
