/*
 * Represents one order in an order chain, with its fill totals, fees, roll flag, market snapshot,
 * linked option removal transactions and legs keyed by security. The base node's per-quantity cost
 * is taken from the fill cost per quantity. The text form of that cost uses a gain format when the
 * first leg is a futures option. Every setter reports its change through willTrigger and trigger
 * so that observers see the old and new values.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.List;

public class OrderNode extends OrderChainNode {
    public static final String TYPE = "order";
    private Cost fillCostPerQuantity;
    private int gcdQuantity;
    private MarketStateSnapshot marketStateSnapshot;
    private List<TransactionNode> optionRemovalTransactions;
    private int orderFillCount;
    private boolean roll;
    private Cost totalFees;
    private Cost totalFillCost;

    public OrderNode(String id, Account account) {
        super(id, account);
    }

    @Override
    public Cost getCostPerQuantity() {
        return getFillCostPerQuantity();
    }

    /**
     * Returns null when no fill cost per quantity is set. The first leg's security alone chooses
     * the format: a futures option is formatted by the gain field with that security. Otherwise,
     * and also when there are no legs, the base node's text is used.
     */
    @Override
    public String getCostPerQuantityText() {
        final Cost costPerQuantity = getCostPerQuantity();
        if (costPerQuantity == null) {
            return null;
        }
        if (!legs.isEmpty()) {
            Security security = legs.get(0).getSecurity();
            if (security.getAssetType().isFuturesOption()) {
                return CostFormatUtil.Field.gain.format(costPerQuantity, security);
            }
        }
        return super.getCostPerQuantityText();
    }

    public Cost getFillCostPerQuantity() {
        return fillCostPerQuantity;
    }

    public int getGcdQuantity() {
        return gcdQuantity;
    }

    /**
     * Returns the live leg map, so callers add and remove legs through it. The map has no Property
     * key and no setter in this class.
     */
    public ArrayProxyMap<Security, OrderNodeLeg> getLegs() {
        return legs;
    }

    public MarketStateSnapshot getMarketStateSnapshot() {
        return marketStateSnapshot;
    }

    public List<TransactionNode> getOptionRemovalTransactions() {
        return optionRemovalTransactions;
    }

    public int getOrderFillCount() {
        return orderFillCount;
    }

    public Cost getTotalFees() {
        return totalFees;
    }

    public Cost getTotalFillCost() {
        return totalFillCost;
    }

    public boolean isRoll() {
        return roll;
    }

    /**
     * Legs are keyed by their security through KEY_ACCESSOR.
     */
    private final ArrayProxyMap<Security, OrderNodeLeg> legs = new ArrayProxyMap<>(OrderNodeLeg.class, KEY_ACCESSOR, ArrayProxyMap.noCreator());

    public void setFillCostPerQuantity(Cost fillCostPerQuantity) {
        // willTrigger runs before the field is overwritten so that the event can capture the old
        // value. trigger fires it once the new value is in place. Every setter here keeps this
        // order.
        ChangeEvent event = willTrigger(Property.fillCostPerQuantity, this.fillCostPerQuantity, fillCostPerQuantity);
        this.fillCostPerQuantity = fillCostPerQuantity;
        trigger(event);
    }

    public void setGcdQuantity(int gcdQuantity) {
        ChangeEvent event = willTrigger(Property.gcdQuantity, this.gcdQuantity, gcdQuantity);
        this.gcdQuantity = gcdQuantity;
        trigger(event);
    }

    public void setMarketStateSnapshot(MarketStateSnapshot marketStateSnapshot) {
        ChangeEvent event = willTrigger(Property.marketStateSnapshot, this.marketStateSnapshot, marketStateSnapshot);
        this.marketStateSnapshot = marketStateSnapshot;
        trigger(event);
    }

    public void setOptionRemovalTransactions(List<TransactionNode> optionRemovalTransactions) {
        ChangeEvent event = willTrigger(Property.optionRemovalTransactions, this.optionRemovalTransactions, optionRemovalTransactions);
        this.optionRemovalTransactions = optionRemovalTransactions;
        trigger(event);
    }

    public void setOrderFillCount(int orderFillCount) {
        ChangeEvent event = willTrigger(Property.orderFillCount, this.orderFillCount, orderFillCount);
        this.orderFillCount = orderFillCount;
        trigger(event);
    }

    public void setRoll(boolean roll) {
        ChangeEvent event = willTrigger(Property.roll, this.roll, roll);
        this.roll = roll;
        trigger(event);
    }

    public void setTotalFees(Cost totalFees) {
        ChangeEvent event = willTrigger(Property.totalFees, this.totalFees, totalFees);
        this.totalFees = totalFees;
        trigger(event);
    }

    public void setTotalFillCost(Cost totalFillCost) {
        ChangeEvent event = willTrigger(Property.totalFillCost, this.totalFillCost, totalFillCost);
        this.totalFillCost = totalFillCost;
        trigger(event);
    }

    /**
     * One key per setter, used to label the change events those setters fire.
     */
    public enum Property implements Key {
        totalFees,
        totalFillCost,
        gcdQuantity,
        fillCostPerQuantity,
        orderFillCount,
        roll,
        optionRemovalTransactions,
        marketStateSnapshot,
    }

    /**
     * Uses a leg's security as its map key. set throws UnsupportedOperationException, so a leg's
     * key cannot be changed through the map.
     */
    public static final KeyAccessor<Security, OrderNodeLeg> KEY_ACCESSOR = new KeyAccessor<Security, OrderNodeLeg>() {
        @Override
        public Security get(OrderNodeLeg orderNodeLeg) {
            return orderNodeLeg.getSecurity();
        }

        @Override
        public void set(OrderNodeLeg orderNodeLeg, Security security) {
            throw new UnsupportedOperationException();
        }
    };
}
