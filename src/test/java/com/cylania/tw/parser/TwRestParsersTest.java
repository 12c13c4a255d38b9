/*
 * Feeds the TW REST parsers JSON written with single quotes and checks the model objects they
 * fill. Most parsers write into an existing model object, so a test first creates the target (an
 * account, a position or an order) and then calls parse with the SourceHelper. Accounts come from
 * CREATOR, which can return null. Parsing the same target again checks how updates merge into it:
 * positions are reconciled against the new items, and order updates are checked against
 * updated-at. The balance result depends on the account's margin-or-cash kind, which must be set
 * before parsing.
 */
package com.cylania.tw.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.text.NotificationFormatter;
import com.cylania.trade.model.FutureOptionProductCode;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.TwFuturesOptionSymbolUtil;
import com.cylania.tw.model.MarginOrCash;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.PaginatedResponse;

import org.junit.Test;

import tasty.common.Quantity;

/**
 * The REST parsers the session rests on, on response bodies shaped like the backend's: accounts,
 * positions, balances, orders and quotes.
 */
public class TwRestParsersTest {

    /**
     * Swaps every single quote for a double quote so bodies can sit inside Java strings without
     * escapes; text containing an apostrophe can't be written this way.
     */
    private static SourceHelper json(String body) {
        return new JsonResponseConverterImpl().convert(body.replace('\'', '"'));
    }

    @Test
    public void customerAccountIsReadFromItsEnvelopeAndClosedAccountsAreSkipped() {
        SourceHelper item = json("{'authority-level':'owner','account':{'account-number':'5WT00001',"
                + "'nickname':'','account-type-name':'Individual','margin-or-cash':'Margin',"
                + "'day-trader-status':false,'is-foreign':false}}");
        // CREATOR builds the account and parse then fills it. The account number comes from the
        // nested account object, while authority-level sits on the outer envelope.
        TwAccount account = TwAccountParser.CREATOR.apply(item);
        new TwAccountParser().parse(account, item);

        assertEquals("5WT00001", account.getAccountId());
        assertEquals("owner", account.getAuthorityLevel());
        // An empty nickname falls back to the account type name.
        assertEquals("Individual", account.getDisplayName());
        assertEquals(MarginOrCash.MARGIN, account.getMarginOrCash());
        assertTrue(account.isLoaded());

        // A closed-at timestamp makes CREATOR return null, so a closed account never becomes a
        // model object.
        assertNull(TwAccountParser.CREATOR.apply(json("{'authority-level':'owner','account':{"
                + "'account-number':'5WT00002','closed-at':'2023-05-01T14:30:00.000+00:00'}}")));
    }

    @Test
    public void positionsAreReconciledWithTheItemsList() {
        Position position = new Position(new TwAccount("5WT00001"));
        TwPositionParser.INSTANCE.parse(position, json("{'items':["
                + "{'symbol':'AAPL','instrument-type':'Equity','quantity':'10','quantity-direction':'Long',"
                + "'close-price':'190.5','average-open-price':'150.0'},"
                + "{'symbol':'MSFT','instrument-type':'Equity','quantity':'-5','quantity-direction':'Short',"
                + "'close-price':'400.0','average-open-price':'410.0'}]}"));

        assertEquals(2, position.getStocks().size());
        PositionEntry aapl = findStock(position, "AAPL");
        PositionEntry msft = findStock(position, "MSFT");
        // The sign goes; the direction says short.
        assertEquals(Quantity.of(5), msft.getQuantity());
        assertEquals(PositionType.SHORT, msft.getPositionType());
        // The average price comes from average-open-price, not close-price.
        assertEquals(150.0, aapl.getAveragePrice(), 0);

        TwPositionParser.INSTANCE.parse(position, json("{'items':["
                + "{'symbol':'AAPL','instrument-type':'Equity','quantity':'12','quantity-direction':'Long',"
                + "'close-price':'191.0','average-open-price':'151.0'}]}"));

        // The entry that is still there is updated in place, the one that is gone is removed.
        assertEquals(1, position.getStocks().size());
        // Identity check: the update keeps the same entry object rather than replacing it.
        assertSame(aapl, findStock(position, "AAPL"));
        assertEquals(Quantity.of(12), aapl.getQuantity());
        assertTrue(position.isLoaded());
    }

    @Test
    public void balancesReadTheSettledCashOfTheAccountKind() {
        String body = "{'net-liquidating-value':'1000.5','cash-balance':'200.0',"
                + "'margin-settle-balance':'-30.0','cash-settle-balance':'70.0',"
                + "'pending-margin-interest':'-4.25'}";
        // One parser instance serves both accounts; only their margin-or-cash kind differs.
        TwBalanceParser parser = new TwBalanceParser();

        // A margin account reads margin-settle-balance (−30, kept as a debit of 30); a cash
        // account reads cash-settle-balance (70, a credit).
        TwAccount margin = marginAccount("MARGIN");
        parser.parse(margin, json(body));
        // net-liquidating-value becomes the account value.
        assertEquals(1000.5, margin.getAccountValue(), 0);
        // A negative settle balance is a debit.
        assertEquals(30.0, margin.getSettledCashBalance().getValue(), 0);
        assertTrue(margin.getSettledCashBalance().isDebit());
        // Interest owed is kept as a positive debit.
        assertEquals(4.25, margin.getPendingMarginInterest(), 0);

        TwAccount cash = marginAccount("CASH");
        parser.parse(cash, json(body));
        assertEquals(70.0, cash.getSettledCashBalance().getValue(), 0);
        assertFalse(cash.getSettledCashBalance().isDebit());
    }

