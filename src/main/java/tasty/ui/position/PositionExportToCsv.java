/*
 * Writes the position table into a CsvExportHelper as one header row and then one row per position
 * row entry, sorted by security symbol. The header is nine fixed names followed by the titles of
 * the chosen columns, with the margin requirement column dropped. Each data row fills the nine
 * fixed cells from the entry's account, security, position entry and underlying quote, then one
 * cell per remaining column. The single enum constant carries no state, and every method is
 * static.
 */
package tasty.ui.position;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.QuotePriceFormatter;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.util.TitleType;

public enum PositionExportToCsv {
    $;

    private static final List<String> fixedHeaders = Arrays.asList(
            "Account",
            "Symbol",
            "Type",
            "Quantity",
            "Exp Date",
            "DTE",
            "Strike Price",
            "Call/Put",
            "Underlying Last Price");

    /**
     * Uses the user's current column selection from the manager's columns manager as the column
     * list.
     */
    public static void exportToCsv(BouleColumnTextBundleFactory bundleFactory, CsvExportHelper helper, PositionManager manager) {
        exportToCsv(bundleFactory, helper, manager.getColumnsManager().getUserSelectedColumnTypes(), manager);
    }

    public static void exportToCsv(BouleColumnTextBundleFactory bundleFactory, CsvExportHelper helper, List<? extends BouleColumnType<BasePositionRowEntry>> columns, PositionManager manager) {
        helper.addStrings(fixedHeaders);

        // Keeps every column except margin requirement, so the header titles and the per-row cells
        // come from the same filtered list and stay aligned.
        List<? extends BouleColumnType<BasePositionRowEntry>> marginRequirementColumns = columns.stream().filter(PositionExportToCsv::isColumnNotMarginRequirement).collect(Collectors.toList());
        marginRequirementColumns.stream().map(bundleFactory::getTitle).map(b -> b.getTitle(TitleType.NORMAL)).forEach(helper::addString);

        // Closes the header row before any data rows are written.
        helper.endRow();

        // Works on a copy of the flattened entries, keeps only position row entries, and orders
        // them by symbol, so the output order does not follow the on-screen order.
        manager.getFlattenedEntriesCopy().stream()
                .filter(e -> e instanceof PositionTablePositionRowEntry)
                .sorted(Comparator.comparing(e -> e.getSecurity().getSymbol()))
                .forEach(e -> {
                    helper.addString(e.getAccount().getAccountId());
                    Security security = e.getSecurity();
                    helper.addString(security.getSymbol());
                    helper.addString(security.getAssetType().name());
                    PositionEntry pe = e.getPositionEntry();
                    // An empty string still takes up the Quantity cell, so later cells stay under
                    // their headers when there is no position entry.
                    if (pe == null) {
                        helper.addString("");
                    } else {
                        helper.addString(DataFormatUtil.quantity(pe));
                    }
                    // Adds four cells that line up with Exp Date, DTE, Strike Price and Call/Put,
                    // using the current wall-clock time for DTE.
                    helper.addStrings(getOptionLikeDetailsForCsv(pe, security, System.currentTimeMillis()));
                    Quote underlyingQuote = e.getUnderlyingQuote();
                    if (underlyingQuote == null) {
                        helper.addString("");
                    } else {
                        helper.addString(QuotePriceFormatter.format(underlyingQuote.getLast(), security));
                    }
                    marginRequirementColumns.stream().map(c -> {
                        // The earnings date is formatted from the underlying quote by the helper
                        // instead of through the column's field formatter.
                        if (PositionRowColumnType.EARNINGS_DATE.equals(c)) {
                            return CsvExportHelper.formatEarnings(e.getUnderlyingQuote());
                        }
                        return c.getBouleField().format(e);
                    }).forEach(helper::addString);
                    helper.endRow();
                });
    }

    /**
     * Adds the user-selected column count to the nine fixed headers, so five selected columns give
     * 14; the count comes straight from the selection without the filtering that the export
     * applies.
     */
    public static int getColumnCount(PositionManager manager) {
        return manager.getColumnsManager().getUserSelectedColumnTypes().size() + fixedHeaders.size();
    }

    /**
     * Always returns exactly four values. DTE is computed for every asset type, but the
     * expiration, strike and call/put cells are filled only for option-like securities and are
     * empty strings otherwise. The caller supplies now, so it sets the reference time for DTE.
     */
    static List<String> getOptionLikeDetailsForCsv(PositionEntry pe, Security security, long now) {
        String dte = DataFormatUtil.daysToExpiration(pe, now);
        if (security.getAssetType().isOptionLike()) {
            return Arrays.asList(
                    SecurityFormatter.expirationDateLong(security),
                    dte,
                    SecurityFormatter.strikePrice(security),
                    SecurityFormatter.callOrPutLong(security)
            );
        }
        return Arrays.asList(
                "",
                dte,
                "",
                ""
        );
    }

    private static boolean isColumnNotMarginRequirement(BouleColumnType<BasePositionRowEntry> c) {
        return !PositionRowColumnType.MARGIN_REQUIREMENT.equals(c);
    }
}
