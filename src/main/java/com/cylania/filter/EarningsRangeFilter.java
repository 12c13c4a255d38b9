/*
 * Filters quotes by days until their next earnings report, within the fixed window 0 to 120.
 * Quotes that aren't stock quotes, or whose earnings are missing or not visible and relevant for
 * today, pass only while showOnlyEarnings is clear; the others must fall inside the day range when
 * inclusive, or outside it otherwise. Every setter fires a change, and it watches the report date
 * and visibility properties of Earnings.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EarningsRangeFilter extends Filter<Quote> {

  public static final int MAX = 120;
  public static final int MIN = 0;

  private boolean showOnlyEarnings = false;
  private boolean inclusive = true;
  private int lowerDays = MIN;
  private int upperDays = MAX;
  private Date today = new Date();

  @Override
  public boolean isAcceptable(Quote quote) {
    if (!(quote instanceof StockQuote)) {
      return !showOnlyEarnings;
    }

    Earnings earnings = ((StockQuote) quote).getEarnings();

      if (earnings == null || !earnings.areVisibleAndRelevant(today)) {
        return !showOnlyEarnings;
      }

    // Example: with lowerDays 5 and upperDays 10, a value of 10 passes when inclusive and is
    // rejected otherwise; the bounds themselves count as inside.
    int daysToEarnings = earnings.getCachedDaysToEarningsForUiOnly();

    if (inclusive) {
      return (daysToEarnings >= lowerDays && daysToEarnings <= upperDays);
    }

    return !(daysToEarnings >= lowerDays && daysToEarnings <= upperDays);
  }

  public EarningsRangeFilter() {
    super(Earnings.Property.expectedReportDate, Earnings.Property.isVisible);
    reset();
  }

  /**
   * The inclusive flag plays no part, so an exclusive filter on the full 0 to 120 range still
   * reports itself as default.
   */
  private boolean isDefault() {
    return lowerDays == MIN && upperDays == MAX && !showOnlyEarnings;
  }

  public int getLowerDays() {
    return lowerDays;
  }

  public Date getToday() {
    return today;
  }

  public int getUpperDays() {
    return upperDays;
  }

  public boolean isInclusive() {
    return inclusive;
  }

  public boolean isShowOnlyEarnings() {
    return showOnlyEarnings;
  }

  @Override
  public void reset() {
    this.showOnlyEarnings = false;
    this.inclusive = true;
    this.lowerDays = MIN;
    this.upperDays = MAX;
    trigger();
  }

  /**
   * Sets min and max days for the date range ranging from 0 to 120 days
   */
  public void setDayRange(final int minDays, final int maxDays) {
    // Each bound is clamped on one side only: setDayRange(-5, 200) gives 0 and 120, but a lower
    // bound above the upper one is kept, and then no quote with relevant earnings passes in
    // inclusive mode.
    this.lowerDays = Math.max(MIN, minDays);
    this.upperDays = Math.min(MAX, maxDays);
    trigger();
  }

  public void setInclusive(boolean inclusive) {
    this.inclusive = inclusive;
    trigger();
  }

  public void setLowerDays(int lowerDays) {
    this.lowerDays = Math.max(MIN, lowerDays);
    trigger();
  }

  public void setShowOnlyEarnings(boolean showOnlyEarnings) {
    this.showOnlyEarnings = showOnlyEarnings;
    trigger();
  }

  public void setToday(Date today) {
    this.today = today;
    trigger();
  }

  public void setUpperDays(int upperDays) {
    this.upperDays = Math.min(MAX, upperDays);
    trigger();
  }

  @Override
  public List<String> toDescription() {
    if (isDefault()) {
      return Collections.emptyList();
    }
    if (inclusive) {
      return Collections.singletonList("Earnings between " + getLowerDays() + " and " + getUpperDays() + " days");
    }
    return Collections.singletonList("Earnings outside of " + getLowerDays() + " or " + getUpperDays() + " days");
  }

  @Override
  public List<String> toDescriptionSimplified() {
    if (isDefault()) {
      return Collections.emptyList();
    }

    return Collections.singletonList("Earnings");
  }

  @Override
  public String toString() {
    return "EarningsRangeFilter{" +
        "showOnlyEarnings=" + showOnlyEarnings +
        ", inclusive=" + inclusive +
        '}';
  }
}
