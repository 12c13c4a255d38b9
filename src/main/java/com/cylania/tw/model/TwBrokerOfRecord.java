/*
 * Enumerates brokers of record with their serialized labels. parse turns incoming text into a
 * constant, and two one-member sets answer the group tests.
 */
package com.cylania.tw.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import tasty.common.util.TextCase;

public enum TwBrokerOfRecord
{
  IG_UK("IG UK"), TASTYTRADE_US("tastytrade US"), VOID("void");

  /**
   * VOID belongs to neither group, so both membership tests return false for it.
   */
  public static final Set<TwBrokerOfRecord> IS_IG = Collections.unmodifiableSet(EnumSet.of(IG_UK));
  public static final Set<TwBrokerOfRecord> IS_TASTYTRADE = Collections.unmodifiableSet(EnumSet.of(TASTYTRADE_US));

  public static TwBrokerOfRecord parse(String s)
  {
    // Blank input maps to VOID instead of null, so parse always returns a constant.
    if (TextCase.isBlank(s))
    {
      return VOID;
    }

    // The text is trimmed and must then equal a label exactly, including case. A label in
    // different case, or any unknown text, falls back to VOID.
    return Arrays.stream(values()).filter(brokerOfRecord -> brokerOfRecord.getSerialized().equals(s.trim())).findFirst().orElse(VOID);
  }

  private final String serialized;

  private TwBrokerOfRecord(String serialized)
  {
    this.serialized = serialized;
  }

  public String getSerialized()
  {
    return serialized;
  }

  public boolean isIg()
  {
    return IS_IG.contains(this);
  }

  public boolean isTastytrade()
  {
    return IS_TASTYTRADE.contains(this);
  }
}
