/*
 * Maps security entries to bound theoretical-pricing inputs and uses those inputs to value entries
 * and build equations. PerExpiration keys inputs by expiration date, so all options of one
 * expiration share an input. PerContract keys inputs by Security. Each implementation sorts its
 * inputs once, at construction, into an unmodifiable list. The static factories bind one input per
 * distinct key from quotes or expirations and then wrap the map. The default methods value
 * underlying-like entries directly from the stock price and option entries through their bound
 * input, and they combine per-entry gain/cost equations against a cost basis.
 */
package com.cylania.pricing;

import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostBuilderEquation;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;
import com.zendebex.optiontheoretical.OptionPricingDetailedResult;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;

public interface TheoPricingInputs {
    /**
     * Holds no inputs and every lookup returns null, so calcTotalTheoValue values each option
     * entry at zero and createEquation keeps only underlying-like entries.
     */
    TheoPricingInputs EMPTY_INPUTS = new TheoPricingInputs() {
        @Override
        public List<TheoPricingInput> getSortedTheoInputs() {
            return Collections.emptyList();
        }

        @Override
        public TheoPricingInput getTheoInput(SecurityEntry security) {
            return null;
        }

        @Override
        public TheoPricingInput getTheoInputByLookupKey(Object lookupKey) {
            return null;
        }

        @Override
        public String toKeyDescription(TheoPricingInput input) {
            return "";
        }

        @Override
        public Object toLookupKey(SecurityEntry security) {
            return null;
        }
    };

    List<TheoPricingInput> getSortedTheoInputs();

    TheoPricingInput getTheoInput(SecurityEntry security);
    TheoPricingInput getTheoInputByLookupKey(Object lookupKey);

    default boolean isEmpty() {
        return getSortedTheoInputs().isEmpty();
    }

    /**
     * Passes the date to each input in the sorted list; on an empty instance the loop does
     * nothing.
     */
    default void setEvaluateAt(Date date) {
        for (TheoPricingInput input : getSortedTheoInputs()) {
            input.setEvaluateAt(date);
        }
    }

    /**
     * Sums each entry's theoretical cost at stockPrice, then scales the sum down by the GCD of the
     * deliverable quantities and by the notional multiplier, and returns its opposite.
     */
    default Cost calcCostBasis(double stockPrice, List<? extends SecurityEntry> entries) {
        Cost result = Cost.ZERO;

        for (SecurityEntry entry : entries) {
            // The model is fixed to Black-Scholes here, whatever model the other methods are
            // given.
            Cost costOfEntry = calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, stockPrice, entry);
            result = result.adjust(costOfEntry);
        }

        // For example, legs with deliverable quantities 100 and 200 have a GCD of 100, so a summed
        // cost of 500 becomes 5 before the division by the multiplier.
        Quantity deliverables = SecurityEntriesUtil.getDeliverableQuantityGcd(entries);
        Quantity multiplier = FuturesContract.lookupNotionalMultiplier(entries);

