/*
 * Lists the two standard deviation calculation types, percentOTM and delta, with no behaviour
 * attached.
 */
package com.cylania.trade.model;

public enum StandardDeviationCalculationType {
    percentOTM,
    delta
}
