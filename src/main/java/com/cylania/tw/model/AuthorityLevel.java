/*
 * Enumerates access levels, each paired with a lowercase hyphenated string that getValue returns.
 */
package com.cylania.tw.model;

public enum AuthorityLevel
{
  OWNER("owner"), READ_ONLY("read-only"), TRADE_ONLY("trade-only");

  private final String value;

  private AuthorityLevel(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
