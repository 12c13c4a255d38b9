/*
 * Kinds of expiration cycle; OptionExpiration includes this in its equality and hash.
 */
package com.cylania.trade.model;

public enum OptionExpirationType {
    REGULAR, WEEKLY, QUARTERLY, LEAP, END_OF_MONTH
}
