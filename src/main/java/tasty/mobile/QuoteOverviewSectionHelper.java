/*
 * Decides which quote overview sections to show for the selected underlying security and remembers
 * which ones the user has expanded. The section list is rebuilt in enum order from hasSection. A
 * rebuild can be triggered by a debounced updater watching that security's positions, by the
 * upcoming-events helper, or by order-status changes. subscribe must come first: it hooks
 * listeners onto SimpleSelectedSecurityManager, applies the current security and quote, and starts
 * watching orders, and unsubscribe reverses that. tearDown releases the updaters themselves and is
 * separate from unsubscribe.
 */
package tasty.mobile;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.StockUtil;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.util.NullableUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusInputFilter;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.OrderStatusPaginationManager;
import tasty.ui.orderstatus.OrderStatusStateFilter;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

@Reusable
public class QuoteOverviewSectionHelper implements TearDownable{

    /**
     * Only a StockQuote is kept; any other quote type is stored as null, which hides EVENTS.
     */
    private StockQuote stockQuote;
    private Security underlyingSecurity;

    private final BouleArray<QuoteOverviewSection> sections = new ArrayProxy<>();
    /**
     * Expansion state is kept apart from sections, so a section that disappears and comes back
     * keeps its expanded flag.
     */
    private final Set<QuoteOverviewSection> expandedSections = EnumSet.noneOf(QuoteOverviewSection.class);

    private final OrderStatusManager orderStatusManager;
    private final UnderlyingPositionEntriesMapManager underlyingPositionsManager;
    private final SimpleSelectedSecurityManager selectedSecurityManager;

    private final OrderStatusInputFilter inputFilter;

    private final RunLoopUpdater ordersUpdater;
    private final RunLoopUpdater sectionUpdater;
    private final UpcomingEventsHelper upcomingEventsUpdater;

    /**
     * Holds the two selection listeners; it is non-null only between subscribe and unsubscribe.
     */
    TearDownRegistry subscriptionRegistry;

    @Inject
    public QuoteOverviewSectionHelper(
        RunLoop runLoop,

        @Named("quoteDetails")
        OrderStatusManager orderStatusManager,

        UnderlyingPositionEntriesMapManager underlyingPositionsManager,

        UpcomingEventsHelper.Factory upcomingEventsHelperFactory,

        SimpleSelectedSecurityManager selectedSecurityManager
    ) {
        this.orderStatusManager = orderStatusManager;
        this.underlyingPositionsManager = underlyingPositionsManager;
        this.selectedSecurityManager = selectedSecurityManager;

        final OrderStatusPaginationManager paginationManager = orderStatusManager.getPaginationManager();
        this.inputFilter = paginationManager.getInputFilter();

        // The order manager's pagination filters are set once here, to four months of history and
        // all visual states, so the ORDERS section counts any order in that window rather than
        // only working ones.
        this.inputFilter.setDaysBack(DaysBack.FOUR_MONTHS);
        paginationManager.getStatusFilter().setVisualStates(OrderStatusStateFilter.ALL_OF);

        // Orders use a shorter debounce than section rebuilds.
        this.ordersUpdater = RunLoopUpdater.wrap(runLoop.debounce(100, (RunLoop.Callback) this::handleOrdersChanged));
        this.sectionUpdater = RunLoopUpdater.wrap(runLoop.debounce(500, (RunLoop.Callback) this::updateSections));
        // The events helper is handed updateSections as its callback, so it can rebuild the list
        // on its own.
        this.upcomingEventsUpdater = upcomingEventsHelperFactory.create(this::updateSections);
    }

    /**
     * Rebuilds only when orders exist and ORDERS is missing; for example, sections [CHART,
     * DETAILS] with 3 new orders become [CHART, DETAILS, ORDERS]. When orders drop to zero nothing
     * happens here, so ORDERS stays until another rebuild runs.
     */
    private void handleOrdersChanged() {
        final List<OrderStatus> orders = this.orderStatusManager.getOrderStatuses();
        final boolean hasOrderSection = this.sections.contains(QuoteOverviewSection.ORDERS);

        if (!orders.isEmpty() && !hasOrderSection) {
            this.updateSections();
        }
    }

