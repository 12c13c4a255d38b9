/*
 * Resolves the display titles for a table column type by mapping each column-type class to a
 * LazyInit that wraps a constructor reference for that type's text bundle. The map is filled once
 * in the constructor and never changes. getTitle looks up the column's runtime class: an
 * unregistered class gets a no-resource title entry, a registered non-enum is rejected, and an
 * enum constant is handed to its bundle's findTitles.
 */
package tasty.ui.boule.table;

import com.cylania.util.ImmutableMap;
import com.cylania.util.LazyInit;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisEntryColumnType;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisEntryColumnTypeTextBundle;
import tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnType;
import tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnTypeTextBundle;
import tasty.ui.util.TitleLookup;

@Reusable
public class BouleColumnTextBundleFactory
{
	/**
	 * Raw-typed map from column-type class to a LazyInit whose get() yields the matching
	 * BouleColumnTextBundle. getTitle casts that result, so every value must hold a
	 * BouleColumnTextBundle.
	 */
	private final ImmutableMap<Class, LazyInit> map;

	/**
	 * The first two arguments give the key and value classes, and the arguments after them
	 * alternate key, value. Adding a column type means adding its class and its bundle's LazyInit
	 * as one adjacent pair.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	@Inject
	public BouleColumnTextBundleFactory()
	{
		//noinspection unchecked
		map = ImmutableMap.create(Class.class, LazyInit.class,
				FixedPositionColumnType.class, LazyInit.of(FixedPositionColumnTypeTextBundle::new),
				PositionRowColumnType.class, LazyInit.of(PositionRowColumnTypeTextBundle::new),
				FixedWatchlistColumnType.class, LazyInit.of(FixedWatchlistColumnTypeTextBundle::new),
				WatchlistColumnType.class, LazyInit.of(WatchlistColumnTypeTextBundle::new),
				FixedYearToDateColumnType.class, LazyInit.of(FixedYearToDateColumnTypeTextBundle::new),
				YearToDateColumnType.class, LazyInit.of(YearToDateColumnTypeTextBundle::new),
				ProTableTradingColumnType.class, LazyInit.of(ProTableTradingColumnTypeTextBundle::new),
				FixedTransactionColumnType.class, LazyInit.of(FixedTransactionColumnTypeTextBundle::new),
				TransactionColumnType.class, LazyInit.of(TransactionColumnTypeTextBundle::new),
				FixedAccountColumnType.class, LazyInit.of(FixedAccountColumnTypeTextBundle::new),
				AccountColumnType.class, LazyInit.of(AccountColumnTypeTextBundle::new),
				FixedOrderStatusRowColumnType.class, LazyInit.of(FixedOrderStatusRowColumnTypeTextBundle::new),
				OrderStatusRowColumnType.class, LazyInit.of(OrderStatusRowColumnTypeTextBundle::new),
				FixedOrderChainsColumnType.class, LazyInit.of(FixedOrderChainsColumnTypeTextBundle::new),
				FixedCapitalRequirementsColumnType.class, LazyInit.of(FixedCapitalRequirementsColumnTypeTextBundle::new),
				CapitalRequirementsColumnType.class, LazyInit.of(CapitalRequirementsColumnTypeTextBundle::new),
				FixedBondColumnType.class, LazyInit.of(FixedBondColumnTypeTextBundle::new),
				FixedPortfolioRiskAnalysisColumnType.class, LazyInit.of(FixedPortfolioAnalysisColumnTypeTextBundle::new),
				BondColumnType.class, LazyInit.of(BondColumnTypeTextBundle::new),
				SpanScenariosColumnType.class, LazyInit.of(SpanScenariosColumnTypeTextBundle::new),
				FixedSpanScenariosColumnType.class, LazyInit.of(FixedSpanScenariosColumnTypeTextBundle::new),
				PortfolioAnalysisPriceSliceColumnType.class, LazyInit.of(PortfolioAnalysisPriceSliceColumnTypeTextBundle::new),
				ActiveSymbolDetailsColumnType.class, LazyInit.of(ActiveSymbolDetailsTextBundle::new),
				FixedCurveAnalysisEntryColumnType.class, LazyInit.of(FixedCurveAnalysisEntryColumnTypeTextBundle::new),
				CurveAnalysisEntryColumnType.class, LazyInit.of(CurveAnalysisEntryColumnTypeTextBundle::new),
				FixedActiveTraderLadderColumnType.class, LazyInit.of(FixedActiveTraderLadderColumnTypeTextBundle::new));
	}

	/**
	 * Package-private access to the whole registry for code in this package.
	 */
	ImmutableMap<Class, LazyInit> getMap()
	{
		return map;
	}

	public TitleLookup getTitle(BouleColumnType<?> columnType)
	{
		// The lookup uses the exact runtime class. An enum constant that declares its own body has
		// an anonymous subclass as its runtime class, so it misses here and falls through to the
		// no-resource entry.
		LazyInit lazyInit = map.get(columnType.getClass());
		if(lazyInit == null) {
			return TitleLookup.createNoResourceEntry(columnType);
		}
		// A registered class that is not an enum cannot be passed to findTitles, which takes an
		// Enum, so it is refused instead of cast.
		if(!(columnType instanceof Enum)) {
			throw new IllegalArgumentException("Unknown columnType: " + columnType);
		}
		// lazyInit.get() supplies the bundle for this class, and the enum constant selects the
		// titles within it.
		return ((BouleColumnTextBundle) lazyInit.get()).findTitles((Enum) columnType);
	}
}
