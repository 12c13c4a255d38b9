/*
 * Tracks which securities need quotes for a Position's stock and option entries and passes them to
 * a SecurityToQuoteMap, which exposes the quotes as a map. Two array observers watch the
 * position's stock and option lists. A stock contributes its own security, while an option
 * contributes itself plus its underlying. Any futures security added this way also pulls in its
 * contract's ETF equivalent. Call tearDown to detach both observers and release the quote map.
 */
package com.cylania.trade.position;

import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityToQuoteMap;
import com.cylania.util.ArrayProxy;

import java.util.List;
import java.util.Map;

public class PositionEntryToQuotesMap implements TearDownable {
    /**
     * Shared list of securities to quote; the observers add to it and the quote map reads it.
     */
    private final ArrayProxy<Security> securities = new ArrayProxy<>();

    /**
     * Stocks go through addUnderlying, so a stock security is also checked for an ETF equivalent;
     * nothing is removed when a stock entry goes away.
     */
    private final BouleArrayObserver.Callback<PositionEntry> stocksCallback =
            new BouleArrayObserver.Callback<PositionEntry>() {
                @Override
                public void addedItems(List<PositionEntry> items, int index, int count) {
                    for (PositionEntry item : items) {
                        Security sec = item.getSecurity();
                        addUnderlying(sec);
                    }
                }

                @Override
                public void removedItems(List<PositionEntry> items, int index, int count) {}
            };

    private final BouleArrayObserver.Callback<PositionEntry> optionsCallback =
            new BouleArrayObserver.Callback<PositionEntry>() {
                @Override
                public void addedItems(List<PositionEntry> items, int index, int count) {
                    for (PositionEntry item : items) {
                        Security sec = item.getSecurity();
                        // The option's own security is added directly, without the containsKey
                        // check that addUnderlying applies.
                        securities.add(sec);

                        Security underlying = sec.getUnderlyingSecurity();
                        addUnderlying(underlying);
                    }
                }

                @Override
                public void removedItems(List<PositionEntry> items, int index, int count) {
                    // Only the option's own security is removed; its underlying stays in the list.
                    for (PositionEntry item : items) {
                        securities.remove(item.getSecurity());
                    }
                }
            };

    private final BouleArrayObserver<PositionEntry> stocksObserver =
            new BouleArrayObserver<>(stocksCallback);

    private final BouleArrayObserver<PositionEntry> optionsObserver =
            new BouleArrayObserver<>(optionsCallback);


    private final Position position;
    private final SecurityToQuoteMap securityToQuoteMap;


    public PositionEntryToQuotesMap(QuoteService quoteService, Position position) {
        this.position = position;
        securityToQuoteMap = new SecurityToQuoteMap(quoteService);
        // The proxy is handed to the quote map before the observers start adding securities to it.
        securityToQuoteMap.setSecurities(securities);
        stocksObserver.setSource(position.getStocks(), true);
        optionsObserver.setSource(position.getOptions(), true);
    }

    /**
     * Only futures with a known contract and an ETF equivalent add anything; every other case
     * returns silently.
     */
    private void addEtfEquiv(Security underlying) {
        if (!underlying.getAssetType().isFutures()) {
            return;
        }
        FuturesContract futures = FuturesContract.lookupContract(underlying);
        if (futures == null) {
            return;
        }
        FuturesContract.EtfEquivalent etfEquiv = futures.getEtfEquivalent();
        if (etfEquiv == null) {
            return;
        }
        Security etfEquivSec = etfEquiv.getSecurity();
        // Recursion stops here: addEtfEquiv on the ETF security returns early unless that security
        // is itself futures.
        addUnderlying(etfEquivSec);
    }

    /**
     * Skips adding a security the quote map already contains, but always checks for an ETF
     * equivalent.
     */
    private void addUnderlying(Security sec) {
        if (!securityToQuoteMap.containsKey(sec)) {
            securities.add(sec);
        }
        addEtfEquiv(sec);
    }

    public Position getPosition() {
        return position;
    }

    public Map<Security, Quote> getQuoteMap() {
        return securityToQuoteMap.getAsMap();
    }

    public ArrayProxy<Security> getSecurities() {
        return securities;
    }


    /**
     * Clearing the sources stops further callbacks before the quote map is torn down.
     */
    @Override
    public void tearDown() {
        stocksObserver.setSource(null);
        optionsObserver.setSource(null);
        securityToQuoteMap.tearDown();
    }
}
