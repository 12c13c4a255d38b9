/*
 * One price level of a depth-of-market book: a price with the aggregated bid and ask sizes at that
 * price, each held as an observable double property. NaN marks an empty value, so a new level has
 * no price and no sizes, and isBid and isAsk test for that NaN. The setters are public, while the
 * property accessors expose read-only views.
 */
package com.cylania.trade.model.orderbook;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

import java.util.Objects;

public class DomOrder extends BouleObject {
    private final BouleDoubleProperty askSize;
    private final BouleDoubleProperty bidSize;
    private final BouleDoubleProperty price;
    public DomOrder() {
        // NaN rather than zero marks an absent value. OrderBook turns a level's size back into NaN
        // when it drops to 0.
        this.askSize = new BouleDoubleProperty(this, Property.askSize, Double.NaN);
        this.bidSize = new BouleDoubleProperty(this, Property.bidSize, Double.NaN);
        this.price = new BouleDoubleProperty(this, Property.price, Double.NaN);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing through Double.equals makes NaN equal to NaN, so two empty sides match, but
        // 0.0 and -0.0 count as different. hashCode boxes the same three values so that it agrees
        // with this.
        if (!(obj instanceof DomOrder)) return false;
        DomOrder o = (DomOrder) obj;
        return Double.valueOf(this.getAskSize()).equals(Double.valueOf(o.getAskSize())) &&
                Double.valueOf(this.getBidSize()).equals(Double.valueOf(o.getBidSize())) &&
                Double.valueOf(this.getPrice()).equals(Double.valueOf(o.getPrice()));
    }

    public double getAskSize() {
        return askSize.getValue();
    }

    public BouleDoubleReadOnlyProperty getAskSizeProperty() {
        return askSize;
    }

    public double getBidSize() {
        return bidSize.getValue();
    }

    public BouleDoubleReadOnlyProperty getBidSizeProperty() {
        return bidSize;
    }

    public double getPrice() {
        return price.getValue();
    }

    public BouleDoubleReadOnlyProperty getPriceProperty() {
        return price;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAskSize(), getBidSize(), getPrice());
    }

    /**
     * A level reports both isAsk and isBid when both sizes are set.
     */
    public boolean isAsk() {
        return !Double.isNaN(getAskSize());
    }

    public boolean isBid() {
        return !Double.isNaN(getBidSize());
    }

    public void setAskSize(double askSize) {
        this.askSize.setValue(askSize);
    }

    public void setBidSize(double bidSize) {
        this.bidSize.setValue(bidSize);
    }

    public void setPrice(double price) {
        this.price.setValue(price);
    }

    @Override
    public String toString() {
        return "DomOrder{" +
                "bidSize=" + getBidSize() +
                ", price=" + getPrice() +
                ", askSize=" + getAskSize() +
                '}';
    }

    public enum Property implements Key {
        askSize, bidSize, price
    }
}
