/*
 * Describes one expiration within an option chain: its date and raw date text, expiration and
 * settlement types, futures option product code, underlying, and the strikes listed for it.
 * Equality and hashing use the date, expiration type and owning chain together. The static
 * comparator sorts expirations by date, and the strike finder lets callers search strikes by
 * price.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.util.NumericFindingMode;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import tasty.common.util.ComparatorUtil;

public class OptionExpiration {
    /**
     * Sorts expirations by the date returned from getDate.
     */
    public static final Comparator<OptionExpiration> BY_DATE = ComparatorUtil.nullsLastBy((Function<OptionExpiration, Date>) OptionExpiration::getDate);
    /**
     * Gives NumericFindingMode the strike price to search on when no strike matches by key.
     */
    public static final ToDoubleFunction<OptionStrike> STRIKE_FINDER = OptionStrike::getStrikePrice;
    
    private OptionStrikes strikes = new OptionStrikes(30);
    private Date date;
    private String dateRaw;
    private OptionExpirationType expirationType;
    private OptionSettlementType settlementType;
    private FutureOptionProductCode futuresOptionProductCode;
    private OptionChain optionChain;
    private ExpirationDateDetail expirationDateDetail;
    private Security underlyingSecurity;
    private int expirationCode;
    private boolean activeMonthContract;
    private String extraDetails;
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof OptionExpiration) {
            final OptionExpiration other = (OptionExpiration) obj;
            // Compares only the date, expiration type and owning chain. Strikes, settlement type
            // and the other fields do not affect equality, and hashCode uses the same three fields
            // so the two stay consistent.
            return Objects.equals(date, other.date) && expirationType == other.expirationType && Objects.equals(optionChain, other.optionChain);
        }
        return false;
    }
    
    public OptionStrike findNearestStrike(double strikePrice, NumericFindingMode findingMode) {
        // Tries an exact key lookup first using Double.toString, so 105 becomes "105.0". Only when
        // no strike has that key does the finding mode search all strikes by price.
        final String strikeKey = Double.toString(strikePrice);
        final OptionStrike strikeByKey = strikes.findByKey(strikeKey);
        return strikeByKey != null ? strikeByKey : findingMode.findObject(strikes, strikePrice, STRIKE_FINDER);
    }
    
    public Date getDate() {
        return date;
    }
    public String getDateRaw() {
        return dateRaw;
    }
    public int getExpirationCode() {
        return expirationCode;
    }
    public ExpirationDateDetail getExpirationDateDetail() {
        return expirationDateDetail;
    }
    public OptionExpirationType getExpirationType() {
        return expirationType;
    }
    public String getExtraDetails() {
        return extraDetails;
    }
    public FutureOptionProductCode getFuturesOptionProductCode() {
        return futuresOptionProductCode;
    }
    public OptionChain getOptionChain() {
        return optionChain;
    }
    public OptionSettlementType getSettlementType() {
        return settlementType;
    }
    public OptionStrikes getStrikes() {
        return strikes;
    }
    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }
    @Override
    public int hashCode() {
        return Objects.hash(date, expirationType, optionChain);
    }
    public int indexStrikeClosestTo(double strikePrice) {
        // Unlike strikeClosestTo, this skips the key lookup and always searches by price, and it
        // returns an index rather than the strike.
        return NumericFindingMode.CLOSEST.findIndex(strikes, strikePrice, STRIKE_FINDER);
    }
    public boolean isActiveMonthContract() {
        return activeMonthContract;
    }
    public void setActiveMonthContract(boolean activeMonthContract) {
        this.activeMonthContract = activeMonthContract;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public void setDateRaw(String dateRaw) {
        this.dateRaw = dateRaw;
    }
    public void setExpirationCode(int expirationCode) {
        this.expirationCode = expirationCode;
    }
    /**
     * Also copies the date and expiration code out of the detail. A null detail therefore throws
     * NullPointerException, and a later setDate or setExpirationCode overrides those copies.
     */
    public void setExpirationDateDetail(ExpirationDateDetail detail) {
        this.expirationDateDetail = detail;
        setDate(detail.getExpirationDate());
        setExpirationCode(detail.getExpirationCode());
    }
    public void setExpirationType(OptionExpirationType expirationType) {
        this.expirationType = expirationType;
    }
    public void setExtraDetails(String extraDetails) {
        this.extraDetails = extraDetails;
    }
    public void setFuturesOptionProductCode(FutureOptionProductCode futuresOptionProductCode) {
        this.futuresOptionProductCode = futuresOptionProductCode;
    }
    public void setOptionChain(OptionChain optionChain) {
        this.optionChain = optionChain;
    }
    public void setSettlementType(OptionSettlementType settlementType) {
        this.settlementType = settlementType;
    }
    public void setStrikes(OptionStrikes strikes) {
        this.strikes = strikes;
    }
    public void setUnderlyingSecurity(Security underlyingSecurity) {
        this.underlyingSecurity = underlyingSecurity;
    }
    public OptionStrike strikeClosestTo(double strikePrice) {
        // Calls findNearestStrike with CLOSEST, so an exact key match still wins.
        return findNearestStrike(strikePrice, NumericFindingMode.CLOSEST);
    }

    @Override
    public String toString() {
        // Prints the chain through OptionChain.toString, which shows only its underlying and type.
        return "OptionExpiration{" +
                "dateRaw='" + dateRaw + '\'' +
                ", expirationType=" + expirationType +
                ", optionChain=" + optionChain +
                '}';
    }

}
