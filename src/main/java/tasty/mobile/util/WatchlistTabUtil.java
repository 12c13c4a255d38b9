/*
 * Produces watchlist text and choices from quotes and filters. It turns a stock quote's upcoming
 * earnings and dividend dates into indicators such as "E 23", meaning days until the event. It
 * chooses which column describes the active filter and builds the filter button title. The
 * deprecated path returns a single indicator in which earnings always win. The newer path returns
 * a list limited by the enabled filters and sorted by days remaining. The overloads without a date
 * use the current time.
 */
package tasty.mobile.util;

import androidx.annotation.NonNull;

import com.cylania.filter.DividendsFilter;
import com.cylania.filter.EarningsRangeFilter;
import com.cylania.filter.FilterCollection;
import com.cylania.filter.IvRankFilter;
import com.cylania.filter.LiquidityRatingFilter;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.StockUtil;
import com.cylania.util.DateUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import tasty.common.util.TextCase;
import tasty.common.util.Tuple;
import tasty.ui.WatchlistTableManager;
import tasty.ui.WatchlistTableState;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.WatchlistColumnType;

public enum WatchlistTabUtil {
  $;

  /**
   * @return string D if event is a dividend, string E if event is an earning and to follow by days
   *     until for ex "E 23" or "D 3"
   */
  @Deprecated
  public static String getMostSignificantIndicator(Quote quote) {
    // Delegates with the current time as today.
    return getMostSignificantIndicator(quote, new Date());
  }

  public static List<String> getUpcomingEventsIndicators(Quote quote,
                                                         @NonNull final DividendsFilter dividendFilter,
                                                         @NonNull final EarningsRangeFilter earningsRangeFilter) {
    // Delegates with the current time as today.
    return getUpcomingEventsIndicators(quote, dividendFilter, earningsRangeFilter, new Date());
  }

  @Deprecated
  public static String getMostSignificantIndicator(Quote quote, Date today) {
    if (today == null) {
      throw new IllegalArgumentException("today == null");
    }

    if (!(quote instanceof StockQuote)) {
      return null;
    }

    StockQuote stockQuote = (StockQuote) quote;
    boolean hasUpcomingEarnings = StockUtil.hasEarnings(stockQuote, today);
    boolean hasUpcomingDividend = StockUtil.hasDividends(stockQuote, today);

    // Earnings take priority even when the dividend is sooner. For example, earnings in 23 days
    // and a dividend in 3 days give "E 23".
    if (hasUpcomingEarnings) {
      return "E " + DateUtil.daysBetween(today, stockQuote.getEarnings().getExpectedReportDate());
    }
    if (hasUpcomingDividend) {
      return "D " + DateUtil.daysBetween(today, stockQuote.getDividendDate());
    }

    return null;
  }

  public static List<String> getUpcomingEventsIndicators(Quote quote,
                                                         @NonNull final DividendsFilter dividendFilter,
                                                         @NonNull final EarningsRangeFilter earningsRangeFilter,
                                                         @NonNull final Date today) {
    // A non-stock quote, or a stock quote with neither event upcoming, gives null rather than an
    // empty list, so callers must check for null.
    if (!(quote instanceof StockQuote)) {
      return null;
    }

    List<Tuple<String, Long>> events = new ArrayList<>();
    StockQuote stockQuote = (StockQuote) quote;
    boolean hasUpcomingEarnings = StockUtil.hasEarnings(stockQuote, today);
    boolean hasUpcomingDividend = StockUtil.hasDividends(stockQuote, today);

    if (!hasUpcomingEarnings && !hasUpcomingDividend) {
      return null;
    }

    // With neither filter enabled, both event types are shown. An enabled filter limits the list
    // to its own type. For example, with only the dividend filter enabled, only "D n" can appear.
    boolean showAllEvents = !dividendFilter.isEnabled() && !earningsRangeFilter.isEnabled();

    if (earningsRangeFilter.isEnabled() || showAllEvents) {
      if (hasUpcomingEarnings) {
        events.add(createUpcomingEventTuple("E", stockQuote.getEarnings().getExpectedReportDate(),
                                            today));
      }
    }

    if (dividendFilter.isEnabled() || showAllEvents) {
      if (hasUpcomingDividend) {
        events.add(createUpcomingEventTuple("D", stockQuote.getDividendDate(), today));
      }
    }

    // Sorted by ascending days. For example, E 23 and D 3 become ["D 3", "E 23"]. The stream sort
    // is stable, so a tie keeps earnings before dividend.
    return events.stream()
                 .sorted(Comparator.comparingLong(Tuple::getSecond))
                 .map(event -> createUpcomingEventIndicator(event))
                 .collect(Collectors.toList());
  }

  private static String createUpcomingEventIndicator(Tuple<String, Long> e) {
    return e.getFirst() + " " + e.getSecond().toString();
  }

  private static Tuple<String, Long> createUpcomingEventTuple(String eventShorthand,
                                                              Date eventDate,
                                                              Date nowDate) {
    return new Tuple<>(
        eventShorthand,
        DateUtil.daysBetween(nowDate, eventDate)
    );
  }

  /**
   * When show-only-earnings or show-only-dividends is set, the date column is chosen only if that
   * is the sole filter description; otherwise null. Without those, the IV rank or liquidity column
   * is chosen only when exactly one of the two has a non-empty description; both or neither give
   * null.
   */
  public static BouleColumnType<Quote> getFilterDescriptionColumnType(
      @NonNull WatchlistTableManager tableManager) {

    WatchlistTableState state = tableManager.getTableState();
    FilterCollection<Quote> filterCollection = tableManager.getFilterCollection();
    List<String> filterDescriptions = filterCollection.getFilterStateDescriptions();

    if (state.getEarningsFilter().isShowOnlyEarnings()) {
      return filterDescriptions.size() == 1 ?
          WatchlistColumnType.EARNINGS_DATE :
          null;
    }
    else if (state.getDividendsFilter().isShowOnlyDividends()) {
      return filterDescriptions.size() == 1 ?
          WatchlistColumnType.DIVIDEND_DATE :
          null;
    }
    else {
      IvRankFilter ivRankFilter = state.getIvRankFilter();
      LiquidityRatingFilter liquidityFilter = state.getLiquidityRatingFilter();
      boolean isIvRankDescriptionPresent = !ivRankFilter.toDescription().isEmpty();
      boolean isLiquidityDescriptionPresent = !liquidityFilter.toDescription().isEmpty();

      if (isIvRankDescriptionPresent && !isLiquidityDescriptionPresent) {
        return WatchlistColumnType.IV_RANK;
      }
      else if (isLiquidityDescriptionPresent && !isIvRankDescriptionPresent) {
        return WatchlistColumnType.LIQUIDITY_RATING;
      }
    }

    return null;
  }

  /**
   * The descriptions are joined with " & ". For example, ["A", "B"] gives "A & B", and ["A"] gives
   * "A Only". An empty join result gives "Showing All".
   */
  @NonNull
  public static String getGridFilterSortButtonTitle(FilterCollection<Quote> filterCollection) {
    List<String> descriptions = filterCollection.getFilterStateDescriptions();

    String allDescriptions = TextCase.joinWith(descriptions, " & ");
    final String showAllTitle = "Showing All";

    String buttonTitle = allDescriptions;

    if (buttonTitle.isEmpty()) {
      buttonTitle = showAllTitle;
    }
    else if (descriptions.size() == 1) {
      buttonTitle = allDescriptions + " Only";
    }

    return buttonTitle;
  }
}
