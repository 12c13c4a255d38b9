/*
 * Gives the fixed portfolio risk analysis columns their header titles, with every enum value
 * passed to the base bundle. SYMBOL keeps one title at all widths, while IMPLIED_VOLATILITY
 * shortens from "Implied Volatility" to "Impl Vol" and then "IV" as space shrinks.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the fixed portfolio risk analysis columns.
 */
public class FixedPortfolioAnalysisColumnTypeTextBundle extends BouleColumnTextBundle<FixedPortfolioRiskAnalysisColumnType> {
    public FixedPortfolioAnalysisColumnTypeTextBundle() {
        super(FixedPortfolioRiskAnalysisColumnType.values(),
            FixedPortfolioRiskAnalysisColumnType.SYMBOL, titles(COMPACT, "Symbol", NORMAL, "Symbol", DESCRIPTIVE, "Symbol"),
            FixedPortfolioRiskAnalysisColumnType.IMPLIED_VOLATILITY, titles(COMPACT, "IV", NORMAL, "Impl Vol", DESCRIPTIVE, "Implied Volatility")
        );
    }
}
