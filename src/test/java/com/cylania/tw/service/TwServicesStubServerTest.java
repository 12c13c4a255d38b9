/*
 * Runs the app's brokerage services end to end against a StubBrokerage that is built fresh before
 * each test and shut down after it. Every call on app objects and every read of their state is
 * wrapped in brokerage.onLoop. Results that load later are waited on with awaitCompleted before
 * they are read. The private helpers chain the common steps: log in and load the first account,
 * build a market order, dry-run it, place it and poll until it is filled. Later tests build on
 * that path; positions are read only after placeAndAwaitFill has returned a filled status.
 */
package com.cylania.tw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.service.BrokeragePublicWatchlistService;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tasty.common.Quantity;

/**
 * A user of the stand-in's settings file logs in, sees quotes for the symbols of a watchlist, has
 * a market order dry-run, placed and filled, and finds the position it opened: each through the
 * app's own services against the stand-in brokerage server.
 */
public class TwServicesStubServerTest {
    /**
     * JUnit makes a new test instance for each test, so no session, account or order carries over
     * from one test to the next.
     */
    private StubBrokerage brokerage;

    @Before
    public void startServer() throws Exception {
        brokerage = new StubBrokerage();
    }

    @After
    public void stopServer() throws Exception {
        // JUnit still runs @After when @Before throws, so the field is null here if the
        // StubBrokerage constructor failed.
        if (brokerage != null) {
            brokerage.shutdown();
        }
    }

    /** Logs in and loads the user's first account, as the session manager does after login. */
    private TwAccount loginAndLoadAccount() {
        brokerage.login();
        // fetchAccounts hands back the map before it has loaded; awaitCompleted blocks until the
        // load is done, so get(0) reads a loaded account and not an empty map.
        ArrayProxyMap<String, TwAccount> accounts = brokerage.onLoop(brokerage.sessionService::fetchAccounts);
        brokerage.awaitCompleted(accounts);
        return brokerage.onLoop(() -> accounts.get(0));
    }

    /** A marketable order: buy the quantity at market for the day. */
    private static OrderEntry buyAtMarket(String symbol, long quantity) {
        // One stock leg bought to open, at market, for the day; with no price limit the server can
        // fill it at once.
        OrderEntryLeg leg = new OrderEntryLeg(Security.stock(symbol));
        leg.setAction(Action.BUY_TO_OPEN);
        leg.setQuantity(Quantity.of(quantity));
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(OrderType.MARKET);
        entry.setTimeInForce(TimeInForce.DAY);
        entry.getLegs().add(leg);
        return entry;
    }

    /** Places the order after its dry run and waits until the live orders show it filled. */
    private OrderStatus placeAndAwaitFill(TwAccount account, OrderEntry entry) {
        // dryRun returns a PreflightResult that completes later; a non-null buying-power result
        // after completion shows that the server answered the preflight.
        PreflightResult dryRun = brokerage.onLoop(() -> brokerage.orderEntryService.dryRun(new PreflightResult(), account, entry));
        brokerage.awaitCompleted(dryRun);
        assertNotNull(brokerage.onLoop(dryRun::getBuyingPowerResult));

        // place returns an OrderEntry that completes once the server answers; the order id it then
        // carries is the key the status poll looks up.
        OrderEntry placed = brokerage.onLoop(() -> brokerage.orderEntryService.place(account, entry));
        brokerage.awaitCompleted(placed);
        String orderId = brokerage.onLoop(placed::getOrderId);
        assertNotNull(orderId);

        // One deadline for the whole poll, WAIT_MILLIS from now, not one per attempt.
        long end = System.currentTimeMillis() + StubBrokerage.WAIT_MILLIS;
        OrderStatus status = null;
        // Loops until the status exists and is FILLED; a null status means the order is not in the
        // live list yet.
        while (status == null || brokerage.onLoop(status::getState) != OrderStatusState.FILLED) {
            // Once the deadline has passed, this fails the test with the order id instead of
            // letting the poll loop for ever.
            assertTrue("order " + orderId + " filled", System.currentTimeMillis() < end);
            brokerage.pause();
            // Reloads the account's live order statuses and waits for that load, so each round's
            // lookup reads fresh statuses.
            brokerage.awaitCompleted(brokerage.onLoop(() -> brokerage.orderStatusService.getLiveOrderStatuses(account)));
            // findByKey stays null while the order id is absent, which keeps the loop going.
            status = brokerage.onLoop(() -> account.getOrderStatuses().findByKey(orderId));
        }
        return status;
    }

