/*
 * Computes marks, current values, greeks, beta-weighted deltas and probability-of-profit results
 * for position entries from a map of quotes, then sums them into per-underlying, per-account and
 * summary statistics. Account-level updates go through the UnderlyingPositionEntriesMap overload,
 * which passes each underlying down a chain of updateStatistics overloads to
 * updatePositionIfNotCached. There an entry is recomputed only when the mark of its quote or
 * underlying quote differs from the one stored in a calcCache map. Entry values are then summed by
 * SimplePositionStatisticsAcc into the containing statistics, and PortfolioPopService is asked for
 * pop results only when something was recomputed. The calcCache maps are changed in place, so the
 * caller must pass the same map on later calls for unchanged quotes to be skipped.
 */
package com.cylania.trade.position;

import com.cylania.net.AppSession;
import com.cylania.pop.AccountPopCalculationParams;
import com.cylania.pop.PopCalculationParams;
import com.cylania.pop.PopService;
import com.cylania.pop.PortfolioPopService;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.StockUtil;
import com.cylania.util.DateUtil;
import com.cylania.util.ImmutableList;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.Tuple;
import tasty.common.util.ListUtil;
import tasty.common.util.NullableUtil;
import tasty.common.util.NumberUtil;

/**
 * Dagger may share one instance; the class keeps only its two final injected services and no state
 * between calls.
 */
@Reusable
public class PositionStatisticsUpdater2 {
    /**
     * Every pop result computed here, for single entries, underlyings and accounts, comes from
     * this service.
     */
    private final PortfolioPopService portfolioPopService;
    /**
     * Read only to look up the account preference for showing buying power in the totals row.
     */
    private final AppSession appSession;

    @Inject
    public PositionStatisticsUpdater2(PortfolioPopService portfolioPopService, AppSession appSession) {
        this.portfolioPopService = portfolioPopService;
        this.appSession = appSession;
    }

    /**
     * Collects the quotes whose marks decide whether an entry must be recomputed. The result is
     * empty when the entry's own quote is missing, so the entry is skipped. For an option with
     * both its quote and its underlying's quote in the map, the list has two elements, and a move
     * in either one triggers an update.
     */
    private List<Quote> getQuoteAndUnderlyingQuotes(Security security, Map<Security, Quote> quotes) {
        Quote quote = quotes.get(security);
        if (quote == null) {
            return Collections.emptyList();
        }
        // A stock-like security is its own underlying, so its single quote is the only mark to
        // watch.
        if (security.getAssetType().isStockLike()) {
            return Collections.singletonList(quote);
        } else {
            List<Quote> list = new ArrayList<>();
            list.add(quote);

            Security underlyingSecurity = security.getUnderlyingSecurity();
            if (underlyingSecurity != null) {
                Quote underlyingQuote = quotes.get(underlyingSecurity);
                if (underlyingQuote != null) {
                    list.add(underlyingQuote);
                }
            }
            return ImmutableList.of(list);
        }
    }

    /**
     * False when no account preferences are loaded, so the totals then use the default handling.
     */
    private boolean isAlwaysShowBuyingPowerInTotals() {
        AccountPreferences accountPreferences = appSession.getAccountPreferences();
        return accountPreferences != null && accountPreferences.isAlwaysShowBuyingPowerInTotalsRow();
    }

    private boolean isQuoteCompatible(PositionEntry positionEntry, Quote quote) {
        // stock-like entries accept any stock-like quote, everything else needs the same asset type
        if (positionEntry.getAssetType().isStockLike() && quote.getAssetType().isStockLike()) return true;
        // An option entry paired with a stock quote fails here, and updateStatistics then throws
        // IllegalStateException.
        return quote.getAssetType() == positionEntry.getAssetType();
    }

