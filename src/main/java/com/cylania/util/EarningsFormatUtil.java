/*
 * Builds a one-sentence earnings announcement from an Earnings record, choosing the wording by the
 * estimated flag, the report day relative to now, and the market session.
 */
package com.cylania.util;

import com.cylania.trade.model.stock.Earnings;

import java.util.Date;

public enum EarningsFormatUtil {

  $;

  public static String generateDescription(Earnings earnings, Date now) {
    final StringBuilder
      description = new StringBuilder();
    // For estimated earnings due today before the open, the parts join into "Earnings are
    // estimated to be announced today before market open".
    description.append("Earnings ");
    if (earnings.isEstimated()) {
      description.append("are estimated to");
    } else {
      description.append("will be");
    }
    description.append(" be announced ");
    if (earnings.earningsAreToday(now)) {
      description.append("today");
    } else if (earnings.earningsAreTomorrow(now)) {
      description.append("tomorrow");
    } else {
      final Date
        reportDate = earnings.getExpectedReportDate();
      description.append("on ").append(DateFormatter.SHORT_MONTH_DAY_YEAR.format(reportDate));
    }
    // A null time of day, or any value other than BEFORE or AFTER, adds no suffix.
    if (earnings.getTimeOfDay() != null) {
      switch (earnings.getTimeOfDay()) {
        case BEFORE:
          description.append(" before market open");
          break;
        case AFTER:
          description.append(" after market close");
          break;
        default:
          break;
      }
    }
    return description.toString();
  }

}
