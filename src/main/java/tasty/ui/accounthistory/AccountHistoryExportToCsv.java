/*
 * Writes account history to CSV through a CsvExportHelper as two tables, transactions and
 * year-to-date profit and loss, each starting with a header row. Every data row adds its cells in
 * the same order as its header list and then calls endRow. The header lists, the row-building code
 * and the column-count methods must therefore change together. Missing values become empty strings
 * rather than skipped cells, which keeps each row aligned with its headers.
 */
package tasty.ui.accounthistory;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.DateFormatter;

import java.util.Arrays;
import java.util.List;

import tasty.common.Quantity;
import tasty.common.util.NullableUtil;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.boule.UiTransaction;
import tasty.ui.boule.UiTransactionFieldMulti;

public enum AccountHistoryExportToCsv {
	/**
	 * Single-constant enum used only as a holder; all members are static.
	 */
	$;

	private static final List<String> YEAR_TO_DATE_HEADERS = Arrays.asList(
		"Symbol",
		"P/L Realized",
		"P/L Open",
		"P/L YTD",
		"Commissions",
		"Fees",
		"P/L YTD w/ Fees");

	/**
	 * Package-visible and 21 entries long; exportTransaction writes exactly one cell per entry, in
	 * this order, and getTransactionsColumnCount reports its size.
	 */
	static final List<String> TRANSACTION_HEADERS = Arrays.asList(
		"Date",
		"Type",
		"Sub Type",
		"Action",
		"Symbol",
		"Instrument Type",
		"Description",
		"Value",
		"Quantity",
		"Average Price",
		"Commissions",
		"Fees",
		"Multiplier",
		"Root Symbol",
		"Underlying Symbol",
		"Expiration Date",
		"Strike Price",
		"Call or Put",
		"Order #",
		"Total",
		"Currency");

	/**
	 * Six blanks that fill the Multiplier through Call or Put columns when a transaction is not
	 * option-like, so Order #, Total and Currency stay in their own columns.
	 */
	private static final List<String> EMPTY_OPTION_COLUMNS = Arrays.asList(
		"",
		"",
		"",
		"",
		"",
		"");

	public static void exportTransactions(CsvExportHelper csvExportHelper, TransactionManager transactionManager) {
		AccountHistoryExportToCsv.exportTransactions(csvExportHelper, transactionManager.getTransactions());
	}

	/**
	 * The header row is written first, so an empty list still yields a file holding that one row.
	 */
	public static void exportTransactions(CsvExportHelper csvExportHelper, List<Transaction> transactions) {
		csvExportHelper
			.addStrings(TRANSACTION_HEADERS)
			.endRow();

		for (Transaction transaction : transactions) {
			exportTransaction(csvExportHelper, transaction);
		}
	}

	private static void exportTransaction(CsvExportHelper csvExportHelper, Transaction transaction) {
		csvExportHelper.addString(DateFormatter.RFC_3339.format(transaction.getExecutedAt()));
		csvExportHelper.addString(transaction.getTransactionTypeRaw());
		csvExportHelper.addString(transaction.getTransactionSubTypeRaw());
		Action action = transaction.getAction();
		// A null action still takes one cell, as an empty string.
		if (action != null) {
			csvExportHelper.addString(action.name());
		} else {
			csvExportHelper.addString("");
		}
		Security security = transaction.getSecurity();
		if (security != null) {
			csvExportHelper.addString(security.getSymbol());
			// Asset types that toTwAssetType rejects with IllegalArgumentException fall back to
			// the type's own toString, so the Instrument Type cell is never dropped.
			try {
				csvExportHelper.addString(TwSymbolUtil.toTwAssetType(security.getAssetType()));
			} catch (IllegalArgumentException e) {
				csvExportHelper.addString(security.getAssetType().toString());
			}
		} else {
			// With no security, both the Symbol and the Instrument Type cells are blank.
			csvExportHelper.addStrings(Arrays.asList("", ""));
		}
		csvExportHelper.addString(transaction.getDescription());
		csvExportHelper.addString(UiTransaction.VALUE_WITHOUT_FEES.format(transaction));
		csvExportHelper.addString(transaction.getQuantity().toFormattedString());
		// Average price is the value without fees divided by the quantity: a value of -500 over a
		// quantity of 5 gives -100. A zero quantity leaves the cell blank instead of dividing by
		// zero.
		if (Quantity.isNonZero(transaction.getQuantity())) {
			csvExportHelper.addString(CostFormatUtil.Field.gain.format(transaction.getValueWithoutFees().divide(transaction.getQuantity())));
		} else {
			csvExportHelper.addString("");
		}
		csvExportHelper.addString(NullableUtil.mapOr(transaction, "", UiTransaction.COMMISSION::format));
		csvExportHelper.addString(UiTransaction.TRANSACTION_FEES.format(transaction));
		// Option-like securities fill the six option columns from the security; the underlying
		// symbol is read through getUnderlyingSecurity.
		if (security != null && security.getAssetType().isOptionLike()) {
			csvExportHelper.addInt(transaction.getMultiplier());
			csvExportHelper.addString(security.getRootSymbol());
			csvExportHelper.addString(security.getUnderlyingSecurity().getSymbol());
			csvExportHelper.addString(DateFormatter.SHORT_MONTH_DAY_YEAR.format(security.getExpirationDate()));
			csvExportHelper.addDouble(security.getStrikePrice());
			csvExportHelper.addString(security.getCallOrPut().name());
		} else {
			csvExportHelper.addStrings(EMPTY_OPTION_COLUMNS);
		}
		csvExportHelper.addString(transaction.getOrderNumber());
		csvExportHelper.addString(UiTransactionFieldMulti.TOTAL.format(transaction));
		csvExportHelper.addString(transaction.getCurrency());
		csvExportHelper.endRow();
	}

	/**
	 * Writes one row per entry of the manager's filtered statistics. Only
	 * UnderlyingPositionEntries rows get a symbol; other rows have a blank Symbol cell, and the
	 * six figures follow YEAR_TO_DATE_HEADERS order.
	 */
	public static void exportYearToDate(CsvExportHelper csvExportHelper, YearToDateTableManager yearToDateTableManager) {
		csvExportHelper
			.addStrings(YEAR_TO_DATE_HEADERS)
			.endRow();

		for (BouleablePositionStatistics positionStatistics : yearToDateTableManager.getFilteredPositionStatistics()) {
			if (positionStatistics instanceof UnderlyingPositionEntries) {
				csvExportHelper.addString(positionStatistics.getUnderlyingSecurity().getSymbol());
			} else {
				csvExportHelper.addString("");
			}
			csvExportHelper.addString(UiPositionStatisticsDirection.REALIZED_GAIN.format(positionStatistics));
			csvExportHelper.addString(UiPositionStatisticsDirection.GAIN.format(positionStatistics));
			csvExportHelper.addString(UiPositionStatisticsDirection.YEAR_GAIN.format(positionStatistics));
			csvExportHelper.addString(UiPositionStatisticsDirection.COMMISSIONS.format(positionStatistics));
			csvExportHelper.addString(UiPositionStatisticsDirection.FEES.format(positionStatistics));
			csvExportHelper.addString(UiPositionStatisticsDirection.YEAR_GAIN_WITH_FEES.format(positionStatistics));
			csvExportHelper.endRow();
		}
	}

	/**
	 * Returns 21, matching the cells per transaction row.
	 */
	public static int getTransactionsColumnCount() {
		return TRANSACTION_HEADERS.size();
	}

	public static int getYearToDateColumnCount() {
		return YEAR_TO_DATE_HEADERS.size();
	}
}
