/*
 * Builds, for each strike in an ordered list, the price band its table cell covers. An interior
 * strike spans from the midpoint with the previous strike to the midpoint with the next. The first
 * and last strikes have one neighbour each, so each gets a band centred on itself whose half-width
 * is half the gap to that neighbour. Lists with fewer than two strikes give an empty list.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionStrike;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;

public enum PixelOffsetMappingUtil {
	$;
	
	public static PixelOffsetMapping createMapping(OptionStrike lower, OptionStrike current, OptionStrike upper) {
		// With no neighbour there is no gap to size the band from, so this case is rejected.
		if (lower == null && upper == null) {
			throw new IllegalStateException();
		}
		
		// First strike, e.g. current 100 and upper 105: the half gap is 2.5, so the band is 97.5
		// to 102.5.
		if (lower == null) {
			double upperDiff = upper.getStrikePrice() - current.getStrikePrice();
			double halfUpperDiff = upperDiff / 2;
			double lowerBoundary = current.getStrikePrice() - halfUpperDiff;
			double upperBoundary = current.getStrikePrice() + halfUpperDiff;
			return new PixelOffsetMapping(current, lowerBoundary, upperBoundary);
		} else if (upper == null) {
			double lowerDiff = current.getStrikePrice() - lower.getStrikePrice();
			double halfLowerDiff = lowerDiff / 2;
			double lowerBoundary = current.getStrikePrice() - halfLowerDiff;
			double upperBoundary = current.getStrikePrice() + halfLowerDiff;
			return new PixelOffsetMapping(current, lowerBoundary, upperBoundary);
		}
		
		// Interior strike, e.g. neighbours 95 and 110 around 100: the band is 97.5 to 105, so it
		// need not be centred on the strike.
		double lowerBoundary = NumberUtil.midpoint(lower.getStrikePrice(), current.getStrikePrice());
		double upperBoundary = NumberUtil.midpoint(current.getStrikePrice(), upper.getStrikePrice());
		return new PixelOffsetMapping(current, lowerBoundary, upperBoundary);
	}
	
	public static List<PixelOffsetMapping> createMappings(List<OptionStrike> strikes) {
		// At least two strikes are needed, so that every strike has a neighbour and createMapping
		// never gets two nulls.
		if (!CollectionUtil.isNotEmpty(strikes) || strikes.size() < 2) {
			return Collections.emptyList();
		}
		
		List<PixelOffsetMapping> result = new ArrayList<PixelOffsetMapping>(strikes.size());
		for (int i = 0; i < strikes.size(); i++) {
			OptionStrike strike = strikes.get(i);
			
			OptionStrike lowerStrike = null;
			OptionStrike upperStrike = null;
			
			if (i > 0) {
				lowerStrike = strikes.get(i - 1);
			}
			
			if (i < strikes.size() - 1) {
				upperStrike = strikes.get(i + 1);
			}
			
			result.add(createMapping(lowerStrike, strike, upperStrike));
		}
		
		return Collections.unmodifiableList(result);
	}
}
