/*
 * Groups the ranges for several expirations with a maximum row count. It gives indexed access,
 * iteration and a size over the list passed in, which it keeps by reference.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionStrike;

import java.util.Iterator;
import java.util.List;

public class OptionExpirationRanges implements Iterable<OptionExpirationRange> {

    private final List<OptionExpirationRange> expirationRanges;
    /**
     * Stored exactly as given; nothing here checks it against the ranges' strike counts.
     */
    private final int maxRowCount;

    public OptionExpirationRanges( List<OptionExpirationRange> expirationRanges, int maxRowCount ) {
        this.expirationRanges = expirationRanges;
        this.maxRowCount = maxRowCount;
    }

    public OptionExpirationRange get( int expirationIndex ) {
        return this.expirationRanges.get( expirationIndex );
    }

    public List<OptionExpirationRange> getExpirationRanges() {
        return expirationRanges;
    }

    public int getMaxRowCount() {
        return maxRowCount;
    }

    /**
     * Shortcut for the strikes of one expiration; an index outside the list fails in the list's
     * own get.
     */
    public List<OptionStrike> getVisibleStrikesAt( int expirationIndex ) {
        return get( expirationIndex ).getVisibleStrikes();
    }

    @Override
    public Iterator<OptionExpirationRange> iterator() {
        return expirationRanges.iterator();
    }

    public int size() {
        return expirationRanges.size();
    }
}
