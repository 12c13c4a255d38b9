/*
 * Writes the portfolio risk analysis table to CSV through a CsvExportHelper: a header row, a
 * totals row, then one row for each entry in the table state's sorted and filtered rows. Each row
 * uses the same layout, with nine fixed cells matching FIXED_HEADERS followed by one cell per
 * STRIKE_HEADERS entry. Blank cells pad the fixed part wherever a row type has no value.
 * exportToCsv picks the fixed cells by row type, and writeSlices fills the strike columns.
 */
package tasty.ui.portfolioanalysis;

import static tasty.ui.portfolioanalysis.PortfolioAnalysisManager.STRIKE_HEADERS;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.CsvExportHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tasty.ui.pricing.UiTheoPricingInput;

public enum PortfolioRiskAnalysisExportToCsv {

    /**
     * Single-constant enum used only as a holder; all of its members are static.
     */
    $;



    private static final String PRICE_ROW_HEADER = "Price";

    private static final String TOTALS_TABLE_HEADER = "TOTALS";

    private static final String TOTAL_ROW_HEADER = "Total";

    private static final List<String> FIXED_HEADERS =
            Arrays.asList("Symbol", "Type", "Quantity", "Exp Date", "DTE", "Strike Price", "Call/Put", "Last Price", "IV");

    /**
     * Nine fixed columns plus one per strike header; for example, six strike headers give 15.
     */
    public static final int COLUMN_COUNT = FIXED_HEADERS.size() + STRIKE_HEADERS.size();

    /**
     * Returns size empty strings to use as padding; a size of 0 gives an empty list.
     */
    private static List<String> createBuffer(int size) {

        List<String> result = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            result.add("");
        }

        return result;
    }

    public static void exportToCsv(CsvExportHelper csvHelper, PortfolioAnalysisManager manager) {

        csvHelper.addStrings(FIXED_HEADERS);

        csvHelper.addStrings(STRIKE_HEADERS);

        csvHelper.endRow();

        //total row
        PortfolioRiskAnalysisTotalRow totalRow = manager.getCurrentTotalRow();

        // The label plus eight blanks fill the nine fixed columns; then each strike column gets
        // the total row's cost text for that index.
        csvHelper.addString(TOTALS_TABLE_HEADER);
        csvHelper.addStrings(createBuffer(8));

        for (int i = 0; i < STRIKE_HEADERS.size(); i++) {
            csvHelper.addString(totalRow.getCostTextForColumnIndex(i));
        }

        csvHelper.endRow();

        //write tables
        for (BasePortfolioRiskAnalysisRowEntry row : manager.getTableState().getSortedAndFilteredRows()) {

            if (row instanceof UnderlyingHeaderRowEntry) {

                csvHelper.addString(((UnderlyingHeaderRowEntry) row).getUnderlyingSymbol());
                csvHelper.addStrings(createBuffer(8));

            } else if (row instanceof UnderlyingEvaluationPriceRowEntry) {

                // The label goes in Symbol, six blanks fill the columns through Call/Put, the
                // underlying last price goes in Last Price, and a blank IV cell follows, for nine
                // cells in all.
                csvHelper.addString(PRICE_ROW_HEADER);
                csvHelper.addStrings(createBuffer(6));
                csvHelper.addString(row.getPriceSliceGroup().getUnderlyingLastPriceText());

                csvHelper.addStrings(createBuffer(1)); //IV column

            } else if (row instanceof UnderlyingStatsTotalRowEntry) {

                csvHelper.addString(TOTAL_ROW_HEADER);
                csvHelper.addStrings(createBuffer(8));

            } else if (row instanceof OptionExpirationHeaderRowEntry) {

                // Writes the formatted expiration date followed by " Exp" in the first column.
                csvHelper.addString(
                        SecurityFormatter.expirationDate(((OptionExpirationHeaderRowEntry) row).getExpirationDate()) + " " +
                                "Exp");
                csvHelper.addStrings(createBuffer(8));

            } else if (row instanceof PositionEntryRowEntry || row instanceof OrderEntryLegRowEntry) {

                writeSecurityColumns(csvHelper, (SecurityEntryRowEntry) row);
            }

            // Runs for every row, after whichever fixed cells its type wrote.
            writeSlices(csvHelper, row);

            csvHelper.endRow();
        }

    }

    private static void writeSecurityColumns(CsvExportHelper csvHelper, SecurityEntryRowEntry row) {

        Security security = row.getSecurity();

        csvHelper.addString(security.getSymbol());

        csvHelper.addString(security.getAssetType().name());

        // A row with no security entry gets a blank Quantity cell, so the later cells stay
        // aligned.
        if (row.getSecurityEntry() != null) {
            csvHelper.addString(DataFormatUtil.quantity(row.getSecurityEntry()));
        } else {
            // One blank is written here in place of the quantity cell.
            csvHelper.addStrings(createBuffer(1));
        }

        String daysToExp;
        // Only position rows have a days-to-expiration value; order leg rows leave DTE blank.
        if (row instanceof PositionEntryRowEntry) {
            daysToExp = DataFormatUtil.daysToExpiration(((PositionEntryRowEntry) row).getSecurityEntry());
        } else {
            daysToExp = "";
        }

        if (security.getAssetType().isOptionLike()) {
            csvHelper.addString(SecurityFormatter.expirationDate(security));
            csvHelper.addString(daysToExp);
            csvHelper.addString(SecurityFormatter.strikePrice(security));
            csvHelper.addString(SecurityFormatter.callOrPutLong(security));
        } else {
            // Securities that are not option-like keep all four columns, with only DTE filled.
            csvHelper.addStrings(Arrays.asList("", daysToExp, "", ""));
        }

        csvHelper.addStrings(createBuffer(
                1)); //last price

        csvHelper.addString(UiTheoPricingInput.IMPLIED_VOLATILITY.format(row.getTheoPricingInput()));

    }

    private static void writeSlices(CsvExportHelper csvHelper, BasePortfolioRiskAnalysisRowEntry row) {

        // Reads slice i of the row's price slice group for each strike column, so the group must
        // hold at least STRIKE_HEADERS.size() slices; security rows format their own price cell at
        // the same index instead.
        for (int i = 0; i < STRIKE_HEADERS.size(); i++) {

            PriceSlice slice = row.getPriceSliceGroup().getPriceSlices().get(i);

            if (row instanceof UnderlyingHeaderRowEntry) {
                csvHelper.addString(UiPriceSlice.TARGET_PERCENT.format(slice));
            } else if (row instanceof UnderlyingEvaluationPriceRowEntry) {
                csvHelper.addString(UiPriceSlice.ADJUSTED_PRICE.format(slice));
            } else if (row instanceof UnderlyingStatsTotalRowEntry) {
                csvHelper.addString(UiBasePriceCell.THEO_NET_LIQ_CHANGE.format(slice.getSummarySliceCell()));
            } else if (row instanceof SecurityEntryRowEntry) {
                csvHelper.addString(UiBasePriceCell.THEO_NET_LIQ_CHANGE.format(row.getPriceCell(i)));
            }

        }
    }


}
