package tasty.mobile.dashboard;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Candlestick;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.Tuple;

/**
 * Used to create chart data with timeline anchor points.
 * This util makes sure the x scale realigns itself with the predetermined time line.
 * See: {@link MarketTimelineType}
 */
public enum ChartDataFactoryUtil {
    $;

    /**
     *
     * @param currentIndex starting index
     * @param expectedTotalEntries number of total entries
     * @param lastClose last candlestick close
     * @param entryFactory entry factory
     * @param <T> type of entry
     * @return defaulted remaining chart entries for x anchoring
     */
    private static <T extends ChartEntry> List<T> createRemainingEntries(
            int currentIndex, int expectedTotalEntries, double lastClose, ChartEntry.Factory entryFactory) {
        // Capacity is the number of slots left; a currentIndex past expectedTotalEntries gives a
        // negative capacity and ArrayList throws IllegalArgumentException.
        final List<T> remainingEntries = new ArrayList<>(expectedTotalEntries - currentIndex);
        int remaining = currentIndex;
        // Every slot from currentIndex up to, but not including, expectedTotalEntries gets the
        // same y, so the chart keeps its full width.
        for (; remaining < expectedTotalEntries; remaining++) {
            final T entry = entryFactory.create(remaining, lastClose);
            remainingEntries.add(entry);
        }
        return remainingEntries;
    }

    /**
     *
     * @param entryFactory entry factory
     * @param candlesticks data for entries
     * @param <T> type of entry
     * @return tuple of the anchored chart entries and the index where the defaulted remaining entries start
     */
    @NonNull
    public static <T extends ChartEntry> Tuple<List<T>, Integer> createSparklineChartData(
            @NonNull ChartEntry.Factory entryFactory,
            @NonNull List<Candlestick> candlesticks) {
        // One slot per aggregation interval from PRE to AFTER; the x scale is fixed by the
        // timeline, not by how many candlesticks arrived.
        final int numberOfEntries = MarketTimelineType.getExpectedNumberOfEntries();
        final Candlestick lastCandlestick = candlesticks.isEmpty()
                ? null : candlesticks.get(candlesticks.size() - 1);
        // Null marks "no candlesticks", so no slot is ever treated as being after the last candle.
        final Double lastCandlestickTime = lastCandlestick == null ? null : lastCandlestick.getTimestampMillis();
        // With no candlesticks the price falls back to 0.
        final double lastPrice = lastCandlestick == null ? 0 : lastCandlestick.getClose();
        final List<T> entries = new ArrayList<>();
        int candlestickIndex = 0;
        int remainingIndexStart = 0;
        for (int x = 0; x < numberOfEntries; x++) {
            double timeMillis = MarketTimelineType.getTimestampMillis(x);
            // there are no more entries after the current iterated.
            // add post market entries and break early
            if (lastCandlestickTime != null && lastCandlestickTime < timeMillis) {
                // The first slot whose time is past the last candle starts the filler entries that
                // carry the last close.
                remainingIndexStart = x;
                entries.addAll(createRemainingEntries(
                        remainingIndexStart, numberOfEntries, lastPrice, entryFactory));
                break;
            }

            // The candlestick index only moves forward, so each candlestick is consumed at most
            // once across all slots; candlesticks must be in ascending time order.
            candlestickIndex = updateEntries(candlesticks, entries, entryFactory, candlestickIndex, timeMillis, x);
        }

        // The second value is where filler entries begin. It is numberOfEntries when the last
        // candle lands exactly on the final slot, and remainingIndexStart otherwise, which stays 0
        // when no filler was added.
        return Tuple.of(
                entries,
                lastCandlestickTime == null ||
                        !lastCandlestickTime.equals(
                                MarketTimelineType.getTimestampMillis(numberOfEntries - 1)) ?
                        remainingIndexStart : numberOfEntries
        );
    }

    /**
     * Adds at most one entry for slot x and returns the index of the next unconsumed candlestick.
     * It adds no entry when every remaining candlestick is older than timeMillis.
     */
    private static <T extends ChartEntry> int updateEntries(
            @NonNull List<Candlestick> candlesticks,
            @NonNull List<T> entries, @NonNull ChartEntry.Factory entryFactory, int candlestickIndex,
            double timeMillis, int x) {
        for (; candlestickIndex < candlesticks.size(); candlestickIndex++) {
            final Candlestick candlestick = candlesticks.get(candlestickIndex);
            double candlestickTimeMillis = candlestick.getTimestampMillis();
            // the entry for current time exists
            if (candlestickTimeMillis == timeMillis) {
                entries.add(entryFactory.create(x, candlestick.getClose()));
                // The break skips the loop's own increment, so the matched candle is stepped past
                // here.
                candlestickIndex++;
                break;
            }
            // skip candlesticks older than the current time
            if (!(candlestickTimeMillis > timeMillis)) {
                continue;
            }
            // first slot has no entry. add entry with first price of candlesticks
            if (x == 0) {
                final double price = candlesticks.isEmpty() ? 0 : candlesticks.get(0).getClose();
                entries.add(entryFactory.create(0, price));
            } else { // no entry of the current timeMillis. add entry with last unwrapped entry.
                // Assumes an entry was already added for an earlier slot; an empty list here
                // throws.
                final T lastUnwrappedEntry = entries.get(entries.size() - 1);
                entries.add(entryFactory.create(x, lastUnwrappedEntry.getEntryY()));
            }
            // The newer candle is not consumed and is looked at again for the next slot.
            break;
        }
        return candlestickIndex;
    }
}
