/*
 * Sums the account figures of several accounts into one running total and copies that total onto
 * another statistics object. Callers pass each account's statistics to adjust, which adds every
 * numeric field, combines the Cost fields through Cost.adjust and counts the accounts flagged as
 * margin-aggregated at clearing. apply then writes the sums to a target, and reports all three
 * buying powers as NaN once two or more flagged accounts have been counted, unless the caller
 * passes ignoreMargin. The account id, display name and position statistics getters return null.
 */
package com.cylania.trade.position;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;

public class SimpleAccountStatistics implements MutableAccountStatistics {

    private double accountValue = 0d;
    private double cashValue = 0d;
    private double dayTradeExcessValue = 0d;
    private double stockBuyingPower = 0d;
    private double optionBuyingPower = 0d;
    private double dayTradingBuyingPower = 0;
    private int completedTradesCount = 0;
    private Cost pendingCashValue = Cost.ZERO;

    private Cost currentValue = Cost.ZERO;

    /**
     * Counts adjusted inputs that were Account instances flagged as margin-aggregated at clearing.
     * It is only ever incremented, so apply's NaN rule covers every adjust call since
     * construction.
     */
    private int marginAggregatedAccount = 0;

    public void apply(MutableAccountStatistics statistics) {
        apply(statistics, false);
    }

    /**
     * With ignoreMargin true the summed buying powers are written even for margin-aggregated
     * groups. For example, two flagged accounts with stock buying power 5000 and 3000 give NaN
     * through apply(s) but 8000 through apply(s, true).
     */
    public void apply(MutableAccountStatistics statistics, boolean ignoreMargin) {
        statistics.setAccountValue(accountValue);
        statistics.setCashValue(cashValue);
        // with two or more margin-aggregated accounts the buying power is reported as unknown
        if(!ignoreMargin && marginAggregatedAccount >= 2) {
            statistics.setStockBuyingPower(Double.NaN);
            statistics.setOptionBuyingPower(Double.NaN);
            statistics.setDayTradingBuyingPower(Double.NaN);
        } else {
            statistics.setStockBuyingPower(stockBuyingPower);
            statistics.setOptionBuyingPower(optionBuyingPower);
            statistics.setDayTradingBuyingPower(dayTradingBuyingPower);
        }
        statistics.setCompletedTradesCount(completedTradesCount);
        statistics.setPendingCash(pendingCashValue);

        // Current value has a setter only on the summary type, so it is copied just when the
        // target is a SummaryAccountStatistics.
        if (statistics instanceof SummaryAccountStatistics)
            ((SummaryAccountStatistics) statistics).setCurrentValue(currentValue);
    }

    /**
     * Each call adds one account onto the running totals, so calling it twice with the same input
     * counts that input twice. Plain double addition means that one NaN buying power from any
     * input makes that total NaN.
     */
    public void adjust(final MutableAccountStatistics statistics) {
        this.accountValue += statistics.getAccountValue();
        this.cashValue += statistics.getCashValue();
        this.dayTradeExcessValue += statistics.getDayTradeExcessValue();
        this.stockBuyingPower += statistics.getStockBuyingPower();
        this.optionBuyingPower += statistics.getOptionBuyingPower();
        this.dayTradingBuyingPower += statistics.getDayTradingBuyingPower();
        this.completedTradesCount += statistics.getCompletedTradesCount();
        // Cost.adjust returns the combined value, which is assigned back to the field.
        this.pendingCashValue = this.pendingCashValue.adjust(statistics.getPendingCash());

        this.currentValue = this.currentValue.adjust(statistics.getCurrentValue());

        // The instanceof guard means only Account inputs can raise the count. A
        // SimpleAccountStatistics passed in never counts, even if it summed flagged accounts
        // itself.
        if(statistics instanceof Account && ((Account)statistics).isMarginAggregatedAtClearing()) {
            marginAggregatedAccount++;
        }
    }

    @Override
    public String getAccountId() {
        return null;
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
        return null;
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
        return null;
    }

    @Override
    public double getStockBuyingPower() {
        return stockBuyingPower;
    }

    @Override
    public void setAccountValue(double accountValue) {
        this.accountValue = accountValue;
    }

    @Override
    public void setCashValue(double cashValue) {
        this.cashValue = cashValue;
    }

    @Override
    public void setCompletedTradesCount(int completedTradesCount) {
        this.completedTradesCount = completedTradesCount;
    }

    @Override
    public void setDayTradeExcessValue(double dayTradeExcessValue) {
        this.dayTradeExcessValue = dayTradeExcessValue;
    }

    @Override
    public void setDayTradingBuyingPower(double dayTradingBuyingPower) {
        this.dayTradingBuyingPower = dayTradingBuyingPower;
    }

    @Override
    public void setOptionBuyingPower(double optionBuyingPower) {
        this.optionBuyingPower = optionBuyingPower;
    }

    @Override
    public void setPendingCash(Cost pendingCashValue) {
        this.pendingCashValue = pendingCashValue;
    }

    @Override
    public void setStockBuyingPower(double stockBuyingPower) {
        this.stockBuyingPower = stockBuyingPower;
    }
}
