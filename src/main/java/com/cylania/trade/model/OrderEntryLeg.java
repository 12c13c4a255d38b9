/*
 * Represents one leg of an order entry as observable security, action and quantity properties,
 * with position type derived from the action. OrderEntry sets and clears the owning-entry
 * back-reference as legs enter or leave its array, and watches the action property to recompute
 * its limit cost. The back-reference is a plain field and raises no change events.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.util.KeyAccessor;

import tasty.common.Quantity;

public class OrderEntryLeg extends ActionSecurityEntry {
    /**
     * Reads and writes a leg's security, letting generic code key legs by security.
     */
    public static final KeyAccessor<Security, OrderEntryLeg> KEY_ACCESSOR = new KeyAccessor<Security, OrderEntryLeg>() {
        @Override
        public Security get(OrderEntryLeg orderEntryLeg) {
            return orderEntryLeg.getSecurity();
        }
        
        @Override
        public void set(OrderEntryLeg orderEntryLeg, Security security) {
            orderEntryLeg.setSecurity(security);
        }
    };
    
    private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
    private final BouleProperty<Action> action = new BouleProperty<>(this, Property.action);
    /**
     * Recomputed from action through Action::toPositionType; UNKNOWN is the default passed in, and
     * callers get only a read-only view.
     */
    private final DerivedProperty<PositionType, OrderEntryLeg> positionType
            = DerivedProperty.derived(this, Property.positionType, PositionType.UNKNOWN, Action::toPositionType, action);
    /**
     * Starts at Quantity.ZERO and, being a non-null property, holds a quantity at all times.
     */
    private final BouleNonNullProperty<Quantity> quantity = new BouleNonNullProperty<>(this, Property.quantity, Quantity.ZERO);
    
    /**
     * Owning entry, or null while the leg is in no entry's legs array; changed only through
     * setOrderEntry.
     */
    private OrderEntry orderEntry;
    
    
    public OrderEntryLeg() {
    
    }
    
    public OrderEntryLeg(Security security) {
        setSecurity(security);
    }
    
    public BouleProperty<Action> actionProperty() {
        return action;
    }
    
    @Override
    public Action getAction() {
        return action.get();
    }
    
    public OrderEntry getOrderEntry() {
        return orderEntry;
    }
    
    @Override
    public PositionType getPositionType() {
        return positionType.get();
    }
    
    @Override
    @NonNull
    public Quantity getQuantity() {
        return quantity.get();
    }
    
    @Override
    public Security getSecurity() {
        return security.get();
    }
    
    public ReadOnlyProperty<PositionType> positionTypeProperty() {
        return positionType;
    }
    
    public BouleProperty<Quantity> quantityProperty() {
        return quantity;
    }
    
    public BouleProperty<Security> securityProperty() {
        return security;
    }
    
    public void setAction(Action action) {
        // Changing the action fires the observer the owning OrderEntry registered, which
        // recomputes that entry's limit cost.
        this.action.set(action);
    }
    
    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry = orderEntry;
    }
    
    public void setQuantity(@NonNull Quantity quantity) {
        this.quantity.set(quantity);
    }
    
    public void setSecurity(Security security) {
        this.security.set(security);
    }
    
    public enum Property implements Key {
        security,
        action,
        quantity,
        positionType
    }
    
}
