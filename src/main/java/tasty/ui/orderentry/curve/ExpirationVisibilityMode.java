/*
 * Three ways to choose which expirations the curve shows, each paired with an option type and a
 * quote expiration. LEGS derives them from the order's leg dates matched against the selected
 * chain, removes duplicates and sorts them by date. ALL_PUT and ALL_CALL take every selected
 * expiration with a fixed type, in the order the chain state gives them. Every tuple gets its
 * quote expiration through findOrCreate on the underlying quote, so calling any mode can create
 * quote expirations as a side effect.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public enum ExpirationVisibilityMode {
    /**
     * LEGS has no fixed option type, so getOptionType returns null for it. Each tuple takes its
     * type from its leg instead.
     */
    LEGS(null) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState, UnderlyingQuote quote) {
            List<OrderEntryLeg> legs = orderEntry.getLegs();
            List<OptionExpirationTuple> list = new ArrayList<>(legs.size());
            OptionChain optionChain = optionChainState.getSelectedOptionChain();
            // Returns null rather than an empty list when no chain is selected, so callers must
            // handle null.
            if (optionChain == null) {
                return null;
            }
            OptionExpirations expirations = optionChain.getExpirations();
            for (OrderEntryLeg leg : legs) {
                Date date = leg.getExpirationDate();
                // A leg without an expiration date is skipped rather than failing the whole list.
                if (date == null) {
                    continue;
                }
                // CLOSEST maps a leg date that is not listed to the nearest listed expiration, so
                // legs with different dates can land on the same expiration.
                OptionExpiration expiration = expirations.findExpiration(date, NumericFindingMode.CLOSEST);
                if (expiration == null) {
                    continue;
                }
                QuoteExpiration quoteExpiration = quote.getExpirations().findOrCreate(expiration);
                OptionExpirationTuple tuple = new OptionExpirationTuple(expiration, leg.getCallOrPut(), quoteExpiration);
                // Duplicates are detected through OptionExpirationTuple equality, so two legs that
                // give an equal tuple appear only once.
                if (!list.contains(tuple)) {
                    list.add(tuple);
                }
            }
            Collections.sort(list, OptionExpirationTuple.BY_DATE); // order them!
            return list;
        }
    },
    ALL_PUT(OptionType.PUT) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState, UnderlyingQuote quote) {
            List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
            return getTuples(expirations, OptionType.PUT, quote);
        }
    },
    ALL_CALL(OptionType.CALL) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState, UnderlyingQuote quote) {
            List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
            return getTuples(expirations, OptionType.CALL, quote);
        }
    },
    ;

    private final OptionType optionType;

    ExpirationVisibilityMode(OptionType optionType) {
        this.optionType = optionType;
    }

    public abstract List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState, UnderlyingQuote quote);
    public OptionType getOptionType() {
        return optionType;
    }

    /**
     * Builds one tuple per expiration in input order, with no duplicate removal and no sorting,
     * unlike LEGS.
     */
    private static List<OptionExpirationTuple> getTuples(List<OptionExpiration> expirations, OptionType optionType, UnderlyingQuote quote) {
        List<OptionExpirationTuple> list = new ArrayList<>(expirations.size());
        for (OptionExpiration expiration : expirations) {
            QuoteExpiration quoteExpiration = quote.getExpirations().findOrCreate(expiration); // NOTE conjure a quote if necessary (once!)
            list.add(new OptionExpirationTuple(expiration, optionType, quoteExpiration));
        }
        return list;
    }
}
