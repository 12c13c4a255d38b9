/*
 * Mutable holder for one volatility index reading of an underlying symbol at a point in time, in
 * both a raw form and a percent form. Nothing is validated: each field stays null or 0.0 until its
 * setter is called.
 */
package com.cylania.trade.model;

import java.util.Date;

public class IvIndexSnapshot {
    private Date snapshotAt;
    private String underlyingSymbol;
    private double volatilityIndex;
    private double volatilityIndexPercent;

    public Date getSnapshotAt() {
        return snapshotAt;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public double getVolatilityIndex() {
        return volatilityIndex;
    }

    public double getVolatilityIndexPercent() {
        return volatilityIndexPercent;
    }

    public void setSnapshotAt(Date snapshotAt) {
        this.snapshotAt = snapshotAt;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    public void setVolatilityIndex(double volatilityIndex) {
        this.volatilityIndex = volatilityIndex;
    }

    public void setVolatilityIndexPercent(double volatilityIndexPercent) {
        this.volatilityIndexPercent = volatilityIndexPercent;
    }
}
