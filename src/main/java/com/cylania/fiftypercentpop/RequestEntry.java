/*
 * Adds the pricing details of one option or stock leg to OrderEntryLeg. The getters for asset
 * type, call or put, expiration date, multiplier and strike are overridden to return this class's
 * own fields. The calculator and SerializerUtil read those fields.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.util.DateHelper;

import java.util.Date;

import tasty.common.Percent;

public class RequestEntry extends OrderEntryLeg {

    private AssetType assetType;
    private OptionType callOrPut;
    private int daysToExpiration;
    private Percent contractImpliedVolatility;
    /**
     * The chained assignment starts both implied volatilities at Percent.NAN; field initializers
     * run top to bottom, so contractImpliedVolatility ends up NAN as well.
     */
    private Percent expirationImpliedVolatility = contractImpliedVolatility = Percent.NAN;
    /**
     * Stays NaN unless set; unlike expirationDate, it is not derived from daysToExpiration.
     */
    private double daysInFractionOfYear = Double.NaN;
    private double strikePrice = Double.NaN;
    private int multiplier = 100;
    /**
     * Holds the moment of construction until setDaysToExpiration replaces it.
     */
    private Date expirationDate = new Date();

    public RequestEntry() {
        super();
    }
    
    @Override
    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public OptionType getCallOrPut() {
        return callOrPut;
    }

    public Percent getContractImpliedVolatility() {
        return contractImpliedVolatility;
    }

    /**
     * Returns NaN for a null volatility, so SerializerUtil can write a number either way.
     */
    public double getContractImpliedVolatilityAsDecimal() {
        if (contractImpliedVolatility == null) {
            return Double.NaN;
        }
        return contractImpliedVolatility.getFraction();
    }

    public double getDaysInFractionOfYear() {
        return daysInFractionOfYear;
    }

    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }

    public Percent getExpirationImpliedVolatility() {
        return expirationImpliedVolatility;
    }

    public double getExpirationImpliedVolatilityAsDecimal() {
        if (expirationImpliedVolatility == null) {
            return Double.NaN;
        }
        return expirationImpliedVolatility.getFraction();
    }

    @Override
    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public double getStrikePrice() {
        return strikePrice;
    }

    public void setAssetType(AssetType assetType) {
        this.assetType = assetType;
    }

    public void setCallOrPut(OptionType callOrPut) {
        this.callOrPut = callOrPut;
    }

    public void setContractImpliedVolatility(Percent contractImpliedVolatility) {
        this.contractImpliedVolatility = contractImpliedVolatility;
    }

    public void setDaysInFractionOfYear(double daysInFractionOfYear) {
        this.daysInFractionOfYear = daysInFractionOfYear;
    }

    public void setDaysToExpiration(int daysToExpiration) {
        this.daysToExpiration = daysToExpiration;
        // The date is recomputed from the current time, so setting 5 days gives now plus five days
        // as of this call. daysInFractionOfYear is left unchanged.
        this.expirationDate = DateHelper.now().addDay(daysToExpiration).toDate();
    }

    public void setExpirationImpliedVolatility(Percent expirationImpliedVolatility) {
        this.expirationImpliedVolatility = expirationImpliedVolatility;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }

}
