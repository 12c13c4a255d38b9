/*
 * Covers the boule table columns for watchlists and positions. pagedColumns builds a
 * WatchlistPaginatedColumnsManager in which every column is 100 wide, so page splits follow
 * directly from the total width. row and stockQuote build position rows and SPY quotes. Each
 * column's value, format and comparator order is checked against the matching UiQuoteDirection or
 * UiUnderlyingQuote output. Further tests cover titles for the registered column enums, Account's
 * position watchlist, Flattened, SecuritiesToQuotesList unsubscribing on removal, and a torn-down
 * BouleTableConfigurationManager.
 */
package tasty.ui.boule.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.position.Flattened;
import com.cylania.trade.util.SecuritiesToQuotesList;
import com.cylania.util.ArrayProxy;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.common.Percent;
import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.ui.WatchlistPaginatedColumnsManager;
import tasty.ui.WatchlistPreferences;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.SimplePositionRowEntry;
import tasty.ui.util.TitleType;

/**
 * Position and watchlist table columns: every column has its header titles, each column shows and
 * sorts by the value of the quote or statistics it names, and option columns stay empty on other
 * rows.
 */
public class PositionAndWatchlistColumnsTest {

    /**
     * Account shared by the row entries. Tests that need their own positions create another
     * account.
     */
    private static final Account ACCOUNT = new Account("5WT00001");

    private static StockQuote stockQuote(double last, double bid) {
        StockQuote quote = new StockQuote(Security.stock("SPY"));
        quote.setLast(last);
        quote.setBid(bid);
        return quote;
    }

    /**
     * The same PositionEntry is passed twice. deltaNet is the value DELTA_NET sorts by, and
     * underlyingQuote may be null when no column reads it.
     */
    private static BasePositionRowEntry row(Quote quote, StockQuote underlyingQuote, double deltaNet) {
        PositionEntry entry = new PositionEntry(ACCOUNT, quote.getSecurity());
        entry.setDeltaNet(deltaNet);
        return new SimplePositionRowEntry(entry, entry, quote, underlyingQuote);
    }

    /** Symbol is the fixed column; every column is 100 wide. */
    private static WatchlistPaginatedColumnsManager pagedColumns(double width, WatchlistColumnType... userColumns) {
        BouleColumnTextBundleFactory titles = new BouleColumnTextBundleFactory();
        WatchlistPaginatedColumnsManager manager = new WatchlistPaginatedColumnsManager(HeadlessRunLoop.INSTANCE,
                new BouleColumnMetaFactory(size -> 100, titles), titles);
        manager.setUserSelectedColumnTypes(userColumns);
        manager.setWidth(width);
        // Pages are computed only after both the columns and the width are set.
        manager.updateColumnPages();
        return manager;
    }

    private static List<BouleColumnType<Quote>> visibleTypes(WatchlistPaginatedColumnsManager manager) {
        List<BouleColumnType<Quote>> types = new ArrayList<>();
        for (BouleColumnMeta<Quote> column : manager.getCurrentVisibleColumns()) {
            types.add(column.getColumnType());
        }
        return types;
    }

    @Test
    public void aColumnWiderThanTheSpaceLeftStillFillsTheFirstColumnPage() {
        // Width 150: the symbol column takes 100, and LAST needs 100 more than the 50 left, yet it
        // still goes on the first page. BID moves to a second page, giving 2 pages.
        WatchlistPaginatedColumnsManager manager = pagedColumns(150, WatchlistColumnType.LAST, WatchlistColumnType.BID);

        assertEquals(2, manager.getColumnPageCount());
        assertEquals(Arrays.asList(FixedWatchlistColumnType.SYMBOL, WatchlistColumnType.LAST), visibleTypes(manager));
    }

    @Test
    public void clearingTheUserColumnsOnTheFirstPageLeavesOnlyTheFixedColumns() {
        WatchlistPaginatedColumnsManager manager = pagedColumns(1000, WatchlistColumnType.LAST);

        // Empty varargs clear the user columns, and the pages must be recomputed before the change
        // shows.
        manager.setUserSelectedColumnTypes();
        manager.updateColumnPages();

        assertEquals(Arrays.asList(FixedWatchlistColumnType.SYMBOL), visibleTypes(manager));
    }

