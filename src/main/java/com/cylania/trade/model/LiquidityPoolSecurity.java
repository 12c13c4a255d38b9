/*
 * Models liquidity pool securities built on a futures underlying and keeps a static registry of
 * them, keyed first by root symbol and then by pool asset type. Pools are built through either
 * create overload and stored with registerSecurities. The lookup overloads, supportsSecurity and
 * the two getSupported methods then read the same shared map, so they only find pools after
 * registration. Registering a second pool with the same root symbol and pool asset type replaces
 * the first.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.LiquidityPoolSymbolUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import tasty.common.util.Tuple;

public class LiquidityPoolSecurity extends Security {
    
    /**
     * The nullsLast comparator lets a null root symbol be stored and sorted after all others
     * instead of making the TreeMap throw. Keys iterate in sorted order.
     */
    private static final Map<String, Map<AssetType, LiquidityPoolSecurity>> LOOKUP_MAP = new TreeMap<>(Comparator.nullsLast(String::compareTo));
    
    public static LiquidityPoolSecurity create(String symbol, AssetType assetType, Security underlyingSecurity, String exchangeCode, String productCode, String name,
            AssetType poolAssetType, double minimumAllocationValue, double minimumMaxValuePerFill, double tickSize)
    {
        return new LiquidityPoolSecurity(symbol, assetType, underlyingSecurity, exchangeCode, productCode,
                name, poolAssetType, minimumAllocationValue, minimumMaxValuePerFill, tickSize);
    }
    /**
     * Short form for pools with no exchange code, product code or name. The numeric limits are
     * NaN, so getMinimumEstimatedQuantity returns 0 for such a pool because Math.round(NaN) is 0.
     */
    public static LiquidityPoolSecurity create(String symbol, AssetType assetType, Security underlyingSecurity, AssetType poolAssetType) {
        return new LiquidityPoolSecurity(symbol, assetType, underlyingSecurity, null, null, null,
                poolAssetType, Double.NaN, Double.NaN, Double.NaN);
    }
    
    /**
     * Takes the root symbol of the argument's underlying, not of the argument itself; neither may
     * be null.
     */
    public static LiquidityPoolSecurity lookup(Security underlyingSecurity, AssetType poolAssetType) {
        return lookup(underlyingSecurity.getUnderlyingSecurity().getRootSymbol(), poolAssetType);
    }
    public static LiquidityPoolSecurity lookup(String rootSymbol, AssetType poolAssetType) {
        // Returns null both when the root symbol is not registered and when it is registered
        // without the requested pool asset type.
        return LOOKUP_MAP.containsKey(rootSymbol) ? LOOKUP_MAP.get(rootSymbol).get(poolAssetType) : null;
    }
    /**
     * Splits a pool symbol into root symbol and pool asset type with LiquidityPoolSymbolUtil, then
     * does the same two-level lookup.
     */
    public static LiquidityPoolSecurity lookup(String poolSymbol) {
        final Tuple<String, AssetType> parts = LiquidityPoolSymbolUtil.toRootSymbolPoolAssetType(poolSymbol);
        return lookup(parts.getFirst(), parts.getSecond());
    }
    
    private final String name;
    private final String productCode;
    private final AssetType poolAssetType;
    private final double minimumAllocationValue;
    private final double minimumMaxValuePerFill;
    private final double tickSize;
    
    protected LiquidityPoolSecurity(String symbol, AssetType assetType, Security underlyingSecurity,
            String exchangeCode, String productCode, String description, AssetType poolAssetType,
            double minimumAllocationValue, double minimumMaxValuePerFill, double tickSize)
    {
        // The underlying's root symbol is passed to Security as the root symbol, so
        // underlyingSecurity must not be null.
        super(symbol, assetType, underlyingSecurity, exchangeCode, null,
                -1, null, null, null, Double.NaN, underlyingSecurity.getRootSymbol(), false);
        this.name = description;
        this.productCode = productCode;
        this.poolAssetType = poolAssetType;
        this.minimumAllocationValue = minimumAllocationValue;
        this.minimumMaxValuePerFill = minimumMaxValuePerFill;
        this.tickSize = tickSize;
    }
    public static Collection<AssetType> getSupportedAssetTypes(Security security) {
        if (!supportsSecurity(security)) {
            return Collections.emptyList();
        }
        // The guard above guarantees the root is registered, so get never returns null here. The
        // returned key set is a live view of the registry's inner map, so later registrations for
        // this root show up in it.
        return LOOKUP_MAP.get(security.getUnderlyingSecurity().getRootSymbol()).keySet();
    }
    public static Collection<Security> getSupportedUnderlyingSecurities() {
        // Iterates registered root symbols in the TreeMap's sorted order and builds a new list on
        // each call.
        return LOOKUP_MAP.keySet().stream().map(FuturesSecurity::rootOnly).collect(Collectors.toList());
    }
    public static void registerSecurities(Collection<LiquidityPoolSecurity> securities) {
        // An inner map is created on the first pool seen for a root; an empty collection changes
        // nothing.
        for (LiquidityPoolSecurity pool : securities) {
            final String rootSymbol = pool.getRootSymbol();
            if (!LOOKUP_MAP.containsKey(rootSymbol)) {
                LOOKUP_MAP.put(rootSymbol, new HashMap<>());
            }
            LOOKUP_MAP.get(rootSymbol).put(pool.getPoolAssetType(), pool);
        }
    }
    /**
     * Applies three checks in order: null gives false, then the argument's underlying must be an
     * underlying-futures asset type, then that underlying's root symbol must be registered.
     */
    public static boolean supportsSecurity(Security underlyingSecurity) {
        if (underlyingSecurity == null) {
            return false;
        }
        if (!underlyingSecurity.getUnderlyingSecurity().getAssetType().isUnderlyingFutures()) {
            return false;
        }
        return LOOKUP_MAP.containsKey(underlyingSecurity.getUnderlyingSecurity().getRootSymbol());
    }

    public double getMinimumAllocationValue() {
        return minimumAllocationValue;
    }

    /**
     * Estimate the minimum number of units this security can be allocated
     * @return whole number of units
     */
    public int getMinimumEstimatedQuantity() {
        // Rounds the allocation value divided by the tick size to the nearest whole unit, e.g.
        // 1000 / 0.25 = 4000 units, and 10 / 3 = 3.33 rounds to 3. A quotient beyond the int
        // range, including a positive value over a zero tick size, makes Math.toIntExact throw
        // ArithmeticException.
        return Math.toIntExact(Math.round(getMinimumAllocationValue() / getTickSize()));
    }
    public double getMinimumMaxValuePerFill() {
        return minimumMaxValuePerFill;
    }

    public String getName() {
        return name;
    }

    public AssetType getPoolAssetType() {
        return poolAssetType;
    }

    public String getProductCode() {
        return productCode;
    }
    public double getTickSize() {
        return tickSize;
    }

}
