/*
 * Keeps one flat list of MiniOrderStatusRow objects for the compact order status view. Each order
 * is expanded into a header row, a price row and one row per leg. It overrides the base class
 * hooks that add, remove and sort order statuses. Removal finds rows by their order status and
 * tears them down to release their state observers. Security filtering and preference binding are
 * passed to the inherited pagination manager.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;
import tasty.ui.preferences.MiniOrderStatusPreferences;

@Reusable
public class MiniOrderStatusRowManager extends OrderStatusBaseManager {

    /**
     * Rows of all orders share one array; an order with 3 legs contributes 5 entries.
     */
    private final BouleArray<MiniOrderStatusRow> rowEntries = new ArrayProxy<>();

    @Inject
    public MiniOrderStatusRowManager(RunLoop runLoop, OrderStatusPaginationManager paginationManager) {
        super(runLoop, paginationManager);
    }

    @Override
    protected void addOrderStatuses(List<OrderStatus> orderStatuses) {
        // Empty input returns early without touching rowEntries.
        if (!CollectionUtil.isNotEmpty(orderStatuses)) {
            return;
        }

        List<MiniOrderStatusRow> rows = new ArrayList<>();
        for (OrderStatus orderStatus : orderStatuses) {
            List<OrderStatusLeg> orderStatusLegs = orderStatus.getOrderStatusLegs();
            rows.add(MiniOrderStatusRow.createHeaderRow(orderStatus));
            rows.add(MiniOrderStatusRow.createPriceRow(orderStatus));
            // nextIndex is read before next, so legIndex is the 0-based position of the leg about
            // to be returned.
            for (ListIterator<OrderStatusLeg> iterator = orderStatusLegs.listIterator(); iterator.hasNext();) {
                int legIndex = iterator.nextIndex();
                OrderStatusLeg orderStatusLeg = iterator.next();
                rows.add(MiniOrderStatusRow.create(orderStatus, orderStatusLeg, legIndex));
            }
        }

        // All rows built from this batch are appended together in one addAll call.
        rowEntries.addAll(rows);
    }

    public BouleArray<MiniOrderStatusRow> getRowEntries() {
        return rowEntries;
    }

    public TearDownable loadAndBindToPreference(MiniOrderStatusPreferences preferences) {
        return paginationManager.loadAndBindToPreference(preferences);
    }

    @Override
    protected void removeOrderStatuses(List<OrderStatus> orderStatuses) {
        if (!CollectionUtil.isNotEmpty(orderStatuses)) {
            return;
        }

        // The set gives constant-time lookups per row, so matching depends on OrderStatus equals
        // and hashCode.
        Set<OrderStatus> orderStatusesToRemove = new HashSet<>(orderStatuses);
        List<MiniOrderStatusRow> rowToRemove = new ArrayList<>();
        // Rows are collected and removed after the loop rather than while iterating rowEntries.
        // tearDown detaches the state observer each row registered.
        for (MiniOrderStatusRow entry : rowEntries) {
            if (orderStatusesToRemove.contains(entry.getOrderStatus())) {
                rowToRemove.add(entry);
                entry.tearDown();
            }
        }

        rowEntries.removeAll(rowToRemove);
    }

    public void setSecurity(Security security) {
        paginationManager.getInputFilter().setSecurity(security);
    }

    @Override
    protected void sortEntries() {
        // Reorders the whole row array with OrderStatusRowManager.BY_UPDATED_AT_DESC after
        // changes.
        rowEntries.sort(OrderStatusRowManager.BY_UPDATED_AT_DESC);
    }
}
