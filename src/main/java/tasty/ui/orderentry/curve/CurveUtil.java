package tasty.ui.orderentry.curve;

import java.util.Collection;

/**
 * Static utility methods for the curve.
 */
public final class CurveUtil
{
    // Returns the index of the first tick priced above the given price, or the last index if none is.
    public static int findIndexOfTickByPrice(double price, Collection<CurveTick> ticks)
    {
        int index = 0;
        for (final CurveTick tick : ticks)
        {
            // The comparison is strict, so a tick priced exactly at the price is passed over and
            // the next tick's index is returned.
            if (tick.getActualPrice() > price)
            {
                return index;
            }
            index++;
        }
        return index - 1;
    }

    /**
     * Finds the left-offset (in absolute pixels) of the given price, based possibly upon the given
     * {@link StrikeRulerRange}.
     *
     * @param rulerRange The current {@link StrikeRulerRange}, possibly {@code null}.
     * @param visibleState The current {@link CurveVisibleState}.
     * @param price The price to find the offset for
     * @return The offset pixels for the given price.
     */
    public static double findLeftOffsetByPrice(StrikeRulerRange rulerRange,
        CurveVisibleState visibleState, double price)
    {
        // Without a ruler range no offset can be computed, so NaN is returned instead of 0.
        // Callers must test with Double.isNaN, since NaN compares false with everything.
        if (rulerRange == null)
        {
            return Double.NaN;
        }

        return rulerRange.priceToPixelOffsetByCellSize(price, visibleState.getColumnWidth());
    }
}
