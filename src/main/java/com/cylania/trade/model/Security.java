/*
 * Models an immutable security, such as a stock, index, crypto, option or future, together with
 * the builder that assembles one. Callers use the static factories or the Builder setters and
 * finish with toSecurity, which hands every collected value to the protected constructor. The
 * constructor rejects a blank symbol, a null asset type, and a missing root symbol for option,
 * futures option or futures types. Equality and hashing look only at symbol and asset type,
 * ignoring strike, expiry and the other option fields, and they treat stock-like types as one
 * family. The simplified type is derived once, at construction, from the asset type and call/put.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.SecurityUtil;

import java.util.Date;

import tasty.common.util.TextCase;

/**
 * Represents a fully-defined security, including options/futures.
 *
 */
public class Security {

    /**
     * @return underlying security of the given symbol
     */
    public static Security underlying(String symbol, AssetType assetType) {
        // Uses the symbol as its own description; see the three-argument form for how each asset
        // type is handled.
        return underlying(symbol, assetType, symbol);
    }

    /**
     * @return underlying security of the given symbol; futures symbols are parsed as futures contracts
     */
    public static Security underlying(String symbol, AssetType assetType, String description) {

        // Futures are parsed by FuturesContractSymbolUtil with the current date passed in, and the
        // description argument is not applied on this path.
        if (assetType == AssetType.FUTURES) {
            return FuturesContractSymbolUtil.parseFuturesContract(symbol, new Date());
        } else if (assetType == AssetType.OPTION || assetType == AssetType.FUTURES_OPTION) {
            // Option and futures option types are refused with IllegalArgumentException, so only
            // non-derivative types get past this point.
            throw new IllegalArgumentException("Only underlying securities allowed: " + assetType);
        } else {
            // Any other asset type becomes a plain security whose root symbol equals its own
            // symbol and which carries the given description.
            return
                    build(symbol, assetType)
                            .setRootSymbol(symbol)
                            .setDescription(description)
                            .toSecurity();
        }
    }

    public static Builder build(String symbol, AssetType assetType) {
        return new Builder(symbol, assetType);
    }

    /**
     * Presets asset type OPTION and the root symbol, so the result passes the constructor's
     * root-symbol check; call/put, strike and expiry still have to be set by the caller.
     */
    public static Builder buildOption(String optionSymbol, String rootSymbol) {
        return Builder.option(optionSymbol,rootSymbol);
    }

    /**
     * CRYPTO is not among the root-requiring types, so the symbol alone is enough for the
     * constructor.
     */
    public static Security crypto(String symbol) {
        return build(symbol, AssetType.CRYPTO).toSecurity();
    }

    /**
     * Lists the types for which the constructor insists on a non-null root symbol.
     */
    private static boolean requiresRootSymbol(AssetType assetType) {
        return (assetType == AssetType.OPTION || assetType == AssetType.FUTURES_OPTION || assetType == AssetType.FUTURES);
    }

    /**
     * Symbols that SecurityUtil.isIndexSymbol accepts become INDEX securities; any other symbol
     * becomes a STOCK with no root symbol or description.
     */
    public static Security stock(String symbol) {
        if (SecurityUtil.isIndexSymbol(symbol)) {
            return build(symbol, AssetType.INDEX).toSecurity();
        }
        return build(symbol, AssetType.STOCK).toSecurity();
    }

    private final AssetType assetType;
    private final OptionType callOrPut;
    private final double strikePrice;
    private final Security underlyingSecurity;
    private final String symbol;
    private final String rootSymbol;
    private final String description;
    private final OptionChainType optionChainType;
    /**
     * Stays 0 unless set on the builder, either directly or through an ExpirationDateDetail.
     */
    private final int expirationCode;
    private final Date expirationDate;
    private final ExpirationDateDetail expirationDateDetail;
    /**
     * Derived in the constructor rather than passed in.
     */
    private final SimplifiedAssetType simplifiedAssetType;
    private final boolean amSettled;

