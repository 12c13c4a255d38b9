/*
 * Immutable settlement record for a security on a date: a price, its change percentage, two yield
 * figures and two flags. All values are set once by create and read back through getters. create
 * forwards its arguments to the private constructor in the same order without checks, so the two
 * adjacent booleans and the three Percent arguments must be passed in exactly that order. The Date
 * is stored as the reference given.
 */
package com.cylania.model;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.Security;

import java.util.Date;

import tasty.common.Percent;

public final class SettlementPrice extends BouleObject {
    private final boolean isAmSettlement;
    private final boolean isFinal;

    private final Date date;
    private final Percent changePercent;
    private final Percent yieldToMaturity;
    private final Percent yieldToWorst;
    private final double price;

    private final Security security;

    /**
     * The parameters take isFinal before isAmSettlement, the reverse of the order in which the
     * fields are declared.
     */
    private SettlementPrice(Security security, Date date, boolean isFinal, boolean isAmSettlement, double price, Percent changePercent, Percent yieldToMaturity, Percent yieldToWorst) {
        this.security = security;
        this.date = date;
        this.isFinal = isFinal;
        this.isAmSettlement = isAmSettlement;
        this.price = price;
        this.changePercent = changePercent;
        this.yieldToMaturity = yieldToMaturity;
        this.yieldToWorst = yieldToWorst;
    }

    public static SettlementPrice create(Security security, Date date, boolean isFinal, boolean isAmSettlement, double price, Percent changePercent, Percent yieldToMaturity, Percent yieldToWorst) {
        return new SettlementPrice(security, date, isFinal, isAmSettlement, price, changePercent, yieldToMaturity, yieldToWorst);
    }

    public Percent getChangePercent() {
        return changePercent;
    }

    public Date getDate() {
        return date;
    }

    public double getPrice() {
        return price;
    }

    public Security getSecurity() {
        return security;
    }

    public Percent getYieldToMaturity() {
        return yieldToMaturity;
    }

    public Percent getYieldToWorst() {
        return yieldToWorst;
    }

    public boolean isAmSettlement() {
        return isAmSettlement;
    }

    public boolean isFinal() {
        return isFinal;
    }
}