    /**
     * Returns true if at least one entry was recomputed; entries without a quote in the map are
     * skipped and do not count. The parameter named bonds holds whatever entries the caller
     * passes, not only fixed income.
     */
    private boolean updatePositionIfNotCached(double beta, Iterable<? extends PositionEntry> bonds, Map<Security, Quote> quotes, boolean forEtfOptions, long valuationDate, Map<Security, Double> calcCache) {
        List<Quote> updateQuotesCache = new ArrayList<>();
        boolean updated = false;
        for (PositionEntry entry : bonds) {
            List<Quote> quoteAndUnderlyingQuotes = getQuoteAndUnderlyingQuotes(entry.getSecurity(), quotes);
            if (!quoteAndUnderlyingQuotes.isEmpty()) {
                // One changed mark among the entry's quotes is enough. An option whose own mark is
                // unchanged but whose underlying moved from 100.0 to 100.5 is still recomputed. A
                // security absent from calcCache always counts as changed.
                if ( // calc statistics if has changed
                        quoteAndUnderlyingQuotes.stream().anyMatch(quote -> {
                            return PositionStatisticsUtil.hasMarkChanged(calcCache, quote.getSecurity(), PositionUtil.determineMark(quote));
                        })
                ) {
                    updateStatistics(beta, entry, quotes, forEtfOptions, valuationDate);
                    // A NaN mark leaves the cache untouched, so the entry is tried again on the
                    // next call.
                    if (!Double.isNaN(entry.getMarkPrice())) {
                        updateQuotesCache.addAll(quoteAndUnderlyingQuotes);
                    }
                    updated = true;
                }
            }
        }
        // update mark cache for statistics that changed
        for (Quote q : updateQuotesCache) {
            // The cache is written only after the loop. Two options on the same underlying then
            // both see the old underlying mark in this pass; writing inside the loop would make
            // the second option look unchanged and skip it.
            PositionStatisticsUtil.updateCalcCache(q, calcCache);
        }
        return updated;
    }

    /**
     * The result goes to the consumer instead of being returned. With no option entries it is
     * FAILED_POP when there are no entries at all, otherwise STOCK_DEFAULT_POP, paired with null.
     * Otherwise pop is computed over the option entries alone, with an empty stock list.
     */
    public void doPopCalc(List<? extends PositionEntry> allEntries, List<? extends PositionEntry> optionEntries, Map<Security,Quote> quoteMap, Cost cost, long valuationDate, Consumer<Tuple> resultConsumer) {
        if (optionEntries.isEmpty()) {
            resultConsumer.accept(Tuple.of(allEntries.isEmpty() ? PopService.FAILED_POP : PortfolioPopService.STOCK_DEFAULT_POP,null));
        } else {
            PopCalculationParams popCalcParams = PopCalculationParams.noBetaQuote(
                    valuationDate,
                    optionEntries,
                    Collections.emptyList(),
                    cost,
                    quoteMap
            );
            resultConsumer.accept(portfolioPopService.calcPop(popCalcParams));
        }
    }

