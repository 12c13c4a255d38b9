/*
 * Tests the curve strike ruler and the curve analysis table. StrikeRulerUtil builds a ruler range
 * from strike metas, and every strike must fall inside the layout span of the tick that holds it.
 * The quantity column's comparator must sort a position row and the totals row together.
 */
package tasty.ui.orderentry.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tasty.common.Quantity;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPositionEntry;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisTotalsEntry;
import tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnType;

/**
 * Curve strike ruler and analysis table: each strike sits in the tick whose layout span holds it,
 * and the quantity column sorts with the totals row in the table.
 */
public class StrikeRulerAndAnalysisColumnsTest {

    /**
     * Each price becomes one StrikeMeta holding a single tuple, all on one shared expiration.
     */
    private static List<StrikeMeta> strikeMetas(double... strikePrices) {
        OptionExpiration expiration = new OptionExpiration();
        List<StrikeMeta> metas = new ArrayList<>();
        for (double strikePrice : strikePrices) {
            OptionStrike strike = new OptionStrike();
            strike.setStrikePrice(strikePrice);
            metas.add(new StrikeMeta(strikePrice,
                    Collections.singletonList(new StrikeTuple(expiration, strike, strikePrice))));
        }
        return metas;
    }

    @Test
    public void aLastPriceBelowTheLowestStrikeKeepsEachStrikeInItsLayoutTick() {
        // The last price of 99 lies below both strikes, 100 and 104.
        StrikeRulerRange range = StrikeRulerUtil.createRulerRange(
                strikeMetas(100, 104), CurveZoomLevel.THREE, 99, null);

        for (CurveTick tick : range.getTicks()) {
            for (StrikeTuple tuple : tick.getStrikeTuples()) {
                // The span is half-open: a strike equal to a tick's layout end price belongs to
                // the next tick.
                assertTrue(tuple.getStrikePrice() + " in " + tick.getLayoutPrice(),
                        tuple.getStrikePrice() >= tick.getLayoutPrice()
                                && tuple.getStrikePrice() < tick.getLayoutEndPrice());
            }
        }
        // The ruler reaches down to the last price, so the first tick's actual price is 99.
        assertEquals(99, range.getTicks().get(0).getActualPrice(), 1e-9);
    }

    @Test
    public void theQuantityColumnSortsWithTheTotalsRow() {
        PositionEntry position = new PositionEntry(new Account("5WT00001"), Security.stock("SPY"));
        position.setQuantity(Quantity.of(100));
        CurveAnalysisSecurityEntry entry = new CurveAnalysisPositionEntry(position);
        CurveAnalysisSecurityEntry totals = new CurveAnalysisTotalsEntry();

        List<CurveAnalysisSecurityEntry> rows = new ArrayList<>(Arrays.asList(totals, entry));
        // The cast is unchecked; it holds as long as the column's comparator accepts any
        // CurveAnalysisSecurityEntry, which both rows are.
        @SuppressWarnings("unchecked")
        Comparator<CurveAnalysisSecurityEntry> comparator =
                (Comparator<CurveAnalysisSecurityEntry>) FixedCurveAnalysisEntryColumnType.QUANTITY.getComparator();
        rows.sort(comparator);

        // The totals row starts first, so this order shows the comparator placed it after the
        // position row with quantity 100.
        assertEquals(Arrays.asList(entry, totals), rows);
    }
}
