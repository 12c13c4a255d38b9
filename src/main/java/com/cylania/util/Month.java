/*
 * Names the twelve months and numbers each from 1 by declaration order, so the constants must stay
 * in calendar order.
 */
package com.cylania.util;

/**
 * Months of the year in calendar order; getValue is 1-based, January is 1.
 */
public enum Month {
    JANUARY,
    FEBRUARY,
    MARCH,
    APRIL,
    MAY,
    JUNE,
    JULY,
    AUGUST,
    SEPTEMBER,
    OCTOBER,
    NOVEMBER,
    DECEMBER;

    public int getValue() {
        return ordinal() + 1;
    }
}
