/*
 * Formats earnings dates for CSV cells and assembles rows: the add methods buffer values as
 * strings, and endRow writes them as one record and then clears the buffer for the next row.
 * addEmptyLine writes at once, so calling it mid-row puts the empty line before the pending row.
 */
package com.cylania.util;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.MarketTiming;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CsvExportHelper {

    /**
     * Only a StockQuote carries earnings; null or any other Quote yields an empty cell.
     */
    public static String formatEarnings(Quote quote) {
        if (null == quote) {
            return "";
        }
        if (!(quote instanceof StockQuote)) {
            return "";
        }
        return formatEarnings(((StockQuote) quote).getEarnings());
    }

    public static String formatEarnings(Earnings earnings) {
        if (null == earnings) {
            return "";
        }
        // Relevance is judged against the current time, so the same earnings can give different
        // cells on different runs.
        if (!earnings.areVisibleAndRelevant(new Date())) {
            return "";
        }
        String reportDate = DateFormatter.ABBREV_MONTH_DAY.format(earnings.getExpectedReportDate());
        MarketTiming marketTiming = earnings.getTimeOfDay();
        if (null == marketTiming) {
            return reportDate;
        }
        // The timing marker follows the abbreviated date after a space; timings other than BEFORE
        // and AFTER show the date alone.
        switch (marketTiming) {
            case BEFORE:
                return reportDate + " <";
            case AFTER:
                return reportDate + " >";
            default:
                return reportDate;
        }
    }

    private final CsvWriter writer;
    private final List<String> rowBuffer;

    public CsvExportHelper(CsvWriter writer, int rowSize) {
        this.writer = writer;
        // rowSize is only the initial capacity; a row may hold more or fewer values.
        rowBuffer = new ArrayList<>(rowSize);
    }

    public CsvExportHelper addDouble(double value) {
        // Double.toString turns 1.5 into 1.5 and 1e7 into 1.0E7.
        return addString(Double.toString(value));
    }

    public void addEmptyLine() {
        writer.writeEmptyLine();
    }

    public CsvExportHelper addInt(int value) {
        return addString(Integer.toString(value));
    }

    public CsvExportHelper addString(String value) {
        rowBuffer.add(value);
        return this;
    }

    public CsvExportHelper addStrings(List<String> values) {
        for (String value : values) {
            addString(value);
        }
        return this;
    }

    public void endRow() {
        // writeRecord must be finished with the list when it returns, since the same list is
        // cleared and reused for the next row.
        writer.writeRecord(rowBuffer);
        rowBuffer.clear();
    }
}
