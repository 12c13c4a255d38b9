/*
 * Expands order statuses into one row per leg, held in an observable array that can be re-sorted.
 * addOrderStatuses, removeOrderStatuses and sortEntries override hooks of OrderStatusBaseManager,
 * which is built with the run loop and the pagination manager. setComparator swaps the sort order
 * and schedules the inherited sortDebounce so that a sort follows. The columns manager is created
 * lazily. The pricing calculator comes fresh from its provider on each call.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.util.ArrayProxy;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;

public class OrderStatusRowManager extends OrderStatusBaseManager {

    /**
     * Sorts by the order-status comparator, and breaks ties by ascending leg index. For example,
     * two legs of one order compare equal on status, so index 0 comes before index 1.
     */
    static final Comparator<OrderStatusRow> BY_UPDATED_AT_DESC = (r1, r2) -> {
        OrderStatus o1 = r1.getOrderStatus();
        OrderStatus o2 = r2.getOrderStatus();
        int diff = OrderStatusComparator.BY_UPDATED_AT_DESC.compare(o1, o2);
        return diff != 0 ? diff : Integer.compare(r1.getLegIndex(), r2.getLegIndex());
    };

    private final BouleArray<OrderStatusRow> rowEntries = new ArrayProxy<>();

    private final Lazy<OrderStatusRowPaginatedColumnsManager> columnsManager;
    private final Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider;

    private Comparator<OrderStatusRow> comparator = BY_UPDATED_AT_DESC;

    @Inject
    public OrderStatusRowManager(RunLoop runLoop,
                                 OrderStatusPaginationManager paginationManager,
                                 Lazy<OrderStatusRowPaginatedColumnsManager> columnsManager,
                                 Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider) {
        super(runLoop, paginationManager);

        this.columnsManager = columnsManager;
        this.pricingCalculatorProvider = pricingCalculatorProvider;
    }

    @Override
    protected void addOrderStatuses(List<OrderStatus> orderStatuses) {
        // An empty batch returns early, leaving the rows unchanged.
        if (!CollectionUtil.isNotEmpty(orderStatuses)) {
            return;
        }
        List<OrderStatusRow> rows = new ArrayList<>();

        for (OrderStatus orderStatus : orderStatuses) {
            ListIterator<OrderStatusLeg> legListIterator = orderStatus.getOrderStatusLegs().listIterator();
            while (legListIterator.hasNext()) {
                // nextIndex is read before next() so the index matches the leg that next()
                // returns.
                int indexOfLeg = legListIterator.nextIndex();
                OrderStatusLeg orderStatusLeg = legListIterator.next();
                rows.add(new OrderStatusRow(orderStatus, orderStatusLeg, indexOfLeg));
            }
        }
        // All rows of the batch are added in one addAll.
        rowEntries.addAll(rows);
    }

    public OrderStatusMarketPricingCalculator createPricingCalculator() {
        return pricingCalculatorProvider.get();
    }

    public OrderStatusRowPaginatedColumnsManager getColumnsManager() {
        return columnsManager.get();
    }

    public BouleArray<OrderStatusRow> getRowEntries() {
        return rowEntries;
    }

    @Override
    protected void removeOrderStatuses(List<OrderStatus> orderStatuses) {
        if (!CollectionUtil.isNotEmpty(orderStatuses)) {
            return;
        }
        // A set gives fast lookups during the scan; rows match by order status, so every leg row
        // of a removed order goes.
        Set<OrderStatus> orderStatusSet = new HashSet<>(orderStatuses);
        List<OrderStatusRow> rowsToRemove = new ArrayList<>();
        for (OrderStatusRow rowEntry : rowEntries) {
            if (orderStatusSet.contains(rowEntry.getOrderStatus())) {
                rowsToRemove.add(rowEntry);
            }
        }
        rowEntries.removeAll(rowsToRemove);
    }

    public void setComparator(Comparator<OrderStatusRow> comparator) {
        // Null restores the default newest-first ordering.
        this.comparator = comparator == null ? BY_UPDATED_AT_DESC : comparator;
        this.sortDebounce.schedule();
    }

    @Override
    protected void sortEntries() {
        rowEntries.sort(comparator);
    }

}