    @Test
    public void aUserOfTheSettingsFileLogsInAndTheSessionTokenIsUsedAfterwards() {
        RequestState login = brokerage.login();

        TwUser user = brokerage.onLoop(brokerage.session::getTwUser);
        assertTrue(brokerage.onLoop(login::isLoaded));
        // The external-id in the server's user JSON must match the user that the session now
        // holds, which shows the session took the server's answer.
        assertEquals(brokerage.user.get("external-id").getAsString(), user.getExternalId());
        // The session's auth token is the user's session token, the one the calls below carry.
        assertEquals(user.getSessionToken(), brokerage.onLoop(brokerage.session::getAuthToken));
        assertTrue(brokerage.onLoop(brokerage.loginManager::isLoginSuccess));

        // The token authorizes the next calls: the session validates and the accounts load.
        TwUser validated = brokerage.onLoop(brokerage.sessionService::validateCurrentSession);
        brokerage.awaitCompleted(validated);
        ArrayProxyMap<String, TwAccount> accounts = brokerage.onLoop(brokerage.sessionService::fetchAccounts);
        brokerage.awaitCompleted(accounts);
        // The first account number in the user JSON must equal the id of the first fetched
        // account.
        assertEquals(brokerage.user.getAsJsonArray("accounts").get(0).getAsJsonObject().get("account-number").getAsString(),
                brokerage.onLoop(() -> accounts.get(0).getAccountId()));
    }

    @Test
    public void theSymbolsOfAWatchlistGetLiveQuotesOverDxLink() {
        TwAccount account = loginAndLoadAccount();
        // The watchlists fill in after this call returns, so they are awaited before get(0).
        Watchlists watchlists = brokerage.onLoop(() -> brokerage.watchlistService.getWatchlists(account));
        brokerage.awaitCompleted(watchlists);
        Watchlist watchlist = brokerage.onLoop(() -> watchlists.get(0));
        // A non-empty list is needed so the quote check has a symbol to read.
        assertFalse(brokerage.onLoop(watchlist::isEmpty));

        // As the session manager and quote streamer manager do: the token from REST, then the
        // dxLink connection with it.
        WrappedTwResponse<QuoteStreamerTokenAuthResult> token = brokerage.onLoop(brokerage.quoteStreamerTokenService::fetchToken);
        brokerage.awaitCompleted(token);
        RequestState connect = brokerage.onLoop(() -> {
            QuoteStreamerTokenAuthResult auth = token.getValue();
            brokerage.session.setQuoteStreamerTokenAuth(auth);
            return brokerage.quoteStreamer.connect(auth.getDxLinkUrl(), auth.getToken());
        });
        // Checked without awaitCompleted, so the connection must already be loaded when onLoop
        // returns.
        assertTrue(brokerage.onLoop(connect::isLoaded));

        // The map is keyed by Security; the check below reads the quote object from it and expects
        // streamed prices to land in that same object.
        Map<Security, StockQuote> quotes = brokerage.onLoop(() -> brokerage.quoteService.getStockQuotes(watchlist));
        Security first = brokerage.onLoop(() -> watchlist.get(0));
        StockQuote quote = quotes.get(first);
        // A quote counts as live once the bid is positive and the ask is not below it, for example
        // bid 50.10 and ask 50.12; a bid of zero means no tick has arrived yet.
        brokerage.await("a quote for " + first, () -> quote.getBid() > 0 && quote.getAsk() >= quote.getBid());
    }

