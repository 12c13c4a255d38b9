package com.cylania.tw.model;

/**
 * Two corporate event types whose display names are their constant names, sharing a TwEnumUtil
 * mapping.
 */
public enum TwCorporateEventType implements TwEnum
{
  Dividend, Earnings;

  public static final TwEnumUtil.Mapping<TwCorporateEventType> MAPPING = TwEnumUtil.createMapping(values());

  @Override
  public String getDisplayName()
  {
    return name();
  }
}
