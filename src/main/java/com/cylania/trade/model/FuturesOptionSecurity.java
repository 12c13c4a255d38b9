/*
 * Describes an option on a futures contract and assembles it through a mutable fluent Builder.
 * Callers set values on the Builder, then call toFuturesOptionSecurity, which passes every
 * collected value to the protected constructor. The constructor hands the shared option fields to
 * Security with asset type FUTURES_OPTION and chain type STANDARD, and rejects a null underlying,
 * expiration date or expiration date detail. It then requires an underlying symbol of at least
 * four characters before storing the option-specific root symbol, expiration code and product
 * code. The built object keeps those three fields final, and all mutable state lives in the
 * Builder.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.ExpirationDateDetail;

import java.util.Date;
import java.util.Objects;

/**
 * Models a Futures Option security.
 */
public class FuturesOptionSecurity extends Security {
    /**
     * Option-specific root, held apart from the rootSymbol passed to Security, so the two values
     * can differ.
     */
    private final String optionRootSymbol;
    private final String optionExpirationCode;
    /**
     * May be null, because the constructor checks this field only for presence in the Builder call
     * and not for null.
     */
    private final FutureOptionProductCode productCode;

    protected FuturesOptionSecurity(String optionRootSymbol, String optionExpirationCode, String symbol,
                                    Security underlyingSecurity, String description, int expirationCode,
                                    Date expirationDate, ExpirationDateDetail expirationDateDetail,
                                    OptionType callOrPut, double strikePrice, String rootSymbol,
                                    FutureOptionProductCode productCode, boolean amSettled) {
        // The null checks run as arguments, before the superclass constructor, so a missing
        // underlying, date or detail fails with a NullPointerException naming the field, and the
        // length check below can call getSymbol without a null guard.
        super(symbol, AssetType.FUTURES_OPTION,
                Objects.requireNonNull(underlyingSecurity, "Underlying security required"),
                description, OptionChainType.STANDARD, expirationCode,
                Objects.requireNonNull(expirationDate, "Expiration date required"),
                Objects.requireNonNull(expirationDateDetail, "Expiration date detail required"),
                callOrPut, strikePrice, rootSymbol, amSettled);
        // A symbol of three or fewer characters is rejected with IllegalArgumentException, since
        // the message requires the underlying symbol to carry its expiration code.
        if (underlyingSecurity.getSymbol().length() < 4) {
            throw new IllegalArgumentException(
                    "Futures Underlying Symbol must include expiration code");
        }
        // These null checks run only after the length check, so input with both a short underlying
        // symbol and a null code reports the length error first.
        this.optionRootSymbol = Objects.requireNonNull(optionRootSymbol, "Option root symbol required");
        this.optionExpirationCode = Objects.requireNonNull(optionExpirationCode, "Option expiration code is required");
        this.productCode = productCode;
    }

    /**
     * Starts a Builder for the given symbol; the symbol itself is not validated here or in the
     * constructor.
     */
    public static FuturesOptionSecurity.Builder build(String symbol) {
        return new FuturesOptionSecurity.Builder(symbol);
    }

    public String getOptionExpirationCode() {
        return optionExpirationCode;
    }

    public String getOptionRootSymbol() {
        return optionRootSymbol;
    }

    public FutureOptionProductCode getProductCode() {
        return productCode;
    }

    /**
     * Collects constructor arguments. Fields that are never set keep Java defaults (null, 0, 0.0,
     * false), so toFuturesOptionSecurity throws for any null value the constructor requires.
     */
    public static class Builder {

        private final String symbol;
        private OptionType callOrPut;
        private String description;
        private int expirationCode;
        private Date expirationDate;
        private String optionExpirationCode;
        private String optionRootSymbol;
        private FutureOptionProductCode productCode;
        private String rootSymbol;
        private double strikePrice;
        private Security underlyingSecurity;
        private boolean amSettled;
        private ExpirationDateDetail expirationDateDetail;

        public Builder(String symbol) {
            this.symbol = symbol;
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

        public String getOptionExpirationCode() {
            return optionExpirationCode;
        }

        public String getOptionRootSymbol() {
            return optionRootSymbol;
        }

        public FutureOptionProductCode getProductCode() {
            return productCode;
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

        public FuturesOptionSecurity.Builder setAmSettled(boolean amSettled) {
            this.amSettled = amSettled;
            return this;
        }

        public FuturesOptionSecurity.Builder setCallOrPut(OptionType callOrPut) {
            this.callOrPut = callOrPut;
            return this;
        }

        public FuturesOptionSecurity.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public FuturesOptionSecurity.Builder setExpirationCode(int expirationCode) {
            this.expirationCode = expirationCode;
            return this;
        }

        public FuturesOptionSecurity.Builder setExpirationDate(Date expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        /**
         * Copies the date, code and AM-settlement flag out of the detail so that they match it. A
         * later call to setExpirationDate, setExpirationCode or setAmSettled overrides the copied
         * value but leaves the stored detail unchanged. A null detail throws NullPointerException
         * on the first getter call.
         */
        public FuturesOptionSecurity.Builder setExpirationDateDetail(ExpirationDateDetail expirationDateDetail) {
            this.setExpirationDate(expirationDateDetail.getExpirationDate());
            this.setExpirationCode(expirationDateDetail.getExpirationCode());
            this.setAmSettled(expirationDateDetail.isAmSettled());
            this.expirationDateDetail = expirationDateDetail;
            return this;
        }

        public FuturesOptionSecurity.Builder setOptionExpirationCode(String optionExpirationCode) {
            this.optionExpirationCode = optionExpirationCode;
            return this;
        }

        public FuturesOptionSecurity.Builder setOptionRootSymbol(String optionRootSymbol) {
            this.optionRootSymbol = optionRootSymbol;
            return this;
        }

        public FuturesOptionSecurity.Builder setProductCode(FutureOptionProductCode productCode) {
            this.productCode = productCode;
            return this;
        }

        public FuturesOptionSecurity.Builder setRootSymbol(String rootSymbol) {
            this.rootSymbol = rootSymbol;
            return this;
        }

        public FuturesOptionSecurity.Builder setStrikePrice(double strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public FuturesOptionSecurity.Builder setUnderlyingSecurity(Security underlyingSecurity) {
            this.underlyingSecurity = underlyingSecurity;
            return this;
        }

        /**
         * Each call builds a new instance from the Builder's current values, so one Builder can
         * produce several securities; validation happens only inside the constructor.
         */
        public FuturesOptionSecurity toFuturesOptionSecurity() {
            return new FuturesOptionSecurity(optionRootSymbol, optionExpirationCode, symbol, underlyingSecurity,
                    description, expirationCode, expirationDate, expirationDateDetail, callOrPut, strikePrice,
                    rootSymbol, productCode, amSettled);
        }
    }
}
