/*
 * Builds the strike data behind the curve ruler. extractStrikeMetaResult groups every strike of
 * every expiration by strike price into StrikeMeta entries sorted ascending, and also keeps a
 * StrikeTuple list for each expiration. createRulerRange takes the sorted metas, the last price
 * and the futures contract's notional multiplier, then picks an interval, outward-aligned layout
 * bounds and a cell count. interpolateTicksWithNotional then makes one CurveTick per cell, and it
 * hands each primary strike to the tick whose strike range contains it by sharing one ListIterator
 * across calls to findStrikesBetween.
 */
package tasty.ui.orderentry.curve;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;

import tasty.common.util.ListUtil;
import tasty.common.util.NumberUtil;

public final class StrikeRulerUtil {
	/**
	 * Upper limit on cells; above it the layout interval is widened so the same ruler width fits
	 * in this many cells.
	 */
	public static final int MAX_TICK_COUNT = 40_000;
	
	public static class Result {
		public final List<StrikeMeta> strikeMetas;
		public final Map<OptionExpiration, List<StrikeTuple>> expirationMap;
		public final double notionalMultiplier;

		private Result(List<StrikeMeta> strikeMetas, Map<OptionExpiration, List<StrikeTuple>> expirationMap, double notionalMultiplier) {
			this.strikeMetas = Collections.unmodifiableList(strikeMetas);
			this.expirationMap = Collections.unmodifiableMap(expirationMap);
			this.notionalMultiplier = notionalMultiplier;
		}
	}
	
	public static Result extractStrikeMetaResult(List<OptionExpiration> expirations) {
		return extractStrikeMetaResult(expirations, 1);
	}
	
	public static Result extractStrikeMetaResult(List<OptionExpiration> expirations, double notionalMultiplier) {
		// Keys are raw strike prices, so equal strike prices from different expirations merge into
		// one list, with tuples in expiration input order; capacity is the total strike count.
		final Map<Double, List<StrikeTuple>> strikeMap = new LinkedHashMap<>(getEstimatedSize(expirations));
		final Map<OptionExpiration, List<StrikeTuple>> expirationMap = new HashMap<>(expirations.size());
		
		final int expirationSize = expirations.size();
		for (OptionExpiration expiration : expirations) {
			ArrayProxyMap<?, OptionStrike> strikeMap_ = expiration.getStrikes();
			
			List<StrikeTuple> expirationStrikes = new ArrayList<>(strikeMap_.size());
			expirationMap.put(expiration, expirationStrikes);
			
			for (OptionStrike strike : strikeMap_) {
				// Layout price is strike times multiplier, e.g. 425 * 10 = 4250.
				StrikeTuple tuple = new StrikeTuple(expiration, strike,
						strike.getStrikePrice() * notionalMultiplier);
				
				expirationStrikes.add(tuple);
				
				List<StrikeTuple> strikeTuples = strikeMap.get(strike.getStrikePrice());
				if (strikeTuples == null) {
					strikeTuples = new ArrayList<>(expirationSize);
					strikeMap.put(strike.getStrikePrice(), strikeTuples);
				}
				
				strikeTuples.add(tuple);
			}
		}
		
		final List<Double> strikeList = new ArrayList<>(strikeMap.keySet());
		// Insertion order follows the expirations, not price, so the keys are sorted before the
		// metas are built.
		Collections.sort(strikeList);
		
		final List<StrikeMeta> strikeMetas = new ArrayList<>(strikeList.size());
		for (Double strike : strikeList) {
			List<StrikeTuple> tuples = strikeMap.get(strike);
			
			strikeMetas.add(new StrikeMeta(strike, tuples));
		}
		
		return new Result(strikeMetas, expirationMap, notionalMultiplier);
	}
	
	private StrikeRulerUtil() {}
	