    /**
     * Sums the entries into an accumulator keyed by the first entry's underlying and gathers the
     * quotes needed for pop from each entry's account quote map. It returns a Tuple of (underlying
     * price, accumulator). Pop is recomputed, and sent to popChangeConsumer, only when the
     * underlying price differs from quotePrice. Passing back the price returned by the previous
     * call therefore skips pop while the underlying has not moved.
     */
    public Tuple summarizePositionEntriesStatistics(List<? extends PositionEntry> entries, Map<Account, PositionEntryToQuotesMap> combinedQuotesMap, Consumer<Tuple> popChangeConsumer, double quotePrice, long valuationDate) {
        SimplePositionStatisticsAcc acc = SimplePositionStatisticsAcc.singleUnderlying(
                NullableUtil.mapOrNull(ListUtil.first(entries), PositionEntry::getUnderlyingSecurity));
        List<PositionEntry> optionEntries = new ArrayList<>(entries.size());
        Map<Security, Quote> quoteMap = new HashMap<>(entries.size());
        for (PositionEntry entry : entries) {
            // Added before the quote map check, so entries whose account has no quotes still count
            // in the totals.
            acc.adjust(entry, 1.0);

            PositionEntryToQuotesMap quoteMapEntry = combinedQuotesMap.get(entry.getAccount());
            if (quoteMapEntry==null) continue;

            Security security = entry.getSecurity();
            Map<Security, Quote> quotes = quoteMapEntry.getQuoteMap();

            Security underlyingSecurity = security.getUnderlyingSecurity();
            // The first account that holds the underlying's quote supplies it; later accounts do
            // not overwrite it.
            if (!quoteMap.containsKey(underlyingSecurity)) {
                Quote _quote = quotes.get(underlyingSecurity);
                if (_quote != null) {
                    quoteMap.put(underlyingSecurity, _quote);
                }
            }

            // Only option-like entries add their own quote; stock quotes enter the map only as
            // underlying quotes.
            if (entry.isOptionLike()) {
                optionEntries.add(entry);

                Quote _quote = quotes.get(security);
                if (_quote != null) {
                    quoteMap.put(security, _quote);
                }
            }
        }

        double quoteUnderlyingPrice = Double.NaN;
        if (!entries.isEmpty()) {
            // Price and beta come from the first entry's underlying only.
            Quote quote = quoteMap.get(entries.get(0).getUnderlyingSecurity());
            // A missing quote or a non-underlying quote leaves the price as NaN and the
            // accumulator's beta unset.
            if (quote instanceof UnderlyingQuote) {
                UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
                acc.setBeta(underlyingQuote.getBeta());
                quoteUnderlyingPrice = quote.getLastOrMid();
            }
        }
        if (!NumberUtil.nearlyEqual(quoteUnderlyingPrice, quotePrice)) {
            doPopCalc(entries, optionEntries, quoteMap, acc.getCost(), valuationDate, popChangeConsumer);
        }

        return Tuple.of(quoteUnderlyingPrice, acc);
    }

    /**
     * Returns without touching the summary when accounts is null. Each account must have an entry
     * in quoteMap, or IllegalArgumentException is thrown. It also needs a map in calcCache,
     * because that per-account map is read and written further down. beta is the reference quote
     * that each underlying is weighted against.
     */
    public void updateAccountsStatistics(SummaryAccountStatistics summary, Iterable<Account> accounts, Map<Account, PositionEntryToQuotesMap> quoteMap, UnderlyingQuote beta, Map<Account, Map<Security, Double>> calcCache, boolean forEtfOptions, long valuationDate, boolean includeUnderlyingFutures) {
        if (accounts==null) return;
        SimplePositionStatisticsAcc acc = SimplePositionStatisticsAcc.multiUnderlying();
        final SimpleAccountStatistics accStatAccumulator = new SimpleAccountStatistics();
        for (Account account : accounts) {
            final UnderlyingPositionEntriesMap positionMap = account.getUnderlyingPositionsMap();
            final PositionEntryToQuotesMap quotes = quoteMap.get(account);
            if (quotes == null) {
                    throw new IllegalArgumentException("Quotes missing for account: " + account.getDisplayName());
            }
            final Map<Security, Quote> accountQuoteMap = quotes.getQuoteMap();

            boolean positionsUpdated = updateStatistics(
                    positionMap,
                    accountQuoteMap,
                    beta,
                    calcCache.get(account),
                    forEtfOptions,
                    valuationDate,
                    includeUnderlyingFutures,
                    account.getPosition().getBonds()
            );
            // Account pop is recomputed only when some entry changed; otherwise the account keeps
            // its previous pop result.
            if (positionsUpdated) {
                // futures and options on underlying futures may be left out of the account pop calculation
                final Position position = account.getPosition();
                final Cost costForMarginStatistics;
                final List<PositionEntry> optionsForMarginStatisticsCalc;
                final List<PositionEntry> stocksForMarginStatisticsCalc;
                if (includeUnderlyingFutures) {
                    // when underlying futures are included, just use structures from Position directly
                    optionsForMarginStatisticsCalc = new ArrayList<>(position.getOptions());
                    stocksForMarginStatisticsCalc = new ArrayList<>(position.getStocks());
                    costForMarginStatistics = positionMap.getCost();
                } else {
                    // other wise, exclude them
                    CostBuilder costBuilder = new CostBuilder();
                    stocksForMarginStatisticsCalc = new ArrayList<>(position.getStocks().size());
                    optionsForMarginStatisticsCalc = new ArrayList<>(position.getOptions().size());
                    for (PositionEntry positionEntry : position.getStocks()) {
                        if (!positionEntry.getAssetType().isUnderlyingFutures()) {
                            stocksForMarginStatisticsCalc.add(positionEntry);
                            costBuilder.adjust(positionEntry.getCost());
                        }
                    }
                    for (PositionEntry positionEntry : position.getOptions()) {
                        if (!positionEntry.getAssetType().isUnderlyingFutures()) {
                            optionsForMarginStatisticsCalc.add(positionEntry);
                            costBuilder.adjust(positionEntry.getCost());
                        }
                    }
                    costForMarginStatistics = costBuilder.toCost();
                }

                AccountPopCalculationParams popCalcParams = AccountPopCalculationParams.withBetaQuote(
                        valuationDate,
                        optionsForMarginStatisticsCalc,
                        stocksForMarginStatisticsCalc,
                        costForMarginStatistics,
                        accountQuoteMap,
                        beta
                );
                Tuple popResult = portfolioPopService.calcPop(popCalcParams);
                account.getPositionStatistics().setPopResult(popResult);
            }

            // accumulate statistics
            acc.adjust(positionMap, 1.0);
            accStatAccumulator.adjust(account);
        }
        acc.apply(summary);
        accStatAccumulator.apply(summary, isAlwaysShowBuyingPowerInTotals()); // finalize outside of loop
    }

