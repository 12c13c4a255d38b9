/*
 * Holds a list's filtering and sorting state, meaning the filters in use plus the chosen sorter
 * and direction, and emits a change event when any of it changes. Each filter added to the filters
 * array gets an observer, and it is removed when the filter leaves, so an event from any filter,
 * or a new sort, schedules a debounced change event. Sort changes also schedule a debounced call
 * to updateSortPreferences, which subclasses implement to store the chosen sort. Both debouncers
 * come from the RunLoop given to the constructor.
 */
package tasty.ui.filter;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.filter.BouleSorter;
import com.cylania.filter.Filter;
import com.cylania.model.SortDirection;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.util.ArrayProxy;

import java.util.List;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

public abstract class FilterState<DataType extends Bouleable, FilterType>
                               extends BaseChangedEventer<Event> {
    /**
     * May be null until a sort is chosen. The direction starts as ascending.
     */
    private BouleSorter<? super DataType> selectedSort;
    private SortDirection                sortDirection = SortDirection.ASC;
    private final BouleArray<Filter<FilterType>> filters = new ArrayProxy<>();
    
    /**
     * Shared by every filter, so the same instance must be used both to add and to remove it.
     */
    private final Observer<Event> filterChangedObserver;
    private final BouleArrayObserver<Filter<FilterType>> filtersArrayObserver;
    private final Debounce debounceFilterChanged;
    private final Debounce debounceUpdatePreferences;
    
    public FilterState(RunLoop runLoop) {
        // The event itself is ignored. Any change to any filter just schedules a change
        // notification.
        this.filterChangedObserver = event -> triggerFilterChanged();
        // Keeps the filter observer in step with the array's membership, so filters that are
        // removed stop raising change events. Empty batches are skipped.
        this.filtersArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Filter<FilterType>>() {
            @Override
            public void addedItems(List<Filter<FilterType>> items, int itemCount, int changeIndex) {
                if(items.isEmpty()) return;

                for(Filter<FilterType> item : items) {
                    item.addObserver(FilterState.this.filterChangedObserver);
                }
            }

            @Override
            public void removedItems(List<Filter<FilterType>> items, int itemCount, int changeIndex) {
                if(items.isEmpty()) return;

                for(Filter<FilterType> item : items) {
                    item.removeObserver(FilterState.this.filterChangedObserver);
                }
            }
        });
        
        // Each debouncer gets a delay of 33 and merges a burst of schedules into one call, so
        // changing sort and direction together raises one event.
        this.debounceFilterChanged      = runLoop.debounce(33L, this::trigger);
        this.debounceUpdatePreferences  = runLoop.debounce(33L, this::updateSortPreferences);
                
        // Connects the array last, after the observer and debouncers it depends on have been
        // assigned.
        filtersArrayObserver.setSource(this.filters);
    }
    
    @Override
    protected Event createEvent() {
        return new FilterStateChangedEvent(this, Property.changed);
    }
    
    /**
     * @return A BouleArray of Filter&lt;FilterType&gt;
     */
    public BouleArray<Filter<FilterType>> getFilters() {
        return this.filters;
    }
    
    public BouleSorter<? super DataType> getSelectedSort() {
        return selectedSort;
    }
    
    public SortDirection getSortDirection() {
        return sortDirection;
    }
    
    /**
     * Notifies listeners and also schedules the preferences update. setSortDirection does the
     * same.
     */
    public void setSelectedSort(BouleSorter<? super DataType> selectedSort) {
        this.selectedSort = selectedSort;
        triggerFilterChanged();
        this.debounceUpdatePreferences.schedule();
    }
    
    public void setSortDirection(SortDirection sortDirection) {
        this.sortDirection = sortDirection;
        triggerFilterChanged();
        this.debounceUpdatePreferences.schedule();
    }
    
    /**
     * Protected so that subclasses with extra state can raise the same debounced event.
     */
    protected void triggerFilterChanged() {
        this.debounceFilterChanged.schedule();
    }
    
    /**
     * Implement this method to update the sort preferences on sort 
     * selection or sort direction change.
     */
    public abstract void updateSortPreferences();

    private static class FilterStateChangedEvent extends Event {
        public FilterStateChangedEvent(Object source, Key key) {
            super(source, key);
        }
    }
    
    public enum Property implements Key {
        changed,
    }
}
