/*
 * Filters quotes by implied volatility rank using the bounds and flags inherited from
 * IvStatFilter. It renders the active settings either as full description lines or as abbreviated
 * ones.
 */
package com.cylania.filter;

import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasty.common.Percent;

public class IvRankFilter extends IvStatFilter {
	public IvRankFilter() {
		super(UnderlyingQuote.Property.impliedVolatilityRank);
	}

	@Override
	protected Percent getIvStats(UnderlyingQuote quote) {
		return quote.getImpliedVolatilityRank();
	}

	@Override
	public List<String> toDescription() {
		// At the defaults every quote passes, so there is nothing to describe and the list is
		// empty.
		if (isDefault()) {
			return Collections.emptyList();
		}
		StringBuilder sb = new StringBuilder("IV Rank between ");
		// Both bounds are appended with precision 0, so a range of 20% to 80% reads as IV Rank
		// between 20 - 80.
		StringBuilderUtil.appendMaxPrecision(sb, getMin().getPercentage(), 0)
						 .append(" - ");
		StringBuilderUtil.appendMaxPrecision(sb, getMax().getPercentage(), 0);

		List<String> description = new ArrayList<>(3);
		description.add(sb.toString());
		// Each enabled flag adds its own line, so the returned list holds one to three entries.
		if (isGreaterThanHundred) {
			description.add("IV Rank > 100");
		}
		if (isLessThanZero) {
			description.add("IV Rank < 0");
		}
		return Collections.unmodifiableList(description);
	}

	@Override
	public List<String> toDescriptionSimplified() {
		if (isDefault()) {
			return Collections.emptyList();
		}
		// Builds the same content as toDescription in a compact form, for example IVR 20-80.
		StringBuilder sb = new StringBuilder("IVR ");
		StringBuilderUtil.appendMaxPrecision(sb, getMin().getPercentage(), 0)
						 .append("-");
		StringBuilderUtil.appendMaxPrecision(sb, getMax().getPercentage(), 0);

		List<String> description = new ArrayList<>(3);
		description.add(sb.toString());
		if (isGreaterThanHundred) {
			description.add("IVR > 100");
		}
		if (isLessThanZero) {
			description.add("IVR < 0");
		}
		return Collections.unmodifiableList(description);
	}
}
