/*
 * Holds the account values the manager works out for one option strike: its security, the
 * remaining quantity of working legs, the position quantity and the position type. It observes its
 * own two quantity properties and sets hasWorkingLeg and hasPositionEntry from whether each is
 * positive, so the manager only sets quantities. tearDown removes it from the manager that created
 * it.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import tasty.common.Quantity;

public class OptionStrikeAccountDataHelper extends BouleObject {
    public enum Property implements Key {
        security,
        hasWorkingLeg,
        hasPositionEntry,
        workingLegRemainingQuantity,
        positionEntryQuantity,
    }
    
    private Security security;
    private boolean hasWorkingLeg;
    private boolean hasPositionEntry;
    private Quantity workingLegRemainingQuantity;
    private Quantity positionEntryQuantity;
    private PositionType positionType;
    
    /**
     * Used only to deregister from the manager in tearDown, and cleared afterwards.
     */
    private OptionSecuritiesAccountDataManager manager;
    
    public OptionStrikeAccountDataHelper(OptionSecuritiesAccountDataManager manager) {
    	this.manager = manager;
    	// The two flags change only through these observers. Example: setting a position quantity
    	// of 0 after 5 fires positionEntryQuantity, which turns hasPositionEntry false.
    	addObserver(Property.positionEntryQuantity, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent changeEvent) {
				setHasPositionEntry(getPositionEntryQuantity().isPositive());
			}
    	});
    	addObserver(Property.workingLegRemainingQuantity, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent changeEvent) {
				setHasWorkingLeg(getWorkingLegRemainingQuantity().isPositive());
			}
    	});
    }
    
    /**
     * Private so that the flag always follows the position quantity and cannot be set on its own.
     */
    private void setHasPositionEntry(boolean hasPositionEntry) {
    	ChangeEvent e = willTrigger(Property.hasPositionEntry, this.hasPositionEntry, hasPositionEntry);
    	this.hasPositionEntry = hasPositionEntry;
    	trigger(e);
    }
    
    private void setHasWorkingLeg(boolean hasWorkingLeg) {
    	ChangeEvent e = willTrigger(Property.hasWorkingLeg, this.hasWorkingLeg, hasWorkingLeg);
    	this.hasWorkingLeg = hasWorkingLeg;
    	trigger(e);
    }

	public Quantity getPositionEntryQuantity() {
		return positionEntryQuantity;
	}

	public PositionType getPositionType() {
		return positionType;
	}

	public Security getSecurity() {
		return security;
	}

	public Quantity getWorkingLegRemainingQuantity() {
		return workingLegRemainingQuantity;
	}

	public boolean hasPositionEntry() {
		return hasPositionEntry;
	}

	public boolean hasWorkingLeg() {
		return hasWorkingLeg;
	}

	public void setPositionEntryQuantity(Quantity positionEntryQuantity) {
		ChangeEvent e = willTrigger(Property.positionEntryQuantity, this.positionEntryQuantity, positionEntryQuantity);
		this.positionEntryQuantity = positionEntryQuantity;
		trigger(e);
	}

	/**
	 * Unlike the other setters this fires no change event, so observers are not told when only the
	 * position type changes.
	 */
	public void setPositionType(PositionType positionType) {
		this.positionType = positionType;
	}

	public void setSecurity(Security security) {
		ChangeEvent e = willTrigger(Property.security, this.security, security);
		this.security = security;
		trigger(e);
	}

	public void setWorkingLegRemainingQuantity(Quantity workingLegRemainingQuantity) {
		ChangeEvent e = willTrigger(Property.workingLegRemainingQuantity, this.workingLegRemainingQuantity, workingLegRemainingQuantity);
		this.workingLegRemainingQuantity = workingLegRemainingQuantity;
		trigger(e);
	}
	
	/**
	 * Runs the base tearDown first, then removes itself from the manager's strike list and drops
	 * the manager reference.
	 */
	@Override
	public void tearDown() {
		super.tearDown();
		manager.teardownStrikeHelper(this);
		manager = null;
	}
}
