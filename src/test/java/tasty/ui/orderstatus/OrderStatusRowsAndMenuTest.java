/*
 * Checks ManageOrderStatusActionMenuFactory menus, OrderStatusRow leg rows, VisualOrderStatusState
 * buckets and OrderStatusPaginationManager paging. Orders come from workingOrder, which makes a
 * cancelable, editable WORKING order with one leg per security, all with the same action. Menus
 * are read back through titles and item. HANDLER answers every action with success, so item state
 * depends only on the order. The paging test injects a loaded first page by reflection and uses a
 * proxy service that records each response it hands out.
 */
package tasty.ui.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DummyLogger;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

/**
 * Order status rows and their action menu: one row per leg with the order cells on the first,
 * the status buckets the rows are filtered by, and which actions the menu lists, in what order
 * and which are disabled for the order's legs and state; and paging the order list on after a
 * failed page.
 */
public class OrderStatusRowsAndMenuTest {

    /**
     * Stub handler: canViewComplexOrder and confirmCancelComplexOrder return true, and every
     * action returns RequestState.success().
     */
    private static final ManageOrderStatusActionHandler HANDLER = new ManageOrderStatusActionHandler() {
        @Override public boolean canViewComplexOrder() { return true; }
        @Override public boolean confirmCancelComplexOrder(ComplexOrderStatus complexOrderStatus, String messageFormat) { return true; }
        @Override public RequestState replaceOrder(OrderStatus orderStatus) { return RequestState.success(); }
        @Override public RequestState oppositeOrder(OrderStatus orderStatus) { return RequestState.success(); }
        @Override public RequestState similarOrder(OrderStatus orderStatus) { return RequestState.success(); }
        @Override public RequestState showReplaceFuturesRoll(OrderStatus orderStatus) { return RequestState.success(); }
        @Override public RequestState viewComplexOrder(ComplexOrderStatus complexOrderStatus) { return RequestState.success(); }
    };

    // a simple order never reaches the cancel, complex order or complex status services
    private final ManageOrderStatusActionMenuFactory factory = new ManageOrderStatusActionMenuFactory(null, null, null, HANDLER);

    /**
     * Account and order id are fixed. Tests change state, cancelable and editable afterwards to
     * reach other cases.
     */
    private static OrderStatus workingOrder(Action action, Security... securities) {
        OrderStatus order = new OrderStatus(new Account("5WT00001"), "1");
        for (Security security : securities) {
            OrderStatusLeg.create(order, security).setAction(action);
        }
        order.setCancelable(true);
        order.setEditable(true);
        order.setState(OrderStatusState.WORKING);
        return order;
    }

    /**
     * Menu item texts, in the order the menu iterates them.
     */
    private static List<String> titles(BouleMenuRoot menu) {
        List<String> titles = new ArrayList<>();
        for (BouleMenuItem item : menu) {
            titles.add(item.getText());
        }
        return titles;
    }

    private static OrderStatusMenuActionItem item(BouleMenuRoot menu, String title) {
        for (BouleMenuItem item : menu) {
            if (item.getText().equals(title)) {
                return (OrderStatusMenuActionItem) item;
            }
        }
        // A missing title fails the test with the title's name instead of a null pointer.
        throw new AssertionError("no item " + title);
    }

    @Test
    public void workingOrderOffersEveryActionInMenuOrder() {
        BouleMenuRoot menu = factory.getMenu(workingOrder(Action.BUY_TO_OPEN, Security.stock("SPY")));

        // A single-leg opening stock order gets these four items, all enabled.
        assertEquals(Arrays.asList("Cancel", "Replace", "Similar", "Opposite"), titles(menu));
        for (BouleMenuItem item : menu) {
            assertFalse(item.getText(), ((OrderStatusMenuActionItem) item).isDisabled());
        }
    }

    @Test
    public void itemsAreDisabledOnceTheOrderStopsWorking() {
        OrderStatus order = workingOrder(Action.BUY_TO_OPEN, Security.stock("SPY"));
        BouleMenuRoot menu = factory.getMenu(order);

        // The menu is built while the order is working, and the order changes afterwards. Disabled
        // state must therefore follow the order's current values, while Similar stays enabled.
        order.setCancelable(false);
        order.setEditable(false);
        order.setState(OrderStatusState.FILLED);

        assertTrue(item(menu, "Cancel").isDisabled());
        assertTrue(item(menu, "Replace").isDisabled());
        assertFalse(item(menu, "Similar").isDisabled());
    }

