/*
 * Fills a Transaction from one source record. Each fee and the commission is read as a Cost from
 * an amount field paired with an effect field, and the four fee kinds are summed into a total.
 * Order, price, quantity, timing, description, type, action and currency fields are then copied
 * across, and the transaction date falls back to the execution time when its own field does not
 * parse.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Transaction;
import com.cylania.tw.util.TwActionUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.tw.util.TwTransactionTypeUtil;
import com.cylania.util.RequestStateParser;

import java.util.Date;

public class TwTransactionParser implements RequestStateParser<Transaction, SourceHelper> {

	@Override
	public void parse(Transaction transaction, SourceHelper helper) {
		transaction.setValueWithoutFees(TwCostUtil.parseCost(helper, "value", "value-effect"));
		Cost regulatoryFees = TwCostUtil.parseCost(helper, "regulatory-fees", "regulatory-fees-effect");
		transaction.setRegulatoryFees(regulatoryFees);
		Cost clearingFees = TwCostUtil.parseCost(helper, "clearing-fees", "clearing-fees-effect");
		transaction.setClearingFees(clearingFees);
		Cost propIndexOptionFees = TwCostUtil.parseCost(helper, "proprietary-index-option-fees", "proprietary-index-option-fees-effect");
		Cost currencyConversionFees = TwCostUtil.parseCost(helper, "currency-conversion-fees", "currency-conversion-fees-effect");
		transaction.setProprietaryIndexOptionFees(propIndexOptionFees);
		transaction.setCurrencyConversionFees(currencyConversionFees);
		transaction.setCommission(TwCostUtil.parseCost(helper, "commission", "commission-effect"));
		// The total starts at Cost.ZERO, and each fee is folded in with adjust only when parseCost
		// returned a value, so a missing fee field leaves the total unchanged. The commission and
		// the fee-free value are not part of it.
		Cost transactionFees = Cost.ZERO;
		if (regulatoryFees != null) transactionFees = transactionFees.adjust(regulatoryFees);
		if (clearingFees != null) transactionFees = transactionFees.adjust(clearingFees);
		if (propIndexOptionFees != null) transactionFees = transactionFees.adjust(propIndexOptionFees);
		if (currencyConversionFees != null)
			transactionFees = transactionFees.adjust(currencyConversionFees);
		transaction.setTransactionFees(transactionFees);
		transaction.setOrderNumber(helper.get("order-id"));
		transaction.setOrderPrice(helper.getDouble("price"));
		transaction.setQuantity(helper.getQuantity("quantity"));
		transaction.setExecutedAt(TwDateUtil.parseIsoDateTime(helper.getString("executed-at")));
		Date transactionDate = TwDateUtil.parseDate(helper.getString("transaction-date"));
		// When transaction-date yields no date, the execution time stands in, so executedAt must
		// be set before this step.
		if (transactionDate == null) {
			transaction.setTransactionDate(transaction.getExecutedAt());
		} else {
			transaction.setTransactionDate(transactionDate);
		}
		transaction.setDescription(helper.getString("description"));
		String sTx = helper.getString("transaction-type");
		// Both the raw type string and its parsed form are kept on the transaction.
		transaction.setTransactionTypeRaw(sTx);
		transaction.setTransactionType(TwTransactionTypeUtil.parse(sTx));
		transaction.setTransactionSubTypeRaw(helper.getString("transaction-sub-type"));
		transaction.setAction(TwActionUtil.parse(helper.getString("action")));
		transaction.setCurrency(helper.getString("currency"));
	}
}
