/*
 * Works out which strikes of each selected option expiration the order-entry table shows, and
 * publishes the result as the observable expirationRanges property. A run-loop updater calls
 * updateExpirationRanges at most once per loop pass after the visible-strike count, the loading
 * state's readiness, or the chain's selected expirations or chain type change. That method chooses
 * an underlying price from the quote. It then keeps every strike, or cuts each expiration down to
 * a window around the strike closest to that price. The static helpers do the windowing and also
 * label and parse strike-count choices, so they work without an instance.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.StreamUtil;
import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

@Reusable
public class TableExpirationRangeState extends BouleObject {
	/**
	 * Strike-count choices offered to the user, in display order; the last entry is ALL_STRIKES
	 * (-1), which every method here treats as "no limit" because it is below 2.
	 */
	static final int[] OPTIONS = { 6, 8, 10, 12, 16, 20, TableExpirationRangeState.ALL_STRIKES };
	/**
	 * Boxed, read-only copy of OPTIONS, in the same order.
	 */
	public static final List<Integer> OPTIONS_LIST = Collections.unmodifiableList(Arrays.stream(OPTIONS)
			.boxed().collect(StreamUtil.toListWithCapacity(OPTIONS.length)));

	/**
	 * Starts at -2, which is below 2, so until a count is set every expiration shows all of its
	 * strikes.
	 */
	private final BouleIntegerProperty visibleStrikesCount;
	private final OrderEntryLoadingState loadingState;
	private final OrderEntryOptionChainState optionChainState;
	/**
	 * Stays null until updateExpirationRanges first runs, and goes back to null whenever clear
	 * runs.
	 */
	private OptionExpirationRanges expirationRanges;
	private final RunLoopUpdater rangeUpdater;
	private final RunLoop runLoop;

	@Inject
	public TableExpirationRangeState(final OrderEntryOptionChainState optionChainState,
			final OrderEntryLoadingState loadingState, final RunLoop runLoop) {
		visibleStrikesCount = new BouleIntegerProperty(this, Property.visibleStrikesCount, -2);
		this.loadingState = loadingState;
		this.optionChainState = optionChainState;
		this.runLoop = runLoop;
		// Any change to these four properties schedules one run of updateExpirationRanges on the
		// run loop, so a burst of changes leads to a single recomputation.
		rangeUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateExpirationRanges))
				.on(this, Property.visibleStrikesCount)
				.on(loadingState, OrderEntryLoadingState.Property.ready)
				.on(optionChainState,
						OrderEntryOptionChainState.Property.selectedExpirations,
						OrderEntryOptionChainState.Property.optionChainType);
		registerForTearDown(rangeUpdater);
	}

	/**
	 * The visible-strike limit is applied only when the price is finite and non-zero; otherwise
	 * every strike is kept and the closest index is measured against 0.
	 */
	private OptionExpirationRanges determineOptionExpirationRanges(final double underlyingPriceNumber) {
		final List<OptionExpiration> selectedExpirations = optionChainState.getSelectedExpirations();
		if (NumberUtil.isFiniteNonZero(underlyingPriceNumber)) {
			return determineVisibleStrikes(underlyingPriceNumber,
					getVisibleStrikesCount(), selectedExpirations);
		}
		return showAllStrikes(0, selectedExpirations);
	}

	public static String getOptionLabel(final Number visibleStrikesCount) {
		return getOptionLabel(visibleStrikesCount == null ? 2 : visibleStrikesCount.intValue());
	}

	/**
	 * Any count below 2, including ALL_STRIKES and the initial -2, is shown as ALL_STRIKES_LABEL.
	 */
	public static String getOptionLabel(final int visibleStrikesCount) {
		return visibleStrikesCount < 2 ? TableExpirationRangeState.ALL_STRIKES_LABEL : String.valueOf(visibleStrikesCount);
	}

	public static OptionExpirationRanges determineVisibleStrikes(final double underlyingPriceNumber,
			final int visibleStrikesCount, final List<OptionExpiration> selectedExpirations) {
		if (visibleStrikesCount < 2) {
			return showAllStrikes(underlyingPriceNumber, selectedExpirations);
		}
		return limitStrikes(underlyingPriceNumber, visibleStrikesCount, selectedExpirations);
	}
	
	public static List<OptionStrike> filterStrikes(final int preliminaryClosestStrikeIndex,
			final int visibleStrikesCount, final OptionStrikes strikes) {
		// Builds a window of visibleStrikesCount strikes around preliminaryClosestStrikeIndex. For
		// example, count 6 with closest index 10 gives half 3, start 7 and end 13, so six strikes.
		// Count 7 gives start 6 and end 13, so the extra strike goes below the closest index.
		final int expectedPostPrice = visibleStrikesCount >>> 1;
		int startIndex = Math.max(0,
				NumberUtil.isOdd(visibleStrikesCount)
				? preliminaryClosestStrikeIndex - 1 - expectedPostPrice
				: preliminaryClosestStrikeIndex     - expectedPostPrice);
		int endIndex = Math.min(strikes.size(),
				preliminaryClosestStrikeIndex + expectedPostPrice);
		final int totalIterations = endIndex - startIndex;
		// Near either end of the list the window comes up short, and the missing strikes are taken
		// from the other side. With count 6, closest 1 and 30 strikes, the window is 0..4, so end
		// grows to 6. With closest 29, it is 26..30, so start drops to 24.
		if (totalIterations < visibleStrikesCount) {
			final int diff = visibleStrikesCount - totalIterations;
			if (startIndex == 0) {
				endIndex = Math.min(strikes.size(), endIndex + diff);
			} else {
				startIndex = Math.max(0, startIndex - diff);
			}
		}
		return strikes.subList(startIndex, endIndex);
	}

	public static OptionExpirationRanges limitStrikes(final double underlyingPriceNumber,
			final int visibleStrikesCount, final List<OptionExpiration> selectedExpirations) {
		final List<OptionExpirationRange> ranges = new ArrayList<>(selectedExpirations.size());
		int size = 0;
		for (final OptionExpiration expiration : selectedExpirations) {
			final OptionStrikes strikes = expiration.getStrikes();
			List<OptionStrike> filteredStrikes = strikes;
			// Found on the full list, so this index is valid only for strikes, not for the trimmed
			// window.
			final int preliminaryClosestIndex = NumericFindingMode.CLOSEST.findIndex(
					filteredStrikes, underlyingPriceNumber,
					OptionExpiration.STRIKE_FINDER
					);
			// When the expiration has no more strikes than requested, the whole list is kept
			// unchanged.
			if (visibleStrikesCount < strikes.size()) {
				filteredStrikes = filterStrikes(preliminaryClosestIndex, visibleStrikesCount, strikes);
			}
			// Searched again on the kept list so the stored closest index is relative to the
			// sublist the range holds.
			final int adjustedClosestIndex = NumericFindingMode.CLOSEST.findIndex(
					filteredStrikes, underlyingPriceNumber,
					OptionExpiration.STRIKE_FINDER
					);
			if (CollectionUtil.isNotEmpty(filteredStrikes)) {
				ranges.add(new OptionExpirationRange(expiration, filteredStrikes, adjustedClosestIndex));
				// Each range adds its strike count plus one, so two ranges of 6 strikes give a
				// size of 14. Expirations left with no strikes add nothing.
				size += filteredStrikes.size() + 1;
			}
		}
		return new OptionExpirationRanges(ranges, size);
	}
	
	/**
	 * Turns a typed or chosen value into a strike count. ALL_STRIKES_LABEL, input without text,
	 * and non-numeric input all give ALL_STRIKES. Numbers are returned as parsed, so values below
	 * 2 also mean all strikes later on.
	 */
	public static int parseInput(final String input) {
		if (TableExpirationRangeState.ALL_STRIKES_LABEL.equals(input)) {
			return TableExpirationRangeState.ALL_STRIKES;
		}
		if (TextCase.hasText(input)) {
			try {
				return Integer.parseInt(input, 10);
			} catch (final NumberFormatException e) {
				// unparsable input means all strikes
			}
		}
		return TableExpirationRangeState.ALL_STRIKES;
	}
	
	private void setExpirationRanges(final OptionExpirationRanges newRanges) {
		final OptionExpirationRanges oldRanges = expirationRanges;
		// Compared by reference, so a freshly computed but equal result still fires a change
		// event.
		if (oldRanges == newRanges) {
			return;
		}
		// The event is prepared while the old value is still stored, and fired only after the
		// field holds the new one.
		final ChangeEvent event = willTrigger(Property.expirationRanges, oldRanges, newRanges);
		expirationRanges = newRanges;
		trigger(event);
	}
	
	public static OptionExpirationRanges showAllStrikes(final double underlyingPriceNumber,
			final List<OptionExpiration> selectedExpirations) {
		final List<OptionExpirationRange> ranges = new ArrayList<>(selectedExpirations.size());
		int size = 0;
		for (final OptionExpiration expiration : selectedExpirations) {
			final OptionStrikes strikes = expiration.getStrikes();
			// Empty expirations are skipped here, matching limitStrikes, which also drops empty
			// results.
			if (strikes.isEmpty()) {
				continue;
			}
			final int closestIndex = NumericFindingMode.CLOSEST.findIndex(
					strikes, underlyingPriceNumber,
					OptionExpiration.STRIKE_FINDER
					);
			ranges.add(new OptionExpirationRange(expiration, strikes, closestIndex));
			size += strikes.size() + 1;
		}
		return new OptionExpirationRanges(ranges, size);
	}

	protected void clear() {
		setExpirationRanges(null);
	}
	
	public OptionExpirationRanges getExpirationRanges() {
		return expirationRanges;
	}

	public int getVisibleStrikesCount() {
		return visibleStrikesCount.getValue();
	}

	public void setVisibleStrikesCount(final int newValue) {
		visibleStrikesCount.setValue(newValue);
	}

	public void updateExpirationRanges() {
		// Without selected expirations or a ready loading state there is nothing to show, so
		// observers see null.
		if (!CollectionUtil.isNotEmpty(optionChainState.getSelectedExpirations())
				|| !loadingState.isReady()) {
			clear();
			return;
		}
		final Quote quote = loadingState.getUnderlyingQuote();
		final double plainLastPrice = quote.getLast();
		// The last price is used when it is finite and non-zero; otherwise the quote's mid price
		// is used.
		double underlyingPriceNumber = NumberUtil.isFiniteNonZero(plainLastPrice)
				? plainLastPrice
				: quote.getMidPrice();
		setExpirationRanges(determineOptionExpirationRanges(underlyingPriceNumber));
	}

	public enum Property implements Key {
		visibleStrikesCount,
		expirationRanges,
		;
	}

	/**
	 * Any value below 2 works the same way; this constant is the one that parseInput returns and
	 * OPTIONS lists.
	 */
	public static final int ALL_STRIKES = -1;
	public static final String ALL_STRIKES_LABEL = "ALL";

	public BouleIntegerProperty visibleStrikesCountProperty() {
		return visibleStrikesCount;
	}
}