    /**
     * Returns at once, leaving the entry's previous values, when either quote is null or not
     * loaded. Delta and gamma are scaled only by the position direction, while theta and vega are
     * also scaled by the notional multiplier. Each net value is the per-quantity value times the
     * deliverable quantity. For example, a theta of -0.05 with multiplier 100 gives -5 per
     * quantity times the direction effect, and twice that for a quantity of 2.
     */
    public void updateOptionStatistics(double beta, PositionEntry entry, UnderlyingQuote quote, OptionQuote optionQuote, boolean forEtfOptions, long valuationDate) {
        if (quote == null || optionQuote == null || !quote.isLoaded() || !optionQuote.isLoaded()) return;

        // A zero-quantity entry never counts as in the money.
        if (entry.getQuantity().isZero()) {
            entry.setInTheMoney(false);
            entry.setInTheMoneyDanger(false);
        } else {
            entry.setInTheMoney(OptionUtil.isInTheMoney(entry.getSecurity(), quote));
            // Reads the in-the-money flag set on the line above, so the two calls must stay in
            // this order.
            entry.setInTheMoneyDanger(OptionUtil.isInTheMoneyDanger(entry.isInTheMoney(), entry.getSecurity(), valuationDate));

        }

        Quantity multiplier = FuturesContract.lookupNotionalMultiplier(entry.getUnderlyingSecurity());
        entry.setNotionalMultiplier(multiplier);

        double optionPrice = PositionUtil.determineOptionMark(optionQuote);
        entry.setMarkPrice(optionPrice);
        entry.setCurrentValue(PositionUtil.calcCurrentValue(entry, entry.getMarkPrice()));

        double positionTypeMultiplier = PositionUtil.getDirectionEffect(entry);
        double qty = entry.getDeliverableQuantity().toDouble();

        // adjust for etf equivalents from futures quote (options only, not futures)
        final double delta;
        // Futures options under ETF conversion get their delta from the futures contract's
        // conversion, which receives the position type instead of being multiplied by the
        // direction effect.
        if (forEtfOptions && entry.getAssetType().isFuturesOption()) {
            FuturesContract futuresContract = FuturesContract.lookupContract(entry.getUnderlyingSecurity());
            delta = DeltaUtil.calcEtfEquivalentPerQty(entry.getPositionType(), futuresContract, optionQuote.getDelta());
        } else {
            delta = optionQuote.getDelta() * positionTypeMultiplier;
        }
        entry.setDeltaPerQuantity(delta);
        entry.setDeltaNet(entry.getDeltaPerQuantity() * qty);

        double gamma = optionQuote.getGamma() * positionTypeMultiplier;
        entry.setGammaPerQuantity(gamma);
        entry.setGammaNet(gamma * qty);

        double theta = optionQuote.getTheta() * positionTypeMultiplier * multiplier.toDouble();
        entry.setThetaPerQuantity(theta);
        entry.setThetaNet(theta * qty);

        double vega = optionQuote.getVega() * positionTypeMultiplier * multiplier.toDouble();
        entry.setVegaPerQuantity(vega);
        entry.setVegaNet(vega * qty);

        entry.setBeta(quote.getBeta());
        entry.setBetaWeight(beta);
        // The weighted delta uses the beta weight passed in, not the quote's own beta stored on
        // the line above.
        entry.setBetaWeightedDeltaNet(beta * entry.getDeltaNet());

        if (entry.getCreatedAt()!=null) {
            entry.setDaysSinceCreated((int)DateUtil.daysBetween(valuationDate, entry.getCreatedAt().getTime()));
        }

        // extrinsic value
        double underlyingPrice = quote.getLast();
        double lastPrice = optionQuote.getMidOrLast();
        // If either price is NaN, the extrinsic value keeps whatever it held before.
        if (!Double.isNaN(underlyingPrice) && !Double.isNaN(lastPrice)) {
            entry.setExtrinsicValue(ExtrinsicValueService.extrinsicCostAtPrice(
                    entry,
                    underlyingPrice,
                    lastPrice,
                    multiplier
            ));
        }

        // prev day close price
        if (!NumberUtil.isFiniteNonZero(entry.getClosePrice())) {
            // The close price is filled only when missing, zero or non-finite. A position created
            // today uses its average price, checked against the current wall clock rather than
            // valuationDate.
            if (DateUtil.isSameDay(entry.getCreatedAt(), new Date())) {
                entry.setClosePrice(entry.getAveragePrice());
            } else {
                entry.setClosePrice(optionQuote.getClose());
            }
        }

        Cost cost = entry.getCost();

        // The single-entry pop sees only the option and its underlying quote.
        Map<Security,Quote> quotes = new HashMap<>(2);
        quotes.put(quote.getSecurity(), quote);
        quotes.put(optionQuote.getSecurity(), optionQuote);

        // single position
        PopCalculationParams popCalcParams = PopCalculationParams.noBetaQuote(
                valuationDate,
                Collections.singletonList(entry),
                Collections.emptyList(),
                cost,
                quotes
        );
        Tuple popResult = portfolioPopService.calcPop(popCalcParams);
        entry.setPopResult(popResult);
        entry.setDaysToExpiration(OptionUtil.daysToExpiration(entry.getSecurity(), valuationDate));
    }