    /** A watchlist service that hands out the source's lists and keeps each one it made. */
    private static WatchlistService recording(List<Watchlists> made, Function<Account, Watchlists> source) {
        // Appends each result of getWatchlists to made in call order, so the test can reach the
        // exact objects it handed out; the other operations throw, so any call to them fails the
        // test.
        return new WatchlistService() {
            @Override public Watchlists getWatchlists(Account account) {
                Watchlists lists = source.apply(account);
                made.add(lists);
                return lists;
            }
            @Override public Watchlist createWatchlist(Account account, Watchlist watchlist) { throw new UnsupportedOperationException(); }
            @Override public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) { throw new UnsupportedOperationException(); }
            @Override public Watchlist updateWatchlist(Account account, Watchlist watchlist) { throw new UnsupportedOperationException(); }
        };
    }

    @Test
    public void twoOverlappingWatchlistLoadsBothGetTheBrokerageLists() {
        TwAccount account = loginAndLoadAccount();
        List<Watchlists> publicLists = new ArrayList<>();
        List<Watchlists> brokerageLists = new ArrayList<>();
        // The public source makes a new Watchlists(1) for each call, which stays unloaded until
        // the test marks it; the brokerage source is the real service talking to the server.
        BrokeragePublicWatchlistService service = new BrokeragePublicWatchlistService(
                recording(publicLists, a -> new Watchlists(1)),
                recording(brokerageLists, brokerage.watchlistService::getWatchlists), brokerage.loop);
        // Both calls are made before anything completes, so their loads overlap.
        Watchlists first = brokerage.onLoop(() -> service.getWatchlists(account));
        Watchlists second = brokerage.onLoop(() -> service.getWatchlists(account));
        // Each call started its own brokerage load, recorded in order, and both finish before the
        // public lists answer.
        brokerage.awaitCompleted(brokerageLists.get(0));
        brokerage.awaitCompleted(brokerageLists.get(1));

        // The public lists answer after both brokerage loads, the first call's first.
        brokerage.onLoop(() -> {
            publicLists.get(0).setLoaded();
            publicLists.get(1).setLoaded();
            return null;
        });

        // Both results must complete, and the second one must still hold the brokerage lists, not
        // only the first one.
        brokerage.awaitCompleted(first);
        brokerage.awaitCompleted(second);
        assertFalse(brokerage.onLoop(second::isEmpty));
    }

    @Test
    public void aMarketOrderIsDryRunPlacedAndFilled() {
        TwAccount account = loginAndLoadAccount();

        // Seven shares of KO, the quantity that both later checks expect.
        OrderStatus filled = placeAndAwaitFill(account, buyAtMarket("KO", 7));

        // A fill quantity of 7 on a 7-share order means the order filled completely.
        assertEquals(Quantity.of(7), brokerage.onLoop(filled::getTotalFillQuantity));
    }

    @Test
    public void theFilledOrderOpensAPositionSeenThroughTheAccountService() {
        TwAccount account = loginAndLoadAccount();
        placeAndAwaitFill(account, buyAtMarket("KO", 7));

        // updatePositions reloads account.getPosition(), and its completion is awaited next.
        brokerage.onLoop(() -> brokerage.accountService.updatePositions(account));
        brokerage.awaitCompleted(brokerage.onLoop(account::getPosition));

        // findPositionEntry gives null when the account holds no KO; after the fill it must hold
        // the 7 shares bought.
        PositionEntry ko = brokerage.onLoop(() -> account.getPosition().findPositionEntry(Security.stock("KO")));
        assertNotNull(ko);
        assertEquals(Quantity.of(7), brokerage.onLoop(ko::getQuantity));
    }
}