	public static StrikeRulerRange createRulerRange(List<StrikeMeta> strikeMetas,
			CurveZoomLevel zoomLevel, double lastPrice, FuturesContract futuresContract) {
		
		// Requires a non-empty list sorted ascending, as extractStrikeMetaResult returns; the loop
		// below also needs at least one tuple in each meta.
		final StrikeMeta lowestStrikeMeta = strikeMetas.get(0);
		final StrikeMeta highestStrikeMeta = ListUtil.last(strikeMetas);
		
		final double notionalMultiplier = FuturesContract.nullSafeGetNotionalMultiplier(futuresContract).toDouble();
		double lowestLayoutPrice = lowestStrikeMeta.getStrikePrice() * notionalMultiplier;
		double highestLayoutPrice = highestStrikeMeta.getStrikePrice() * notionalMultiplier;
		double lastPriceLayout = lastPrice * notionalMultiplier;
		
		// Widens the bounds so the last price always lies on the ruler.
		if (lowestLayoutPrice > lastPriceLayout) {
			lowestLayoutPrice = lastPriceLayout;
		}
		if (lastPriceLayout > highestLayoutPrice) {
			highestLayoutPrice = lastPriceLayout;
		}
		
		final double strikePriceInterval = toStrikePriceInterval(strikeMetas, zoomLevel, futuresContract);
		double layoutPriceInterval = strikePriceInterval * notionalMultiplier;
		
		double highestRulerLayoutPrice;
		
		// With a multiplier other than 1, both ends snap to interval multiples: with interval 250,
		// lowest 4130 gives qty 16.52, so 4130 - 130 = 4000; highest 5010 gives ceil(20.04) = 21,
		// so 5250.
		if (notionalMultiplier != 1) {
			// Align lowest layout price down to a multiple of the interval
			
			double qty = lowestLayoutPrice / layoutPriceInterval;
			double dec = qty - Math.floor(qty);  // dec in [0, 1), always positive
			lowestLayoutPrice -= (layoutPriceInterval * dec);
			
			// Expand highestStrike to next higher interval
			
			qty = highestLayoutPrice / layoutPriceInterval;
			qty = Math.ceil(qty);
			highestRulerLayoutPrice = qty * layoutPriceInterval;
			
		} else {
			// With multiplier 1, the lowest price is kept and only the width is rounded up to
			// whole intervals: 402..448 at interval 5 gives ceil(46 / 5) = 10, so 50 wide and a
			// top of 452.
			double rulerWidth = (highestLayoutPrice - lowestLayoutPrice);
			rulerWidth = Math.ceil(rulerWidth / layoutPriceInterval);
			rulerWidth *= layoutPriceInterval;
			
			highestRulerLayoutPrice = lowestLayoutPrice + rulerWidth;
		}
		
		final double rulerWidth = highestRulerLayoutPrice - lowestLayoutPrice;
		// For example, (5250 - 4000) / 250 = 5 cells.
		int cellCount = (int) Math.ceil(rulerWidth / layoutPriceInterval);
		
		if (cellCount > MAX_TICK_COUNT) {
			cellCount = MAX_TICK_COUNT;
			// Only the layout interval changes here; strikePriceInterval keeps its zoom-derived
			// value.
			final double newLayoutPriceInterval = rulerWidth / cellCount;
			
			layoutPriceInterval = newLayoutPriceInterval;
		}
		
		// The first tuple of each meta, from the earliest expiration in input order that has that
		// strike, so this list is sorted ascending by strike too.
		final List<StrikeTuple> primaryStrikes = new ArrayList<>(strikeMetas.size());
		for (StrikeMeta strikeMeta : strikeMetas) {
			primaryStrikes.add(strikeMeta.getStrikeTuples().get(0));
		}
		
		// Strike counting starts at the aligned layout lowest divided by the multiplier, or at the
		// lowest strike if that is lower; 4000 / 10 = 400 against 413 gives 400.
		final List<CurveTick> ticks = interpolateTicksWithNotional(primaryStrikes,
				lowestLayoutPrice, Math.min(lowestLayoutPrice / notionalMultiplier, lowestStrikeMeta.getStrikePrice()), cellCount,
				layoutPriceInterval, strikePriceInterval, Optional.empty());
		
		// The price bounds take in the last price but are not aligned, unlike the layout bounds.
		return new StrikeRulerRange(Math.min(lowestStrikeMeta.getStrikePrice(), lastPrice),
				Math.max(highestStrikeMeta.getStrikePrice(), lastPrice),
				lowestLayoutPrice, highestRulerLayoutPrice, ticks, cellCount, zoomLevel,
				layoutPriceInterval, strikePriceInterval, notionalMultiplier);
	}
	
	/**
	 * Moves through the iterator while strikes lie in [inclusiveLow, exclusiveHigh), then steps
	 * back past the first strike that does not fit, so the next call starts there. The iterator
	 * must come from strikeTuples, and the strikes must be ascending: an element below the range
	 * also stops the scan. The result is a subList view between the two iterator positions.
	 */
	public static List<StrikeTuple> findStrikesBetween(List<StrikeTuple> strikeTuples,
			ListIterator<StrikeTuple> iterator, double inclusiveLow, double exclusiveHigh) {
		
		final int startIndex = iterator.nextIndex();
		while (iterator.hasNext()) {
			final StrikeTuple next = iterator.next();
			final double strikePrice = next.getStrikePrice();
			if (strikePrice < inclusiveLow || strikePrice >= exclusiveHigh) {
				// If we don't fit here, put the element back
				iterator.previous();
				break;
			}
		}
		
		final int endIndex = iterator.nextIndex();
		return strikeTuples.subList(startIndex, endIndex);
	}
	
