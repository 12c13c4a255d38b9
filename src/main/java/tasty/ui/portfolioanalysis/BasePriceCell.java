/*
 * Base cell for one row at one price slice: it keeps the theoretical net liquidation change, a
 * risk rank, a max-loss highlight flag and the greeks as observable properties, all written by
 * package-private setters. The static calculateAndSetMaxLoss runs across a set of cells after
 * their theoNetLiqChange values are filled in, picks the largest loss among them and sets the
 * highlight on every cell whose loss matches it within half a unit, clearing it on the rest.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.CostFormatUtil;

import java.util.List;
import java.util.Optional;

import tasty.common.util.NumberUtil;

public abstract class BasePriceCell extends BouleObject
{
    public enum Property implements Key
    {
        theoNetLiqChange, riskRank, maxLossHighlight, greeksResult
    }
    private final BouleReadOnlyWrapperProperty<Cost> theoNetLiqChange = new BouleReadOnlyWrapperProperty<>(this, Property.theoNetLiqChange, Cost.ZERO);
    private final BouleReadOnlyWrapperProperty<RiskRank> riskRank = new BouleReadOnlyWrapperProperty<>(this, Property.riskRank, RiskRank.NO_RANK);
    private final BouleBooleanProperty maxLossHighlight = new BouleBooleanProperty(this, Property.maxLossHighlight, false);// this is a UI hint, not a "real" value
    /**
     * Starts as an all-zero GreeksResult; unlike the other properties, greeksResultProperty
     * returns the wrapper itself rather than a read-only view.
     */
    private final BouleReadOnlyWrapperProperty<GreeksResult> greeksResult = new BouleReadOnlyWrapperProperty<>(this, Property.greeksResult, new GreeksResult());
    
    private final PriceSliceGroup priceSliceGroup;
    private final SecurityEntry securityEntry;
    private final PriceSlice priceSlice;
    
    public BasePriceCell(PriceSliceGroup priceSliceGroup, SecurityEntry securityEntry, PriceSlice priceSlice)
    {
        this.priceSliceGroup = priceSliceGroup;
        this.securityEntry = securityEntry;
        this.priceSlice = priceSlice;
    }
    
    
    /** Call this after each {@link BasePriceCell} in the input {@link List} is already
     * {@link #setTheoNetLiqChange(Cost)} with all of the calculated values. This method sets
     * {@link #setMaxLossHighlight(boolean)} appropriately. */
    public static void calculateAndSetMaxLoss(List<? extends BasePriceCell> basePriceCells)
    {
        // Only losses are compared, and the pick among them is the maximum under
        // CostComparators.GAIN_BEFORE_LOSS; an empty list or one with no losses yields an empty
        // Optional.
        Optional<Cost> maxLossOptional = basePriceCells.stream().map(BasePriceCell::getTheoNetLiqChange).filter(Cost::isLoss).max(CostComparators.GAIN_BEFORE_LOSS);
        
        if (!maxLossOptional.isPresent())
        {
            // With no loss anywhere, every highlight is cleared so a flag set by an earlier call
            // does not linger; an empty list makes this loop do nothing.
            for (BasePriceCell basePriceCell : basePriceCells) basePriceCell.setMaxLossHighlight(false);
            return;
        }
        
        // The chosen loss is rounded to zero decimals and each cell is then compared against it
        // with a 0.5 tolerance; for example a chosen loss of 812.6 becomes 813, so a cell at 812.7
        // is highlighted while one at 812.4 is not, and several cells can be highlighted at once.
        double maxLoss = NumberUtil.round(maxLossOptional.get().getValue(), 0);
        for (BasePriceCell basePriceCell : basePriceCells)
        {
            basePriceCell.setMaxLossHighlight(shouldHighlight(basePriceCell.getTheoNetLiqChange(), maxLoss));
        }
    }
    
    private static boolean shouldHighlight(Cost theoNetLiqChange, double maxLoss)
    {
        // A max loss that rounds to near zero highlights nothing, and a gain is never highlighted
        // even if its value falls within the tolerance.
        return
            !NumberUtil.isNearZero(maxLoss)
            && theoNetLiqChange.isLoss()
            && NumberUtil.withinTolerance(theoNetLiqChange.getValue(), maxLoss, .5);
    }
    
    public GreeksResult getGreeksResult() { return greeksResult.get(); }
    
    public PriceSlice getPriceSlice() { return priceSlice; }
    
    public PriceSliceGroup getPriceSliceGroup() { return priceSliceGroup; }
    
    public RiskRank getRiskRank() { return riskRank.get(); }
    
    public SecurityEntry getSecurityEntry() { return securityEntry; }
    
    public Cost getTheoNetLiqChange() { return theoNetLiqChange.get(); }
    
    /**
     * Formatted as a gain total with no decimals, so the text matches the whole-number rounding
     * used for the max-loss comparison.
     */
    public String getTheoNetLiqChangeText() { return CostFormatUtil.Field.gain.formatTotalNoDecimal(getTheoNetLiqChange()); }
    
    public BouleReadOnlyWrapperProperty<GreeksResult> greeksResultProperty() { return greeksResult; }
    
    public boolean isMaxLossHighlight() { return maxLossHighlight.getValue(); }
    
    public BouleBooleanReadOnlyProperty maxLossHighlightProperty() { return maxLossHighlight.getReadOnlyProperty(); }
    
    public ReadOnlyProperty<RiskRank> riskRankProperty() { return riskRank.getReadOnlyProperty(); }
    
    void setGreeksResult(GreeksResult greeksResult) { this.greeksResult.set(greeksResult); }
    void setMaxLossHighlight(boolean isMaxLossPrice) { maxLossHighlight.setValue(isMaxLossPrice); }
    void setRiskRank(RiskRank riskRank) { this.riskRank.set(riskRank); }
    void setTheoNetLiqChange(Cost theoNetLiqChange) { this.theoNetLiqChange.set(theoNetLiqChange); }
    public ReadOnlyProperty<Cost> theoNetLiqChangeProperty() { return theoNetLiqChange.getReadOnlyProperty(); }
    
}
