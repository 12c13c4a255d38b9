/*
 * Gives the ten price slice columns their header titles, passing every enum value to the base
 * bundle. Each slice's title is its signed offset, growing from the bare number at compact width
 * to "Slice" and then "Price Slice" before it.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the price slice columns, from the most negative slice to the most positive.
 */
public class PortfolioAnalysisPriceSliceColumnTypeTextBundle extends BouleColumnTextBundle<PortfolioAnalysisPriceSliceColumnType> {
    public PortfolioAnalysisPriceSliceColumnTypeTextBundle() {
        // Pairs run from NEGATIVE_5 to POSITIVE_5 with no zero slice; for example NEGATIVE_3 reads
        // "-3", "Slice -3" and "Price Slice -3" at compact, normal and descriptive width.
        super(PortfolioAnalysisPriceSliceColumnType.values(),
            PortfolioAnalysisPriceSliceColumnType.NEGATIVE_5, titles(COMPACT, "-5", NORMAL, "Slice -5", DESCRIPTIVE, "Price Slice -5"),
            PortfolioAnalysisPriceSliceColumnType.NEGATIVE_4, titles(COMPACT, "-4", NORMAL, "Slice -4", DESCRIPTIVE, "Price Slice -4"),
            PortfolioAnalysisPriceSliceColumnType.NEGATIVE_3, titles(COMPACT, "-3", NORMAL, "Slice -3", DESCRIPTIVE, "Price Slice -3"),
            PortfolioAnalysisPriceSliceColumnType.NEGATIVE_2, titles(COMPACT, "-2", NORMAL, "Slice -2", DESCRIPTIVE, "Price Slice -2"),
            PortfolioAnalysisPriceSliceColumnType.NEGATIVE_1, titles(COMPACT, "-1", NORMAL, "Slice -1", DESCRIPTIVE, "Price Slice -1"),
            PortfolioAnalysisPriceSliceColumnType.POSITIVE_1, titles(COMPACT, "+1", NORMAL, "Slice +1", DESCRIPTIVE, "Price Slice +1"),
            PortfolioAnalysisPriceSliceColumnType.POSITIVE_2, titles(COMPACT, "+2", NORMAL, "Slice +2", DESCRIPTIVE, "Price Slice +2"),
            PortfolioAnalysisPriceSliceColumnType.POSITIVE_3, titles(COMPACT, "+3", NORMAL, "Slice +3", DESCRIPTIVE, "Price Slice +3"),
            PortfolioAnalysisPriceSliceColumnType.POSITIVE_4, titles(COMPACT, "+4", NORMAL, "Slice +4", DESCRIPTIVE, "Price Slice +4"),
            PortfolioAnalysisPriceSliceColumnType.POSITIVE_5, titles(COMPACT, "+5", NORMAL, "Slice +5", DESCRIPTIVE, "Price Slice +5")
        );
    }
}
