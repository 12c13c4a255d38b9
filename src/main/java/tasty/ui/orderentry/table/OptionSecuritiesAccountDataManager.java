/*
 * Keeps per-strike and per-expiration helper objects up to date with the account's position
 * entries, its working order-status legs and the legs of the order being entered. Three
 * BouleArrayObserver fields watch those arrays for inserts and removals. Position entries and
 * order-status legs also get per-item quantity observers, so changes inside an entry are noticed
 * too. Every event only schedules one of three throttled run-loop tasks; each task later walks all
 * registered helpers and pushes derived quantities, position types and has-leg flags into them.
 * Helpers come from createStrikeHelper or createExpirationHelper and leave through the matching
 * teardown method, which keeps the manager's helper lists in step.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.OrderStatusUtil;
import com.cylania.trade.util.UnderlyingUtil;
import com.cylania.ui.model.FlattenedOrderStatusLegsAdapter;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import java.util.ArrayList;
import java.util.List;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;

public class OptionSecuritiesAccountDataManager {
	/**
	 * Turns the order statuses passed to setOrderStatuses into one flat array of their legs. The
	 * constructor binds orderStatusLegsObserver to this adapter's leg array, so setOrderStatuses
	 * only replaces the adapter's source and never rebinds the observer itself.
	 */
	private final FlattenedOrderStatusLegsAdapter flattenedOrderStatusLegsAdapter = new FlattenedOrderStatusLegsAdapter();
	
	/**
	 * Reports position entries inserted into or removed from the array given to
	 * setPositionEntries. Only the affected sublist is used; the index and count are ignored.
	 */
	private final BouleArrayObserver<PositionEntry> positionEntriesObserver = new BouleArrayObserver<PositionEntry>(new BouleArrayObserver.Callback<PositionEntry>() {
		@Override
		public void addedItems(List<PositionEntry> subList, int index, int count) {
			handleAddedPositionEntries(subList);
		}

		@Override
		public void removedItems(List<PositionEntry> subList, int index, int count) {
			handleRemovedPositionEntries(subList);
		}
	});
	
	private final BouleArrayObserver<OrderStatusLeg> orderStatusLegsObserver = new BouleArrayObserver<OrderStatusLeg>(new BouleArrayObserver.Callback<OrderStatusLeg>() {
		@Override
		public void addedItems(List<OrderStatusLeg> subList, int index, int count) {
            handleAddedOrderStatusLegs(subList);
		}

		@Override
		public void removedItems(List<OrderStatusLeg> subList, int index, int count) {
            handleRemovedOrderStatusLegs(subList);
		}
	});
	
	/**
	 * Order-entry legs get no per-item observers, so both callbacks ignore the sublist and just
	 * reschedule the order-entry pass.
	 */
	private final BouleArrayObserver<OrderEntryLeg> orderEntryLegsObserver = new BouleArrayObserver<OrderEntryLeg>(new BouleArrayObserver.Callback<OrderEntryLeg>() {
		@Override
		public void addedItems(List<OrderEntryLeg> subList, int index, int count) {
			handleAddedOrderEntryLegs();
		}

		@Override
		public void removedItems(List<OrderEntryLeg> subList, int index, int count) {
			handleRemovedOrderEntryLegs();
		}
	});
    
    private final List<OptionStrikeAccountDataHelper> strikeHelpers  = new ArrayList<OptionStrikeAccountDataHelper>();
    private final List<OptionExpirationAccountDataHelper> expirationHelpers = new ArrayList<OptionExpirationAccountDataHelper>();
    
    /**
     * createStrikeHelper attaches this to each strike helper's security property. A strike whose
     * security changes needs new position and working-leg values, but strike helpers take no
     * order-entry value.
     */
    private final Observer<ChangeEvent> helperSecurityObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent changeEvent) {
			updateStrikeHelpers();
		}
    };
    
    /**
     * createExpirationHelper attaches this to each expiration helper. An expiration change can
     * alter all three of its flags, so all three passes are scheduled.
     */
    private final Observer<ChangeEvent> helperExpirationObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent changeEvent) {
			updateExpirationHelpers();
		}
    };
    
    private final Observer<ChangeEvent> positionEntryQuantityObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent changeEvent) {
            handlePositionEntryQuantityChange();
		}
	};
    
    /**
     * The same wrapper instance is passed to both addObserver and removeObserver on position
     * entries, so a removal matches the earlier registration.
     */
    private final WeakObserver<ChangeEvent> weakPositionEntryQuantityObserver = new WeakObserver<ChangeEvent>(positionEntryQuantityObserver);

    private final Observer<ChangeEvent> workingLegRemainingQuantityObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent changeEvent) {
            handleWorkingLegQuantityChange();
		}
	};
    
    private final WeakObserver<ChangeEvent> weakWorkingLegRemainingQuantityObserver = new WeakObserver<ChangeEvent>(workingLegRemainingQuantityObserver);
    
    private final Observer<ChangeEvent> underlyingSecurityObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent changeEvent) {
			updateExpirationHelpers();
		}
    };
    
    private final WeakObserver<ChangeEvent> weakUnderlyingSecurityObserver = new WeakObserver<ChangeEvent>(underlyingSecurityObserver);
    
    private final OrderEntryManager orderEntryManager;
    /**
     * Built in the constructor because it reads the order entry manager; each orderEntry change is
     * forwarded to setOrderEntry.
     */
    private final Observer<ChangeEvent> orderEntryObserver;
    private final WeakObserver<ChangeEvent> weakOrderEntryObserver;
    
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final UnderlyingOrderStatusesManager orderStatusesManager;
    
    /**
     * All recomputation goes through these three tasks. Event handlers only call schedule() on
     * them and never call the update methods directly.
     */
    private final LoopRunnable workingLegsUpdater;
    private final LoopRunnable positionEntriesUpdater;
    private final LoopRunnable orderEntryLegsUpdater;

	/**
	 * Registers on the order entry manager and the loading state at once, but never reads the
	 * current order entry. Order-entry legs stay unbound until setOrderEntry is called or an
	 * orderEntry change fires.
	 */
	public OptionSecuritiesAccountDataManager(RunLoop runLoop, OrderEntryManager orderEntryManager, OrderEntryLoadingState orderEntryLoadingState, UnderlyingOrderStatusesManager orderStatusesManager) {
    	this.orderEntryManager = orderEntryManager;
    	orderEntryObserver = new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent changeEvent) {
				setOrderEntry(orderEntryManager.getOrderEntry());
			}
    	};
    	weakOrderEntryObserver = new WeakObserver<ChangeEvent>(orderEntryObserver);
    	orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, weakOrderEntryObserver);
    	
    	this.orderEntryLoadingState = orderEntryLoadingState;
    	// The match methods read the underlying from the loading state on every run, so a new
    	// underlying reschedules all three passes.
    	orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, weakUnderlyingSecurityObserver);
    	
    	this.orderStatusesManager = orderStatusesManager;
    	workingLegsUpdater = runLoop.throttle(33, new Runnable() {
            @Override
            public void run() {
                updateWorkingLegs();
            }
        });
    	positionEntriesUpdater = runLoop.throttle(33, new Runnable() {
            @Override
            public void run() {
                updatePositionEntries();
            }
        });
    	orderEntryLegsUpdater = runLoop.throttle(33, new Runnable() {
            @Override
            public void run() {
                updateOrderEntryLegs();
            }
        });
    	// Bound once here. Later calls to setOrderStatuses change only the adapter's source.
    	orderStatusLegsObserver.setSource(flattenedOrderStatusLegsAdapter.getOrderStatusLegs());
    }
    
    /**
     * Sums remaining quantity over working legs whose security equals the given one. Example:
     * working legs on that security with remaining 3 and 2, plus a non-working leg with 5, give 5.
     * A null security, or no match, gives Quantity.ZERO.
     */
    private Quantity findRemainingWorkingQuantity(List<OrderStatusLeg> legs, Security security) {
        if (security == null) {
            return Quantity.ZERO;
        }
        Quantity result = Quantity.ZERO;
        for (OrderStatusLeg leg : legs) {
            if (!OrderStatusUtil.isWorking(leg.getOrderStatus())) {
                continue;
            }
            if (!security.equals(leg.getSecurity())) {
                continue;
            }
            result = result.add(leg.getRemainingQuantity());
        }
        return result;
    }

	/**
	 * Returns the first entry whose security equals the given one, and ignores any later
	 * duplicates. Gives null when the list is null or empty, when the security is null, or when
	 * nothing matches.
	 */
	private<T extends SecurityEntry>SecurityEntry findSecurityEntry(List<T> entries, Security security) {
    	if (CollectionUtil.isNotEmpty(entries) && security != null) {
    		for (T entry : entries) {
    			if (security.equals(entry.getSecurity())) {
    				return entry;
    			}
    		}
    	}
    	return null;
    }
    
    private void handleAddedOrderEntryLegs() {
    	orderEntryLegsUpdater.schedule();
    }
    
    /**
     * Each new leg gets a remaining-quantity observer, so a later change to that quantity also
     * reschedules the working-leg pass, not only inserts and removals.
     */
    private void handleAddedOrderStatusLegs(List<OrderStatusLeg> subList) {
        for (OrderStatusLeg leg : subList) {
            leg.addObserver(OrderStatusLeg.Property.remainingQuantity, weakWorkingLegRemainingQuantityObserver);
        }
        workingLegsUpdater.schedule();
    }
    
    /**
     * Position entries likewise get a quantity observer, so the position pass reruns when an
     * existing entry's quantity changes.
     */
    private void handleAddedPositionEntries(List<PositionEntry> subList) {
        for (PositionEntry entry : subList) {
            entry.addObserver(PositionEntry.Property.quantity, weakPositionEntryQuantityObserver);
        }
        positionEntriesUpdater.schedule();
    }
    
    private void handlePositionEntryQuantityChange() {
        positionEntriesUpdater.schedule();
    }
    
    private void handleRemovedOrderEntryLegs() {
    	orderEntryLegsUpdater.schedule();
    }
    
    /**
     * Removes the same wrapper that handleAddedOrderStatusLegs added, so a leg dropped from the
     * array no longer triggers updates.
     */
    private void handleRemovedOrderStatusLegs(List<OrderStatusLeg> subList) {
        for (OrderStatusLeg leg : subList) {
            leg.removeObserver(OrderStatusLeg.Property.remainingQuantity, weakWorkingLegRemainingQuantityObserver);
        }
        workingLegsUpdater.schedule();
    }
    
    private void handleRemovedPositionEntries(List<PositionEntry> subList) {
        for (PositionEntry entry : subList) {
            entry.removeObserver(PositionEntry.Property.quantity, weakPositionEntryQuantityObserver);
        }
        positionEntriesUpdater.schedule();
    }
    
    private void handleWorkingLegQuantityChange() {
        workingLegsUpdater.schedule();
    }
    
    /**
     * True when some entry has the given expiration, the same underlying as the loading state's
     * current underlying, and a positive quantity. A null expiration, a null list or no current
     * underlying gives false. A matching entry with zero or negative quantity does not count.
     */
    private<T extends SecurityEntry>boolean hasMatchingSecurityEntry(List<T> entries, OptionExpiration optionExpiration) {
        if (optionExpiration == null) {
            return false;
        }
        if (entries == null) {
            return false;
        }
        Security currentSecurity = orderEntryLoadingState.getUnderlyingSecurity();
        if (currentSecurity == null) {
        	return false;
        }
        for (T entry : entries) {
            if (OptionUtil.sameExpiration(entry, optionExpiration)) {
            	if (UnderlyingUtil.isSameUnderlying(entry, currentSecurity)) {
                    if (entry.getQuantity().isPositive()) {
                        return true;
                    }
            	}
            }
        }
        return false;
    }
    
    /**
     * Same test as hasMatchingSecurityEntry, except that the third condition is a working order
     * status instead of a positive quantity.
     */
    private boolean hasMatchingWorkingOrderStatusLeg(List<OrderStatusLeg> legs, OptionExpiration optionExpiration) {
        if (optionExpiration == null) {
            return false;
        }
        if (legs == null) {
            return false;
        }
        Security currentSecurity = orderEntryLoadingState.getUnderlyingSecurity();
        if (currentSecurity == null) {
        	return false;
        }
        for (OrderStatusLeg leg : legs) {
            if (OptionUtil.sameExpiration(leg, optionExpiration)) {
            	if (UnderlyingUtil.isSameUnderlying(leg, currentSecurity)) {
                    if (OrderStatusUtil.isWorking(leg.getOrderStatus())) {
                        return true;
                    }
            	}
            }
        }
        return false;
    }
    
    private void updateExpirationHelpers() {
    	positionEntriesUpdater.schedule();
    	workingLegsUpdater.schedule();
    	orderEntryLegsUpdater.schedule();
    }
    
    /**
     * Only expiration helpers receive an order-entry flag; this pass leaves strike helpers alone.
     */
    private void updateOrderEntryLegs() {
    	for (OptionExpirationAccountDataHelper expirationHelper : expirationHelpers) {
    		OptionExpiration expiration = expirationHelper.getOptionExpiration();
    		expirationHelper.setHasOrderEntryLeg(hasMatchingSecurityEntry(getOrderEntryLegs(), expiration));
    	}
    }
    
    /**
     * A strike helper gets the matching entry's quantity and position type, or ZERO and
     * NO_POSITION when no entry has its security. The helper works out hasPositionEntry from that
     * quantity. The type is set first because setPositionType fires no event, so anything reacting
     * to the quantity event already sees the new type.
     */
    private void updatePositionEntries() {
        for (OptionStrikeAccountDataHelper helper : strikeHelpers) {
            Security security = helper.getSecurity();
            
            SecurityEntry entry = findSecurityEntry(getPositionEntries(), security);
            
            Quantity quantity = entry == null ? Quantity.ZERO : entry.getQuantity();
            
            helper.setPositionType(entry == null ? PositionType.NO_POSITION : entry.getPositionType());
            helper.setPositionEntryQuantity(quantity);
        }
        
        // Expiration helpers get a flag that is true when a positive-quantity position exists in
        // their expiration on the current underlying.
        for (OptionExpirationAccountDataHelper expirationHelper : expirationHelpers) {
            OptionExpiration expiration = expirationHelper.getOptionExpiration();
            expirationHelper.setHasPositionEntry(hasMatchingSecurityEntry(getPositionEntries(), expiration));
        }
    }
    
    private void updateStrikeHelpers() {
    	positionEntriesUpdater.schedule();
    	workingLegsUpdater.schedule();
    }
    
    /**
     * Each strike helper gets the total remaining quantity of working legs on its security, and
     * derives hasWorkingLeg from it. Each expiration helper gets a flag for any working leg in its
     * expiration on the current underlying.
     */
    private void updateWorkingLegs() {
    	for (OptionStrikeAccountDataHelper helper : strikeHelpers) {
            Security security = helper.getSecurity();
            
            helper.setWorkingLegRemainingQuantity(findRemainingWorkingQuantity(getOrderStatusLegs(), security));
    	}
        
        for (OptionExpirationAccountDataHelper expirationHelper : expirationHelpers) {
            OptionExpiration expiration = expirationHelper.getOptionExpiration();
            expirationHelper.setHasWorkingLeg(hasMatchingWorkingOrderStatusLeg(getOrderStatusLegs(), expiration));
        }
    }
    
    /**
     * Registers the helper and observes its expiration. Nothing is scheduled here, so the new
     * helper's flags stay unset until its expiration is set or another pass runs.
     */
    public OptionExpirationAccountDataHelper createExpirationHelper() {
        OptionExpirationAccountDataHelper helper = new OptionExpirationAccountDataHelper(this);
        expirationHelpers.add(helper);
        helper.addObserver(OptionExpirationAccountDataHelper.Property.optionExpiration, helperExpirationObserver);
        return helper;
    }
    
    /**
     * Nothing is computed for the new helper until its security is set, which fires
     * helperSecurityObserver and schedules its values.
     */
    public OptionStrikeAccountDataHelper createStrikeHelper() {
        OptionStrikeAccountDataHelper helper = new OptionStrikeAccountDataHelper(this);
        strikeHelpers.add(helper);
        helper.addObserver(OptionStrikeAccountDataHelper.Property.security, helperSecurityObserver);
        return helper;
    }
    
    /**
     * Returns whatever array setOrderEntry last bound.
     */
    public BouleArray<OrderEntryLeg> getOrderEntryLegs() {
    	return orderEntryLegsObserver.getSource();
    }
    
	public BouleArray<OrderStatusLeg> getOrderStatusLegs() {
		return flattenedOrderStatusLegsAdapter.getOrderStatusLegs();
	}
	
	/**
	 * The order statuses last passed to setOrderStatuses, as held by the adapter.
	 */
	public BouleArray<OrderStatus> getOrderStatuses() {
		return flattenedOrderStatusLegsAdapter.getSource();
	}

	public BouleArray<PositionEntry> getPositionEntries() {
		return positionEntriesObserver.getSource();
	}

	/**
	 * Only switches the order statuses to those the statuses manager holds for the expiration's
	 * underlying. A null underlying leaves the current statuses in place, and expiration helpers
	 * are not touched here.
	 */
	public void setOptionExpiration(OptionExpiration optionExpiration) {
		Security underlyingSecurity = optionExpiration.getUnderlyingSecurity();
		if (underlyingSecurity != null) {
			setOrderStatuses(orderStatusesManager.get(underlyingSecurity));
		}
	}

	/**
	 * Rebinds the leg observer, or clears it for a null entry, and then schedules the order-entry
	 * pass either way, since the whole legs array may have been replaced.
	 */
	public void setOrderEntry(OrderEntry orderEntry) {
    	if (orderEntry == null) {
    		orderEntryLegsObserver.setSource(null);
    	} else {
    		orderEntryLegsObserver.setSource(orderEntry.getLegs());
    	}
    	orderEntryLegsUpdater.schedule();
    }

    public void setOrderStatuses(BouleArray<OrderStatus> orderStatuses) {
        flattenedOrderStatusLegsAdapter.setSource(orderStatuses);
    }

    public void setPositionEntries(BouleArray<PositionEntry> positionEntries) {
        positionEntriesObserver.setSource(positionEntries, true);
    }
    
    /**
     * The observer is removed only if the helper was in the list, so tearing down an unknown or
     * already removed helper does nothing.
     */
    public void teardownExpirationHelper(OptionExpirationAccountDataHelper helper) {
    	if (expirationHelpers.remove(helper)) {
    		helper.removeObserver(OptionExpirationAccountDataHelper.Property.optionExpiration, helperExpirationObserver);
    	}
    }
    
    /**
     * Called from the strike helper's own tearDown. It does nothing if the helper is no longer in
     * the list.
     */
    public void teardownStrikeHelper(OptionStrikeAccountDataHelper helper) {
    	if (strikeHelpers.remove(helper)) {
    		helper.removeObserver(OptionStrikeAccountDataHelper.Property.security, helperSecurityObserver);
    	}
    }
}
