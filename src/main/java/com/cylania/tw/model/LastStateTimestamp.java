/*
 * An immutable pairing of an account number with a long timestamp. Neither value is checked, so a
 * null account number is stored as given.
 */
package com.cylania.tw.model;

public class LastStateTimestamp
{
  private final String accountNumber;
  private final long timestamp;

  public LastStateTimestamp(String accountNumber, long timestamp)
  {
    this.accountNumber = accountNumber;
    this.timestamp = timestamp;
  }

  public String getAccountNumber()
  {
    return accountNumber;
  }

  public long getTimestamp()
  {
    return timestamp;
  }
}
