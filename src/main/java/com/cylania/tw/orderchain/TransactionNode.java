/*
 * Represents one account transaction in an order chain: its action, value, net value, fees,
 * commission, quantity and type. Unlike the order node, its setters assign fields directly and
 * fire no change events. Its per-quantity cost is derived from the value, the quantity and the
 * security's multiplier.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TransactionType;

public class TransactionNode extends OrderChainNode {
    public static final String TYPE = "transaction";

    private Action action;
    private Cost commission;
    private Cost netValue;
    /**
     * Held as a double, unlike the Quantity used by order legs.
     */
    private double quantity;
    /**
     * The only field fixed at construction. It may be null, which getCostPerQuantity checks for.
     */
    private final Security security;
    private Cost totalFees;
    private String transactionSubTypeRaw;
    private TransactionType transactionType;
    private Cost value;

    public Action getAction() {
        return action;
    }

    public Cost getCommission() {
        return commission;
    }

    /**
     * With a positive quantity and a security, the value is divided by the quantity and then by
     * the multiplier. For example, value 500, quantity 2 and multiplier 100 give 2.50 per unit.
     * With a zero or negative quantity, or with no security, the whole value is returned
     * undivided.
     */
    @Override
    public Cost getCostPerQuantity() {
        if (getQuantity() > 0 && getSecurity() != null) {
            return getValue().divide(getQuantity()).divide(getSecurity().getMultiplier());
        } else {
            return getValue();
        }
    }

    public Cost getNetValue() {
        return netValue;
    }

    public double getQuantity() {
        return quantity;
    }

    public Security getSecurity() {
        return security;
    }

    public Cost getTotalFees() {
        return totalFees;
    }

    public String getTransactionSubTypeRaw() {
        return transactionSubTypeRaw;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public Cost getValue() {
        return value;
    }

    public TransactionNode(String id, Account account, Security security) {
        super(id, account);
        this.security = security;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setCommission(Cost commission) {
        this.commission = commission;
    }

    public void setNetValue(Cost netValue) {
        this.netValue = netValue;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setTotalFees(Cost totalFees) {
        this.totalFees = totalFees;
    }

    public void setTransactionSubTypeRaw(String transactionSubTypeRaw) {
        this.transactionSubTypeRaw = transactionSubTypeRaw;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public void setValue(Cost value) {
        this.value = value;
    }
}
