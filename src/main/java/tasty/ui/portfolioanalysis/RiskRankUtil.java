package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.common.util.ListUtil;
import tasty.common.util.NumberUtil;

/**
 * Utility class for calculating and updating risk ranks for price slice cells based on theoretical net liquidation change (P/L).
 * Risk ranks are calculated by comparing each cell's theoretical net liquidation change with the first or last
 * value of all sorted cells.
 * The risk ranks are used to categorize the risk levels of the cells.
 */
public enum RiskRankUtil {
	$;
	public static final double MINIMUM_VALUE_TO_RANK = 1D;
	/**
	 * Comparator for comparing two {@link BasePriceCell}s based on their theoretical net liquidation change,
	 * using the {@link CostComparators#DEBIT_BEFORE_CREDIT} comparator.
	 */
	public static final Comparator<BasePriceCell> PRICE_CELL_COMPARATOR=(o1,o2)->CostComparators.DEBIT_BEFORE_CREDIT.compare(o1.getTheoNetLiqChange(),o2.getTheoNetLiqChange());
	
	/**
	 * Values below one give a ratio of 0 so the caller assigns no rank.
	 * Example: a change of 50 against a reference of 200 gives 0.25.
	 */
	private static double computeRatio(final Cost theoNetLiqChange,final double referencePrice) {
		final double value = theoNetLiqChange.getValue();
		if(value<MINIMUM_VALUE_TO_RANK || referencePrice<MINIMUM_VALUE_TO_RANK){
			return 0D;
		}
		return value / referencePrice;
	}
	
	/**
	 * Updates the risk ranks for all price cells within the given collection of {@link PriceSliceGroup}s.
	 * This is done by collecting all price cells, sorting them based on their theoretical net liquidation change,
	 * and then calculating and updating the risk ranks accordingly.
	 * 
	 * @param priceSliceGroups
	 *            The collection of {@link PriceSliceGroup}s to update risk ranks
	 *            for. Each price slice group contains several price cells, and the
	 *            risk ranks will be updated for these cells.
	 * @see {@link #PRICE_CELL_COMPARATOR} for information on how the price cells are sorted.
	 */
	static void updateRiskRanks(Collection<PriceSliceGroup> priceSliceGroups){
		// Empty or null input returns early, so first() and last() below always see a non-empty
		// list when there are groups with cells.
		if(!CollectionUtil.isNotEmpty(priceSliceGroups)){
			return;
		}
		List<BasePriceCell> priceCells=new ArrayList<>((priceSliceGroups.size()+1)*PriceSliceGroup.SLICES_COUNT);
		for(PriceSliceGroup priceSliceGroup:priceSliceGroups){
			priceSliceGroup.appendPriceSliceCells(priceCells);
		}
		// After sorting with debits first, the first cell holds the largest loss and the last the
		// largest gain; these are the reference values.
		priceCells.sort(PRICE_CELL_COMPARATOR);
		
		final double low = ListUtil.first(priceCells).getTheoNetLiqChange().getValue();
		final double high = ListUtil.last(priceCells).getTheoNetLiqChange().getValue();
		
		RiskRank riskRank = RiskRank.NO_RANK;
		RiskRank previousPositiveRiskRank=riskRank;
		RiskRank previousNegativeRiskRank=riskRank;
		for(BasePriceCell priceCell:priceCells){
			final Cost theoNetLiqChange = priceCell.getTheoNetLiqChange();
			final boolean credit = theoNetLiqChange.isGain();
			
			// Gains are measured against the highest value and losses against the lowest, so each
			// side gets a ratio up to 1.
			final double referencePriceToUse=credit?high:low;
			double ratio = computeRatio(theoNetLiqChange, referencePriceToUse);
			// Zero, NaN or infinite ratios get NO_RANK and leave the previous ranks unchanged.
			if(!NumberUtil.isFiniteNonZero(ratio)){
				priceCell.setRiskRank(RiskRank.NO_RANK);
			}else if(credit){
				// Gains and losses each keep their own previous rank, so walking the sorted list
				// ranks each side on its own.
				previousPositiveRiskRank=riskRank=RiskRank.findRiskRank(ratio,previousPositiveRiskRank,true);
				priceCell.setRiskRank(riskRank);
			}else{
				previousNegativeRiskRank=riskRank=RiskRank.findRiskRank(ratio,previousNegativeRiskRank,false);
				priceCell.setRiskRank(riskRank);
			}
		}
	}
	
}