    @Test
    public void ordersTakeTheirStateAndFillsAndIgnoreOlderUpdates() {
        TwOrderStatusParser parser = new TwOrderStatusParser(new StrategyPlayDetectionService());
        OrderStatus order = new OrderStatus(new TwAccount("5WT00001"), "1001");
        parser.parse(order, json("{'id':1001,'updated-at':2000,'status':'Live','time-in-force':'Day',"
                + "'order-type':'Limit','price':'150.0','price-effect':'Debit','cancellable':true,"
                + "'legs':[{'symbol':'AAPL','instrument-type':'Equity','action':'Buy to Open','quantity':'10',"
                + "'fills':[{'fill-id':'f1','fill-price':'149.5','quantity':'4'}]}]}"));

        // The status Live maps to WORKING.
        assertEquals(OrderStatusState.WORKING, order.getState());
        assertEquals(1, order.getOrderStatusLegs().size());
        OrderStatusLeg leg = order.getOrderStatusLegs().get(0);
        assertEquals(Quantity.of(10), leg.getQuantity());
        // Remaining is the leg quantity minus the filled quantity: 10 − 4 = 6.
        assertEquals(Quantity.of(6), leg.getRemainingQuantity());

        // An update older than the one applied is dropped.
        parser.parse(order, json("{'id':1001,'updated-at':1000,'status':'Cancelled','time-in-force':'Day',"
                + "'order-type':'Limit','price':'150.0','price-effect':'Debit','legs':[]}"));
        // updated-at 1000 is older than the 2000 already applied, so the Cancelled status is
        // ignored.
        assertEquals(OrderStatusState.WORKING, order.getState());

        // A marketable limit order's notification text can be built.
        OrderStatus marketable = new OrderStatus(new TwAccount("5WT00001"), "1002");
        parser.parse(marketable, json("{'id':1002,'updated-at':2000,'status':'Live','time-in-force':'Day',"
                + "'order-type':'Marketable Limit','price':'150.0','price-effect':'Debit','cancellable':true,"
                + "'legs':[{'symbol':'AAPL','instrument-type':'Equity','action':'Buy to Open','quantity':'10'}]}"));
        // The order type Marketable Limit appears as "MKT LMT" in the detailed notification text.
        assertTrue(NotificationFormatter.detailed(marketable).contains("MKT LMT"));
    }

    @Test
    public void nbboSnapshotFillsAStockQuoteWithRoundedSizes() {
        Quote quote = TwNbboSnapshotResponseParser.INSTANCE.parse(json("{'symbol':'AAPL','bid':'189.9',"
                + "'bid-size':'100.5','ask':'190.1','ask-size':'3','last':'190.0','last-size':'7'}"));

        assertEquals("AAPL", quote.getSecurity().getSymbol());
        assertEquals(189.9, quote.getBid(), 0);
        assertEquals(190.1, quote.getAsk(), 0);
        // Sizes are rounded to whole numbers: a bid size of 100.5 becomes 101.
        assertEquals(101, quote.getBidSize());
        assertEquals(3, quote.getAskSize());
        assertTrue(quote.isLoaded());
    }

    @Test
    public void aFuturesOptionSymbolKeepsItsWeeklyProductCode() {
        FuturesOptionSecurity option = (FuturesOptionSecurity) TwFuturesOptionSymbolUtil.toSecurity("./ESZ24 EX2Z24 241213C5000");

        // Checked by identity against the EX2 constant, taken from the option part of the symbol.
        assertSame(FutureOptionProductCode.EX2, option.getProductCode());
    }

    @Test
    public void aListWithoutPaginationIsReadIntoANewList() {
        PaginatedResponse<TwAccount> page = new PaginatedResponse<>();
        // The items sit under data with no pagination fields. CREATOR creates each account, the
        // parser fills it, and the results land in the page's item list.
        TwResponseParserUtil.parsePaginatedResponse(page, new TwAccountParser(), json("{'data':{'items':["
                + "{'authority-level':'owner','account':{'account-number':'5WT00001','margin-or-cash':'Margin'}}]}}"),
                TwAccountParser.CREATOR);

        assertEquals(1, page.getItems().size());
        assertEquals("5WT00001", page.getItems().get(0).getAccountId());
        assertTrue(page.isLoaded());
    }

    /**
     * MarginOrCash.valueOf throws on a name it doesn't know, so callers pass exact constant names.
     */
    private static TwAccount marginAccount(String marginOrCash) {
        TwAccount account = new TwAccount("5WT00001");
        account.setMarginOrCash(MarginOrCash.valueOf(marginOrCash));
        return account;
    }

    /**
     * Throws instead of returning null, so a missing symbol fails the test with the symbol named.
     */
    private static PositionEntry findStock(Position position, String symbol) {
        for (PositionEntry entry : position.getStocks()) {
            if (symbol.equals(entry.getSecurity().getSymbol())) {
                return entry;
            }
        }
        throw new AssertionError("no position for " + symbol);
    }
}
