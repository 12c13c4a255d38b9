/*
 * Copies market metrics from a response's "items" array into a set of underlying quotes. The
 * set-level parse matches each item's symbol to quotes in the snapshot set. Futures items match
 * every futures quote with the same root symbol, and stock items fall back to lookups with swapped
 * separators or different case. Each matched quote is filled by the per-quote parse. Quotes whose
 * keys no item removed are still flagged as loaded and completed, and only then is the set marked
 * loaded. Per-quote filling goes through OptSourceHelper, so numeric fields that are absent leave
 * existing values untouched.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.marketmetrics.MarketMetrics;
import com.cylania.model.QuoteSnapshots;
import com.cylania.trade.model.Lendability;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionSettlementType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.QuoteExpirations;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestStateParser;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.TextCase;

@Reusable
public class TwMarketMetricsParser implements RequestStateParser<QuoteSnapshots<UnderlyingQuote>, SourceHelper> {

    /**
     * Used only to report item symbols that matched no quote.
     */
    private final DoughLogger logger;

    @Override
    public void parse(QuoteSnapshots<UnderlyingQuote> out, SourceHelper in) {
        SourceArrayHelper itemsArray = in.getArray("items");

        TwSymbolUtil symbolUtil = TwSymbolUtil.INSTANCE;

        List<Security> extraSymbols = new ArrayList<>();
        // This is a copy of the keys, so removing from it never alters out; after the loop it
        // holds the quotes the response did not cover.
        Set<Security> remaining = new HashSet<>(out.keySet());
        for (int i = 0; i < itemsArray.length(); i++) {
            SourceHelper item = itemsArray.getChild(i);
            Security s = symbolUtil.parse(item.getString("symbol"));
            // The symbol is removed before any lookup, so it leaves the remaining set even when no
            // quote matches it.
            remaining.remove(s);

            // A futures entry applies to every quote sharing its root symbol
            if (s.getAssetType().isFutures()) {
                // Returns an empty list when no futures quote shares the root, and then the item
                // is simply skipped.
                Collection<UnderlyingQuote> futuresQuotes = findRelatedFuturesQuotes(s, out);
                for (UnderlyingQuote resolvedQuote : futuresQuotes) {
                    parse(resolvedQuote, item);
                    // Each resolved contract's own key is removed as well, because its key can
                    // differ from the item's symbol.
                    remaining.remove(resolvedQuote.getSecurity());
                }
                continue;
            }

            UnderlyingQuote result = out.findByKey(s);

            // The fallback search only acts for stock symbols; any other asset type with no exact
            // key lands in extraSymbols.
            if (result == null) {
                // Attempt with swapped separators or an uppercased symbol
                UnderlyingQuote possibleOther = attemptToFindSecurityWithUppercasedSymbol(out, s);
                if (possibleOther != null) {
                    result = possibleOther;
                } else {
                    extraSymbols.add(s);
                    continue;
                }
            }
            parse(result, item);
        }
        if (!extraSymbols.isEmpty()) {
            logger.debug("Extra symbols {}", extraSymbols);
        }

        // Every security left here came from out.keySet(), so the lookup uses a key taken from the
        // set itself.
        for (Security s : remaining) {
            UnderlyingQuote quote = out.findByKey(s);
            quote.getExpirations().setLoaded(true);
            quote.setCompleted(true);
        }

        // Set only after every quote has been updated or flagged, so a reader of the set's loaded
        // flag sees finished quotes.
        out.setLoaded();
    }


    /**
     * Fills one quote from one item and finishes by marking the quote loaded. The stock-only block
     * runs only for StockQuote instances.
     */
    public void parse(UnderlyingQuote uq, SourceHelper h) {
        OptSourceHelper oh = new OptSourceHelper(h);
        parseMarketMetrics(uq, oh);
        oh.hasDouble("implied-volatility-index-rank", (r) -> {
            if (!Percent.isValid(uq.getImpliedVolatilityRank())) {
                uq.setImpliedVolatilityRank(Percent.fromFraction(r));
            }
        });
        // Expirations
        if (h.hasField("option-expiration-implied-volatilities")) {
            update(uq.getExpirations(), h.getChildren("option-expiration-implied-volatilities"));
            if (!uq.getExpirations().isLoaded()) {
                uq.getExpirations().setLoaded(true);
            }
        } else {
            uq.getExpirations().setLoaded(true);
        }

        // Unlike the optional numeric fields, sector and industry are written whether or not the
        // fields are present.
        uq.setSector(h.getString("sector"));
        uq.setIndustry(h.getString("industry"));

        if (uq instanceof StockQuote) {
            StockQuote sq = (StockQuote) uq;
            // Dividends
            oh.hasDouble("dividend-rate-per-share", sq::setDividendAmount);
            if (h.hasField("dividend-ex-date")) {
                sq.setDividendDate(h.getDate("dividend-ex-date"));
            }
            if (h.hasField("dividend-next-date")) {
                sq.setDividendNextDate(h.getDate("dividend-next-date"));
            }
            // Dividend yield goes through Percent.fromFraction, while borrow rate and the
            // 30/60/90-day volatilities go through Percent.fromPercentage, so the two groups are
            // read on different scales.
            oh.hasDouble("dividend-yield", (y) -> sq.setDividendYield(Percent.fromFraction(y)));
            oh.hasDouble("annual-dividend-per-share", sq::setAnnualDividendPerShare);

            // Metrics
            oh.hasDouble("corr-spy-3month", sq.getResearchTeam()::setCorrSpy3month);
            oh.hasDouble("price-earnings-ratio", sq::setPeRatio);
            oh.hasDouble("earnings-per-share", sq::setEarningsPerShare);
            // An existing Earnings object is reused and updated in place; a new one is created
            // with a reference back to this quote only the first time.
            if (h.hasField("earnings")) {
                if (sq.getEarnings() == null) {
                    sq.setEarnings(new Earnings(sq));
                }
                update(sq.getEarnings(), h.getChild("earnings"));
            }
            // Listed exchange
            if (h.hasField("listed-market")) {
                uq.setExchange(parseExchange(h.getString("listed-market")));
            }
            // Lendability
            if (h.hasField("lendability")) {
                sq.setLendability(parseLendability(h.getString("lendability")));
            }
            // Borrow rate
            oh.hasDouble("borrow-rate", (r) -> sq.setBorrowRate(parseBorrowRate(r)));

            // Market cap is read as a long, and only when the field is present.
            if (h.hasField("market-cap")) { // Not available for all
                sq.setMarketCap(h.getLong("market-cap"));
            }

        }

        uq.setLoaded();
    }

    /**
     * Updates the implied volatility for each expiration entry. The key is built from chain type,
     * expiration code, date and settlement type, and a missing expiration is created. Entries that
     * produce the same key update the same QuoteExpiration, and the last one wins.
     */
    public void update(QuoteExpirations quoteExpirations, Iterable<SourceHelper> expirationHelpers) {
        for (SourceHelper h : expirationHelpers) {
            String expirationString = h.get("expiration-date");
            OptionSettlementType settlementType = TwNestedOptionChainParser.parseOptionSettlementType(h.getString("settlement-type"));
            OptionChainType chainType = TwNestedOptionChainParser.parseOptionChainType(h.getString("option-chain-type"));
            // The date parser is told the expiration is AM-exact only for AM settlement; every
            // other settlement type, including a null result, passes false.
            boolean amExact = OptionSettlementType.AM == settlementType;
            ExpirationDateDetail detail = ExpirationDateFormat.YYYYMMDD_DASHED.parseToExpirationDateDetail(expirationString, amExact);

            QuoteExpiration qe = quoteExpirations.findByKeyElseCreate(new QuoteExpiration.Key(
                    chainType,
                    detail.getExpirationCode(),
                    detail.getExpirationDate(),
                    settlementType));
            qe.setImpliedVolatility(Percent.fromFraction(h.getDouble("implied-volatility")));
        }
    }

    /**
     * A null helper leaves the earnings unchanged. Otherwise every field is overwritten from the
     * helper, whether or not it is present.
     */
    public void update(Earnings earnings, SourceHelper earningsHelper) {
        if (earningsHelper == null) return;

        earnings.setVisible(earningsHelper.getBoolean("visible"));
        earnings.setExpectedReportDate(earningsHelper.getDate("expected-report-date"));
        earnings.setEstimated(earningsHelper.getBoolean("estimated"));
        // Unrecognised time-of-day codes become null, and a missing code becomes
        // MarketTiming.UNKNOWN.
        earnings.setTimeOfDay(parseTimeOfDay(earningsHelper.getString("time-of-day")));
        earnings.setLateFlag(earningsHelper.getInt("late-flag"));

        earnings.setQuarterEndDate(earningsHelper.getDate("quarter-end-date"));
        earnings.setActualEps(earningsHelper.getDouble("actual-eps"));
        earnings.setConsensusEstimate(earningsHelper.getDouble("consensus-estimate"));
    }

    @Inject
    public TwMarketMetricsParser(DoughLoggerFactory doughLoggerFactory) {
        logger = doughLoggerFactory.getLogger(TwMarketMetricsParser.class);
    }

    /**
     * Tries three lookups in order. First it swaps '/' to '.', then '.' to '/', so an item symbol
     * "ABC/D" finds a quote keyed "ABC.D". Last it scans every entry for a key whose symbol,
     * uppercased, equals the item symbol as given. The scan returns the first hit in out's
     * iteration order, or null if nothing matches.
     */
    private UnderlyingQuote attemptToFindSecurityWithUppercasedSymbol(QuoteSnapshots<UnderlyingQuote> out, Security tSymbol) {
        if (!tSymbol.getAssetType().isStock()) {
            return null;
        }
        if (tSymbol.getSymbol().contains("/")) {
            UnderlyingQuote other = out.findByKey(Security.stock(tSymbol.getSymbol().replace('/', '.')));
            if (other != null) {
                return other;
            }
        }
        if (tSymbol.getSymbol().contains(".")) {
            UnderlyingQuote other = out.findByKey(Security.stock(tSymbol.getSymbol().replace('.', '/')));
            if (other != null) {
                return other;
            }
        }
        for (Map.Entry<Security, UnderlyingQuote> next : out.entrySet()) {
            if (next.getKey().getSymbol().toUpperCase().equals(tSymbol.getSymbol())) {
                return next.getValue();
            }
        }
        return null;
    }

    /**
     * Keeps quotes that are futures and have the same root symbol as the given security. The
     * argument is any Iterable, so callers can pass a snapshot set or a plain list.
     */
    public static Collection<UnderlyingQuote> findRelatedFuturesQuotes(
            Security futuresSymbol, Iterable<UnderlyingQuote> quotes) {
        List<UnderlyingQuote> result = new ArrayList<>();
        for (UnderlyingQuote q : quotes) {
            Security newS = q.getSecurity();
            if (newS.getAssetType().isFutures() && newS.getRootSymbol().equals(futuresSymbol.getRootSymbol())) {
                result.add(q);
            }
        }
        return result;
    }

    /**
     * NaN maps to null; otherwise the value is read as a percentage, not a fraction.
     */
    public static Percent parseBorrowRate(double rate) {
        if (Double.isNaN(rate)) {
            return null;
        }
        return Percent.fromPercentage(rate);
    }

    /**
     * Blank input gives null. The two listed codes become exchange names, and any other code is
     * returned unchanged.
     */
    public static String parseExchange(String exch) {
        if (!TextCase.hasText(exch)) {
            return null;
        }
        switch (exch) {
            case "XNYS": {
                return "NYSE";
            }
            case "XNAS": {
                return "NASDAQ";
            }
        }
        return exch;
    }

    /**
     * The match is exact and case-sensitive. Blank or unrecognised text gives null, not a default.
     */
    public static Lendability parseLendability(String str) {
        if (!TextCase.hasText(str)) {
            return null;
        }
        switch (str) {
            case "Easy To Borrow": {
                return Lendability.EASY_TO_BORROW;
            }
            case "Locate Required": {
                return Lendability.LOCATE_REQUIRED;
            }
            case "Preborrow": {
                return Lendability.PREBORROW;
            }
        }
        return null;
    }

    /**
     * Only fields present with a non-NaN value are written, so values from an earlier parse
     * survive a partial response. Liquidity rating is the one integer field and is gated by
     * hasField.
     */
    public static void parseMarketMetrics(MarketMetrics metrics, OptSourceHelper h) {
        h.hasDouble("beta", metrics::setBeta);
        h.hasDouble("implied-volatility-index",
                (iv) -> metrics.setImpliedVolatilityIndex(Percent.fromFraction(iv)));
        h.hasDouble("implied-volatility-index-5-day-change",
                (iv) -> metrics.setImpliedVolatilityIndex5DayChange(Percent.fromFraction(iv)));

        h.hasDouble("implied-volatility-percentile",
                (ivp) -> metrics.setImpliedVolatilityPercentile(Percent.fromFraction(ivp)));
        h.hasDouble("implied-volatility-index-rank",
                (ivr) -> metrics.setImpliedVolatilityRank(Percent.fromFraction(ivr)));

        h.hasDouble("implied-volatility-30-day",
                (iv) -> metrics.setImpliedVolatility30Day(Percent.fromPercentage(iv)));
        h.hasDouble("historical-volatility-30-day",
                (hv) -> metrics.setHistoricalVolatility30Day(Percent.fromPercentage(hv)));
        h.hasDouble("historical-volatility-60-day",
                (hv) -> metrics.setHistoricalVolatility60Day(Percent.fromPercentage(hv)));
        h.hasDouble("historical-volatility-90-day",
                (hv) -> metrics.setHistoricalVolatility90Day(Percent.fromPercentage(hv)));
        h.hasDouble("iv-hv-30-day-difference",
                (hv) -> metrics.setIvHv30DayDifference(Percent.fromPercentage(hv)));
        h.hasDouble("liquidity-rank", (r) -> metrics.setLiquidityRank(Percent.fromFraction(r)));
        h.hasInt("liquidity-rating", metrics::setLiquidityRating);
        h.hasDouble("liquidity-value", metrics::setLiquidityValue);
    }

    /**
     * Lets callers holding a plain SourceHelper reuse the metric mapping, since OptSourceHelper is
     * private.
     */
    public static void parseMarketMetricsSource(MarketMetrics metrics, SourceHelper h) {
        parseMarketMetrics(metrics, new OptSourceHelper(h));
    }

    public static MarketTiming parseTimeOfDay(String timeOfDay) {
        if (timeOfDay == null) {
            return MarketTiming.UNKNOWN;
        } else if ("BTO".equals(timeOfDay)) {
            return MarketTiming.BEFORE;
        } else if ("DMT".equals(timeOfDay)) {
            return MarketTiming.DURING;
        } else if ("AMC".equals(timeOfDay)) {
            return MarketTiming.AFTER;
        }
        return null;
    }

    /**
     * Wraps a SourceHelper so each optional field is read and passed to a setter only when usable.
     * hasDouble uses NaN as its absence marker, so a field that is present but holds NaN is also
     * skipped.
     */
    private static class OptSourceHelper {

        private final SourceHelper helper;

        private OptSourceHelper(SourceHelper helper) {
            this.helper = helper;
        }

        void hasDouble(String field, DoubleAccept consumer) {
            double g = helper.getDouble(field, Double.NaN);
            if (Double.isNaN(g)) {
                return;
            }
            consumer.accept(g);
        }

        void hasInt(String field, IntAccept consumer) {
            if (!helper.hasField(field)) {
                return;
            }
            consumer.accept(helper.getInt(field));
        }
    }

    /**
     * Callbacks that take primitive values, so setters such as setBeta and setLiquidityRating can
     * be passed as method references.
     */
    private interface DoubleAccept {
        void accept(double i);
    }

    private interface IntAccept {
        void accept(int i);
    }

}