    @Test
    public void everyRegisteredColumnTypeHasTitlesInEveryStyle() {
        BouleColumnTextBundleFactory factory = new BouleColumnTextBundleFactory();
        // Each registered key is read as an enum of column types. Every constant must give a title
        // for every TitleType, and the failure message names the column and the style.
        for (Map.Entry<Class, ?> registered : factory.getMap()) {
            for (Object column : registered.getKey().getEnumConstants()) {
                for (TitleType titleType : TitleType.values()) {
                    assertNotNull(column + " " + titleType,
                            factory.getTitle((BouleColumnType<?>) column).getTitle(titleType));
                }
            }
        }
    }

    @Test
    public void watchlistColumnSortsQuotesByTheValueItShows() {
        StockQuote low = stockQuote(1, 0);
        StockQuote middle = stockQuote(2, 0);
        StockQuote high = stockQuote(3, 0);
        List<Quote> quotes = new ArrayList<>(Arrays.asList(high, low, middle));

        // LAST sorts ascending by last price, giving 1, 2, 3.
        quotes.sort(WatchlistColumnType.LAST.getComparator());

        assertEquals(Arrays.asList(low, middle, high), quotes);
        // The cell text must equal what the quote direction formatter gives.
        assertEquals(UiQuoteDirection.LAST_PRICE.format(high), WatchlistColumnType.LAST.getBouleField().format(high));
    }

    @Test
    public void stockAndUnderlyingColumnsKeepTheOrderOfOptionQuotes() {
        // A put and a call on SPY, used to mix option quotes with a stock quote.
        OptionQuote put = new OptionQuote(DXSymbolUtil.toSecurity(".SPY301218P400"));
        OptionQuote call = new OptionQuote(DXSymbolUtil.toSecurity(".SPY301218C400"));
        StockQuote stock = stockQuote(400, 399.5);
        List<Quote> quotes = new ArrayList<>(Arrays.asList(put, call, stock));

        // Neither comparator moves anything: the option quotes stay ahead of the stock, in their
        // input order.
        quotes.sort(WatchlistColumnType.MARKET_CAP.getComparator());
        assertEquals(Arrays.asList(put, call, stock), quotes);
        quotes.sort(WatchlistColumnType.IV_RANK.getComparator());
        assertEquals(Arrays.asList(put, call, stock), quotes);
    }

    @Test
    public void watchlistVolumeWithoutDataShowsDashes() {
        StockQuote quote = stockQuote(1, 0);
        // A volume of -1 stands for no data.
        quote.setVolume(-1);
        assertEquals("--", WatchlistColumnType.VOLUME.getBouleField().format(quote));
    }

    @Test
    public void positionsWatchlistKeepsAnUnderlyingWhileAnOptionOnItRemains() {
        Account account = new Account("5WT00002");
        PositionEntries options = account.getPosition().getOptions();
        PositionEntry put = options.findByKeyElseCreate(DXSymbolUtil.toSecurity(".SPY301218P400"));
        options.findByKeyElseCreate(DXSymbolUtil.toSecurity(".SPY301218C400"));

        // The call remains after the put is removed, so SPY must stay in the position watchlist,
        // exactly once.
        options.remove(put);

        assertEquals(Arrays.asList(Security.stock("SPY")), new ArrayList<>(account.getPositionWatchlist()));
    }

    @Test
    public void flattenedEntriesStartWithWhatTheUnderlyingAlreadyHolds() {
        UnderlyingPositionEntries underlying = new UnderlyingPositionEntries(ACCOUNT, Security.stock("SPY"));
        underlying.setStock(new PositionEntry(ACCOUNT, Security.stock("SPY")));
        underlying.getOptions().findByKeyElseCreate(DXSymbolUtil.toSecurity(".SPY301218P400"));

        // Flattened must start with the two entries the underlying already holds, the stock and
        // the put, in the same order.
        Flattened flattened = new Flattened(underlying);

        assertEquals(2, flattened.getFlattenedEntries().size());
        assertEquals(new ArrayList<>(underlying.getFlattenedEntries()), new ArrayList<>(flattened.getFlattenedEntries()));
    }