    @Test
    public void closingOrderCannotBeReversed() {
        BouleMenuRoot menu = factory.getMenu(workingOrder(Action.SELL_TO_CLOSE, Security.stock("SPY")));
        // Opposite is disabled for a closing action.
        assertTrue(item(menu, "Opposite").isDisabled());
    }

    @Test
    public void futuresCalendarSpreadIsReplacedAsARoll() {
        BouleMenuRoot menu = factory.getMenu(workingOrder(Action.BUY_TO_OPEN,
                Security.underlying("/ESZ9", AssetType.FUTURES), Security.underlying("/ESH0", AssetType.FUTURES)));

        // Two futures legs add a fifth item, Replace Futures Roll, which is enabled while plain
        // Replace is disabled.
        assertEquals(Arrays.asList("Cancel", "Replace", "Similar", "Opposite", "Replace Futures Roll"), titles(menu));
        assertTrue(item(menu, "Replace").isDisabled());
        assertFalse(item(menu, "Replace Futures Roll").isDisabled());
    }

    @Test
    public void firstLegRowCarriesTheOrderCellsAndTheLastLegIsMarked() {
        OrderStatus order = workingOrder(Action.BUY_TO_OPEN, Security.stock("SPY"), Security.stock("QQQ"), Security.stock("IWM"));
        List<OrderStatusRow> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The third argument is the leg's index within the order.
            rows.add(new OrderStatusRow(order, order.getOrderStatusLegs().get(i), i));
        }

        // Only the first leg row returns the order for the order cells, and later rows return
        // null. Only the row at the last leg index is marked as the last leg.
        assertSame(order, rows.get(0).getStatusForCell());
        assertNull(rows.get(1).getStatusForCell());
        assertFalse(rows.get(1).isLastLeg());
        assertTrue(rows.get(2).isLastLeg());
    }

    @Test
    public void statesFallIntoTheirBucketsAndFillsMakeAnOrderFilled() {
        // PENDING falls into the WORKING bucket and EXPIRED into OTHER.
        assertEquals(VisualOrderStatusState.WORKING, VisualOrderStatusState.getFrom(OrderStatusState.PENDING));
        assertEquals(VisualOrderStatusState.OTHER, VisualOrderStatusState.getFrom(OrderStatusState.EXPIRED));

        OrderStatus order = workingOrder(Action.BUY_TO_OPEN, Security.stock("SPY"));
        order.setState(OrderStatusState.CANCELED);
        assertFalse(VisualOrderStatusState.FILLED.isAcceptable(order));
        // Adding one fill to a canceled order makes FILLED accept it while CANCELED still does, so
        // one order can match two buckets.
        order.getOrderStatusLegs().get(0).getFills().findByKeyElseCreate("1");
        assertTrue(VisualOrderStatusState.FILLED.isAcceptable(order));
        assertTrue(VisualOrderStatusState.CANCELED.isAcceptable(order));
    }

    @Test
    public void aFailedNextPageOfOrdersCanBeRequestedAgain() throws Exception {
        List<PaginatedResponse<OrderStatus>> requested = new ArrayList<>();
        // Every call records and returns a fresh response, so requested.size() counts the requests
        // made.
        OrderStatusService service = (OrderStatusService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {OrderStatusService.class}, (proxy, method, args) -> {
                    requested.add(new PaginatedResponse<>());
                    return requested.get(requested.size() - 1);
                });
        OrderStatusPaginationManager manager = new OrderStatusPaginationManager(DummyLogger.FACTORY, HeadlessRunLoop.INSTANCE,
                null, service, new SelectedAccountsManager(new TradeSession()));
        // the first of three pages has loaded
        PaginatedResponse<OrderStatus> first = new PaginatedResponse<>();
        first.setPagination(new Pagination(300, 100, 0, 3));
        first.setLoaded();
        // Reflection places the manager on a loaded first page of three, so loadNextPage has a
        // next page to ask for.
        Field current = OrderStatusPaginationManager.class.getDeclaredField("paginatedResponse");
        current.setAccessible(true);
        current.set(manager, first);

        manager.loadNextPage();
        // Fails the first request. The next loadNextPage must start a new request, which gives two
        // recorded requests and a result that is not in error.
        requested.get(0).setErrorMessage("network down");

        assertFalse(manager.loadNextPage().isError());
        assertEquals(2, requested.size());
    }
}
