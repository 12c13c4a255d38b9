/*
 * An immutable record of a corporate event of a given type on a date, with an optional description
 * and gross amount.
 */
package com.cylania.tw.model;

import java.math.BigDecimal;
import java.util.Date;

public class TwCorporateEvent
{
  private final TwCorporateEventType eventType;
  private final Date occurredDate;
  private final String description;
  private final BigDecimal grossValue;

  public TwCorporateEvent(TwCorporateEventType eventType, Date occurredDate, String description, BigDecimal grossValue)
  {
    this.eventType = eventType;
    this.occurredDate = occurredDate;
    this.description = description;
    this.grossValue = grossValue;
  }

  /**
   * A short form for events without an amount, which leaves both description and gross value null.
   */
  public TwCorporateEvent(TwCorporateEventType eventType, Date occurredDate)
  {
    this.eventType = eventType;
    this.occurredDate = occurredDate;
    this.description = null;
    this.grossValue = null;
  }

  public String getDescription()
  {
    return description;
  }

  public TwCorporateEventType getEventType()
  {
    return eventType;
  }

  public BigDecimal getGrossValue()
  {
    return grossValue;
  }

  /**
   * Converts the amount to a double for numeric use and reads a missing value as 0. For example,
   * an event built by the short constructor gives 0.0. Precision beyond a double is lost.
   */
  public double getGrossValueAsNumber()
  {
    return grossValue != null ? this.grossValue.doubleValue() : 0;
  }

  public Date getOccurredDate()
  {
    return occurredDate;
  }
}
