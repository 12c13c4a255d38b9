/*
 * Holds fixed descriptive data for a bond security and keeps a class-wide registry from Security
 * to its BondDetails. The Security-based create builds the immutable instance and records it in
 * LOOKUP_MAP, so a later lookup with an equal Security returns it. The symbol-based overload
 * converts the symbol with TwSymbolUtil but returns the instance without registering it. Apart
 * from the registry, instances only expose their stored values through getters.
 */
package com.cylania.model;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class BondDetails extends BouleObject {
    /**
     * Static registry shared by every instance and keyed by Security, so a second create for an
     * equal Security replaces the earlier entry.
     */
    private static final Map<Security, BondDetails> LOOKUP_MAP = new HashMap<>();

    private final String assetSubtype;
    private final String description;
    private final double faceValue;
    private final String issuer;
    private final Date maturityDate;
    private final Security security;
    private final boolean active;

    public static BondDetails create(Security security, boolean active, String description, double faceValue, String assetSubtype, Date maturityDate, String issuer) {
        final BondDetails bondDetails = new BondDetails(security, active, description, faceValue, assetSubtype, maturityDate, issuer);
        register(bondDetails);
        return bondDetails;
    }

    /**
     * Builds the Security from the symbol as a BOND asset and skips register, so lookup will not
     * find an object created here.
     */
    @Deprecated
    public static BondDetails create(String symbol, boolean active, String description, double faceValue, String assetSubtype, Date maturityDate, String issuer) {
        return new BondDetails(TwSymbolUtil.toSecurity(symbol, AssetType.BOND), active, description, faceValue, assetSubtype, maturityDate, issuer);
    }

    private BondDetails(final Security security, final boolean active, final String description, final double faceValue, final String assetSubtype, final Date maturityDate, final String issuer) {
        this.security = security;
        this.active = active;
        this.description = description;
        this.faceValue = faceValue;
        this.assetSubtype = assetSubtype;
        this.maturityDate = maturityDate;
        this.issuer = issuer;
    }

    /**
     * Returns null when no instance for this Security has gone through the registering create.
     */
    public static BondDetails lookup(Security security) {
        return LOOKUP_MAP.get(security);
    }

    private static void register(final BondDetails bondDetails) {
        LOOKUP_MAP.put(bondDetails.getSecurity(), bondDetails);
    }

    public String getAssetSubtype() {
        return assetSubtype;
    }

    public String getDescription() {
        return description;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public String getIssuer() {
        return issuer;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public Security getSecurity() {
        return security;
    }

    public String getSymbol() {
        return getSecurity().getSymbol();
    }

    public boolean isActive() {
        return active;
    }
}