    @Deprecated
    public void updateStatistics(double beta, UnderlyingPositionEntries positionMap, Map<Security, Quote> quotes, boolean forEtfOptions, long valuationDate, Map<Security, Double> calcCache) {
        updateStatistics(
                beta,
                positionMap,
                positionMap.getFlattenedEntries(),
                positionMap.getStock(),
                positionMap.getOptions(),
                quotes,
                forEtfOptions,
                valuationDate,
                calcCache
        );
    }

    /**
     * Recomputes the entries and, only if any changed, computes pop over optionMatches plus the
     * optional stock entry. It returns false, leaving the previous pop on statistics, when nothing
     * changed.
     */
    public boolean updateStatistics(double betaWeight, MutableBouleablePositionStatistics statistics, List<? extends PositionEntry> entries, PositionEntry stockEntry, List<? extends PositionEntry> optionMatches, Map<Security, Quote> quotes, boolean forEtfOptions, long valuationDate, Map<Security, Double> calcCache) {
        boolean updated = updatePositionEntriesStatistics(
                betaWeight,
                statistics,
                entries,
                quotes,
                forEtfOptions,
                valuationDate,
                calcCache
        );
        if (!updated) return false;

        // Read after the entries were summed into statistics, so the cost reflects the values just
        // computed.
        Cost cost = statistics.getCost();

        PopCalculationParams popCalcParams = PopCalculationParams.noBetaQuote(
                valuationDate,
                optionMatches,
                stockEntry==null ? Collections.emptyList() : Collections.singletonList(stockEntry),
                cost,
                quotes
        );
        statistics.setPopResult(portfolioPopService.calcPop(popCalcParams));

        return true;
    }

