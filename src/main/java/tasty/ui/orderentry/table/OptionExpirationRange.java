/*
 * Describes the strikes shown for one expiration and turns a price into a pixel offset along them.
 * The constructor builds offset mappings from the strikes and sets the price bounds. It takes them
 * from the first mapping's lower price and the last mapping's upper price, or uses 0 up to the
 * first strike's price when no mappings are made. The conversion finds the strike closest to the
 * price and adds whole cells for that strike's index to the offset inside its mapping. It can also
 * mirror the result from the far end.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.util.NumericFindingMode;

import java.util.Collections;
import java.util.List;

import tasty.common.util.ListUtil;

public class OptionExpirationRange {

    private final OptionExpiration optionExpiration;
    private final List<PixelOffsetMapping> pixelOffsetMappings;
    private final int indexClosestToStockPrice;
    private final double lowestPrice;
    private final double highestPrice;
    private final List<OptionStrike> visibleStrikes;

    public double priceToPixelOffsetByCellSize( double price, double cellSize ) {
        return this.priceToPixelOffsetByCellSize( price, cellSize, false );
    }

    /**
     * Prices outside the bounds map to an infinity on the matching side, which reverse flips.
     * Example: cellSize 20, the closest strike at index 2, and its mapping returning 5 give 20*2+5
     * = 45. Reversed with 5 visible strikes, that becomes 100-45 = 55.
     */
    public double priceToPixelOffsetByCellSize( double price, double cellSize, boolean reverse ) {
        if ( price < lowestPrice ) {
            return reverse ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
        }
        if ( price > highestPrice ) {
            return !reverse ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
        }
        // Example with no mappings: price 10 and cellSize 20 give 10*20*0.5 = 100.
        if ( this.pixelOffsetMappings.isEmpty() ) {
            // If no mappings, then just offset directly using the price.
            return price * cellSize * 0.5;
        }
        
        // Find index of the strike closest to price
        int index = NumericFindingMode.CLOSEST.findIndex( visibleStrikes, price, OptionExpiration.STRIKE_FINDER );
        // A negative index means no closest strike was found; NaN signals that rather than an
        // offset.
        if ( index < 0 ) {
            return Double.NaN;
        }

        // Indexes visibleStrikes and pixelOffsetMappings in step, so the mapping list is expected
        // to have one entry per visible strike.
        double offset = cellSize * index + pixelOffsetMappings.get( index ).priceToPixelOffsetByCellSize( price, cellSize );
        if ( reverse ) {
            return cellSize * visibleStrikes.size() - offset;
        }
        return offset;
    }

    /**
     * The strikes list must not be empty when no mappings result, since the fallback reads element
     * 0.
     */
    public OptionExpirationRange( OptionExpiration optionExpiration, List<OptionStrike> strikes, int indexClosestToStockPrice ) {
        this.optionExpiration = optionExpiration;
        // The read-only view wraps the caller's list, so later changes to that list still show
        // through here.
        this.visibleStrikes = Collections.unmodifiableList( strikes );
        this.pixelOffsetMappings = PixelOffsetMappingUtil.createMappings( strikes );
        this.indexClosestToStockPrice = indexClosestToStockPrice;
        if ( pixelOffsetMappings.isEmpty() ) {
            OptionStrike lastVisibleStrike = strikes.get( 0 ); // Use the first strike
            this.lowestPrice = 0;
            this.highestPrice = lastVisibleStrike.getStrikePrice();
        } else {
            this.lowestPrice = this.pixelOffsetMappings.get( 0 ).getLowerPrice();
            this.highestPrice = ListUtil.last( this.pixelOffsetMappings ).getUpperPrice();
        }
    }

    public double getHighestPrice() {
        return this.highestPrice;
    }

    public int getIndexClosestToStockPrice() {
        return this.indexClosestToStockPrice;
    }

    public double getLowestPrice() {
        return this.lowestPrice;
    }

    public OptionExpiration getOptionExpiration() {
        return this.optionExpiration;
    }

    public List<PixelOffsetMapping> getPixelOffsetMappings() {
        return this.pixelOffsetMappings;
    }

    public List<OptionStrike> getVisibleStrikes() {
        return this.visibleStrikes;
    }
}
