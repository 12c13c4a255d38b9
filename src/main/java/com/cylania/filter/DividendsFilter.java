/*
 * Filters quotes by upcoming dividends: when showOnlyDividends is set, only stock quotes that
 * StockUtil reports as having dividends relative to today pass, and when it is clear every quote
 * passes. It watches the dividend date property and describes itself only when not in its default
 * state.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.StockUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DividendsFilter extends Filter<Quote> {

  private boolean showOnlyDividends = false;
  /**
   * Reference date for the dividend check, taken at construction and renewed by
   * setShowOnlyDividends; setToday changes it without firing a change.
   */
  private Date today = new Date();

  @Override
  public boolean isAcceptable(Quote quote) {
    if (!(quote instanceof StockQuote)) {
      return !showOnlyDividends;
    }

    StockQuote sq = (StockQuote) quote;

    if (!StockUtil.hasDividends(sq, today)) {
      return !showOnlyDividends;
    }

    return true;
  }

  /**
   * Starts in the default state through reset, which also calls trigger.
   */
  public DividendsFilter() {
    super(StockQuote.Property.dividendDate);
    reset();
  }

  private boolean isDefault() {
    return !showOnlyDividends;
  }

  public Date getToday() {
    return today;
  }

  public boolean isShowOnlyDividends() {
    return showOnlyDividends;
  }

  @Override
  public void reset() {
    this.showOnlyDividends = false;
    trigger();
  }

  public void setShowOnlyDividends(boolean showOnlyDividends) {
    this.showOnlyDividends = showOnlyDividends;
    this.today = new Date();
    trigger();
  }

  void setToday(Date today) {
    this.today = today;
  }

  @Override
  public List<String> toDescription() {
    if (isDefault()) {
      return Collections.emptyList();
    }
    return Collections.singletonList("Upcoming Dividends");
  }

  @Override
  public List<String> toDescriptionSimplified() {
    if (isDefault()) {
      return Collections.emptyList();
    }

    return Collections.singletonList("Dividends");
  }

  @Override
  public String toString() {
    return "DividendsFilter{" +
        "showOnlyDividends=" + showOnlyDividends +
        '}';
  }
}
