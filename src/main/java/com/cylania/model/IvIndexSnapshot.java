/*
 * Mutable holder for an underlying symbol, a volatility index value and the time the value was
 * taken, filled through setters after construction. Every field is null until its setter runs, and
 * the setters store any value without checking it.
 */
package com.cylania.model;

import java.util.Date;

import tasty.common.Percent;

public class IvIndexSnapshot {
    private Date snapshotAt;
    private String underlyingSymbol;
    private Percent volatilityIndex;

    public Date getSnapshotAt() {
        return snapshotAt;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public Percent getVolatilityIndex() {
        return volatilityIndex;
    }

    public void setSnapshotAt(Date snapshotAt) {
        this.snapshotAt = snapshotAt;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    public void setVolatilityIndex(Percent volatilityIndex) {
        this.volatilityIndex = volatilityIndex;
    }
}
