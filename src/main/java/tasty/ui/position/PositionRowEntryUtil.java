/*
 * Static helpers that build the row objects of the position table and fetch the quotes they show.
 * Position rows and the per-underlying header get their quote and underlying quote through
 * getQuote and getUnderlyingQuote, which read the quote service's held value via peek first and
 * fall back to requesting one. Other builders wrap working order statuses and bond or fixed-income
 * positions with their services. Two more helpers report whether positions span several accounts
 * and collect each row manager's header.
 */
package tasty.ui.position;

import com.cylania.service.BondDetailsService;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.QuoteService;
import com.cylania.service.SettlementPricesService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.UniquePositionEntries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.FixedIncomePositionRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public enum PositionRowEntryUtil {
    /**
     * Single-constant enum used only as a holder for the static methods; the constant carries no
     * state.
     */
    $;

    // Factory methods for BasePositionRowEntry objects

    public static WorkingOrderSummaryPositionTableRowEntry buildOrderStatusRowEntry(OrderStatus status) {
        return new WorkingOrderSummaryPositionTableRowEntry(status);
    }

    public static WorkingOrderSummaryPositionTableRowEntry buildOrderStatusRowEntry(
            OrderStatus status, PositionTableRowManager rowManager) {
        return new WorkingOrderSummaryPositionTableRowEntry(status, rowManager);
    }

    public static BondPositionTablePositionRowEntry buildBondPositionRowEntry(
            PositionEntry position, BondDetailsService bondDetailsService) {

        return new BondPositionTablePositionRowEntry(position, bondDetailsService);
    }

    /**
     * FixedIncomePositionRowEntry is returned through its bond row supertype. Its constructor
     * takes the instruments service before the settlement prices service, the reverse of this
     * method's parameter order.
     */
    public static BondPositionTablePositionRowEntry buildFixedIncomePositionRowEntry(
            PositionEntry position, SettlementPricesService settlementPricesService,
            FixedIncomeInstrumentsService instrumentsService) {

        return new FixedIncomePositionRowEntry(position, instrumentsService, settlementPricesService);
    }

    /**
     * Both quotes are looked up for the underlying of the unique entries, so the header carries
     * the underlying's own quote and underlying quote.
     */
    public static PositionTableUniqueRowEntry buildHeader(
            QuoteService quoteService,
            PositionTableRowManager rowManager,
            UniquePositionEntries uniqueEntries,
            SummaryPositionStatistics positionsStats
    ) {
        Quote quote = getQuote(quoteService, uniqueEntries.getUnderlyingSecurity());
        UnderlyingQuote underlyingQuote = getUnderlyingQuote(quoteService, uniqueEntries.getUnderlyingSecurity());

        return new PositionTableUniqueRowEntry(rowManager, uniqueEntries, positionsStats, quote, underlyingQuote);
    }

    /**
     * Builds one row per entry in list order, each doing its own quote lookups; an empty list
     * gives an empty result.
     */
    public static List<PositionTablePositionRowEntry> buildPositionRowEntries(
            QuoteService quoteService,
            PositionTableRowManager rowManager, List<PositionEntry> entries
    ) {
        List<PositionTablePositionRowEntry> rowEntries = new ArrayList<>();

        for (PositionEntry position : entries) {
            rowEntries.add(buildPositionRowEntry(quoteService, rowManager, position));
        }

        return rowEntries;
    }

    public static PositionTablePositionRowEntry buildPositionRowEntry(
            QuoteService quoteService,
            PositionTableRowManager rowManager, PositionEntry position
    ) {
        // The row gets the quote of the position's own security plus the underlying quote of that
        // security's underlying.
        Quote quote = getQuote(quoteService, position.getSecurity());
        UnderlyingQuote underlyingQuote = getUnderlyingQuote(quoteService, position.getSecurity());

        return new PositionTablePositionRowEntry(rowManager, position, quote, underlyingQuote);
    }

    /**
     * Distinct accounts are counted by equals, and a null account counts as one value. Null or
     * empty input gives false; entries on accounts A, A, B give two distinct values and return
     * true.
     */
    public static boolean doPositionsRepresentMultipleAccounts(Collection<? extends PositionEntry> positions) {
        if (CollectionUtil.isEmpty(positions)) {
            return false;
        }
        return positions.stream().map(PositionEntry::getAccount).distinct().count() > 1;
    }

    public static <T extends BasePositionRowEntry> List<T> getHeaderRows(Collection<PositionTableRowManager> rowManagers) {
        // The raw List cast lets the caller pick T; the elements are whatever getHeader returns,
        // so T has to match that type.
        return (List) rowManagers.stream()
                .map(PositionTableRowManager::getHeader)
                .collect(StreamUtil.toListSized(rowManagers));
    }

    public static Quote getQuote(QuoteService quoteService, Security security) {
        if (security == null) {
            return null;
        }

        // peek is tried first so a quote the service already holds is returned without a request;
        // getQuote is called only when peek gives null. A null security returns null before the
        // service is touched.
        Quote quote = quoteService.peek(security);
        if (quote != null) {
            return quote;
        }

        return quoteService.getQuote(security);
    }

    /**
     * Same peek-then-fetch order as getQuote, applied to the security's underlying and accepted
     * only when the result is an UnderlyingQuote. A peeked quote of another type still leads to a
     * fresh request, and null is returned if neither result qualifies.
     */
    public static UnderlyingQuote getUnderlyingQuote(QuoteService quoteService, Security security) {
        Security underlyingSecurity = security.getUnderlyingSecurity();

        Quote quote = quoteService.peek(underlyingSecurity);
        if (quote instanceof UnderlyingQuote) {
            return (UnderlyingQuote) quote;
        }

        Quote freshQuote = quoteService.getQuote(underlyingSecurity);
        if (freshQuote instanceof UnderlyingQuote) {
            return (UnderlyingQuote) freshQuote;
        }

        return null;
    }

}
