package com.cylania.trade.model;

/**
 * Price indicators that a conditional order condition may be measured on.
 */
public enum ConditionalOrderIndicator {
    bid, ask, mid, last, nat
}
