/*
 * Keeps a live list of working order legs on underlying-like assets for whichever underlying
 * security the order-entry loading state currently holds. Data flows from that security through
 * underlyingOrderStatusesManager, into a filter that passes only the WORKING visual state, into a
 * leg-flattening adapter, and last through an asset-type filter into workingUnderlyingLegs. Two
 * run-loop updaters drive the flow: one rebuilds the source chain when the loading state's
 * underlyingSecurity property changes, and the other refilters when the adapter's legs change.
 * Both are scheduled once at construction and run until tearDown.
 */
package tasty.mobile;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.model.FlattenedOrderStatusLegsAdapter;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusStateFilter;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.VisualOrderStatusState;

@Reusable
public class ProTableUnderlyingWorkingOrderIndicatorHelper implements TearDownable{

    private final FlattenedOrderStatusLegsAdapter flattenedLegsAdapter = new FlattenedOrderStatusLegsAdapter();
    /**
     * The same array instance lives as long as the helper, and handleFlattenedLegsChanged replaces
     * its contents, so anyone holding the result of getWorkingStockLegs keeps seeing updates.
     */
    private final BouleArray<OrderStatusLeg> workingUnderlyingLegs = new ArrayProxy<>();

    private final RunLoopUpdater securityUpdater;
    private final RunLoopUpdater workingOrderStatusLegsUpdater;

    private final UnderlyingOrderStatusesManager underlyingOrderStatusesManager;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final OrderStatusStateFilter statusStateFilter;

    @Inject
    public ProTableUnderlyingWorkingOrderIndicatorHelper(
        RunLoop runLoop,
        UnderlyingOrderStatusesManager underlyingOrderStatusesManager,
        OrderEntryLoadingState orderEntryLoadingState
    ) {
        this.underlyingOrderStatusesManager = underlyingOrderStatusesManager;
        this.orderEntryLoadingState = orderEntryLoadingState;

        // WORKING is the only state in the set, so order statuses in any other visual state never
        // reach the adapter.
        Set<VisualOrderStatusState> requiredStates = new HashSet<>();
        requiredStates.add(VisualOrderStatusState.WORKING);
        this.statusStateFilter = new OrderStatusStateFilter(requiredStates);

        // statusStateFilter is already assigned here, which handleSecurityChanged relies on
        // through setSecuritySource; the schedule() call loads the current security without
        // waiting for a property change.
        securityUpdater =
            RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleSecurityChanged))
                .on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity);
        securityUpdater.schedule();

        workingOrderStatusLegsUpdater =
            RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleFlattenedLegsChanged))
                .on(flattenedLegsAdapter.getOrderStatusLegs());
        workingOrderStatusLegsUpdater.schedule();
    }

    /**
     * Keeps legs whose asset type is underlying-like, in the adapter's order; for example, of
     * three adapter legs where only the first and third report isUnderlyingLike, the array becomes
     * those two in that order.
     */
    private void handleFlattenedLegsChanged() {
        final List<OrderStatusLeg> workingUnderlyingLegs = this.flattenedLegsAdapter.getOrderStatusLegs()
            .stream()
            .filter(leg -> leg.getAssetType().isUnderlyingLike())
            .collect(Collectors.toList());

        this.workingUnderlyingLegs.setAll(workingUnderlyingLegs);
    }

    private void handleSecurityChanged() {
        final Security securityForOrders = orderEntryLoadingState.getUnderlyingSecurity();
        // With no security the adapter is detached while the state filter keeps its previous
        // source; the leg list then follows whatever the adapter reports.
        if (securityForOrders == null) {
            this.flattenedLegsAdapter.setSource(null);
            return;
        }

        setSecuritySource(securityForOrders);
    }

    @NonNull
    public BouleArray<OrderStatusLeg> getWorkingStockLegs() {
        return this.workingUnderlyingLegs;
    }

    /**
     * handleSecurityChanged calls this with a non-null security; the filter gets the new statuses
     * before the adapter is pointed at the filter's output.
     */
    protected void setSecuritySource(Security security) {
        final ArrayProxy<OrderStatus> orderStatuses = underlyingOrderStatusesManager.get(security);

        this.statusStateFilter.setSource(orderStatuses);
        this.flattenedLegsAdapter.setSource(this.statusStateFilter.getFilteredOrderStatuses());
    }

    @Override
    public void tearDown() {
        this.securityUpdater.tearDown();
        this.workingOrderStatusLegsUpdater.tearDown();
    }
}
