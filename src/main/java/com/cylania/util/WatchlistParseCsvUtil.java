/*
 * Turns a CSV watchlist into a list of securities by first locating a header cell mentioning
 * symbol, then reading that column from every later row. Results and failures come back as an
 * already-completed WrappedRequestState rather than as exceptions, so callers use the same success
 * and error handling as for requests.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.TextCase;

public enum WatchlistParseCsvUtil {
    $;

    /**
     * Only the first ten rows are searched for the header.
     */
    private static final int MAX_SEARCH_FOR_SYMBOL = 10;
    private static final String SYMBOL = "symbol";

    /**
     * Returns {row, column} of the first cell whose lowercase text contains symbol, scanning rows
     * top to bottom and cells left to right, or null if none of the first ten rows has one; a
     * header such as Underlying Symbol also matches.
     */
    private static int[] findSymbolIndices(final CsvReader reader) {

        search:
        for (int i = 0; i < reader.size(); i++) {
            if (i >= MAX_SEARCH_FOR_SYMBOL) {
                break search;
            }
            final var row = reader.get(i);
            if (row == null) continue;
            for (int j = 0; j < row.size(); j++) {
                final var val = row.get(j);
                if (val == null) continue;
                if (val.toLowerCase().contains(SYMBOL)) return new int[]{i, j};
            }
        }
        return null;
    }

    @NonNull
    public static WrappedRequestState<List<Security>> parseSecurities(final CsvReader reader) {
        if (reader == null) {
            return WrappedRequestState.wrappedError("Null reader");
        } else if (reader.size() == 0) {
            return WrappedRequestState.wrappedError("Empty records");
        }
        final int[] index = findSymbolIndices(reader);
        if (index == null) {
            return WrappedRequestState.wrappedError("Could not find 'Symbol' column");
        }

        final int rowIndex = index[0];
        final int colIndex = index[1];
        // The capacity counts the header row too, so it is one more than the number of data rows.
        final var securities = new ArrayList<Security>(reader.size() - rowIndex);

        // rowIndex is the header row, so start after it.
        for (int i = rowIndex + 1; i < reader.size(); i++) {
            final var row = reader.get(i);
            if (row == null) continue;
            final var symbol = row.get(colIndex);
            if (TextCase.isBlank(symbol)) continue;
            // Symbols are uppercased before parsing; cells that fail to parse are skipped, and
            // only the underlying security of each parsed one is kept.
            final var security = TwSymbolUtil.INSTANCE.parse(symbol.toUpperCase());
            if (security == null) continue;
            securities.add(security.getUnderlyingSecurity());
        }
        return WrappedRequestState.wrappedSuccess(securities);
    }
}
