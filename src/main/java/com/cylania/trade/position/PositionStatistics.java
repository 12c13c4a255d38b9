/*
 * Read-only contract for the statistics of a position or a group of positions: cost, value, gain,
 * Greeks, risk and expiration figures. Property enumerates keys naming these figures, and the
 * getters in PositionPropertiesUpdater and elsewhere refer to them. Default methods derive asset
 * type and expiration date from the security and supply fallbacks for figures an implementation
 * may not provide.
 */
package com.cylania.trade.position;

import androidx.annotation.NonNull;

import com.cylania.boule.Key;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;

import java.util.Date;

import tasty.common.Percent;
import tasty.common.Quantity;

public interface PositionStatistics {
    /**
     * Each constant is a Key naming one statistic, matching a getter below.
     */
    enum Property implements Key {
        pop,
        extrinsicValue,
        hasUpcomingEarnings,
        cost,
        costPerQuantity,
        yearlyCost,
        yearlyCostPerQuantity,
        dailyCost,
        dailyCostPerQuantity,
        currentValue,
        currentValuePerQuantity,
        realizedGain,
        yearGain,
        unrealizedYearGain,
        yearGainWithFees,
        gain,
        gainPerQuantity,
        gainChange,
        dayGain,
        dayGainPerQuantity,
        dayGainChange,
        realizedDayGain,
        realizedDayGainDate,
        unrealizedDayGain,
        realizedToday,
        realizedTodayDate,
        deltaNet,
        deltaPerQuantity,
        thetaNet,
        thetaPerQuantity,
        gammaNet,
        gammaPerQuantity,
        vegaNet,
        vegaPerQuantity,
        inTheMoney,
        inTheMoneyDanger,
        commissions,
        fees,
        beta,
        betaWeight,
        betaWeightedDeltaNet,
        futuresContractDetails,
        expirationDate,
        notionalMultiplier,
        marginRequirement,
        daysSinceCreated,
        daysToExpiration,
        extrinsicRateOfReturn
    }

    /**
     * Sentinel for an unknown expiry; computeExtrinsicRateOfReturn treats it like less than one
     * day and uses half a day.
     */
    int INVALID_DAYS_TO_EXPIRATION = Integer.MAX_VALUE;


    Percent getPop();

    boolean hasUpcomingEarnings();

    Cost getCost();

    Cost getCostPerQuantity();

    Cost getYearlyCost();

    Cost getYearlyCostPerQuantity();

    Cost getDailyCost();

    Cost getDailyCostPerQuantity();

    Cost getCurrentValue();

    /**
     * @return the value per quantity of the position
     */
    Cost getCurrentValuePerQuantity();

    Cost getRealizedGain();

    Cost getYearGain();

    Cost getUnrealizedYearGain();

    Cost getYearGainWithFees();

    Cost getGain();

    Cost getGainPerQuantity();

    Percent getGainChange();

    Cost getDayGain();

    Cost getDayGainPerQuantity();

    Percent getDayGainChange();

    Cost getRealizedDayGain();

    Date getRealizedDayGainDate();

    Cost getUnrealizedDayGain();

    Cost getRealizedToday();

    Date getRealizedTodayDate();

    double getDeltaNet();

    double getDeltaPerQuantity();

    double getThetaNet();

    double getThetaPerQuantity();

    double getGammaNet();

    double getGammaPerQuantity();

    double getVegaNet();

    double getVegaPerQuantity();

    boolean isInTheMoney();

    boolean isInTheMoneyDanger();

    /**
     * Defaults to NaN; PositionComputers.computeExtrinsicRateOfReturn holds the actual formula.
     */
    default Percent getExtrinsicRateOfReturn() {
        return Percent.NAN;
    }

    Cost getExtrinsicValue();


    Cost getFees();

    Cost getCommissions();

    double getBeta();

    double getBetaWeight();

    double getBetaWeightedDeltaNet();

    PortfolioPopService.Inputs getPopInputs();


    // Getters

    Security getUnderlyingSecurity();

    Security getSecurity();

    /**
     * Never null: a missing security reports AssetType.UNKNOWN.
     */
    @NonNull
    default AssetType getAssetType() {
        Security sec = getSecurity();
        return sec == null ? AssetType.UNKNOWN : sec.getAssetType();
    }

    FuturesContract getFuturesContractDetails();

    /**
     * Null when there is no security.
     */
    default Date getExpirationDate() {
        Security sec = getSecurity();
        return sec == null ? null : sec.getExpirationDate();
    }

    int getDaysToExpiration();


    @NonNull
    Quantity getNotionalMultiplier();

    @NonNull
    Quantity getDeliverableQuantity();

    /**
     * False by default; only implementations standing for a totals row return true.
     */
    default boolean isTotals() {
        return false;
    }

    /**
     * -1 signals that the creation age is not known.
     */
    default int getDaysSinceCreated() {
        return -1;
    }

    Cost getMarginRequirement();
}
