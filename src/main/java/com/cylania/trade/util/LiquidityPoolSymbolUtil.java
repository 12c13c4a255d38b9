/*
 * Converts between futures or futures-option securities and liquidity-pool symbols made of the
 * root without its slash plus a suffix, such as "ES.FUT" for root "/ES" as futures. toSymbol
 * builds the text. The string-based methods split it at the first period and map the suffix back
 * through ASSET_TYPE_SUFFIX, and toSecurity wraps the result in a LiquidityPoolSecurity.
 * hasLiquidityPoolLeg checks an order for any pool leg.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.BiMap;

import tasty.common.util.Tuple;

public enum LiquidityPoolSymbolUtil {
    $;

    /**
     * Suffixes include the leading period, which partitionSymbol keeps on the second half so
     * lookups match directly.
     */
    public static final BiMap<AssetType, String> ASSET_TYPE_SUFFIX = new BiMap<>();

    static {
        ASSET_TYPE_SUFFIX.put(AssetType.FUTURES, ".FUT");
        ASSET_TYPE_SUFFIX.put(AssetType.FUTURES_OPTION, ".OPT");
    }

    public static AssetType toLiquidityPoolAssetType(Security security) {
        return toLiquidityPoolAssetType(security.getSymbol());
    }

    public static LiquidityPoolSecurity toSecurity(Security rootUnderlying, AssetType assetType) {
        return LiquidityPoolSecurity.create(toSymbol(rootUnderlying, assetType), AssetType.LIQUIDITY_POOL,
                FuturesSecurity.rootOnly(rootUnderlying.getUnderlyingSecurity().getRootSymbol()), assetType);
    }

    public static AssetType toLiquidityPoolAssetType(String liquidityPoolSymbol) {
        return toRootSymbolPoolAssetType(liquidityPoolSymbol).getSecond();
    }

    public static LiquidityPoolSecurity toSecurity(String liquidityPoolSymbol) {
        Tuple<String, AssetType> tuple = toRootSymbolPoolAssetType(liquidityPoolSymbol);
        Security security = FuturesSecurity.rootOnly(tuple.getFirst());
        AssetType assetType = tuple.getSecond();
        // When the suffix maps to no asset type it is rejected here; the other parsing methods
        // return it as is.
        if (assetType == null) {
            throw new IllegalArgumentException("Not a valid liquidity-pool symbol");
        }
        return toSecurity(security, assetType);
    }

    public static boolean hasLiquidityPoolLeg(OrderEntry order) {
        return order.getLegs().stream()
                .anyMatch(e -> e.getSecurity().getAssetType().isLiquidityPool());
    }

    private static Tuple<String, String> partitionSymbol(String liquidityPoolSymbol) {
        // Splits at the first period, so "ES.FUT" gives "ES" and ".FUT"; a symbol with no period
        // is rejected.
        int indexOfPeriod = liquidityPoolSymbol.indexOf(".");
        if (indexOfPeriod < 0) {
            throw new IllegalArgumentException("Not a liquidity-pool symbol");
        }
        return Tuple.of(liquidityPoolSymbol.substring(0, indexOfPeriod),
                liquidityPoolSymbol.substring(indexOfPeriod));
    }

    public static Tuple<String, AssetType> toRootSymbolPoolAssetType(String liquidityPoolSymbol) {
        Tuple<String, String> tuple = partitionSymbol(liquidityPoolSymbol);
        // Restores the leading slash that toSymbol strips, turning "ES" into "/ES".
        return Tuple.of("/" + tuple.getFirst(), ASSET_TYPE_SUFFIX.getKeyFor(tuple.getSecond()));
    }

    public static Security toRootUnderlyingSecurity(String liquidityPoolSymbol) {
        return FuturesSecurity.rootOnly(toRootUnderlyingSymbol(liquidityPoolSymbol));
    }

    public static String toRootUnderlyingSymbol(String liquidityPoolSymbol) {
        return toRootSymbolPoolAssetType(liquidityPoolSymbol).getFirst();
    }

    public static String toSymbol(Security futuresOrOption, AssetType liquidityPool) {
        Security rootUnderlying = futuresOrOption.getUnderlyingSecurity();
        // Both the source security and the requested pool type must be futures-based.
        if (!futuresOrOption.getAssetType().isUnderlyingFutures() || !liquidityPool.isUnderlyingFutures()) {
            throw new IllegalArgumentException("Security does not support liquidity-pools");
        }
        String suffix = ASSET_TYPE_SUFFIX.get(liquidityPool);
        // Drops the first character of the underlying's root symbol, so "/ES" with FUTURES becomes
        // "ES.FUT".
        return rootUnderlying.getRootSymbol().substring(1) + suffix;
    }
}
