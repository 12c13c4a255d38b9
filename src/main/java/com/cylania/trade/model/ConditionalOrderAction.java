package com.cylania.trade.model;

/**
 * Actions a conditional order condition can carry: route or cancel.
 */
public enum ConditionalOrderAction {
    route,
    cancel
}
