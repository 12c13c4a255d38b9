/*
 * The categories a transaction can fall into; TransactionFilter groups these into user-facing
 * filters.
 */
package com.cylania.trade.model;

public enum TransactionType {
	TRADE,
	RECEIVE_DELIVER,
	ADMIN_TRANSFER,
	MONEY_MOVEMENT, CASH_TRANSFER, DIVIDEND, INTEREST, OTHER;
}
