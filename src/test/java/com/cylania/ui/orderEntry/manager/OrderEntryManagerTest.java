/*
 * Builds an OrderEntryManager from real state and helper objects over dynamic-proxy services, then
 * drives it as a trade screen would and checks legs, quantities, prices and refusals. Quotes and
 * option chains are JDK proxies that answer at once. Order sending goes through the mutable send
 * handler, which fails the test unless a test replaces it. JUnit makes a new instance for each
 * test, so the manager, the sessions and the handler are never shared between tests.
 */
package com.cylania.ui.orderEntry.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.model.TwBrokerDetails;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.RequestState;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.function.Function;

import tasty.common.Quantity;
import tasty.runloop.RunLoop;

/**
 * The option order entry manager as the trade screens drive it: a stock order started from a
 * quote, an option leg added from the chain, its quantity and price changed, and an order without
 * legs refused before anything is sent.
 */
public class OrderEntryManagerTest {

    /** A service stand-in: calls without a result do nothing, the others give what the handler returns. */
    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type, Function<Object[], Object> handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == void.class ? null : handler.apply(args));
    }

    private final RunLoop runLoop = HeadlessRunLoop.INSTANCE;
    private final AppSession appSession = new AppSession();
    private final TradeSession tradeSession = new TradeSession();
    /** What the order service does with a send; nothing is sent unless a test says otherwise. */
    private InvocationHandler send = (proxy, method, args) -> {
        throw new AssertionError("nothing is sent");
    };
    /**
     * Field initializers run top to bottom, so runLoop, appSession and tradeSession already exist
     * when createManager runs; moving this field above them would hand the helpers nulls.
     */
    private final OrderEntryManager manager = createManager();

    private OrderEntryManager createManager() {
        tradeSession.setCurrentAccount(new TwAccount("5WT00001"));
        OrderEntryViewPreferencesPlugin viewPreferences = new OrderEntryViewPreferencesPlugin(() -> appSession);
        // Creating and accepting default preferences gives appSession the order entry view
        // preferences that the close-quantity test later changes.
        viewPreferences.acceptPreferences(appSession, viewPreferences.createPreferences(new PreferenceUpdateState()));
        // The security is the first argument; option assets get an OptionQuote and every other
        // asset gets a StockQuote.
        QuoteService quotes = service(QuoteService.class, args -> ((Security) args[0]).getAssetType().isOption()
                ? new OptionQuote((Security) args[0]) : new StockQuote((Security) args[0]));
        // A loaded standard chain without expirations makes the underlying ready at once.
        OptionChainService chains = service(OptionChainService.class, args -> {
            OptionChain chain = new OptionChain();
            chain.setUnderlyingSecurity((Security) args[0]);
            chain.setOptionChainType(OptionChainType.STANDARD);
            chain.setLoaded();
            return chain;
        });
        // This proxy is built by hand rather than through service, because send is an
        // InvocationHandler and needs the proxy and the method as well as the arguments.
        OrderEntryService orders = (OrderEntryService) Proxy.newProxyInstance(OrderEntryService.class.getClassLoader(),
                new Class<?>[]{OrderEntryService.class}, (proxy, method, args) ->
                        method.getReturnType() == void.class ? null : send.invoke(proxy, method, args));
        OrderEntryLoadingState loadingState = new OrderEntryLoadingState(quotes, chains, runLoop);
        StructureChangedTracker structure = new StructureChangedTracker(runLoop);
        MarketChangedTracker market = new MarketChangedTracker(runLoop, quotes, loadingState);
        OrderEntryPreferenceHelper preferences = new OrderEntryPreferenceHelper(appSession);
        OrderEntryTimeInForceState timeInForce = new OrderEntryTimeInForceState(structure, runLoop,
                new OrderTypesCalculator(TwBrokerDetails.INSTANCE));
        OrderEntryPricingState pricing = new OrderEntryPricingState(market, structure, runLoop, appSession,
                timeInForce, preferences);
        OrderEntryOptionChainState chainState = new OrderEntryOptionChainState(runLoop, loadingState, appSession);
        OrderStatusesMonitor statuses = new OrderStatusesMonitor();
        // The trackers, loading state, preferences, chain state and run loop made above are passed
        // on as the same instances, so the helpers all work on one shared order state.
        return new OrderEntryManager(pricing, market, structure, loadingState,
                new OrderEntryUndoRedoState(runLoop, structure), new OrderEntryLegHelper(appSession), timeInForce,
                new OrderEntryPriceStepHelper(pricing, structure), preferences, chainState, orders,
                new PositionClosingService(null, preferences, new OrderEntryLegHelper(appSession), appSession),
                tradeSession, appSession, runLoop,
                new OrderEntryBuildHelper(loadingState, preferences, new OrderEntryBuilder(), chainState),
                new OrderEntryStatusMonitor(statuses, runLoop), statuses);
    }

    @Test
    public void aStockOrderTakesAnOptionLegWhoseQuantityAndPriceChange() {
        RequestState started = manager.startStockOrder(Security.stock("SPY"), Action.BUY_TO_OPEN);
        assertTrue(started.isLoaded());
        OrderEntry entry = manager.getOrderEntry();
        // With quotes and chains answered at once, the started order is already loaded and holds a
        // single leg.
        assertEquals(1, entry.getLegs().size());

        OrderEntryLeg call = manager.addOrderLeg(DXSymbolUtil.toSecurity(".SPY301218C450"), Action.SELL_TO_OPEN);
        // entry was fetched before addOrderLeg and still sees the new leg, so legs are added to
        // the same OrderEntry object that getOrderEntry returned.
        assertEquals(2, entry.getLegs().size());
        assertEquals(Quantity.ONE, call.getQuantity());

        // The quantity arrives as typed text: "3" becomes Quantity.of(3) on that leg.
        manager.setQuantity("3", call);
        entry.setLimitPrice(manager.getPriceStepHelper().increment(1.5));

        assertEquals(Quantity.of(3), call.getQuantity());
        // One price step up from 1.5 is expected to give 1.51, a 0.01 step at this price; the
        // tolerance only absorbs double rounding.
        assertEquals(1.51, entry.getLimitPrice(), 1e-9);
    }

    @Test
    public void anOrderWithoutLegsIsRefusedWithTheReason() {
        manager.startStockOrder(Security.stock("SPY"), Action.BUY_TO_OPEN);
        manager.removeLeg(manager.getOrderEntry().getLegs().get(0));

        // The default send handler throws, so getting this refusal back also shows that no call
        // reached the order service.
        RequestState placed = manager.placeOrder(tradeSession.getCurrentAccount());

        assertTrue(placed.isError());
        assertEquals("Order must have at least one leg", placed.getErrorMessage());
    }

    @Test
    public void aRefusedForcedOrderLeavesTheNextOrderAPlainPlacement() {
        manager.startStockOrder(Security.stock("SPY"), Action.BUY_TO_OPEN);
        manager.removeLeg(manager.getOrderEntry().getLegs().get(0));
        // A forced send of the empty order is refused as well; the rest of the test checks that
        // this refusal does not turn the next placement into a forced one.
        assertTrue(manager.forceOrder(tradeSession.getCurrentAccount(), false).isError());

        manager.addOrderLeg(Security.stock("SPY"), Action.BUY_TO_OPEN);
        StringBuilder sent = new StringBuilder();
        // Records the name of each sending method and answers with an empty OrderEntry as the
        // service result.
        send = (proxy, method, args) -> {
            sent.append(method.getName());
            return new OrderEntry();
        };
        manager.placeOrder(tradeSession.getCurrentAccount());

        // Exactly one recorded call, named place, shows the order went out as a plain placement.
        assertEquals("place", sent.toString());
    }

    @Test
    public void aDollarValueTypedBeforeAnOrderLoadsGivesBackText() {
        // Only the manager, a fresh structure tracker and the trade session are given, and the
        // other collaborators are null; the manager at this point has started no order.
        OrderEntryMutationHelper mutationHelper = new OrderEntryMutationHelper(null, null, manager, null,
                new StructureChangedTracker(runLoop), null, null, null, null, tradeSession, null);

        // Typing 25 before any order is loaded gives back the text 0.00 instead of failing.
        assertEquals("0.00", mutationHelper.updateDollarValue("25"));
    }

    @Test
    public void closingAllOfAPositionIgnoresTheDefaultCloseQuantity() {
        // With the default close quantity turned on, the test checks that closing the whole
        // position does not use it.
        appSession.getOrderEntryViewPreferences().setUseDefaultQuantityToClose(true);
        PositionEntry shares = new PositionEntry(tradeSession.getCurrentAccount(), Security.stock("SPY"));
        shares.setQuantity(Quantity.of(500));
        shares.setPositionType(PositionType.LONG);

        assertTrue(manager.closeAllPositionQuantity(Collections.singletonList(shares)).isLoaded());

        // The leg carries all 500 shares of the long position.
        assertEquals(Quantity.of(500), manager.getOrderEntry().getLegs().get(0).getQuantity());
    }
}
