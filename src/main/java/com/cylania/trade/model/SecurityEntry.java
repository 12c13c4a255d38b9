/*
 * Abstract base for a security paired with a quantity; subclasses supply the security, quantity,
 * cost effect and position fields. Most getters here read through getSecurity and return a
 * fallback when it is null. The predicates delegate to AssetType, PositionType and PositionEffect.
 * Natural ordering follows SecurityComparators.DEFAULT, and deliverable quantity is built on the
 * security's multiplier.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;

import java.util.Date;

import tasty.common.Quantity;

/**
 * A struct mapping a Security symbol to a quantity
 * of that security
 *
 */
public abstract class SecurityEntry extends BouleObject implements Comparable<SecurityEntry> {

    static Quantity computeDeliverableQuantity(SecurityEntry securityEntry) {
        // Multiplies quantity by the multiplier and keeps the sign: -3 contracts of a standard
        // option give -300, and 2 shares of stock give 2. With no security the multiplier is 0, so
        // the result is zero.
        return securityEntry.getQuantity().multiply(securityEntry.getMultiplier());
    }

    @Override
    public int compareTo(SecurityEntry rhs) {
        // Natural order matches SecurityComparators.DEFAULT, so sorting entries without a
        // comparator gives the default leg order; rhs must be non-null.
        return SecurityComparators.DEFAULT.compare(getSecurity(), rhs.getSecurity());
    }

    public AssetType getAssetType() {
        Security security = getSecurity();
        if (security == null) {
            // UNKNOWN stands in when there is no security, so the is* predicates below still have
            // a type to query.
            return AssetType.UNKNOWN;
        } else {
            return security.getAssetType();
        }
    }

    public OptionType getCallOrPut() {
        Security security = getSecurity();
        if (security == null) {
            return null;
        } else {
            return security.getCallOrPut();
        }
    }

    public abstract CostEffect getCostEffect();

    /**
     * Returns the equivalent number of underlying securities that this
     * SecurityEntry represents.
     *
     * The deliverableQuantity is same as the {@link #getQuantity()}
     * of this SecurityEntry times the {@link #getMultiplier()} of the security.
     *
     * If this SecurityEntry has negative quantity, the deliverableQuantity
     * will return a negative multiple of the multiplier.
     *
     */
    @NonNull
    public Quantity getDeliverableQuantity() {
        return computeDeliverableQuantity(this);
    }

    /**
     * @return the expiration date of the security, or null if there is no security
     */
    public Date getExpirationDate() {
        Security security = getSecurity();
        if (security == null) {
            return null;
        } else {
            return security.getExpirationDate();
        }
    }

    /**
     * @return the per-unit multiplier for this SecurityEntry
     */
    public int getMultiplier() {
        Security security = getSecurity();
        if (security == null) {
            // Zero when there is no security, which makes the deliverable quantity zero.
            return 0;
        } else {
            return security.getMultiplier();
        }
    }

    public OptionChainType getOptionChainType() {
        Security security = getSecurity();
        if (security == null) {
            // Falls back to STANDARD when there is no security, while a present security may still
            // return null.
            return OptionChainType.STANDARD;
        } else {
            return security.getOptionChainType();
        }
    }

    public abstract PositionEffect getPositionEffect();

    public abstract PositionType getPositionType();

    @NonNull
    public abstract Quantity getQuantity();

    public abstract Security getSecurity();

    public double getStrikePrice() {
        Security security = getSecurity();
        if (security == null) {
            // NaN means no strike, matching the Builder's default.
            return Double.NaN;
        } else {
            return security.getStrikePrice();
        }
    }

    public String getSymbol() {
        // Unlike the getters above, this reads getSecurity without a null check, so a security is
        // required.
        return getSecurity().getSymbol();
    }

    /**
     * Delegates to getSecurity()#getUnderlyingSecurity();
     */
    public Security getUnderlyingSecurity() {
        // Stocks, and futures without a stored underlying, come back as the security itself.
        return getSecurity().getUnderlyingSecurity();
    }

    public boolean isCall() {
        OptionType callOrPut = getCallOrPut();
        // A missing call/put gives false rather than being passed on to Security.isCall.
        return callOrPut != null && callOrPut.isCall();
    }

    public boolean isClose() {
        return getPositionEffect().isClose();
    }

    public abstract boolean isCredit();

    public abstract boolean isDebit();

    public boolean isFutures() {
        return getAssetType().isFutures();
    }

    public boolean isFuturesOption() {
        return getAssetType().isFuturesOption();
    }

    public boolean isLong() {
        return getPositionType().isLong();
    }

    public boolean isOpen() {
        return getPositionEffect().isOpen();
    }

    public boolean isOption() {
        return getAssetType().isOption();
    }

    public boolean isOptionLike() {
        return getAssetType().isOptionLike();
    }

    public boolean isPut() {
        OptionType callOrPut = getCallOrPut();
        return callOrPut != null && callOrPut.isPut();
    }

    public boolean isShort() {
        return getPositionType().isShort();
    }

    public boolean isStock() {
        return getAssetType().isStock();
    }

    public boolean isStockLike() {
        return getAssetType().isStockLike();
    }

    public boolean isUnderlyingLike() {
        return getAssetType().isUnderlyingLike();
    }
}
