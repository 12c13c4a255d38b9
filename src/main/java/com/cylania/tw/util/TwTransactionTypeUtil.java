/*
 * Converts between the four label strings declared at the bottom of this enum and TransactionType
 * values. The conversion loses detail: translate folds several cash-like types into the
 * money-movement label, and parse maps that label back to OTHER only. The lone constant $ leaves
 * the enum as a holder for static members.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.TransactionType;

public enum TwTransactionTypeUtil {
  $; //NOSONAR

  /**
   * Null and unknown labels both return null. Matching uses String equality, so it is
   * case-sensitive and "trade" gives null.
   */
  public static TransactionType parse(String type) {
    if (type == null) return null;
    switch (type) {
      case MONEY_MOVEMENT -> {return TransactionType.OTHER;}
      case ADMIN_TRANSFER -> {return TransactionType.ADMIN_TRANSFER;}
      case TRADE -> {return TransactionType.TRADE;}
      case RECEIVE_DELIVER -> {return TransactionType.RECEIVE_DELIVER;}
      default -> {return null;}
    }
  }

  /**
   * Unlike parse, a type without a case here throws IllegalArgumentException instead of returning
   * null.
   */
  public static String translate(TransactionType type) {
    if (type == null) return null;
    return switch (type) {
      case ADMIN_TRANSFER -> ADMIN_TRANSFER;
      case CASH_TRANSFER, DIVIDEND, INTEREST, OTHER, MONEY_MOVEMENT -> MONEY_MOVEMENT;
      case RECEIVE_DELIVER -> RECEIVE_DELIVER;
      case TRADE -> TRADE;
      default -> throw new IllegalArgumentException("Transaction type: " + type);
    };
  }

  public static final String ADMIN_TRANSFER = "Admin Transfer";

  public static final String MONEY_MOVEMENT = "Money Movement";

  public static final String RECEIVE_DELIVER = "Receive Deliver";

  public static final String TRADE = "Trade";
}
