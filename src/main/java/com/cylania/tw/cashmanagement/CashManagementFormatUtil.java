/*
 * Builds display strings for transfers and bank accounts. The public overloads pull a label, an
 * amount or a date out of an ExternalTransaction or DigitalAssetFund. They then delegate to shared
 * private helpers, so both kinds of transfer are formatted identically.
 */
package com.cylania.tw.cashmanagement;

import androidx.annotation.NonNull;

import com.cylania.util.DateFormatter;
import com.cylania.util.DateUtil;
import com.cylania.util.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Utility class to format different parts of cash-management UIs.
 */
public enum CashManagementFormatUtil {
  /**
   * The single constant only makes this enum a holder of static helpers.
   */
  $;

  /**
   * Visual representation of transfer amount.
   */
  @NonNull
  public static String formatTransferAmount(@NonNull ExternalTransaction externalTransaction) {
    return formatTransferAmount(externalTransaction.getTransferDirection().getLabel(),
        externalTransaction.getAmount());
  }

  /**
   * Visual representation of transfer date.
   */
  @NonNull
  public static String formatTransferDate(@NonNull ExternalTransaction externalTransaction) {
    return formatTransferDate(externalTransaction.getBankingDate());
  }

  /**
   * Visual representation of transfer date.
   */
  @NonNull
  public static String formatTransferDate(@NonNull DigitalAssetFund digitalAssetFund) {
    return formatTransferDate(digitalAssetFund.getCreatedAt());
  }

  @NonNull
  private static String formatTransferDate(Date date) {
    // A missing date is shown as a placeholder instead of being formatted.
    if (date == null) {
      return "--";
    }
    // A date on the same calendar day as the current moment reads "Today"; any other day, past or
    // future, uses the short month-day-year format.
    if (DateUtil.isSameDay(date, new Date())) {
      return "Today";
    }

    return DateFormatter.SHORT_MONTH_DAY_YEAR.format(date);
  }

  /**
   * Visual representation of transfer amount.
   */
  @NonNull
  public static String formatTransferAmount(@NonNull DigitalAssetFund digitalAssetFund) {
    return formatTransferAmount(digitalAssetFund.getTransferDirection().getLabel(),
        digitalAssetFund.getNotionalValue());
  }

  @NonNull
  private static String formatTransferAmount(@NonNull String label, @NonNull BigDecimal amount) {
    // Joins the transfer-direction label, one space and the currency-formatted amount.
    return label + " " + NumberFormatUtil.currency(amount);
  }

  /**
   * Visual representation of an ach relationship account.
   */
  @NonNull
  public static String formatBankAccountName(@NonNull AchRelationship achRelationship) {
    // Joins nickname and mask with three dots; for example, nickname "Checking" and mask "1234"
    // give "Checking...1234".
    return achRelationship.getNickname() + "..." + achRelationship.getBankAccountNumberMask();
  }

}
