/*
 * Enumerates three lendability states: easy to borrow, locate required and preborrow.
 */
package com.cylania.trade.model;

/**
 * Lendability enumeration.
 */
public enum Lendability {

    EASY_TO_BORROW,
    LOCATE_REQUIRED,
    PREBORROW,

}