    private void setStockQuote(UnderlyingQuote underlyingQuote) {
        if (underlyingQuote instanceof StockQuote) {
            this.stockQuote = (StockQuote) underlyingQuote;
            this.upcomingEventsUpdater.setStockQuote(this.stockQuote);
        } else {
            this.stockQuote = null;
            this.upcomingEventsUpdater.setStockQuote(null);
        }
    }

    private void setUnderlyingSecurity(Security security) {
        // Detach from the previous security's positions first; otherwise position changes on a
        // security that is no longer selected would keep scheduling rebuilds.
        if (this.underlyingSecurity != null) {
            this.sectionUpdater.off(underlyingPositionsManager.get(this.underlyingSecurity));
        }

        this.underlyingSecurity = security;
        // The order input filter follows the same security, so order statuses and positions
        // describe one symbol.
        this.inputFilter.setSecurity(this.underlyingSecurity);

        if (this.underlyingSecurity != null) {
            // Attaching and scheduling rebuilds the list for the new security even if its
            // positions never change; with null, no rebuild is scheduled here.
            this.sectionUpdater.on(underlyingPositionsManager.get(this.underlyingSecurity)).schedule();
        }
    }

    private void updateSections() {
        // Example: with positions held, a non-stock quote and no orders, the list becomes [CHART,
        // DETAILS, POSITIONS].
        this.sections.clear();
        Arrays.stream(QuoteOverviewSection.values())
            .filter(this::hasSection)
            .forEach(this.sections::add);
    }

    public BouleArray<QuoteOverviewSection> getSections() {
        return sections;
    }

    /**
     * CHART and DETAILS are always shown; the others depend on current state, and the default
     * branch hides any section that has no case here.
     */
    boolean hasSection(QuoteOverviewSection section) {
        switch (section) {
            case CHART:
            case DETAILS:
                return true;
            case POSITIONS:
                return this.underlyingSecurity != null &&
                    !this.underlyingPositionsManager.get(this.underlyingSecurity).isEmpty();
            case EVENTS: {
                // The field is read once into a local, so the null check and the events call use
                // the same quote.
                final StockQuote stockQuote = this.stockQuote;
                return stockQuote != null && StockUtil.hasUpcomingEvents(stockQuote);
            }
            case ORDERS:
                final List<OrderStatus> orders = this.orderStatusManager.getOrderStatuses();
                return !orders.isEmpty();
            default:
                return false;
        }
    }

    public boolean isExpanded(QuoteOverviewSection section) {
        return this.expandedSections.contains(section);
    }

    public void setExpanded(QuoteOverviewSection section, boolean expanded) {
        if (expanded) {
            this.expandedSections.add(section);
        } else {
            this.expandedSections.remove(section);
        }
    }

    public void subscribe() {
        // Tearing down an existing registry first keeps a repeated subscribe from registering the
        // listeners twice.
        if (this.subscriptionRegistry != null) {
            this.subscriptionRegistry.tearDown();
        }

        this.subscriptionRegistry = new TearDownRegistry();
        this.subscriptionRegistry.register(
            this.selectedSecurityManager.selectedUnderlyingSecurityProperty()
                .addSimpleListener(this::setUnderlyingSecurity),

            this.selectedSecurityManager.selectedUnderlyingQuoteProperty()
                .addSimpleListener(this::setStockQuote)
        );

        // Applies the selection present now; the listeners cover later changes.
        this.setUnderlyingSecurity(selectedSecurityManager.getSelectedUnderlyingSecurity());
        this.setStockQuote(this.selectedSecurityManager.getSelectedUnderlyingQuote());

        // schedule() runs handleOrdersChanged once for the orders already loaded.
        this.ordersUpdater.on(this.orderStatusManager.getOrderStatuses()).schedule();
    }

    @Override
    public void tearDown() {
        // Releases the updaters and the events helper; the selection listeners are released by
        // unsubscribe, not here.
        BouleUtil.multiTearDown(this.sectionUpdater, this.ordersUpdater, this.upcomingEventsUpdater);
    }

    public void unsubscribe() {
        NullableUtil.ifPresent(this.subscriptionRegistry, TearDownRegistry::tearDown);
        this.subscriptionRegistry = null;

        // Clearing the security also detaches sectionUpdater from the old security's positions.
        this.setUnderlyingSecurity(null);
        this.setStockQuote(null);

        this.ordersUpdater.off();
    }
}
