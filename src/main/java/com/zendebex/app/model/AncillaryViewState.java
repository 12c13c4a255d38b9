/*
 * Enumerates five fixed view states that callers can choose between.
 */
package com.zendebex.app.model;

public enum AncillaryViewState {
    SUMMARY,
    QUOTE_DETAILS,
    CONFIRMATION,
    TRADE_MODE,
    NONE
}
