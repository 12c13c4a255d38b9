/*
 * Enumerates the seven constants STRIKES through TIF, in declaration order.
 */
package com.zendebex.app.orderentry;

public enum Mutator {
    STRIKES,
    SPREAD,
    QUANTITY,
    PRICE,
    EXPIRATION,
    TYPE,
    TIF
}
