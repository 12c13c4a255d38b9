/*
 * Immutable value that records an account number and whether digital-asset deposits and
 * withdrawals are enabled for that account. All three fields are set once by the constructor and
 * are read through getters.
 */
package com.cylania.tw.zerohash;

public final class DigitalAssetPermission {

  private final String accountNumber;

  private final boolean isDepositsEnabled;

  private final boolean isWithdrawalsEnabled;

  public DigitalAssetPermission(String accountNumber, boolean isDepositsEnabled, boolean isWithdrawalsEnabled) {
    this.accountNumber = accountNumber;
    this.isDepositsEnabled = isDepositsEnabled;
    this.isWithdrawalsEnabled = isWithdrawalsEnabled;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public boolean isDepositsEnabled() {
    return isDepositsEnabled;
  }

  public boolean isWithdrawalsEnabled() {
    return isWithdrawalsEnabled;
  }

}
