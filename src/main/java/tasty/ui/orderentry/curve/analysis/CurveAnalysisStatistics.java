/*
 * Keeps the curve analysis statistics up to date: the summed totals row, the probability of the
 * theo spot price, and the theo greek equation. Each output has its own RunLoopUpdater, built in
 * the constructor and registered through on(...) with the states that feed it; the updater then
 * calls updateTotals, calcProbabilityOfSpotPrice or createTheoGreekEquation. The two computed
 * values are published as read-only properties whose private setters only the updaters call.
 * updateTotals writes per-entry values into the selectable entries and sums the selected ones into
 * totalsEntry.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderentry.curve.CurveDistributionState;

@Reusable
public class CurveAnalysisStatistics extends BouleObject {


    /**
     * Keys for the two read-only properties this object publishes.
     */
    enum Property implements Key {
        theoGreekEquation,
        probabilityOfTheoSpotPrice,
    }


    private final CurveDistributionState curveDistributionState;
    private final MarketChangedTracker marketChangedTracker;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final CurveAnalysisState analysisState;
    private final OrderEntryLoadingState orderEntryLoadingState;

    private final BouleReadOnlyWrapperProperty<Percent> probabilityOfTheoSpotPrice = new BouleReadOnlyWrapperProperty<>(this, Property.probabilityOfTheoSpotPrice);
    private final BouleReadOnlyWrapperProperty<Equation> theoGreekEquation = new BouleReadOnlyWrapperProperty<>(this, Property.theoGreekEquation);

    /**
     * The one row that updateTotals fills with summed cost, theo net liq and gain; it is created
     * once here and handed out by getTotalsEntry.
     */
    private final CurveAnalysisTotalsEntry totalsEntry;

    /**
     * Each updater recomputes exactly one output: totals, probability or greek equation.
     */
    private final RunLoopUpdater totalsUpdater;
    private final RunLoopUpdater probabilityOfTheoSpotPriceUpdater;
    private final RunLoopUpdater greekEquationUpdater;

    @Inject
    public CurveAnalysisStatistics(RunLoop runLoop,
                            CurveDistributionState curveDistributionState,
                            MarketChangedTracker marketChangedTracker,
                            StructureChangedTracker structureChangedTracker,
                            CurveAnalysisSecurityEntriesState entriesState,
                            CurveAnalysisState analysisState,
                            OrderEntryLoadingState orderEntryLoadingState,
                            OrderChainsProfitabilityManager orderChainsProfitabilityManager) {
        this.totalsEntry = new CurveAnalysisTotalsEntry();

        this.curveDistributionState = curveDistributionState;
        this.marketChangedTracker = marketChangedTracker;
        this.entriesState = entriesState;
        this.analysisState = analysisState;
        this.orderEntryLoadingState = orderEntryLoadingState;


        // Totals depend on the inputs, profitability, both entry lists, market and structure
        // changes, theo spot price and evaluation date; a change to any of them leads, through the
        // 33 ms throttle, to updateTotals.
        this.totalsUpdater = RunLoopUpdater.wrap(runLoop.throttle(33L, this::updateTotals))
                .on(analysisState.blackScholesInputsProperty())
                .on(orderChainsProfitabilityManager.profitabilityResultProperty())
                .on(entriesState.getSelectableEntries())
                .on(entriesState.getSelectedEntries())
                .on(marketChangedTracker)
                .on(structureChangedTracker)
                .on(analysisState.theoSpotPriceProperty())
                .on(analysisState.evaluateAtDateProperty());
        // Runs updateTotals once at construction so the totals do not wait for the first change of
        // a source.
        this.totalsUpdater.schedule();

        // The probability needs only the distribution, the theo spot price and market changes, and
        // it is written straight into its property.
        this.probabilityOfTheoSpotPriceUpdater =
            RunLoopUpdater.wrap(runLoop.throttle(33L, () ->
                    setProbabilityOfTheoSpotPrice(calcProbabilityOfSpotPrice())))
                    .on(curveDistributionState.distributionHelperProperty())
                    .on(analysisState.theoSpotPriceProperty())
                    .on(marketChangedTracker);

        // The greek equation is rebuilt through runLoop.debounce with 100 rather than a throttle;
        // its sources include showAnalysis and theoGreekMode because createTheoGreekEquation
        // returns null unless both allow it.
        this.greekEquationUpdater = RunLoopUpdater.wrap(runLoop.debounce(100, () ->
                setTheoGreekEquation(createTheoGreekEquation())))
                .on(analysisState.blackScholesInputsProperty())
                .on(structureChangedTracker)
                .on(analysisState.showAnalysisProperty())
                .on(analysisState.theoGreekModeProperty())
                .on(entriesState.getSelectedEntries())
                .on(orderEntryLoadingState.underlyingQuoteProperty());

        // Follow implied volatility changes of the current theo inputs only
        analysisState.blackScholesInputsProperty().addListener((oldValue, value) -> {
            // Stops listening to implied volatility on the replaced inputs, so their later changes
            // no longer start a recompute.
            if (oldValue != null) {
                totalsUpdater.off(oldValue.getSortedTheoInputs(),
                        TheoPricingInput.Property.impliedVolatility);
                greekEquationUpdater.off(oldValue.getSortedTheoInputs(),
                        TheoPricingInput.Property.impliedVolatility);
            }
            // Starts listening to implied volatility on each input of the new set.
            if (value != null) {
                totalsUpdater.on(value.getSortedTheoInputs(),
                        TheoPricingInput.Property.impliedVolatility);
                greekEquationUpdater.on(value.getSortedTheoInputs(),
                        TheoPricingInput.Property.impliedVolatility);
            }
            // Schedules both updaters at once, so totals and equation are recomputed for the new
            // input set.
            totalsUpdater.schedule();
            greekEquationUpdater.schedule();
        });
    }

    // Probability of the tail beyond the theo spot price, on the side away from the average
    Percent calcProbabilityOfSpotPrice() {
        // A NaN theo spot price means no analysis price is set, and the result is then null.
        final double analysisSpotPrice = analysisState.getTheoSpotPrice();
        if (Double.isNaN(analysisSpotPrice)) return null;

        final DistributionHelper distributionHelper = curveDistributionState.getDistributionHelper();
        // With no distribution yet, no probability can be given.
        if (distributionHelper == null) return null;

        final double avg = distributionHelper.getAverage();
        final double cumulativeDistribution = distributionHelper.cumulativeDistribution(analysisSpotPrice);
        // Above the average it takes the upper tail, otherwise the lower one; with average 100 and
        // cumulative distribution 0.8 at spot 110 the result is 0.2, while a spot equal to the
        // average takes the lower branch.
        final double probability = analysisSpotPrice > avg ?
                1 - cumulativeDistribution : cumulativeDistribution;

        return Percent.fromFraction(probability);
    }

    Equation createTheoGreekEquation() {
        final GreekEquationFactory greekEquationFactory = analysisState.getTheoGreekMode();
        // Returns null when no greek mode is chosen or analysis is hidden, so the property is
        // cleared in those states.
        if (greekEquationFactory == null || !analysisState.isShowAnalysis()) return null;

        final List<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
        // With no selected entries there is nothing to build an equation from.
        if (selectedEntries.isEmpty()) return null;

        final TheoPricingInputs theoInputs = analysisState.getBlackScholesInputs();
        // The Black-Scholes inputs may still be null here, as in updateTotals which checks for
        // null.
        if (theoInputs == null || theoInputs.isEmpty()) return null;

        // The chosen mode, the selected entries and the current inputs are combined into one
        // equation by the static factory method.
        return GreekEquationFactory.createEquation(greekEquationFactory, selectedEntries, theoInputs);
    }


    double getLiveUnderlyingLastPrice() {
        final Quote quote = orderEntryLoadingState.getUnderlyingQuote();
        // NaN stands for "no quote", so callers can test with Double.isNaN or isFiniteNonZero.
        return quote == null ? Double.NaN : quote.getLast();
    }


    double getSpotPrice() {
        final double analysisSpotPrice = analysisState.getTheoSpotPrice();
        // Prefers the theo spot price and falls back to the live last price; if both are missing
        // the result is NaN.
        return !Double.isNaN(analysisSpotPrice) ? analysisSpotPrice : getLiveUnderlyingLastPrice();
    }


    public ReadOnlyProperty<Percent> probabilityOfTheoSpotPriceProperty() {
        return probabilityOfTheoSpotPrice.getReadOnlyProperty();
    }
    /**
     * The setters are private, so only the updaters change these values.
     */
    public Percent getProbabilityOfTheoSpotPrice() { return probabilityOfTheoSpotPrice.get(); }
    private void setProbabilityOfTheoSpotPrice(final Percent probabilityOfTheoSpotPrice) {
        this.probabilityOfTheoSpotPrice.set(probabilityOfTheoSpotPrice);
    }


    public ReadOnlyProperty<Equation> theoGreekEquationProperty() {
        return theoGreekEquation.getReadOnlyProperty();
    }
    public Equation getTheoGreekEquation() { return theoGreekEquation.get(); }
    private void setTheoGreekEquation(final Equation theoGreekEquation) {
        this.theoGreekEquation.set(theoGreekEquation);
    }


    public CurveAnalysisTotalsEntry getTotalsEntry() {
        return totalsEntry;
    }


    void updateTotals() {
        final double underlying = getSpotPrice();
        // Stops when the price is NaN, infinite or zero, for example when no theo spot is set and
        // there is no underlying quote; the totals then keep their previous values.
        if (!NumberUtil.isFiniteNonZero(underlying)) return;

        // The live last price, not the theo spot, is the reference for the change column; it may
        // be NaN when there is no quote.
        final double actualUnderlying = getLiveUnderlyingLastPrice();
        final BouleArray<CurveAnalysisSecurityEntry> entries = entriesState.getSelectableEntries();

        // Totals are not calculated when any entry is a liquidity pool
        if (entries.stream().anyMatch(CurveAnalysisStatistics::isDerivative)) return;

        final TheoPricingInputs theoPricingInputs = analysisState.getBlackScholesInputs();
        // Both the current and the original input sets must be present and non-empty before any
        // entry is priced.
        if (theoPricingInputs == null || theoPricingInputs.isEmpty()) return;

        final TheoPricingInputs originalTheoPricingInputs = analysisState.getOriginalBlackScholesInputs();
        if (originalTheoPricingInputs == null || originalTheoPricingInputs.isEmpty()) return;

        // Three accumulators, one per total column; they start empty and take only the selected
        // entries below.
        final CostBuilder totalCostBuilder = new CostBuilder();
        final CostBuilder theoNetLiqCostBuilder = new CostBuilder();
        final CostBuilder gainCostBuilder = new CostBuilder();
        for (final CurveAnalysisSecurityEntry entry : entries) {
            final SecurityEntry securityEntry = entry.getSecurityEntry();
            // An option-like entry without a theo input stops this pass and schedules a new one,
            // so totals are retried until its input arrives; entries already priced in this pass
            // keep their new values.
            if (securityEntry.isOptionLike() && theoPricingInputs.getTheoInput(securityEntry) == null) {
                totalsUpdater.schedule();
                return;
            }

            // Theo net liq uses the current inputs at the analysis price, while actualCost uses
            // the original inputs at the live last price.
            final Cost theoNetLiqCost = theoPricingInputs.calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, underlying, securityEntry);
            entry.setTheoNetLiq(theoNetLiqCost);

            final Cost actualCost = originalTheoPricingInputs.calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, actualUnderlying, securityEntry);
            if (theoNetLiqCost == null || actualCost == null) {
                entry.setTheoNetLiqChange(null);
            } else {
                // The change is the theo cost adjusted by the opposite of the actual cost, the
                // move from the live valuation to the theo one.
                final Cost theoNetLiqChange = theoNetLiqCost.adjust(actualCost.getOpposite());
                entry.setTheoNetLiqChange(theoNetLiqChange);

                // Unselected entries still get their own theo values, but only selected entries
                // whose two costs both exist add to the totals.
                if (entriesState.getSelectedEntries().contains(securityEntry)) {
                    totalCostBuilder.adjust(entry.getCost());
                    theoNetLiqCostBuilder.adjust(entry.getTheoNetLiq());
                    gainCostBuilder.adjust(entry.getGain());
                }
            }
        }

        // When no entry qualifies, each total is whatever toCost returns for an empty builder.
        totalsEntry.setCost(totalCostBuilder.toCost());
        totalsEntry.setTheoNetLiq(theoNetLiqCostBuilder.toCost());
        totalsEntry.setGain(gainCostBuilder.toCost());
    }


    /**
     * True for entries whose asset type is a liquidity pool, which blocks the totals computation.
     */
    private static boolean isDerivative(final CurveAnalysisSecurityEntry entry) {
        return entry.getSecurityEntry().getAssetType().isLiquidityPool();
    }
}
