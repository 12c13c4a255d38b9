/*
 * Builds a WithdrawalDryRunResult from a response's data field, reading four amounts by hyphenated
 * key.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.parser.TwParseUtil;

public enum WithdrawalDryRunResultParser {

	/**
	 * Single constant; parse is static, so it is called without it.
	 */
	$;

	public static WithdrawalDryRunResult parse(SourceHelper helper) {
		SourceHelper dataField = TwParseUtil.getDataField(helper);

		return new WithdrawalDryRunResult(
				dataField.getBigDecimal("amount"),
				dataField.getBigDecimal("max-amount"),
				dataField.getBigDecimal("net-debit-amount"),
				dataField.getBigDecimal("permitted-withdrawal-amount"));
	}
}