    protected Security(@NonNull String symbol, AssetType assetType, Security underlyingSecurity, String description, OptionChainType optionChainType, int expirationCode, Date expirationDate, ExpirationDateDetail expirationDateDetail, OptionType callOrPut, double strikePrice, String rootSymbol, boolean amSettled) {
        this.description = description;
        this.optionChainType = optionChainType;
        this.expirationCode = expirationCode;
        this.expirationDate = expirationDate;
        this.expirationDateDetail = expirationDateDetail;
        this.callOrPut = callOrPut;
        this.strikePrice = strikePrice;
        this.amSettled = amSettled;

        // A symbol for which TextCase.hasText is false is rejected; String.valueOf keeps the
        // message readable when the symbol is null.
        if (!TextCase.hasText(symbol))
            throw new IllegalArgumentException("Symbol cannot be null or empty string: " + String.valueOf(symbol));

        if (assetType == null)
            throw new IllegalArgumentException("assetType must not be null, symbol: " + symbol);

        this.symbol = symbol;
        this.assetType = assetType;
        this.underlyingSecurity = underlyingSecurity;
        // Must stay after assetType and callOrPut are assigned, because SimplifiedAssetType.get
        // reads both from this partly built object.
        simplifiedAssetType = SimplifiedAssetType.get(this);

        // For OPTION, FUTURES_OPTION and FUTURES a null root symbol is refused; other types may
        // leave it null.
        if (requiresRootSymbol(assetType) && rootSymbol == null)
            throw new IllegalArgumentException("Root symbol required for equity/futures options, symbol: " + symbol);

        this.rootSymbol = rootSymbol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Security)) return false;

        Security security = (Security) o;

        if (getAssetType().isStockLike() && security.getAssetType().isStockLike()) {
            // For stock-like securities only the symbol is compared, not the asset type
            return getSymbol().equals(security.getSymbol());
        }

        // Other pairs match only when both symbol and asset type are equal. Strike, expiry and
        // call/put are not compared, so two securities with the same symbol but different
        // non-stock-like types are unequal.
        return !(!getSymbol().equals(security.getSymbol())
                    || getAssetType() != security.getAssetType());

    }

    /**
     * @return The asset type
     */
    public AssetType getAssetType() {
        return assetType;
    }

    /**
     * @return "CALL" or "PUT"
     */
    public OptionType getCallOrPut() {
        return callOrPut;
    }

    /**
     * @return The security description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The option expiration code
     */
    public int getExpirationCode() {
        return expirationCode;
    }

    /**
     * @return The option expiration date
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    public ExpirationDateDetail getExpirationDateDetail() {
        return expirationDateDetail;
    }

    /**
     * @return The multiplier to 1 contract
     */
    public int getMultiplier() {
        // Only OPTION gets a contract multiplier: mini chains give 10 and other chains give 100.
        // FUTURES_OPTION, stock and an option with no chain type all give 1. For example, 3
        // standard option contracts deliver 300 units through SecurityEntry.
        final OptionChainType optionChainType = getOptionChainType();

        if (optionChainType == null || getAssetType() != AssetType.OPTION)
            return 1;
        else if (optionChainType.isMini())
            return 10;
        else
            return 100;
    }

    /**
     * @return The option chain type
     */
    public OptionChainType getOptionChainType() {
        return optionChainType;
    }

    /**
     * @return The option root symbol
     */
    public String getRootSymbol() {
        return rootSymbol;
    }

    /**
     * @return The assetType aggregated in to only CALL/PUT/UNDERLYING
     */
    public SimplifiedAssetType getSimplifiedAssetType() {
        return simplifiedAssetType;
    }

    /**
     * @return The option strike price
     */
    public double getStrikePrice() {
        return strikePrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public Security getUnderlyingSecurity() {
        // Options, futures options and liquidity pools return the stored underlying, which is null
        // if the builder never set one.
        switch (assetType) {
            case OPTION:
            case FUTURES_OPTION:
            case LIQUIDITY_POOL:
                return underlyingSecurity;
            // A futures contract with no stored underlying falls through to default and acts as
            // its own underlying.
            case FUTURES:
                if (underlyingSecurity != null) {
                    return underlyingSecurity;
                }
            default:
                // Stocks and other types are their own underlying, which lets
                // SecurityComparators.bySymbol group a stock with its options.
                return this;
        }
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: stock-like securities hash on symbol alone, so two
        // stock-like types with the same symbol get the same hash, as equals requires.
        int result = getSymbol().hashCode() * 19;
        if (getAssetType().isStockLike()) {
            // For stock-like securities the asset type is left out, matching equals()
        } else {
            result += getAssetType().hashCode() * 21;
        }
        return result;
    }

    public boolean isAmSettled() {
        return amSettled;
    }

    public boolean isCall() {
        return callOrPut.isCall();
    }

    public boolean isPut() {
        return callOrPut.isPut();
    }

    @Override
    public String toString() {
        return getSymbol() + " (" + getAssetType() + ")";
    }

    /**
     * A mutable collector of Security fields that checks nothing until toSecurity. Because
     * toSecurity does not reset it, one builder can produce several instances.
     */
    public static class Builder {
        private final AssetType assetType;
        private OptionType callOrPut;
        /**
         * NaN marks "no strike" for non-option securities; SecurityComparators ends up treating
         * two NaN strikes as equal, because Double.compare returns 0 for them.
         */
        private double strikePrice = Double.NaN;
        private Security underlyingSecurity;
        private final String symbol;
        private String rootSymbol;
        private String description;
        private OptionChainType optionChainType;
        private int expirationCode;
        private Date expirationDate;
        private ExpirationDateDetail expirationDateDetail;
        private boolean amSettled = false;

        /**
         * Converts a plain date through ExpirationDateDetail.from and then sets all three
         * expiration fields.
         */
        public Builder setExpirationDateDetail(Date date) {
            return setExpirationDateDetail(ExpirationDateDetail.from(date));
        }

        /**
         * Sets the date, code and detail together from one ExpirationDateDetail so the three
         * agree; a later setExpirationCode call can still override the code alone.
         */
        public Builder setExpirationDateDetail(ExpirationDateDetail expirationDateDetail) {

            expirationDate = expirationDateDetail.getExpirationDate();
            setExpirationCode(expirationDateDetail.getExpirationCode());

            this.expirationDateDetail = expirationDateDetail;

            return this;
        }

        public Builder(String symbol, AssetType assetType) {
            this.symbol = symbol;
            this.assetType = assetType;
        }

        /**
         * Same as Security.buildOption: an OPTION builder with its root symbol already set.
         */
        public static Builder option(String optionSymbol, String rootSymbol) {
            return new Builder(optionSymbol, AssetType.OPTION).setRootSymbol(rootSymbol);
        }

        public AssetType getAssetType() {
            return assetType;
        }

        public OptionType getCallOrPut() {
            return callOrPut;
        }

        public String getDescription() {
            return description;
        }

        public int getExpirationCode() {
            return expirationCode;
        }

        public Date getExpirationDate() {
            return expirationDate;
        }

        public ExpirationDateDetail getExpirationDateDetail() {
            return expirationDateDetail;
        }

        public OptionChainType getOptionChainType() {
            return optionChainType;
        }

        public String getRootSymbol() {
            return rootSymbol;
        }

        public double getStrikePrice() {
            return strikePrice;
        }

        public String getSymbol() {
            return symbol;
        }

        public Security getUnderlyingSecurity() {
            return underlyingSecurity;
        }

        public boolean isAmSettled() {
            return amSettled;
        }

        public Builder setAmSettled(boolean amSettled) {
            this.amSettled = amSettled;
            return this;
        }

        public Builder setCallOrPut(OptionType callOrPut) {
            this.callOrPut = callOrPut;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setExpirationCode(int expirationCode) {
            this.expirationCode = expirationCode;
            return this;
        }

        public Builder setOptionChainType(OptionChainType optionChainType) {
            this.optionChainType = optionChainType;
            return this;
        }

        public Builder setRootSymbol(String rootSymbol) {
            this.rootSymbol = rootSymbol;
            return this;
        }

        public Builder setStrikePrice(double strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder setUnderlyingSecurity(Security underlyingSecurity) {
            this.underlyingSecurity = underlyingSecurity;
            return this;
        }

        /**
         * Passes every field to the Security constructor, which throws IllegalArgumentException
         * for a blank symbol, a null asset type or a missing required root symbol.
         */
        public Security toSecurity() {
            return new Security(symbol, assetType, underlyingSecurity, description, optionChainType, expirationCode, expirationDate, expirationDateDetail, callOrPut, strikePrice, rootSymbol, amSettled);
        }
    }
}
