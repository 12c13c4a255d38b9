/*
 * Writes a tree of capital-requirements rows to CSV through a CsvExportHelper. exportToCsv writes
 * the fixed header row first, then addRows walks the tree depth-first and writes each row before
 * its children. Position-entry rows get labels, quantity and, depending on asset type, option
 * columns. Every other row gets labels and the four requirement figures. COLUMN_COUNT comes from
 * the header list, and CapitalRequirementsManager passes it to the helper as the row width.
 */
package tasty.ui.position;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.ImmutableList;

import java.util.Arrays;
import java.util.List;

import tasty.ui.boule.UiCapitalRequirementsRow;

public enum CapitalRequirementsExportToCsv {
    INSTANCE;


    /**
     * The order of these names must match the order of the addString/addStrings calls below, or
     * cells land under the wrong heading.
     */
    private static final List<String> HEADERS;
    /**
     * Equals the header count, 13, so it always stays in step with HEADERS.
     */
    public static final int COLUMN_COUNT;

    static {
        var headers = ImmutableList.of("Underlying", "Description", "Margin Type", "Instrument Type", "Quantity", "Exp Date", "DTE", "Strike Price", "Call/Put", "Requirement", "BP Usage %", "Initial Requirement", "Maintenance");
        HEADERS = headers;

        var columnCount = headers.size();
        COLUMN_COUNT = columnCount;
    }

    /**
     * Writes four label cells, then quantity. Option-like securities then add expiry, DTE, strike
     * and call/put, giving nine cells. Stocks stop after quantity at five cells. Requirement
     * columns are not written for entry rows.
     */
    private static void addPositionEntryRow(CsvExportHelper helper, CapitalRequirementsPositionEntryRow row) {
        helper.addStrings(Arrays.asList(row.getUnderlyingSecurity(), row.getDetailedDescription(), row.getType(), row.getInstrumentType()));
        CapitalRequirementsPositionEntry entry = row.getCapitalRequirementsPositionEntry();
        helper.addString(entry.getFormattedQuantity());
        Security security = entry.getSecurity();
        AssetType assetType = security.getAssetType();
        if (assetType.isOptionLike()) {
            helper.addString(SecurityFormatter.expirationDate(security));
            helper.addString(SecurityFormatter.daysToExpiration(security));
            helper.addString(SecurityFormatter.strikePrice(security));
            helper.addString(SecurityFormatter.callOrPutLong(security));
        }
        else if (!assetType.isStock()) {
            // Non-stock, non-option assets still report DTE, with blanks in the expiry, strike and
            // call/put positions so DTE sits in its own column.
            helper.addStrings(Arrays.asList("", SecurityFormatter.daysToExpiration(security), "", ""));
        }
        helper.endRow();
    }

    /**
     * Summary rows get 3 label cells, 6 blanks covering Instrument Type through Call/Put, and 4
     * figures, so 3 + 6 + 4 = 13 cells. Futures security rows get 12 because Maintenance is
     * skipped. The Requirement column is filled from BUYING_POWER.
     */
    private static void addRows(CsvExportHelper helper, CapitalRequirementsRow row) {
        if (row instanceof CapitalRequirementsPositionEntryRow) {
            addPositionEntryRow(helper, (CapitalRequirementsPositionEntryRow) row);
        }
        else {
            helper.addStrings(Arrays.asList(row.getUnderlyingSecurity(), row.getDetailedDescription(), row.getType()));
            helper.addStrings(Arrays.asList("", "", "", "", "", ""));
            helper.addString(UiCapitalRequirementsRow.BUYING_POWER.format(row));
            helper.addString(UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT.getFormatter().format(row));
            helper.addString(UiCapitalRequirementsRow.INITIAL_REQUIREMENT.format(row));
            // futures rows have no maintenance column value
            if (!(row instanceof CapitalRequirementsFuturesSecurityRow)) {
                helper.addString(UiCapitalRequirementsRow.MAINTENANCE.format(row));
            }
            helper.endRow();
        }
        // Recursing after the row's own line gives preorder output; a row with no children ends
        // that branch.
        row.getChildren().forEach(child -> addRows(helper, child));
    }

    /**
     * The header is written once per export, and the given row becomes the top of the written
     * tree.
     */
    public static void exportToCsv(CsvExportHelper helper, CapitalRequirementsRow row) {
        helper.addStrings(HEADERS);
        helper.endRow();
        addRows(helper, row);
    }
}
