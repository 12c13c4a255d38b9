/*
 * Time spans a price-history chart can show, from one day to five years.
 */
package com.cylania.ui.model;

public enum PriceHistoryChartPeriod {
    DAY,
    MONTH,
    YEAR,
    YEAR_TO_DATE,
    FIVE_YEAR,
    ;
}
