/*
 * Enumerates two message types, each carrying the slash-separated string that getValue returns.
 */
package com.cylania.tw.model;

public enum TastyFxMessageType
{
  AUTH_SET("auth/set"), APP_READY("app/ready");

  private final String value;

  private TastyFxMessageType(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
