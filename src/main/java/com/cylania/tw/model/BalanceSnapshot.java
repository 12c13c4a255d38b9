/*
 * An immutable record of an account's net liquidating value at one moment. It is tagged as start
 * or end of day, and its date is kept as an unparsed string.
 */
package com.cylania.tw.model;

public class BalanceSnapshot
{
  public enum TimeOfDay implements TwEnum
  {
    BOD, EOD;

    /**
     * A lookup built by TwEnumUtil over both constants. Because getDisplayName returns name(), the
     * display text is exactly BOD or EOD.
     */
    public static final TwEnumUtil.Mapping<TimeOfDay> MAPPING = TwEnumUtil.createMapping(values());

    @Override
    public String getDisplayName()
    {
      return name();
    }
  }

  private final double netLiquidatingValue;
  private final TimeOfDay timeOfDay;
  private final String snapshotDate;

  public BalanceSnapshot(double netLiquidatingValue, TimeOfDay timeOfDay, String snapshotDate)
  {
    this.netLiquidatingValue = netLiquidatingValue;
    this.timeOfDay = timeOfDay;
    this.snapshotDate = snapshotDate;
  }

  public double getNetLiquidatingValue()
  {
    return netLiquidatingValue;
  }

  public String getSnapshotDate()
  {
    return snapshotDate;
  }

  public TimeOfDay getTimeOfDay()
  {
    return timeOfDay;
  }
}
