/*
 * Keeps a watchlist of the securities in which a Position holds stocks or options, updated from
 * that position's stock and option maps. After-change observers add the stock itself or an
 * option's underlying and re-sort the list; before-change observers decide removals while the
 * position still holds the entries being removed. The four observers are kept in fields so
 * tearDown can detach the same instances, and the watchlist registers itself with the position for
 * tear-down.
 */
package com.cylania.trade.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.model.Watchlist;
import com.cylania.util.ArrayProxyMap;

import java.util.Collections;

public class PositionWatchlist extends Watchlist
{
    public static final String NAME = "Positions";
    private final UnderlyingPositionEntriesMap entriesMap;
    private final Position position;
    private final Observer<ArrayEvent<PositionEntry>>
            beforeStocksObserver, afterStocksObserver,
            beforeOptionsObserver, afterOptionsObserver;

    /**
     * The position must start with empty stock and option maps, because entries present before the
     * observers are attached would never be added to the list.
     */
    public PositionWatchlist(UnderlyingPositionEntriesMap entriesMap, Position position)
    {
        super(true);
        this.entriesMap = entriesMap;
        setName(NAME);

        ArrayProxyMap<Security, PositionEntry> stocks = position.getStocks(),
                options = position.getOptions();
        if(!options.isEmpty() || !stocks.isEmpty())
            throw new IllegalArgumentException("PositionWatchlist must be constructed from a clean Position");
        this.position = position;
        position.registerForTearDown(this);

        // Observe become/unbecome underlying
        stocks.addArrayBeforeObserver(beforeStocksObserver = e -> this.beforeStocksChange(e));
        stocks.addArrayObserver(afterStocksObserver = e -> this.afterStocksChange(e));
        options.addArrayBeforeObserver(beforeOptionsObserver = e -> this.beforeOptionsChange(e));
        options.addArrayObserver(afterOptionsObserver = e -> this.afterOptionsChange(e));
    }

    private void afterOptionsChange(ArrayEvent<PositionEntry> e)
    {
        for(PositionEntry entry : e.toAddedIterable())
            this.add(entry.getSecurity().getUnderlyingSecurity());
        // Re-sorts after each batch so the list stays in SecurityComparators.DEFAULT order
        // regardless of the order entries arrive in.
        Collections.sort(this, SecurityComparators.DEFAULT);
    }

    private void afterStocksChange(ArrayEvent<PositionEntry> e)
    {
        for(PositionEntry entry : e.toAddedIterable())
            this.add(entry.getSecurity());
        Collections.sort(this, SecurityComparators.DEFAULT);
    }

    /**
     * Runs before removal, so the remaining stocks still reflect the old state. An underlying
     * stays listed while a stock entry or another option on it remains.
     */
    private void beforeOptionsChange(ArrayEvent<PositionEntry> e)
    {
        for(PositionEntry entry : e.toRemovedIterable())
        {
            Security underlying = entry.getSecurity().getUnderlyingSecurity();
            if(!position.getStocks().containsKey(underlying) && !hasOtherOptions(underlying, e))
                this.remove(underlying);
        }
    }

    /**
     * Counts options on the underlying still in the position, which at this point include those
     * being removed, then subtracts the removed ones; e.g. three options on one underlying with
     * two removed gives 3 - 2 = 1, so the underlying is kept.
     */
    private boolean hasOtherOptions(Security underlying, ArrayEvent<PositionEntry> e)
    {
        int count = 0;
        for(PositionEntry option : position.getOptions())
            if(underlying.equals(option.getSecurity().getUnderlyingSecurity()))
                count++;
        for(PositionEntry removed : e.toRemovedIterable())
            if(underlying.equals(removed.getSecurity().getUnderlyingSecurity()))
                count--;
        return count > 0;
    }

    private void beforeStocksChange(ArrayEvent<PositionEntry> e)
    {
        // Keep the security listed while it still has options
        for(PositionEntry entry : e.toRemovedIterable())
        {
            Security security = entry.getSecurity();
            // When the entries map has no record for the security nothing is removed; removal
            // happens only when a record exists and reports no options.
            UnderlyingPositionEntries ups = entriesMap.findByKey(security);
            if(ups != null && !ups.hasOptions())
                this.remove(security);
        }
    }

    /**
     * Detaches the very observer instances registered in the constructor, since a freshly created
     * lambda would not match them.
     */
    @Override
    public void tearDown()
    {
        super.tearDown();
        position.getStocks().removeArrayBeforeObserver(beforeStocksObserver);
        position.getStocks().removeArrayObserver(afterStocksObserver);
        position.getOptions().removeArrayBeforeObserver(beforeOptionsObserver);
        position.getOptions().removeArrayObserver(afterOptionsObserver);
    }
}
