/*
 * Holds one execution fill: its identifier, reported time, price and quantity. Each setter builds
 * a change event from the old and new value before assigning the field and triggers it afterwards,
 * so observers see both values. KEY_ACCESSOR keys fills by fill identifier.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;
import java.util.Objects;

import tasty.common.Quantity;

public class OrderFill extends BouleObject {
    public static final StringKeyAccessor<OrderFill> KEY_ACCESSOR = new StringKeyAccessor<OrderFill>() {
        @Override
        public String get(OrderFill orderFill) {
            return orderFill.getFillId();
        }
        
        @Override
        public void set(OrderFill orderFill, String fillId) {
            orderFill.setFillId(fillId);
        }
    };
    private Date executionReportedDateTime;
    private String fillId;
    /**
     * Primitive, so it reads 0.0 until setPrice is called.
     */
    private double price;
    private Quantity quantity;
    
    public Date getExecutionReportedDateTime() {
        return executionReportedDateTime;
    }
    
    public String getFillId() {
        return fillId;
    }
    
    public double getPrice() {
        return price;
    }
    
    @NonNull
    public Quantity getQuantity() {
        return quantity;
    }
    
    public void setExecutionReportedDateTime(Date executionReportedDateTime) {
        // willTrigger runs before the assignment because it needs the old value; trigger runs
        // after, once the new value is stored.
        ChangeEvent change = willTrigger(Property.executionReportedDateTime, this.executionReportedDateTime, executionReportedDateTime);
        this.executionReportedDateTime = executionReportedDateTime;
        trigger(change);
    }
    
    public void setFillId(String fillId) {
        ChangeEvent change = willTrigger(Property.fillId, this.fillId, fillId);
        this.fillId = fillId;
        trigger(change);
    }
    
    public void setPrice(double price) {
        ChangeEvent change = willTrigger(Property.price, this.price, price);
        this.price = price;
        trigger(change);
    }
    
    public void setQuantity(@NonNull Quantity quantity) {
        // requireNonNull throws NullPointerException before an event is prepared or the field
        // changes, so a null leaves the fill untouched.
        ChangeEvent change = willTrigger(Property.quantity, this.quantity, Objects.requireNonNull(quantity));
        this.quantity = quantity;
        trigger(change);
    }
    
    public enum Property implements Key {
        fillId,
        quantity,
        price,
        executionReportedDateTime
    }
}
