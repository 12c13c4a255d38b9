/*
 * Supplies the display text for the portfolio analysis screen. This covers labels for the
 * PriceSliceOverrideMode, GlobalImpliedVolatilityShiftMode and RiskCalcBasisMode constants, the β
 * and Price labels for underlying evaluation price rows, and tooltip and greek column texts.
 * Entries are grouped under a name, and each group is given as alternating key and text arguments.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.text.TextBundle;
import com.cylania.text.TextBundleEntries;

public class PortfolioAnalysisTextBundle extends TextBundle.Root {
    /**
     * The constructor is private, so this lazily loading wrapper around a supplier is the only way
     * to get the bundle.
     */
    public static TextBundle INSTANCE = new TextBundle.LazyLoading(() -> new PortfolioAnalysisTextBundle());
    private PortfolioAnalysisTextBundle() {
        // Each enumBased group takes the enum's values followed by one constant and label pair per
        // constant; a new enum constant needs a pair added here to have a label.
        super(
                "PriceSliceOverrideMode", TextBundleEntries.enumBased(PriceSliceOverrideMode.values(),
                        PriceSliceOverrideMode.None, "None",
                        PriceSliceOverrideMode.BetaWeighted, "β-weighted",
                        PriceSliceOverrideMode.Uncorrelated, "Uncorrelated"
                    ), "GlobalImpliedVolatilityShiftMode", TextBundleEntries.enumBased(GlobalImpliedVolatilityShiftMode.values(),
                        GlobalImpliedVolatilityShiftMode.ByPercent, "Percent",
                        GlobalImpliedVolatilityShiftMode.ByPoints, "Points"
                    ), "RiskCalcBasisMode", TextBundleEntries.enumBased(RiskCalcBasisMode.values(),
                        RiskCalcBasisMode.Price, "Price",
                        RiskCalcBasisMode.Time, "Time"
                    ),
                "UnderlyingEvaluationPriceLabels", TextBundleEntries.create("BETA", "β", "PRICE", "Price"),
                "Tooltips", TextBundleEntries.create("OptionExpirationMin", "Decrement IVs in expiration group",
                        "OptionExpirationMax", "Increment IVs in expiration group",
                        "AddLegs", "Add Order Legs from Order Entry",
                        "RemoveLegs", "Remove all Order Legs",
                        "RefreshAllButton", "Refresh Price and IV Data",
                        "RefreshPriceButton", "Refresh Price Data",
                        "RefreshPositions", "Update Positions",
                        "HeaderMinIncrementButton", "Increment all min slice percentages",
                        "HeaderMinDecrementButton", "Decrement all min slice percentages",
                        "HeaderMaxIncrementButton", "Increment all max slice percentages",
                        "HeaderMaxDecrementButton", "Decrement all max slice percentages",
                        "Theo", "Theo", "Price", "Price", "Delta", "Δ", "Theta", "θ", "Gamma", "Γ", "Vega", "ν"
                    )
                );
    }

}
