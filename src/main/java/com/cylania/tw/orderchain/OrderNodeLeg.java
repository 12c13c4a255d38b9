/*
 * Models one leg of an order: a security paired with a fixed action, plus the quantity ordered and
 * the quantity filled. The cost effect, position effect, position type and credit or debit flags
 * all come from the action. The entry's quantity reports the filled amount, not the ordered one.
 * Both quantities start at zero and fire change events when set.
 */
package com.cylania.tw.orderchain;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import java.util.Objects;

import tasty.common.Quantity;

public class OrderNodeLeg extends ActionSecurityEntry implements HasDescription {
    private final Action action;
    private Quantity fillQuantity = Quantity.ZERO;
    private Quantity orderQuantity = Quantity.ZERO;
    private final Security security;

    /**
     * Security and action are fixed for the life of the leg. The action must be non-null for the
     * getters that delegate to it.
     */
    public OrderNodeLeg(Security security, Action action) {
        this.security = security;
        this.action = action;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public CostEffect getCostEffect() {
        return action.getCostEffect();
    }

    @Override
    public String getDescription() {
        return HasDescription.getFuturesEntryDescription(getSecurity());
    }

    public @NonNull Quantity getFillQuantity() {
        return fillQuantity;
    }

    public @NonNull Quantity getOrderQuantity() {
        return orderQuantity;
    }

    @Override
    public PositionEffect getPositionEffect() {
        return action.getPositionEffect();
    }

    @Override
    public PositionType getPositionType() {
        return action.getPositionType();
    }

    /**
     * Reports the fill quantity, so a leg that is ordered but not yet filled counts as zero.
     */
    @Override
    public @NonNull Quantity getQuantity() {
        return fillQuantity;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    @Override
    public boolean isCredit() {
        return action.isCredit();
    }

    @Override
    public boolean isDebit() {
        return action.isDebit();
    }

    public void setFillQuantity(@NonNull Quantity fillQuantity) {
        // requireNonNull runs while the arguments are evaluated. A null therefore throws before
        // willTrigger and before the field changes, which keeps the @NonNull getters true.
        ChangeEvent event = willTrigger(Property.fillQuantity, this.fillQuantity, Objects.requireNonNull(fillQuantity));
        this.fillQuantity = fillQuantity;
        trigger(event);
    }

    public void setOrderQuantity(@NonNull Quantity orderQuantity) {
        ChangeEvent event = willTrigger(Property.orderQuantity, this.orderQuantity, Objects.requireNonNull(orderQuantity));
        this.orderQuantity = orderQuantity;
        trigger(event);
    }

    public enum Property implements Key {
        fillQuantity,
        orderQuantity,
    }
}