    /**
     * Just update a single statistics for a position entry, without accounting for existing statistics
     *
     * @param beta - beta weight, for beta weighted deltas, etc.
     * @param entry - position entry
     * @param quotes - quote map for lookups
     * @param forEtfOptions - whether delta should adjust for etf equivalents (applies for futures and futures options)
     * @param valuationDate - valuation time, for days to expiration etc.
     */
    public void updateStatistics(double beta, PositionEntry entry, Map<Security, Quote> quotes, boolean forEtfOptions, long valuationDate) {
        // The quote is looked up by the entry's own security. A missing quote throws
        // IllegalArgumentException, and a quote of the wrong asset type throws
        // IllegalStateException.
        Quote quote = quotes.get(entry.getSecurity());

        if (quote == null) {
            throw new IllegalArgumentException("Quote not present");
        } else if (!this.isQuoteCompatible(entry,quote)) {
            throw new IllegalStateException("Quote assetType ("+quote.getAssetType()+") doesn't match positions: " + entry.getSecurity());
        }

        if (quote instanceof UnderlyingQuote) {
            updateStockStatistics(beta, entry, (UnderlyingQuote)quote, forEtfOptions);
            // Contract details are present when updateStockStatistics stored them on its
            // ETF-equivalent path, which then lets the days to expiration be set here.
            final FuturesContract futuresContractDetails = entry.getFuturesContractDetails();
            if (futuresContractDetails!=null) {
                Date expirationDate = futuresContractDetails.getExpirationDate();
                if (expirationDate!=null) {
                    int daysToExpiration = OptionUtil.daysToExpiration(valuationDate, expirationDate, entry.getSecurity().isAmSettled());
                    entry.setDaysToExpiration(daysToExpiration);
                }
            }
        } else if (quote instanceof OptionQuote) {
            // A missing underlying quote is passed as null, and updateOptionStatistics then leaves
            // the entry unchanged.
            Quote underlyingQuote = quotes.get(entry.getSecurity().getUnderlyingSecurity());
            updateOptionStatistics(beta, entry, (UnderlyingQuote)underlyingQuote, (OptionQuote)quote, forEtfOptions, valuationDate);
        } else {
            throw new IllegalStateException("Don't know how to handle: "+quote);
        }
    }

    /**
     * Updates every underlying in an account and applies the sums to positionMap. Fixed-income
     * entries from bonds add only their cost. Margin usage is computed per underlying only after
     * the totals are applied. The result is true if any underlying reported an update.
     */
    public boolean updateStatistics(UnderlyingPositionEntriesMap positionMap, Map<Security, Quote> quotesMap, UnderlyingQuote etf, Map<Security, Double> calcCache, boolean forEtfOptions, long valuationDate, boolean includeUnderlyingFutures, PositionEntries bonds) {
        SimplePositionStatisticsAcc acc = SimplePositionStatisticsAcc.multiUnderlying();
        CostBuilder realizedCost = new CostBuilder();
        boolean updated = false;
        // Realized gain is summed for every underlying, whether or not it was recomputed.
        for (UnderlyingPositionEntries map : positionMap) {
            realizedCost.adjust(map.getRealizedGain());
            // All underlyings share one accumulator, each adding its own weighted statistics.
            if (updateStatistics(quotesMap, etf, calcCache, forEtfOptions, valuationDate, includeUnderlyingFutures, acc, map)) {
                updated = true;
            }
        }

        // bonds
        for (PositionEntry entry : bonds) {
            if (entry.getAssetType().isFixedIncome()) {
                acc.adjust(entry, 0.0); // don't do any calculations, just accumulate cost
            }
        }

        // apply accumulated aggregations
        acc.apply(positionMap);
        positionMap.setRealizedGain(realizedCost.toCost());

        // after everything else is set
        for (UnderlyingPositionEntries entries : positionMap) {
            entries.setMarginUsagePercent(PositionUtil.calcMarginUsagePercent(entries));
        }
        return updated;
    }

