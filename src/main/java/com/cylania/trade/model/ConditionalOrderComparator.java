package com.cylania.trade.model;

/**
 * Comparison operators, gte and lte, that a condition applies against its threshold.
 */
public enum ConditionalOrderComparator {
    gte, lte
}
