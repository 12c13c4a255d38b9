/*
 * Keeps underlying quotes whose liquidity rating is among the selected ratings 1 to 4, held as
 * bits in a BitSet. Each change recomputes the all-selected and none-selected shortcuts, which
 * isAcceptable and the descriptions read, and then calls trigger.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public class LiquidityRatingFilter extends Filter<Quote> {
	private static final BitSet ALL = new BitSet(5);
	static {
		// Sets bits 1 through 4, since the upper bound 5 is exclusive; bit 0 stays clear.
		ALL.set(1, 5, true);
	}
	private static final BitSet NONE = new BitSet(5);

	private final BitSet ratings = new BitSet(5);
	private boolean allSelected = true, noneSelected = false;

	public LiquidityRatingFilter() {
		super(UnderlyingQuote.Property.liquidityRating);
		reset();
	}

	@Override
	public boolean isAcceptable(Quote quote) {
		// When every rating is selected, every quote passes. Quotes without a rating, meaning
		// non-underlying quotes or those rated below 1, pass only when no rating is selected.
		if (allSelected) {
			return true;
		} else if (!(quote instanceof UnderlyingQuote)) {
			return noneSelected;
		}
		final int liquidityRating = ((UnderlyingQuote)quote).getLiquidityRating();
		if (liquidityRating < 1) {
			return noneSelected;
		}
		return ratings.get(liquidityRating);
	}

	private List<String> createDescription(String prefix) {
		if (ratings.equals(ALL)) {
			return Collections.emptyList();
		} else if (ratings.equals(NONE)) {
			return Collections.singletonList("No " + prefix);
		}
		final StringBuilder description = new StringBuilder(prefix + " of ");
		String separator = "";
		// Lists the selected ratings in ascending order, so ratings 2 and 4 give Liquidity Rating
		// of 2, 4.
		for (int i = 1; i < 5; i++) {
			if (ratings.get(i)) {
				description.append(separator);
				description.append(i);
				separator = ", ";
			}
		}
		return Collections.singletonList(description.toString());
	}

	public boolean get(int liquidityRating) {
		return ratings.get(liquidityRating);
	}

	@Override public void reset() {
		ratings.set(1, 5, true);
		allSelected = ratings.equals(ALL);
		noneSelected = ratings.equals(NONE);
		trigger();
	}

	public void set(int liquidityRating, boolean value) {
		ratings.set(liquidityRating, value);
		// Both shortcuts must be recomputed here because isAcceptable reads them instead of the
		// bit set.
		allSelected = ratings.equals(ALL);
		noneSelected = ratings.equals(NONE);
		trigger();
	}

	@Override
	public List<String> toDescription() {
		return createDescription("Liquidity Rating");
	}

	@Override
	public List<String> toDescriptionSimplified() {
		return createDescription("LiqRating");
	}

	@Override
	public String toString() {
		return "LiquidityRatingFilter{" +
						"ratings=" + ratings +
						'}';
	}
}