	/**
	 * Sum of the strike counts over all expirations; when expirations share strikes this is more
	 * than the number of distinct strikes.
	 */
	public static int getEstimatedSize(List<OptionExpiration> expirations) {
		int accumulator = 0;
		for (OptionExpiration expiration : expirations) {
			accumulator += expiration.getStrikes().size();
		}
		return accumulator;
	}

	/**
	 * Makes exactly cellCount ticks. Tick i covers layout [lowestLayoutPrice + i *
	 * layoutPriceInterval, next) and strike [lowestStrike + i * strikePriceInterval, next); for
	 * example, with start 400 and interval 25 the ticks are 400-425, 425-450, and so on. Strikes
	 * beyond the last tick go into no tick.
	 */
	public static List<CurveTick> interpolateTicksWithNotional(List<StrikeTuple> primaryStrikes,
			double lowestLayoutPrice, final double lowestStrike,
			int cellCount, double layoutPriceInterval, double strikePriceInterval, Optional<OptionExpiration> onlyExpiration) {
		
		final List<CurveTick> ticks = new ArrayList<>(cellCount);
		double actualStrike = lowestStrike;
		double layoutAmt = lowestLayoutPrice;
		
		// primaryStrikes must be non-empty; the underlying of its first tuple's expiration formats
		// every tick label.
		final StrikeTuple firstStrikeTuple = primaryStrikes.get(0);
		final Security underlying = firstStrikeTuple.getExpiration().getUnderlyingSecurity();
		
		final ListIterator<StrikeTuple> strikeIter = primaryStrikes.listIterator();
		for (int i = 0; i < cellCount; ++i) {
			final double nextLayoutAmt = layoutAmt + layoutPriceInterval;
			final double nextActualStrike = actualStrike + strikePriceInterval;
			
			final List<StrikeTuple> strikeTuples = findStrikesBetween(primaryStrikes, strikeIter, actualStrike, nextActualStrike);
			
			final CurveTick tick = new CurveTick(
					SecurityFormatter.strikePrice(actualStrike, underlying), layoutAmt, nextLayoutAmt,
					actualStrike, nextActualStrike, strikeTuples, onlyExpiration);
			
			ticks.add(tick);
			
			layoutAmt = nextLayoutAmt;
			actualStrike = nextActualStrike;
		}
		
		return Collections.unmodifiableList(ticks);
	}
	
	/**
	 * This finds the smallest strike price interval in a strike data set.
	 * For example, if only strikes 400, 425, 450 exist, it would return 25
	 */
	public static double toIntervalFactor(List<StrikeMeta> strikeMetas, FuturesContract futuresContract) {
		// Needs at least one meta; with only one the loop never runs and min stays
		// Double.MAX_VALUE.
		StrikeMeta lastMeta = strikeMetas.get(0);
		double min = Double.MAX_VALUE;
		
		for (StrikeMeta meta : strikeMetas.subList(1, strikeMetas.size())) {
			min = Math.min(min, meta.getStrikePrice() - lastMeta.getStrikePrice());
			lastMeta = meta;
		}
		
		if (NumberUtil.nearlyEqual(futuresContract.getDisplayFactor(), 1)) {
			return min;
			
		} else {
			// When the display factor is not about 1, the gap is rounded to the larger of the
			// display factor's scale and the tick size's decimal scale.
			int scale = NumberUtil.scaleOf(futuresContract.getDisplayFactor());
			scale = Math.max(scale, futuresContract.getTickSizeDecimal().scale());
			
			return NumberUtil.round(min, scale);
		}
	}
	
	public static double toStrikePriceInterval(List<StrikeMeta> strikeMetas, CurveZoomLevel zoomLevel, FuturesContract futuresContract) {
		// Without a contract the zoom level supplies a fixed interval; otherwise it is (ordinal +
		// 1) times the smallest strike gap, e.g. ordinal 2 with a gap of 25 gives 75.
		if (futuresContract == null) {
			return zoomLevel.getInterval();
		} else {
			return (zoomLevel.ordinal() + 1) * toIntervalFactor(strikeMetas, futuresContract);
		}
	}
}