    public boolean updateStatistics(Map<Security, Quote> quotesMap, UnderlyingQuote etf, Map<Security, Double> calcCache, boolean forEtfOptions, long valuationDate, boolean includeUnderlyingFutures, SimplePositionStatisticsAcc acc, UnderlyingPositionEntries positionMap) {
        Security security = positionMap.getUnderlyingSecurity();
        boolean updated = updateStatistics(
                quotesMap,
                etf,
                calcCache,
                forEtfOptions,
                valuationDate,
                includeUnderlyingFutures,
                acc,
                security,
                positionMap,
                positionMap.getFlattenedEntries(),
                positionMap.getStock(),
                positionMap.getOptions()
        );
        // Set on every call, even when nothing was recomputed or the quote was missing.
        positionMap.setNotionalMultiplier(FuturesContract.lookupNotionalMultiplier(security));
        return updated;
    }

    public boolean updateStatistics(Map<Security, Quote> quotesMap, UnderlyingQuote etf, Map<Security, Double> calcCache, boolean forEtfOptions, long valuationDate, boolean includeUnderlyingFutures, SimplePositionStatisticsAcc acc, Security security, MutableBouleablePositionStatistics entries, List<? extends PositionEntry> allEntries, PositionEntry stockEntry, List<? extends PositionEntry> optionMatches) {
        // The underlying's quote must be an UnderlyingQuote for this cast. When it is missing,
        // false is returned before any accumulation, so this underlying adds nothing to acc.
        final UnderlyingQuote quote = (UnderlyingQuote) quotesMap.get(security);

        if (quote == null) {
            return false;
        }

        // For a futures underlying with forEtfOptions set and an ETF equivalent, this is the ETF's
        // quote from the same map; otherwise it is the underlying's own quote.
        final UnderlyingQuote quotex = PositionStatisticsUtil.determineEtfEquivQuote(quotesMap, forEtfOptions, security, quote);
        return updateStatistics(quotesMap, etf, forEtfOptions, valuationDate, includeUnderlyingFutures, acc, security, entries, allEntries, stockEntry, optionMatches, quote, quotex, calcCache);
    }

    /**
     * stretch is the underlying's own quote and quotex the quote used for beta weighting; a null
     * stretch returns false without accumulating anything.
     */
    public boolean updateStatistics(Map<Security, Quote> quotesMap, UnderlyingQuote etf, boolean forEtfOptions, long valuationDate, boolean includeUnderlyingFutures, SimplePositionStatisticsAcc acc, Security security, MutableBouleablePositionStatistics entries, List<? extends PositionEntry> allEntries, PositionEntry stockEntry, List<? extends PositionEntry> optionMatches, UnderlyingQuote stretch, UnderlyingQuote quotex, Map<Security, Double> calcCache) {
        if (stretch == null) {
            return false;
        }

        // weight positions by relative beta
        double weight = DeltaUtil.getWeight(etf, quotex);

        // The entry update always runs first. Underlying-futures positions are still recomputed
        // and accumulated, but they report an update only when includeUnderlyingFutures is set,
        // which keeps them from triggering the account pop.
        boolean updated = updateStatistics(
                weight,
                entries,
                allEntries,
                stockEntry,
                optionMatches,
                quotesMap,
                forEtfOptions,
                valuationDate,
                calcCache
        ) && (!security.getAssetType().isUnderlyingFutures() || includeUnderlyingFutures);

        // Accumulation uses the beta weight even when nothing was recomputed, so totals include
        // unchanged underlyings. A null acc skips this step.
        if (acc!=null) {
            acc.adjust(entries, weight);
            acc.setBeta(quotex.getBeta());
            acc.setBetaWeight(weight);
        }

        return updated;
    }

