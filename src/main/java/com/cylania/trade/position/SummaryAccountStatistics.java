/*
 * Holds account-level summary figures (account value, cash, buying powers, completed trade count,
 * pending cash, current value) on top of the inherited position summary. It also acts as its own
 * position statistics. Each setter builds a change event from the old and new value before
 * assigning, then fires it afterwards. The display name serves as both the account id and the
 * display name, and no Account object is attached. copy moves the inherited and account-level
 * values from one instance to another through the setters.
 */
package com.cylania.trade.position;

import com.cylania.boule.ChangeEvent;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;

import java.util.Objects;

public class SummaryAccountStatistics extends SummaryPositionStatistics implements MutableBouleableAccountStatistics {
    /**
     * Set once in the constructor and returned by both getAccountId and getDisplayName; copy does
     * not transfer it, so a copy target keeps its own id.
     */
    private final String displayName;
    private double accountValue;
    private double cashValue;
    private int completedTradesCount;
    private double dayTradeExcessValue;
    private double stockBuyingPower;
    private double optionBuyingPower;
    private double dayTradingBuyingPower;
    private Cost pendingCashValue;
    /**
     * Backs the overridden getCurrentValue and setCurrentValue, so the parent's copy and clear,
     * which call those overridable methods, read and write this field rather than the adapter.
     */
    private Cost currentValue;

    public SummaryAccountStatistics(String displayName) {
        // With a null security, the parent's two-argument constructor runs with isTotals false, so
        // this summary is bound to no single instrument.
        super(null);
        this.displayName = displayName;
    }

    public static void copy(SummaryAccountStatistics source, SummaryAccountStatistics target) {
        // The parent copy calls the overridable setCurrentValue, so the current value already
        // lands in this class's field; the later setCurrentValue call then sees an equal value and
        // returns without an event.
        SummaryPositionStatistics.copy(source, target);
        target.setAccountValue(source.getAccountValue());
        target.setCashValue(source.getCashValue());
        target.setDayTradeExcessValue(source.getDayTradeExcessValue());
        target.setStockBuyingPower(source.getStockBuyingPower());
        target.setOptionBuyingPower(source.getOptionBuyingPower());
        target.setDayTradingBuyingPower(source.getDayTradingBuyingPower());
        target.setCompletedTradesCount(source.getCompletedTradesCount());
        target.setPendingCash(source.getPendingCash());
        target.setCurrentValue(source.getCurrentValue());
    }

    @Override
    public Account getAccount() {
        // Always null, since this class stores no Account.
        return null;
    }

    @Override
    public String getAccountId() {
        return displayName;
    }

    @Override
    public double getAccountValue() {
        return accountValue;
    }

    @Override
    public double getCashValue() {
        return cashValue;
    }

    @Override
    public int getCompletedTradesCount() {
        return completedTradesCount;
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }

    @Override
    public double getDayTradeExcessValue() {
        return dayTradeExcessValue;
    }

    @Override
    public double getDayTradingBuyingPower() {
        return dayTradingBuyingPower;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public double getOptionBuyingPower() {
        return optionBuyingPower;
    }

    @Override
    public Cost getPendingCash() {
        return pendingCashValue;
    }

    @Override
    public MutableBouleablePositionStatistics getPositionStatistics() {
        // Returns this same object, so position-level reads and writes made through this view act
        // on the inherited state.
        return this;
    }

    @Override
    public double getStockBuyingPower() {
        return stockBuyingPower;
    }

    @Override
    public void setAccountValue(double accountValue) {
        // willTrigger needs the old value, so it runs before the assignment; trigger runs after,
        // once the getter returns the new value. Unlike setCurrentValue there is no equality
        // guard, so whether an unchanged value raises an event is left to willTrigger.
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.accountValue, this.accountValue, accountValue);
        this.accountValue = accountValue;
        trigger(event);
    }

    @Override
    public void setCashValue(double cashValue) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.cashValue, this.cashValue, cashValue);
        this.cashValue = cashValue;
        trigger(event);
    }

    @Override
    public void setCompletedTradesCount(int completedTradesCount) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.completedTradesCount, this.completedTradesCount, completedTradesCount);
        this.completedTradesCount = completedTradesCount;
        trigger(event);
    }

    @Override
    public void setCurrentValue(Cost currentValue) {
        // Objects.equals treats two nulls as equal and accepts null on either side, so repeating
        // an identical value, as copy does, fires no event.
        if (Objects.equals(this.currentValue, currentValue)) return;
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.currentValue, this.currentValue, currentValue);
        this.currentValue = currentValue;
        trigger(event);
    }

    @Override
    public void setDayTradeExcessValue(double dayTradeExcessValue) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.dayTradeExcessValue, this.dayTradeExcessValue, dayTradeExcessValue);
        this.dayTradeExcessValue = dayTradeExcessValue;
        trigger(event);
    }

    @Override
    public void setDayTradingBuyingPower(double dayTradingBuyingPower) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.dayTradingBuyingPower, this.dayTradingBuyingPower, dayTradingBuyingPower);
        this.dayTradingBuyingPower = dayTradingBuyingPower;
        trigger(event);
    }

    @Override
    public void setOptionBuyingPower(double optionBuyingPower) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.optionBuyingPower, this.optionBuyingPower, optionBuyingPower);
        this.optionBuyingPower = optionBuyingPower;
        trigger(event);
    }

    @Override
    public void setPendingCash(Cost pendingCashValue) {
        // No null or equality check here; the pending cash Cost is handed to willTrigger as is.
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.pendingCash, this.pendingCashValue, pendingCashValue);
        this.pendingCashValue = pendingCashValue;
        trigger(event);
    }

    @Override
    public void setStockBuyingPower(double stockBuyingPower) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.stockBuyingPower, this.stockBuyingPower, stockBuyingPower);
        this.stockBuyingPower = stockBuyingPower;
        trigger(event);
    }
}
