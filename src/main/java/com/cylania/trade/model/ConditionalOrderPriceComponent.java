/*
 * Immutable value naming a security with a quantity and a PositionType direction, kept in a
 * condition's price component list; nothing is validated.
 */
package com.cylania.trade.model;

public class ConditionalOrderPriceComponent {
    private final Security security;
    private final double quantity;
    private final PositionType quantityDirection;

    public ConditionalOrderPriceComponent(Security security, double quantity, PositionType quantityDirection) {
        this.security = security;
        this.quantity = quantity;
        this.quantityDirection = quantityDirection;
    }

    public double getQuantity() {
        return quantity;
    }

    public PositionType getQuantityDirection() {
        return quantityDirection;
    }

    public Security getSecurity() {
        return security;
    }
}
