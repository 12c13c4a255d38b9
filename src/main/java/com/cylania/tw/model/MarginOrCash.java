/*
 * Enumerates the margin and cash modes, whose display names equal their constant names. MAPPING
 * gives TwEnumUtil lookup over both.
 */
package com.cylania.tw.model;

public enum MarginOrCash implements TwEnum
{
  MARGIN("MARGIN"), CASH("CASH");

  public static final TwEnumUtil.Mapping<MarginOrCash> MAPPING = TwEnumUtil.createMapping(values());

  private final String displayName;

  private MarginOrCash(String displayName)
  {
    this.displayName = displayName;
  }

  @Override
  public String getDisplayName()
  {
    return displayName;
  }
}
