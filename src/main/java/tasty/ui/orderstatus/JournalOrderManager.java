/*
 * Keeps a sortable list of order statuses for the journal and finds cancelled and filled orders
 * for journal entries. It overrides the base manager's add, remove and sort hooks to maintain that
 * local list. The lookup methods instead go through the pagination manager's shared status filter
 * and reconfigure it on each call, so the filter's visual states afterwards reflect the last
 * lookup. Journal orders are matched to order statuses by comparing the order number with the
 * journal order id.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderStatus;
import com.cylania.tw.journal.TwJournalOrder;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;

@Reusable
public class JournalOrderManager extends OrderStatusBaseManager
{
    /**
     * Ties on update time are broken by leg count, fewer legs first; for example, two statuses
     * updated at the same moment with 1 and 3 legs give Integer.compare(1, 3) = -1, so the 1-leg
     * status sorts first.
     */
    static final Comparator<OrderStatus> BY_UPDATED_AT_DESC = (o1, o2) ->
    {
        // Sort by updated date, most recent first
        final int time = OrderStatusComparator.BY_UPDATED_AT_DESC.compare(o1, o2);
        if (time != 0) return time;
        
        // Sort by number of legs
        return Integer.compare(o1.getEntryLegs().size(), o2.getEntryLegs().size());
    };
    
    private final BouleArray<OrderStatus> orderStatuses = new ArrayProxy<>();
    private Comparator<OrderStatus> comparator = BY_UPDATED_AT_DESC;
    
    @Inject
    public JournalOrderManager(RunLoop runLoop, OrderStatusPaginationManager paginationManager)
    {
        super(runLoop, paginationManager);
    }
    
    @Override
    protected void addOrderStatuses(List<OrderStatus> list)
    {
        // Skips the add whenever CollectionUtil.isNotEmpty is false, such as for an empty batch.
        if (!CollectionUtil.isNotEmpty(list)) return;
        
        // Appended without sorting, so the list is in order only after sortEntries runs.
        orderStatuses.addAll(list);
    }
    
    public BouleArray<OrderStatus> getCancelledOrders()
    {
        OrderStatusStateFilter filter = paginationManager.getStatusFilter();
        // Changes the shared filter from the pagination manager: after this call it selects only
        // cancelled states, which affects any other user of that filter.
        filter.setVisualStates(EnumSet.of(VisualOrderStatusState.CANCELED));
        filter.checkAll();
        return filter.getFilteredOrderStatuses();
    }
    
    public BouleArray<OrderStatus> getFilledOrders()
    {
        OrderStatusStateFilter filter = paginationManager.getStatusFilter();
        filter.setVisualStates(EnumSet.of(VisualOrderStatusState.FILLED));
        filter.checkAll();
        return filter.getFilteredOrderStatuses();
    }
    
    public OrderStatus getOrderStatusForJournalOrder(TwJournalOrder journalOrder)
    {
        if (journalOrder == null) return null;
        
        OrderStatusStateFilter filter = paginationManager.getStatusFilter();
        filter.setVisualStates(EnumSet.of(VisualOrderStatusState.CANCELED, VisualOrderStatusState.FILLED));
        filter.checkAll();
        // Linear scan that returns the first cancelled or filled status whose order number equals
        // the journal order id, or null when none matches.
        return filter.getFilteredOrderStatuses().stream()
                .filter(orderStatus -> orderStatus.getOrderNumber().equals(journalOrder.getId()))
                .findFirst()
                .orElse(null);
    }
    
    public BouleArray<OrderStatus> getOrderStatuses()
    {
        return orderStatuses;
    }
    
    public boolean isOrderSelected(OrderStatus orderStatus, Order selectedOrder)
    {
        if (selectedOrder instanceof OrderStatus)
        {
            // Precondition: orderStatus must have a non-null order number, since equals is called
            // on it.
            return orderStatus.getOrderNumber().equals(((OrderStatus) selectedOrder).getOrderNumber());
        }
        else if (selectedOrder instanceof TwJournalOrder)
        {
            return orderStatus.getOrderNumber().equals(((TwJournalOrder) selectedOrder).getId());
        }
        // Any other Order type, or a null selection, is never treated as selected.
        return false;
    }
    
    @Override
    protected void removeOrderStatuses(List<OrderStatus> list)
    {
        if (!CollectionUtil.isNotEmpty(list)) return;
        
        orderStatuses.removeAll(list);
    }
    
    @Override
    protected void sortEntries()
    {
        // Sorts in place with BY_UPDATED_AT_DESC, the only comparator ever assigned.
        orderStatuses.sort(comparator);
    }
}
