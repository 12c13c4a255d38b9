/*
 * Named transaction-history filters, each pairing a display label with the set of TransactionType
 * values it covers. parse maps a label back to its filter and falls back to ANY.
 */
package com.cylania.trade.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import tasty.common.util.TextCase;

public enum TransactionFilter {
	/**
	 * ANY carries an empty type set. Several filters share identical sets; for example,
	 * CASH_TRANSFER, DEPOSITS, INTEREST and WITHDRAWALS all hold only MONEY_MOVEMENT, so the type
	 * set alone cannot tell them apart.
	 */
	ANY("Any", EnumSet.noneOf(TransactionType.class)),
	RECEIVE_DELIVER("Receive & Deliver", EnumSet.of(TransactionType.RECEIVE_DELIVER)),
	TRADE("Trade", EnumSet.of(TransactionType.TRADE)),
	ASSIGN_EXERCISE("Assign/Exercise", EnumSet.of(TransactionType.MONEY_MOVEMENT, TransactionType.RECEIVE_DELIVER)),
	CASH_TRANSFER("Cash Transfer", EnumSet.of(TransactionType.MONEY_MOVEMENT)),
	CORPORATE_ACTION("Corporate Action", EnumSet.of(TransactionType.MONEY_MOVEMENT, TransactionType.RECEIVE_DELIVER)),
	DEPOSITS("Deposits", EnumSet.of(TransactionType.MONEY_MOVEMENT)),
	DIVIDENDS("Dividends", EnumSet.of(TransactionType.MONEY_MOVEMENT, TransactionType.RECEIVE_DELIVER)),
	INTEREST("Interest", EnumSet.of(TransactionType.MONEY_MOVEMENT)),
	OTHER("Misc Money Movements", EnumSet.of(TransactionType.MONEY_MOVEMENT, TransactionType.RECEIVE_DELIVER)),
	TRANSFER("Transfer", EnumSet.of(TransactionType.MONEY_MOVEMENT, TransactionType.ADMIN_TRANSFER)),
	WITHDRAWALS("Withdrawals", EnumSet.of(TransactionType.MONEY_MOVEMENT));

	private final String description;
	private final Set<TransactionType> transactionTypes;

	TransactionFilter(String description, Set<TransactionType> transactionTypes) {
		this.description = description;
		// Only a read-only view is stored. Each EnumSet is created inline in the constant
		// declaration, so nothing else holds a reference that could change it.
		this.transactionTypes = Collections.unmodifiableSet(transactionTypes);
	}

	/**
	 * The label must match exactly, including case. "Trade" gives TRADE, while "trade", an unknown
	 * label, null or blank text all give ANY and never null.
	 */
	public static TransactionFilter parse(String transactionFilterName) {
		if (!TextCase.hasText(transactionFilterName)) {
			return ANY;
		}
		for (TransactionFilter transactionFilter : values()) {
			if (transactionFilter.getDescription().equals(transactionFilterName)) {
				return transactionFilter;
			}
		}
		return ANY;
	}

	public String getDescription() {
		return description;
	}

	public Set<TransactionType> getTransactionTypes() {
		return transactionTypes;
	}
}
