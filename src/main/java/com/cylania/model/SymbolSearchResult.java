/*
 * One entry returned by a symbol search: the symbol and description, optional market,
 * price-increment and trading-hours text, the asset type and parsed Security, and flags for
 * options and ETF. Those values are fixed at construction, while the instrument icon and logo URL
 * can be attached later through setters. Equality and hashing use the symbol string alone, so two
 * results with the same symbol count as one in sets and maps even when their other fields differ.
 */
package com.cylania.model;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import java.util.Objects;

import tasty.icon.FontIcon;

public class SymbolSearchResult {
    private final AssetType assetType;
    private final String description;
    private final String listedMarket;
    private final String priceIncrements;
    private final String symbol;
    private final String tradingHours;
    private final boolean etf;
    private final boolean options;
    private final Security security;

    private FontIcon instrumentTypeIcon;
    private String logoUrl;
    
    public SymbolSearchResult(String symbol, String description, AssetType assetType, Security security) {
        // Short form for when only the symbol, description and type are known; market, increments
        // and hours stay null and both flags are false.
        this(symbol, description, null, null, null, assetType, security, false, false);
    }

    public SymbolSearchResult(String symbol, String description, String listedMarket, String priceIncrements, String tradingHours, AssetType assetType, Security security, boolean options, boolean etf) {
        this.symbol = symbol;
        this.description = description;
        this.listedMarket = listedMarket;
        this.priceIncrements = priceIncrements;
        this.tradingHours = tradingHours;
        this.assetType = assetType;
        this.security = security;
        this.options = options;
        this.etf = etf;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SymbolSearchResult) {
            // Compares symbols only and is case-sensitive; two results with null symbols count as
            // equal.
            return Objects.equals(symbol, ((SymbolSearchResult)obj).getSymbol());
        } else {
            return false;
        }
    }

    public AssetType getAssetType() {
        return assetType;
    }

    public String getDescription() {
        return description;
    }

    public FontIcon getInstrumentTypeIcon() {
        return instrumentTypeIcon;
    }

    public String getListedMarket() {
        return listedMarket;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPriceIncrements() {
        return priceIncrements;
    }

    public Security getSecurity() {
        return security;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTradingHours() {
        return tradingHours;
    }
    
    public boolean hasOptions() {
        return options;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(symbol);
    }

    public boolean isCurrencyPair() {
        return AssetType.CURRENCY_PAIR == assetType;
    }
    
    public boolean isEtf() {
        return etf;
    }

    public boolean isLiquidity() {
        // True for the LIQUIDITY_POOL asset type, and also for any symbol containing the literal
        // text "/S5C", whatever its type.
        return AssetType.LIQUIDITY_POOL == assetType || symbol.contains("/S5C");
    }

    public void setInstrumentTypeIcon(FontIcon instrumentTypeIcon) {
        this.instrumentTypeIcon = instrumentTypeIcon;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        // Includes only the symbol and the description.
        return "SymbolSearchResult[" + symbol + " " + description + "]";
    }
}
