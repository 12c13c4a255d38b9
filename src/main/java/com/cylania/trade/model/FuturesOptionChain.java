/*
 * Extends an option chain with the list of futures contracts and the active-month contract, and
 * tests expirations against that contract.
 */
package com.cylania.trade.model;

import java.util.List;

public class FuturesOptionChain extends OptionChain {
    private Security activeMonthContract;
    private List<Security> futuresContracts;

    public Security getActiveMonthContract() {
        return activeMonthContract;
    }

    public void setActiveMonthContract(Security activeMonthContract) {
        this.activeMonthContract = activeMonthContract;
    }

    /**
     * Compares the expiration's underlying with the active-month contract; the result is false
     * while no active-month contract has been set.
     */
    public boolean isActiveMonth(OptionExpiration expiration) {
        return expiration.getUnderlyingSecurity().equals(activeMonthContract);
    }

    public List<Security> getFuturesContracts() {
        return futuresContracts;
    }

    public void setFuturesContracts(List<Security> futuresContracts) {
        this.futuresContracts = futuresContracts;
    }
}
