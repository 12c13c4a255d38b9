/*
 * Caches one filter per Security over the order statuses supplied by
 * UnderlyingOrderStatusesManager. get() creates the filter on first request through the subclass's
 * createRunLoopFilter, which chooses the visual states. Each RunLoopFilter listens to its own
 * change events and schedules checkAll through a debounce. checkAll re-filters and sorts the
 * result with newest updates first.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

public abstract class OrderStatusesFilterManager {
    
    protected static class RunLoopFilter extends OrderStatusStateFilter {

        private final Debounce debounce;

        /**
         * super(enumSet) supplies the default result array, and the source is set before the
         * observer is registered.
         */
        protected RunLoopFilter(RunLoop runLoop, BouleArray<OrderStatus> underlying, EnumSet<VisualOrderStatusState> enumSet) {
            super(enumSet);
            setSource(underlying);
            
            debounce = new Debounce(runLoop, 33, this::checkAll);
            // Each event this filter fires schedules checkAll, so a burst of state, fill-size or
            // selection changes leads to one re-filter and sort.
            addObserver(event -> debounce.schedule());
        }
        

        @Override
        public void checkAll() {
            super.checkAll();
            // The filtered array is sorted in place. Items that addedItems appends stay unsorted
            // until the next checkAll.
            Collections.sort(getFilteredOrderStatuses(), OrderStatusComparator.BY_UPDATED_AT_DESC);
        }
    }

    /**
     * Entries are added by get() and never removed in this class.
     */
    protected final Map<Security,RunLoopFilter> underlyingMap = new HashMap<>();
    protected final UnderlyingOrderStatusesManager orderStatusesManager;
    protected final RunLoop runLoop;
    
    protected OrderStatusesFilterManager(UnderlyingOrderStatusesManager orderStatusesManager,
                                         RunLoop runLoop) {
        this.orderStatusesManager = orderStatusesManager;
        this.runLoop = runLoop;
    }
    
    /**
     * Re-filters and sorts every cached filter right away instead of waiting for the debounce.
     */
    void checkAll() {
        for (RunLoopFilter value : underlyingMap.values()) {
            value.checkAll();
        }
    }
    
    protected abstract RunLoopFilter createRunLoopFilter(RunLoop runLoop, BouleArray<OrderStatus> underlying);
    
    public BouleArray<OrderStatus> get(Security security) {
        ArrayProxy<OrderStatus> underlying = orderStatusesManager.get(security);
        RunLoopFilter filter = underlyingMap.get(security);
        if (filter != null) {
            return filter.getFilteredOrderStatuses();
        }
        // On the first request for a security, a filter is built over its underlying array and
        // cached.
        filter = createRunLoopFilter(runLoop, underlying);
        underlyingMap.put(security, filter);
        return filter.getFilteredOrderStatuses();
    }
}
