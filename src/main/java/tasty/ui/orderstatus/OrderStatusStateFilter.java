/*
 * Maintains filtered, an array of the order statuses from a source array that match at least one
 * selected visual state. A BouleArrayObserver reports additions and removals. Added items go into
 * filtered when they match, and every added item gets observers on state and fill size; removed
 * items are dropped and detached. A state or fill-size change, or a change to the selected states,
 * only calls trigger. filtered is re-evaluated against the current selection only when checkAll
 * runs.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.util.EnumSetUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderStatusStateFilter extends BaseChangedEventer<Event> {
    
    /**
     * Used by setVisualStates when it is given null, to select every visual state.
     */
    public static final Set<VisualOrderStatusState> ALL_OF = Collections.unmodifiableSet(EnumSetUtil.allOf(VisualOrderStatusState.values()));
    
    private final Set<VisualOrderStatusState> visualStates;
    private final BouleArray<OrderStatus> filtered;
    /**
     * The start and end indexes are ignored; the whole list given to each callback is processed.
     */
    private final BouleArrayObserver<OrderStatus> arrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
        @Override
        public void addedItems(List<OrderStatus> list, int start, int end) {
            OrderStatusStateFilter.this.addedItems(list);
        }

        @Override
        public void removedItems(List<OrderStatus> list, int start, int end) {
            OrderStatusStateFilter.this.removedItems(list);
        }
    });
    
    public OrderStatusStateFilter() {
        // A null state set means every visual state is selected.
        this((Set<VisualOrderStatusState>) null);
    }

    public OrderStatusStateFilter(Set<VisualOrderStatusState> states) {
        this(states, OrderStatusPaginationManager.createOrderStatuses(10));
    }

    public OrderStatusStateFilter(Set<VisualOrderStatusState> states, BouleArray<OrderStatus> result) {
        // setVisualStates is called before filtered is assigned, so during construction its
        // trigger call runs while filtered is still null.
        visualStates = new HashSet<>();
        setVisualStates(states);
        this.filtered = result;
    }

    /**
     * Accepts a status if any selected state accepts it; an empty selection accepts nothing. For
     * example, with {FILLED} a status passes only if FILLED.isAcceptable returns true.
     */
    private boolean acceptable(OrderStatus status) {
        for (VisualOrderStatusState visualState : visualStates) {
            if (visualState.isAcceptable(status)) {
                return true;
            }
        }
        return false;
    }
    
    private void removedItems(List<OrderStatus> removed) {
        for (OrderStatus δstatus : removed) {
            filtered.remove(δstatus);
            δstatus.removeObserver(OrderStatus.Property.state, weakStateObserver);
            δstatus.removeObserver(OrderStatus.Property.fillSize, weakStateObserver);
        }
    }

    /**
     * A state or fill-size change only calls trigger; membership of filtered is not updated here.
     */
    private Observer<ChangeEvent> stateObserver = event -> {
        trigger();
    };
    private WeakObserver<ChangeEvent> weakStateObserver = new WeakObserver<>(stateObserver);
    
    private void toggleVisualState(VisualOrderStatusState visualState, boolean included) {
        if (included) {
            addVisualOrderStatusState(visualState);
        } else {
            removeVisualOrderStatusState(visualState);
        }
    }

    /**
     * Adding a state does not by itself add matching items to filtered; that happens only when
     * checkAll runs.
     */
    public void addVisualOrderStatusState(VisualOrderStatusState state) {
        visualStates.add(state);
        trigger();
    }
    
    /**
     * Every added item gets observers, even one that is rejected now, so a later state or
     * fill-size change can still lead to it being accepted by checkAll.
     */
    public void addedItems(List<OrderStatus> added) {
        for (OrderStatus δstatus : added) {
            if (acceptable(δstatus)) {
                filtered.add(δstatus);
            }
            δstatus.addObserver(OrderStatus.Property.state, weakStateObserver);
            δstatus.addObserver(OrderStatus.Property.fillSize, weakStateObserver);
        }
    }
    
    public void checkAll() {
        // Returns without doing anything if no source has been set.
        List<OrderStatus> source = arrayObserver.getSource();
        if (source == null) {
            return;
        }
        for (OrderStatus status : source) {
            checkStatus(status);
        }
    }

    /**
     * The contains check prevents duplicates; a newly accepted status is appended at the end of
     * filtered.
     */
    protected void checkStatus(OrderStatus status) {
        if (acceptable(status)) {
            if (!filtered.contains(status)) {
                filtered.add(status);
            }
        } else {
            filtered.remove(status);
        }
    }

    @Override
    protected Event createEvent() {
        return new Event(this, null);
    }

    public BouleArray<OrderStatus> getFilteredOrderStatuses() {
        return filtered;
    }

    public Set<OrderStatusState> getStates() {
        return VisualOrderStatusState.toOrderStatusStates(getVisualStates());
    }

    /**
     * Returns the live set; changing it directly skips trigger and the filtered array is not
     * updated.
     */
    public Set<VisualOrderStatusState> getVisualStates() {
        return visualStates;
    }

    public boolean includesCanceled() {
        return visualStates.contains(VisualOrderStatusState.CANCELED);
    }

    public boolean includesFilled() {
        return visualStates.contains(VisualOrderStatusState.FILLED);
    }

    public boolean includesOther() {
        return visualStates.contains(VisualOrderStatusState.OTHER);
    }

    public boolean includesWorking() {
        return visualStates.contains(VisualOrderStatusState.WORKING);
    }

    public void removeVisualOrderStatusState(VisualOrderStatusState state) {
        visualStates.remove(state);
        trigger();
    }

    public void setIncludesCanceled(boolean included) {
        toggleVisualState(VisualOrderStatusState.CANCELED, included);
    }

    public void setIncludesFilled(boolean included) {
        toggleVisualState(VisualOrderStatusState.FILLED, included);
    }

    public void setIncludesOther(boolean included) {
        toggleVisualState(VisualOrderStatusState.OTHER, included);
    }

    public void setIncludesWorking(boolean included) {
        toggleVisualState(VisualOrderStatusState.WORKING, included);
    }

    public void setSource(BouleArray<OrderStatus> source) {
        arrayObserver.setSource(source, true);
    }

    /**
     * With a non-null argument the selection ends up equal to it. For example, current {WORKING,
     * FILLED} with argument {FILLED, CANCELED} gives {WORKING, FILLED, CANCELED} after addAll and
     * {FILLED, CANCELED} after retainAll.
     */
    public void setVisualStates(Set<VisualOrderStatusState> visualStates) {
        if (visualStates == null) {
            // With null the selection becomes every state, because ALL_OF holds them all.
            this.visualStates.addAll(ALL_OF);
        } else {
            this.visualStates.addAll(visualStates);
            this.visualStates.retainAll(visualStates);
        }
        trigger();
    }
}