    public boolean updatePositionEntriesStatistics(double beta, MutablePositionStatistics statistics, Iterable<? extends PositionEntry> bonds, Map<Security, Quote> quotes, boolean forEtfOptions, long valuationDate, Map<Security, Double> calcCache) {
        // Single-underlying accumulator for this statistics object.
        SimplePositionStatisticsAcc acc = SimplePositionStatisticsAcc.singleUnderlying(statistics.getUnderlyingSecurity());
        boolean updated = updatePositionIfNotCached(
                beta,
                bonds,
                quotes,
                forEtfOptions,
                valuationDate,
                calcCache
        );
        // Every entry is summed with weight 1.0, not just the changed ones. apply runs after each
        // addition, so statistics ends up holding the full sum. On no update, statistics is left
        // untouched.
        if (updated) {
            bonds.forEach(b -> {
                acc.adjust(b,1.0);
                acc.apply(statistics);
            });
        }
        return updated;
    }

    /**
     * Returns without changes when the quote is null or not loaded. Futures take their current
     * value from the unrealized day gain, and other entries from the mark. Pop is fixed at
     * STOCK_DEFAULT_POP and extrinsic value at zero.
     */
    public void updateStockStatistics(double beta, PositionEntry entry, UnderlyingQuote quote, boolean forEtfOptions) {
        if (quote==null) return ;
        if (!quote.isLoaded()) return ;

        // The multiplier is looked up from the underlying of the entry's security.
        final Quantity multiplier = FuturesContract.lookupNotionalMultiplier(entry.getSecurity().getUnderlyingSecurity());
        entry.setNotionalMultiplier(multiplier);

        // prev day close price
        if (!NumberUtil.isFiniteNonZero(entry.getClosePrice())) {
            if (DateUtil.isSameDay(entry.getCreatedAt(), new Date())) { // for positions opened today, the close price will be the orig price
                entry.setClosePrice(entry.getAveragePrice());
            } else {
                double closePrice = quote.getClose();
                // A NaN close from the quote leaves the close price as it was, unlike the option
                // path, which copies the quote close unconditionally.
                if (!Double.isNaN(closePrice)) {
                    entry.setClosePrice(closePrice);
                }
            }
        }

        if (quote instanceof StockQuote) {
            StockQuote stockQuote = (StockQuote) quote;
            entry.setUpcomingEarnings(StockUtil.hasUpcomingEarnings(stockQuote));
        }

        final double price = PositionUtil.determineMark(quote);
        entry.setMarkPrice(price);
        if (entry.isFutures()) {
            entry.setLastPrice(price);
            entry.setCurrentValue(entry.getUnrealizedDayGain());
        } else {
            entry.setCurrentValue(PositionUtil.calcCurrentValue(entry, price));
        }

        // adjust for etf equivalents of futures
        final double delta;
        if (forEtfOptions && entry.getAssetType().isFutures()) {
            FuturesContract futuresContract = FuturesContract.lookupContract(entry.getSecurity());
            // Under ETF conversion a futures contract is treated as having a delta of 1 before
            // conversion.
            delta = DeltaUtil.calcEtfEquivalentPerQty(entry.getPositionType(), futuresContract, 1d);
            // Stored so that updateStatistics can then derive the days to expiration from the
            // contract's expiration date.
            entry.setFuturesContractDetails(futuresContract);
        } else {
            delta = DeltaUtil.calcPerQty(entry.getAssetType(), entry.getPositionType(), quote);
        }
        entry.setDeltaPerQuantity(delta);
        entry.setDeltaNet(entry.getDeltaPerQuantity() * entry.getDeliverableQuantity().toDouble());
        entry.setPop(PortfolioPopService.STOCK_DEFAULT_POP);
        entry.setBeta(quote.getBeta());
        entry.setBetaWeight(beta);
        entry.setBetaWeightedDeltaNet(beta * entry.getDeltaNet());
        entry.setExtrinsicValue(Cost.ZERO);
    }
}
