/*
 * Writes a watchlist table as CSV through a CsvExportHelper. It first writes one header row of
 * each column's normal title, then one row per quote with a cell for every column in the same
 * order. Earnings-date cells go through CsvExportHelper.formatEarnings, and other cells use the
 * column's field formatter.
 */
package tasty.ui;

import com.cylania.trade.model.Quote;
import com.cylania.util.CsvExportHelper;

import java.util.List;

import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.util.TitleType;

public enum WatchlistExportToCsv {
    /**
     * Single constant; the type only holds the static methods below.
     */
    $;

    /**
     * A column without a field still yields an empty cell, so every data row keeps the header's
     * cell count.
     */
    private static String csvCellFormat(BouleColumnType<Quote> column, Quote q) {
        return column.getBouleField() != null ? column.getBouleField().format(q) : "";
    }

    public static void exportToCsv(BouleColumnTextBundleFactory bundleFactory, CsvExportHelper exportHelper,
                                   List<BouleColumnType<Quote>> columns, List<Quote> quotes) {
        columns.stream()
                .map(c -> bundleFactory.getTitle(c).getTitle(TitleType.NORMAL))
                .forEach(exportHelper::addString);
        exportHelper.endRow();

        quotes.forEach(q -> {
            columns.stream()
                    .map(c -> {
                        // Checked before the generic formatter, so the earnings-date column is
                        // formatted by the helper and not by its field's own format.
                        if (UiStockQuote.EARNINGS_DATE.equals(c.getBouleField())) {
                            return CsvExportHelper.formatEarnings(q);
                        } else {
                            return csvCellFormat(c, q);
                        }
                    })
                    .forEach(exportHelper::addString);
            exportHelper.endRow();
        });
    }
}
