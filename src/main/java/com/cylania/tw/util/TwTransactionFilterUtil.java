/*
 * Maps each TransactionFilter category to the set of transaction subtype names it covers, so a
 * filter choice can be turned into subtype strings. The names are private constants grouped into
 * public sets. Some names belong to several sets: Deposit is in both the cash-transfer and deposit
 * groups, for example, while Special Dividend appears only under dividends. lookupSubtypes returns
 * the same static set object on every call for a given filter.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.TransactionFilter;
import com.cylania.util.ImmutableSet;

import java.util.Collections;
import java.util.Set;

public class TwTransactionFilterUtil {

    /**
     * These literals become the members of the sets below. ACAT, Transfer and Special Dividend
     * each belong to exactly one group.
     */
    private static final String ACAT = "ACAT";
    private static final String ASSIGNMENT = "Assignment";
    private static final String CASH_IN_LIEU = "Cash in Lieu";
    private static final String CASH_MERGER = "Cash Merger";
    private static final String CASH_SETTLED_ASSIGNMENT = "Cash Settled Assignment";
    private static final String CASH_SETTLED_EXERCISE = "Cash Settled Exercise";
    private static final String CREDIT_INTEREST = "Credit Interest";
    private static final String CURRENCY_CONVERSION = "Currency Conversion";
    private static final String DEBIT_INTEREST = "Debit Interest";
    private static final String DEPOSIT = "Deposit";
    private static final String DIVIDEND = "Dividend";
    private static final String EXERCISE = "Exercise";
    private static final String EXPIRATION = "Expiration";
    private static final String FEE = "Fee";
    private static final String FORWARD_SPLIT = "Forward Split";
    private static final String FUTURES_SETTLEMENT = "Futures Settlement";
    private static final String MARK_TO_MARKET = "Mark to Market";
    private static final String OPTION_ADJUSTMENT = "Option Adjustment";
    private static final String REORGANIZATION = "Reorganization";
    private static final String REVERSE_SPLIT = "Reverse Split";
    private static final String REVERSE_SPLIT_REMOVAL = "Reverse Split Removal";
    private static final String SPECIAL_DIVIDEND = "Special Dividend";
    private static final String STOCK_MERGER = "Stock Merger";
    private static final String STOCK_MERGER_REMOVAL = "Stock Merger Removal";
    private static final String TRANSFER = "Transfer";
    private static final String WIRE_FUNDS_RECEIVED = "Wire Funds Received";
    private static final String WITHDRAWAL = "Withdrawal";

    public static final Set<String> ASSIGN_EXERCISE_LIKE = ImmutableSet.of(ASSIGNMENT, CASH_SETTLED_ASSIGNMENT, CASH_SETTLED_EXERCISE, EXERCISE);
    /**
     * This group overlaps others. Deposit and Wire Funds Received also form DEPOSIT_LIKE, Dividend
     * is in DIVIDEND_LIKE, both interest subtypes form INTEREST_LIKE, and Withdrawal alone forms
     * WITHDRAWAL_LIKE. Fee and Cash in Lieu appear only here.
     */
    public static final Set<String> CASH_TRANSFER_LIKE = ImmutableSet.of(CASH_IN_LIEU, CREDIT_INTEREST, DEBIT_INTEREST, DEPOSIT, DIVIDEND, FEE, WITHDRAWAL, WIRE_FUNDS_RECEIVED);
    public static final Set<String> CORPORATE_ACTION_LIKE = ImmutableSet.of(CASH_MERGER, FORWARD_SPLIT, REORGANIZATION, REVERSE_SPLIT, REVERSE_SPLIT_REMOVAL, STOCK_MERGER, STOCK_MERGER_REMOVAL);
    public static final Set<String> DEPOSIT_LIKE = ImmutableSet.of(DEPOSIT, WIRE_FUNDS_RECEIVED);
    public static final Set<String> DIVIDEND_LIKE = ImmutableSet.of(DIVIDEND, SPECIAL_DIVIDEND);
    public static final Set<String> INTEREST_LIKE = ImmutableSet.of(CREDIT_INTEREST, DEBIT_INTEREST);
    /**
     * Backs the OTHER filter, holding expiration, settlement, mark-to-market, adjustment and
     * conversion subtypes that no other group includes.
     */
    public static final Set<String> MISC = ImmutableSet.of(EXPIRATION, FUTURES_SETTLEMENT, MARK_TO_MARKET, OPTION_ADJUSTMENT, CURRENCY_CONVERSION);
    public static final Set<String> TRANSFER_LIKE = ImmutableSet.of(ACAT, TRANSFER);
    public static final Set<String> WITHDRAWAL_LIKE = ImmutableSet.of(WITHDRAWAL);

    /**
     * A null filter makes the switch throw NullPointerException, and any constant without a case
     * gets an empty set rather than an error.
     */
    public static Set<String> lookupSubtypes(TransactionFilter transactionFilter) {
        // For example, DEPOSITS yields the two subtypes Deposit and Wire Funds Received, while
        // CASH_TRANSFER yields eight.
        switch(transactionFilter) {
            case ASSIGN_EXERCISE:
                return ASSIGN_EXERCISE_LIKE;
            case CASH_TRANSFER:
                return CASH_TRANSFER_LIKE;
            case CORPORATE_ACTION:
                return CORPORATE_ACTION_LIKE;
            case DEPOSITS:
                return DEPOSIT_LIKE;
            case DIVIDENDS:
                return DIVIDEND_LIKE;
            case INTEREST:
                return INTEREST_LIKE;
            case OTHER:
                return MISC;
            case TRANSFER:
                return TRANSFER_LIKE;
            case WITHDRAWALS:
                return WITHDRAWAL_LIKE;
        }
        // The result is never null, so callers can iterate it without a null check.
        return Collections.emptySet();
    }

}