    @Test
    public void positionQuoteColumnsReadTheRowsOwnQuoteAndUnderlyingColumnsTheUnderlying() {
        OptionQuote option = new OptionQuote(DXSymbolUtil.toSecurity(".SPY301218P400"));
        option.setBid(1.25);
        StockQuote underlying = stockQuote(400, 399.5);
        underlying.setImpliedVolatilityRank(Percent.fromPercentage(42));
        BasePositionRowEntry optionRow = row(option, underlying, 0);

        // On an option row, QUOTE_BID reads the option's own 1.25 bid, not the underlying's 399.5.
        // IV_RANK reads the underlying's 42 percent rank.
        String bid = PositionRowColumnType.QUOTE_BID.getBouleField().format(optionRow);
        assertEquals(UiQuoteDirection.BID.format(option), bid);
        assertNotEquals(UiQuoteDirection.BID.format(underlying), bid);
        assertEquals(UiUnderlyingQuote.IV_RANK.format(underlying),
                PositionRowColumnType.IV_RANK.getBouleField().format(optionRow));
    }

    @Test
    public void optionColumnsStayEmptyOnStockRows() {
        OptionQuote option = new OptionQuote(DXSymbolUtil.toSecurity(".SPY301218P400"));
        option.setProbabilityOfInTheMoney(Percent.fromPercentage(30));
        StockQuote stock = stockQuote(400, 399.5);

        // ITM_PERCENT has text on an option row and is null on a stock row.
        assertNotNull(PositionRowColumnType.ITM_PERCENT.getBouleField().format(row(option, stock, 0)));
        assertNull(PositionRowColumnType.ITM_PERCENT.getBouleField().format(row(stock, stock, 0)));
    }

    @Test
    public void positionStatisticColumnSortsRowsByThatStatistic() {
        BasePositionRowEntry longDelta = row(stockQuote(1, 0), null, 50);
        BasePositionRowEntry shortDelta = row(stockQuote(1, 0), null, -20);
        List<BasePositionRowEntry> rows = new ArrayList<>(Arrays.asList(longDelta, shortDelta));

        // DELTA_NET sorts ascending, so -20 comes before 50.
        rows.sort(PositionRowColumnType.DELTA_NET.getComparator());

        assertEquals(Arrays.asList(shortDelta, longDelta), rows);
    }

    @Test
    public void removingAWatchlistSymbolDropsItsOwnQuoteWhenAnEarlierSymbolHasNone() {
        // Collects every quote handed to unsubscribeQuotes.
        List<Quote> unsubscribed = new ArrayList<>();
        // The service gives no quote for B.
        QuoteService quoteService = (QuoteService) Proxy.newProxyInstance(QuoteService.class.getClassLoader(),
                new Class<?>[]{QuoteService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getQuotes")) {
                        Map<Security, Quote> quotes = new HashMap<>();
                        for (Security security : (Collection<Security>) args[0]) {
                            if (!security.getSymbol().equals("B")) quotes.put(security, new StockQuote(security));
                        }
                        return quotes;
                    }
                    if (method.getName().equals("unsubscribeQuotes")) unsubscribed.addAll((Collection<Quote>) args[0]);
                    // Any other service method returns null.
                    return null;
                });
        ArrayProxy<Security> watchlist = new ArrayProxy<>(new ArrayList<>(Arrays.asList(Security.stock("A"), Security.stock("B"),
                Security.stock("C"), Security.stock("D"))));
        SecuritiesToQuotesList quotes = new SecuritiesToQuotesList(quoteService);
        quotes.setSecurities(watchlist);

        // Index 2 in the watchlist is C. If the quote list skips B it holds A, C, D, and its index
        // 2 would be D. The assertions require that exactly C's own quote is unsubscribed and that
        // D stays last.
        watchlist.remove(2);

        assertEquals(1, unsubscribed.size());
        assertEquals(Security.stock("C"), unsubscribed.get(0).getSecurity());
        assertEquals(Security.stock("D"), quotes.get(quotes.size() - 1).getSecurity());
    }

    @Test
    public void aTornDownColumnConfigurationNoLongerFollowsTheRemotePreferences() {
        MobileAppSession session = new MobileAppSession();
        int[] preferenceReads = {0};
        BouleTableConfigurationManager<Quote, WatchlistPreferences> manager = new BouleTableConfigurationManager<>(
                () -> { preferenceReads[0]++; return null; }, () -> null, null, HeadlessRunLoop.INSTANCE, session);
        manager.tearDown();

        // Firing the remote preferences change after tearDown must not read preferences again. The
        // single read counted happened before tearDown.
        session.trigger(MobileAppSession.Property.remotePreferences, null, null);

        assertEquals(1, preferenceReads[0]);
    }
}
