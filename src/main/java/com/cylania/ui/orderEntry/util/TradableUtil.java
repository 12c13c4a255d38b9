/*
 * Static checks that classify a security by asset type: whether it can be traded as an underlying,
 * whether options are offered on it, and whether it counts as fake. The quote overload unwraps the
 * security. The tradability check combines the asset-type sets with the fake check and, for
 * futures, a contract lookup.
 */
package com.cylania.ui.orderEntry.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum TradableUtil {
    $;
    /**
     * INDEX is in both this set and FAKE, so it never passes isUnderlyingTradable, yet it still
     * counts in OPTION_TRADABLE.
     */
    private static final Set<AssetType> TRADABLE = Collections.unmodifiableSet(EnumSet.of(AssetType.STOCK, AssetType.FUTURES, AssetType.INDEX, AssetType.WARRANT, AssetType.CRYPTO));
    private static final Set<AssetType> OPTION_TRADABLE = Collections.unmodifiableSet(EnumSet.of(AssetType.STOCK, AssetType.FUTURES, AssetType.INDEX));
    private static final Set<AssetType> FAKE = Collections.unmodifiableSet(EnumSet.of(AssetType.INDEX, AssetType.INDICATOR));

    public static boolean isUnderlyingTradable(final Quote quote) {
        if(quote == null) {
            return false;
        }

        return isUnderlyingTradable(quote.getSecurity());
    }

    /**
     * Worked cases: STOCK, WARRANT and CRYPTO pass; INDEX is rejected as fake. FUTURES pass only
     * when a contract is found that is not an event contract. INDICATOR and every other type fail.
     */
    public static boolean isUnderlyingTradable(final Security security) {
        if(security == null) {
            return false;
        }
        if(!TRADABLE.contains(security.getAssetType())) {
            return false;
        }
        if(TradableUtil.isFakeUnderlying(security)) {
            return false;
        }
        if(AssetType.FUTURES != security.getAssetType()) {
            return true;
        }
        final FuturesContract futuresContract = FuturesContract.lookupContract(security);
        return futuresContract != null && !futuresContract.isEventContract();
    }

    /**
     * Checks asset type only, with no fake or event-contract test, so an INDEX security reports
     * options available while failing isUnderlyingTradable.
     */
    public static boolean areOptionsAvailable(final Security security) {
        if(security == null) {
            return false;
        }
        final AssetType assetType = security.getAssetType();
        return OPTION_TRADABLE.contains(assetType);
    }

    /**
     * A null security counts as fake.
     */
    public static boolean isFakeUnderlying(final Security security) {
        return security == null || FAKE.contains(security.getAssetType());
    }
}
