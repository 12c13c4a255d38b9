/*
 * Builds an ActiveTraderManager on the HeadlessRunLoop, with most collaborators left null. It then
 * checks three things: working orders are filtered to the current account, a replaced order book
 * stops feeding ladder rows, and an unsubscribed row stops reading its DomOrder.
 */
package tasty.ui.activetrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.net.AppSession;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.orderbook.DomOrder;
import com.cylania.trade.model.orderbook.OrderBook;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.ArrayProxy;

import org.junit.Test;

import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * The active trader ladder: working orders of the current account only, order book and row
 * observers that let go of the book and the price level they were attached to.
 */
public class ActiveTraderLadderTest {

    private final RunLoop runLoop = HeadlessRunLoop.INSTANCE;
    private final TradeSession tradeSession = new TradeSession();
    /**
     * Field initializers run in textual order, so tradeSession exists before createManager gives
     * it an account.
     */
    private final ActiveTraderManager manager = createManager();

    private ActiveTraderManager createManager() {
        tradeSession.setCurrentAccount(new Account("5WT00001"));
        AppSession appSession = new AppSession();
        TradingPreferencesPlugin trading = new TradingPreferencesPlugin(() -> appSession);
        // Trading preferences are accepted into appSession before the manager is built with that
        // session.
        trading.acceptPreferences(appSession, trading.createPreferences(new PreferenceUpdateState()));
        return new ActiveTraderManager(0, null, null, tradeSession, null,
                m -> new ActiveTraderLadderManager(m, runLoop, tradeSession, null, null), null, ActiveTraderState::new,
                m -> null, new UnderlyingPositionOrderViewHelper(runLoop, null), appSession, runLoop, () -> null,
                new SelectedSecurityManager(new OrderEntryLoadingState(null, null, runLoop), null, runLoop));
    }

    /**
     * A one-leg SPY buy-to-open limit order at 400 for the given account, with order id "1".
     */
    private static OrderStatus limitOrder(Account account) {
        OrderStatus order = new OrderStatus(account, "1");
        OrderStatusLeg.create(order, Security.stock("SPY")).setAction(Action.BUY_TO_OPEN);
        order.setOrderType(OrderType.LIMIT);
        order.setLimitPrice(400);
        return order;
    }

    @Test
    public void workingOrdersOfAnotherAccountStayOffTheLadder() {
        ArrayProxy<OrderStatus> merged = new ArrayProxy<>();
        merged.add(limitOrder(tradeSession.getCurrentAccount()));
        merged.add(limitOrder(new Account("5WT00002")));

        // Only the order on the current account may land in the buy or sell list, so the two sizes
        // add up to 1.
        manager.onWorkingOrderChange(merged);

        assertEquals(1, manager.getWorkingBuyOrders().size() + manager.getWorkingSellOrders().size());
    }

    @Test
    public void replacedOrderBookNoLongerAddsRows() {
        ActiveTraderLadderManager ladder = manager.getActiveTraderLadderManager();
        OrderBook oldBook = new OrderBook(Security.stock("SPY"));
        ladder.setOrderBook(oldBook);
        ladder.setOrderBook(new OrderBook(Security.stock("QQQ")));

        // A change to the old book after the swap must not reach the ladder, which stays empty.
        oldBook.getOrdersArray().add(new DomOrder());

        assertTrue(ladder.activeTraderLadderRows().isEmpty());
    }

    @Test
    public void unsubscribedRowNoLongerFollowsItsPriceLevel() {
        DomOrder level = new DomOrder();
        ActiveTraderLadderRow row = new ActiveTraderLadderRow(manager, level);
        row.subscribe();
        row.unsubscribe();

        level.setAskSize(5);

        // NaN means the row did not pick up the ask size of 5 set after it unsubscribed.
        assertTrue(Double.isNaN(row.getAskSize()));
    }
}