        return result.safeDivide(deliverables).safeDivide(multiplier).getOpposite();
    }

    String toKeyDescription(TheoPricingInput input);
    Object toLookupKey(SecurityEntry security);

    /**
     * A NaN total value gives null instead of a cost. Any other value becomes the entry's opposite
     * cost through TheoPricingInput.toOppositeCost.
     */
    default Cost calcTotalTheoCost(OptionPricingMathModel model, double stockPrice, SecurityEntry entry) {
        double totalValue = calcTotalTheoValue(model, stockPrice, entry);
        if (Double.isNaN(totalValue)) return null;
        return TheoPricingInput.toOppositeCost(entry, totalValue);
    }

    default double calcTotalTheoValue(OptionPricingMathModel model, double stockPrice, SecurityEntry entry) {
        // Underlying-like entries need no input: stockPrice 50 with deliverable quantity 100 and
        // multiplier 1 gives 5000.
        if (entry.isUnderlyingLike()) {
            Quantity notionalMultiplier = FuturesContract.lookupNotionalMultiplier(entry.getSecurity());
            return stockPrice * entry.getDeliverableQuantity().multiply(notionalMultiplier).toDouble();
        }

        // An option entry without a bound input counts as zero value, like a missing pricing
        // result. createEquation skips such entries too.
        TheoPricingInput theoInput = getTheoInput(entry);
        if (theoInput == null) return 0d;
        // The final value is the theoretical price times this multiplier: a price of 2.5 with a
        // multiplier of 100 gives 250.
        double notionalMultiplier = theoInput.toDeliverableQuantityNotionalMultiplier(entry);
        OptionPricingDetailedResult theoResult = theoInput.calcTheoPriceResult(model, stockPrice, entry);
        if (theoResult == null) return 0d;

        return theoResult.theoreticalPrice * notionalMultiplier;
    }

    /**
     * Returns null when there are no entries or when the cost basis is null or zero. Otherwise it
     * builds one equation per entry: a stock equation for underlying-like entries, converted with
     * the entry's cost effect, and a theo-value equation for option entries. Option entries with
     * no bound input, or whose equation is null, are dropped. The rest are combined against
     * costBasis by Equation.convertForTotal.
     */
    default Equation createEquation(OptionPricingMathModel model, Cost costBasis, Collection<? extends SecurityEntry> entries, Quantity quantity) {
        if (CollectionUtil.isEmpty(entries) || costBasis == null || costBasis.isZero()) {
            return null;
        }

        List<GainCostBuilderEquation> equations = new ArrayList<>(entries.size());
        for (SecurityEntry entry : entries) {
            if (entry.isUnderlyingLike()) {
                Equation stockEquation =
                        new TheoPricingInput.StockEquation(entry, quantity);
                GainCostBuilderEquation gainCostEntry = GainCostBuilderEquation.convert(stockEquation, entry.getCostEffect());
                equations.add(gainCostEntry);
            } else {
                TheoPricingInput theoInput = getTheoInput(entry);
                if (theoInput == null) continue;

                GainCostBuilderEquation theoValueEquation = theoInput.toTheoValueGainCostEquation(model, entry);
                if (theoValueEquation != null) {
                    equations.add(theoValueEquation);
                }
            }
        }

        return Equation.convertForTotal(equations, costBasis);
    }

    /**
     * Binds one input per distinct Security that has a quote, using the underlying's dividend
     * yield. Entries without a quote get no input, so they later count as zero value and are left
     * out of equations.
     */
    static TheoPricingInputs forContracts(
            Date date,
            Percent droppedVolatility,
            UnderlyingQuote underlyingQuote,
            Map<Security,OptionQuote> quotesMap,
            Collection<? extends SecurityEntry> entriesForMonth
    ) {
        Map<Security,TheoPricingInput> inputMap = new HashMap<>(entriesForMonth.size());
        for (SecurityEntry entry : entriesForMonth) {
            Security security = entry.getSecurity();
            // A security that repeats in the entries keeps the input bound for its first
            // occurrence.
            if (inputMap.containsKey(security)) continue;

            OptionQuote quote = quotesMap.get(security);
            if (quote == null) continue;

            inputMap.put(security, TheoPricingInput.bindToQuote(date, droppedVolatility, quote, underlyingQuote.getDividendYield()));
        }

        return forContracts(inputMap);
    }

    /**
     * Binds one input per distinct expiration date; a repeated date keeps the first expiration's
     * input.
     */
    static TheoPricingInputs forExpirations(
            Date date,
            Percent droppedVolatility,
            UnderlyingQuote underlyingQuote,
            List<OptionExpiration> expirations
    ) {
        Map<Date,TheoPricingInput> inputMap = new HashMap<>(expirations.size());
        for (OptionExpiration expiration : expirations) {
            Date expirationDate = expiration.getDate();
            if (inputMap.containsKey(expirationDate)) continue;

            inputMap.put(expirationDate, TheoPricingInput.bindToOptionExpiration(date, droppedVolatility, underlyingQuote, expiration));
        }

        return forExpirations(inputMap);
    }

    static TheoPricingInputs forExpirations(Map<Date,TheoPricingInput> map) {
        return new PerExpiration(map);
    }

    static TheoPricingInputs forContracts(Map<Security,TheoPricingInput> map) {
        return new PerContract(map);
    }

    /**
     * Builds a one-entry PerExpiration: only entries whose expiration date equals expirationDate
     * find this input.
     */
    static TheoPricingInputs singleton(Date expirationDate, TheoPricingInput theoPricingInput) {
        return forExpirations(Collections.singletonMap(expirationDate, theoPricingInput));
    }

    /**
     * The sort order follows each input's own expiration date.
     */
    class PerExpiration implements TheoPricingInputs {
        private static final Comparator<TheoPricingInput> COMPARING = Comparator.comparing(TheoPricingInput::getExpirationDate);
        private final Map<Date, TheoPricingInput> map;
        private final List<TheoPricingInput> sorted;

        /**
         * Lookups read the map as it was passed in, while the sorted list is a copy of its values
         * taken here.
         */
        public PerExpiration(Map<Date,TheoPricingInput> map) {
            this.map = map;
            List<TheoPricingInput> list = new ArrayList<>(map.values());
            Collections.sort(list, COMPARING);
            sorted = Collections.unmodifiableList(list);
        }

        @Override
        public List<TheoPricingInput> getSortedTheoInputs() {
            return sorted;
        }

        @Override
        public TheoPricingInput getTheoInput(SecurityEntry security) {
            // The key is the entry's expiration date, the same key toLookupKey returns, so
            // getTheoInputByLookupKey(toLookupKey(e)) finds the same input.
            return map.get(security.getExpirationDate());
        }

        @Override
        public TheoPricingInput getTheoInputByLookupKey(Object lookupKey) {
            return map.get(lookupKey);
        }

        @Override
        public String toKeyDescription(TheoPricingInput input) {
            Date date = input.getExpirationDate();
            boolean am = DateHelper.withDate(date).isAm();
            // The days to expiration are counted from the current clock, so the same input gives a
            // different text on later days. The AM flag comes from the date itself.
            return DateFormatter.SHORT_MONTH_DAY_YEAR.format(date) + " (" + OptionUtil.daysToExpiration(System.currentTimeMillis(), date, am) + ")";
        }

        @Override
        public Object toLookupKey(SecurityEntry security) {
            return security.getExpirationDate();
        }
    }
    /**
     * The comparator casts each input's lookup key to Security, so inputs without a Security key
     * fail with ClassCastException when the list is sorted in the constructor.
     */
    class PerContract implements TheoPricingInputs {
        private static final Comparator<TheoPricingInput> COMPARING =
                (left, right) -> SecurityComparators.DEFAULT.compare((Security) left.getLookupKey(), (Security) right.getLookupKey());
        private final Map<Security, TheoPricingInput> map;
        private final List<TheoPricingInput> sorted;

        public PerContract(Map<Security,TheoPricingInput> map) {
            this.map = map;
            List<TheoPricingInput> list = new ArrayList<>(map.values());
            Collections.sort(list, COMPARING);
            sorted = Collections.unmodifiableList(list);
        }

        @Override
        public List<TheoPricingInput> getSortedTheoInputs() {
            return sorted;
        }

        @Override
        public TheoPricingInput getTheoInput(SecurityEntry security) {
            return map.get(security.getSecurity());
        }

        @Override
        public TheoPricingInput getTheoInputByLookupKey(Object lookupKey) {
            return map.get(lookupKey);
        }

        @Override
        public String toKeyDescription(TheoPricingInput input) {
            // Uses the same cast as COMPARING; the text is the expiration date, then the strike,
            // then call or put.
            Security security = (Security) input.getLookupKey();
            return SecurityFormatter.expirationDate(input.getExpirationDate())
                    + " " + SecurityFormatter.strikePrice(security)
                    + " " + SecurityFormatter.callOrPutShort(security);
        }

        @Override
        public Object toLookupKey(SecurityEntry security) {
            return security.getSecurity();
        }
    }
}
