/*
 * Fills a mutable position statistics object from a list of positions and returns an estimated
 * position sum. update totals the margin requirement once per account and underlying pair, asks
 * the statistics update manager for summary figures, applies them and sets beta, and can swap in
 * beta-weighted delta. For lists with a single underlying, it then replaces realized and year gain
 * with the account's per-underlying values. updateWithFixedIncome runs update, then merges in
 * fixed-income positions from a wider list. The single enum constant carries no state, and every
 * method is static.
 */
package tasty.ui.position;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.SimplePositionStatisticsAcc;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import tasty.common.util.CollectionUtil;
import tasty.common.util.Tuple;

public enum CalcStats {
	$;

	public static double update(double estPositionSum, List<PositionEntry> positionEntries, MutableBouleablePositionStatistics stats, AccountStatisticsUpdateManager mrm) {
		// Returns only the sum, computed without beta weighting.
		return (double) update(estPositionSum, positionEntries, stats, mrm, false).getFirst();
	}
	
	public static Tuple<Double, SimplePositionStatisticsAcc> update(double estPositionSum, List<PositionEntry> positionEntries, MutableBouleablePositionStatistics stats, AccountStatisticsUpdateManager mrm, boolean betaWeighted) {

		// With no entries the result is NaN with no summary; a SummaryPositionStatistics is
		// cleared only when the incoming estimate is not NaN.
		if (!CollectionUtil.isNotEmpty(positionEntries)) {
			if (Double.isNaN(estPositionSum)) {
				return Tuple.of(Double.NaN, null);
			} else {
				if (stats instanceof SummaryPositionStatistics) {
					((SummaryPositionStatistics) stats).clear();
				}
				return Tuple.of(Double.NaN, null);
			}
		}

		updateMarginRequirement(positionEntries, stats);

		// The manager receives stats::setPop as a callback along with the incoming estimate; a
		// null result keeps the estimate and skips every summary update below.
		Tuple result = mrm.calcSummaryStats(positionEntries, stats::setPop, estPositionSum);
		if (result == null) {
			return Tuple.of(estPositionSum, null);
		}
		SimplePositionStatisticsAcc summary = (SimplePositionStatisticsAcc) result.getSecond();
		summary.apply(stats);

		stats.setBeta(summary.getBeta());

		if (betaWeighted) {
			// Replaces plain delta net with the beta-weighted delta net already on stats.
			stats.setDeltaNet(stats.getBetaWeightedDeltaNet());
		}

		Security underlyingSecurity = positionEntries.get(0).getUnderlyingSecurity();
		// The first entry's underlying is the reference; if any entry has a different one,
		// realized and year gain stay as the summary applied them.
		if (positionEntries.stream().allMatch(e -> underlyingSecurity.equals(e.getUnderlyingSecurity()))) {
			overwriteRealizedAndYearGainForSingleUnderlying(positionEntries, stats, underlyingSecurity);
		}

		return result;
	}

	static Cost accumulateYearGainAcrossAccounts(List<Account> accountList, Security underlyingSecurity) {
		if (underlyingSecurity == null) {
			return Cost.ZERO;
		}

		CostBuilder costBuilder = new CostBuilder();
		for (Account account : accountList) {
			UnderlyingPositionEntries entries = account.getPositionStatistics().findByKey(underlyingSecurity);
			if (entries != null) {
				// Adds each account's year gain for the underlying, skipping accounts whose
				// position statistics lack it.
				costBuilder.adjust(entries.getYearGain());
			}
		}

		return costBuilder.toCost();
	}

	private static List<Account> getAccountListFromPositionEntries(List<PositionEntry> positionEntries) {
		return positionEntries.stream().map(PositionEntry::getAccount).distinct().collect(Collectors.toList());
	}

	static void overwriteRealizedAndYearGainForSingleUnderlying(List<PositionEntry> positionEntries, MutableBouleablePositionStatistics stats, Security underlyingSecurity) {
		// Realized gain and single-account year gain come from the first entry's account only.
		UnderlyingPositionEntries entries = positionEntries.get(0).getAccount().getUnderlyingPositionsMap().findByKey(underlyingSecurity);
		if (entries != null) {
			stats.setRealizedGain(entries.getRealizedGain());
			if (stats instanceof SummaryPositionStatistics) {
				// With one distinct account its year gain is used as is; with several, year gain
				// is summed across them.
				List<Account> accountList = getAccountListFromPositionEntries(positionEntries);
				((SummaryPositionStatistics) stats).setYearGain(accountList.size() == 1 ? entries.getYearGain() : accumulateYearGainAcrossAccounts(accountList, underlyingSecurity));
			}
		}
	}

	private static void updateMarginRequirement(List<PositionEntry> positionEntries, MutableBouleablePositionStatistics stats) {
		Set<List<Object>> accountSet = new HashSet<>();
		CostBuilder costBuilder = new CostBuilder();
		boolean foundMarginRequirement = false;
		for (PositionEntry pe : positionEntries) {
			Account account = pe.getAccount();
			// Each account and underlying pair is counted once.
			List<Object> key = Arrays.asList(account, pe.getUnderlyingSecurity());
			if (accountSet.contains(key)) {
				continue;
			} else {
				accountSet.add(key);
			}
			UnderlyingPositionEntries upe = account.getUnderlyingPositionsMap()
					.findByKey(pe.getUnderlyingSecurity());
			if (upe == null) {
				continue;
			}
			Cost marginRequirement = upe.getMarginRequirement();
			if (marginRequirement != null) {
				foundMarginRequirement = true;
				costBuilder.adjust(marginRequirement);
			}
		}
		// When no pair had a margin requirement, stats gets null rather than zero.
		stats.setMarginRequirement(foundMarginRequirement ? costBuilder.toCost() : null);
	}

	public static double updateWithFixedIncome(double estPositionSum, final List<PositionEntry> positionEntryList, final List<PositionEntry> positionEntryListAll, final SummaryPositionStatistics stats, AccountStatisticsUpdateManager mrm, boolean betaWeighted) {
		Tuple tuple = update(estPositionSum, positionEntryList, stats, mrm, betaWeighted);

		// include fixed income positions in the statistics
		SimplePositionStatisticsAcc fiStats = SimplePositionStatisticsAcc.singleUnderlying();
		// Scans the full list, not positionEntryList, so fixed-income positions outside the
		// filtered list still count.
		for (PositionEntry positionEntry : positionEntryListAll) {
			if (positionEntry.getAssetType().isFixedIncome()) {
				fiStats.adjust(positionEntry, 0.0);
			}
		}

		// The steps after apply repeat those in update, because applying the merged summary again
		// replaces the values update had set.
		if (tuple.getSecond() != null) {
			((SimplePositionStatisticsAcc) tuple.getSecond()).adjust(fiStats, 0.0);
			((SimplePositionStatisticsAcc) tuple.getSecond()).apply(stats);
			if (betaWeighted) {
				stats.setDeltaNet(stats.getBetaWeightedDeltaNet());
			}
			Security underlyingSecurity = positionEntryList.get(0).getUnderlyingSecurity();
			if (positionEntryList.stream().allMatch(e -> underlyingSecurity.equals(e.getUnderlyingSecurity()))) {
				overwriteRealizedAndYearGainForSingleUnderlying(positionEntryList, stats, underlyingSecurity);
			}

		} else {
			// Without a summary, only the fixed-income figures reach stats.
			fiStats.apply(stats);
		}
		return (double) tuple.getFirst();
	}
}
