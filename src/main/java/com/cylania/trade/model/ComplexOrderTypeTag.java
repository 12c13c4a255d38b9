package com.cylania.trade.model;

/**
 * Lists the slot names an order can take within a complex order.
 */
public enum ComplexOrderTypeTag {
    order,
    triggerOrder,
    oco1Order,
    oco2Order,
    oco3Order
}
