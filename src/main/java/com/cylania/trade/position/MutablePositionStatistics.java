/*
 * Write side of PositionStatistics, with a setter for each per-position figure. These cover value,
 * cost and gains, realized amounts with their dates, greeks as net and per-quantity pairs, margin,
 * beta weighting, expiration, probability results and status flags. The one default method,
 * setPopResult, unpacks a combined result into two of these setters.
 */
package com.cylania.trade.position;

import androidx.annotation.NonNull;

import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;

import java.util.Date;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.Tuple;

public interface MutablePositionStatistics extends PositionStatistics {
	void setCurrentValuePerQuantity(Cost value);
	void setDaysSinceCreated(int value);
	void setDayGain(Cost value);
	void setDayGainPerQuantity(Cost value);
	void setGainPerQuantity(Cost value);
	void setCurrentValue(Cost value);
	void setRealizedGain(Cost realizedGain);
	/**
	 * Realized-today and realized-day-gain amounts each come with a date set through its own
	 * setter.
	 */
	void setRealizedTodayDate(Date realizedTodayDate);
	void setRealizedToday(Cost realizedToday);
	void setRealizedDayGainDate(Date realizedDayGainDate);
	void setRealizedDayGain(Cost realizedDayGain);
	void setBeta(double beta);
	void setCostPerQuantity(Cost costPerQuantity);
	void setCost(Cost value);
	void setThetaNet(double value);
	void setThetaPerQuantity(double value);
	void setGammaNet(double value);
	void setGammaPerQuantity(double value);
	void setMarginRequirement(Cost value);
	void setVegaNet(double value);
	void setVegaPerQuantity(double value);
	void setDeltaNet(double value);
	void setDeltaPerQuantity(double value);
	void setDailyCost(Cost value);
	void setDailyCostPerQuantity(Cost value);
	void setYearlyCost(Cost value);
	void setYearlyCostPerQuantity(Cost value);
	void setUnrealizedDayGain(Cost value);
    void setCommissions(Cost commissions);
    void setFees(Cost fees);
    void setExtrinsicValue(Cost extrinsicValue);
    void setBetaWeight(double value);
    void setBetaWeightedDeltaNet(double value);
    /**
     * The quantity must not be null.
     */
    void setDeliverableQuantity(@NonNull Quantity value);
    void setDaysToExpiration(int value);
    void setPopInputs(PortfolioPopService.Inputs inputs);

    /**
     * The tuple's first element must be a Percent and its second an Inputs, or the casts throw
     * ClassCastException. The pop is set before its inputs.
     */
    default void setPopResult(Tuple popResult) {
        setPop((Percent) popResult.getFirst());
        setPopInputs((PortfolioPopService.Inputs) popResult.getSecond());
    }
    void setPop(Percent pop);
    void setInTheMoney(boolean isInTheMoney);
    void setInTheMoneyDanger(boolean inTheMoneyDanger);
    void setUpcomingEarnings(boolean upcomingEarnings);
    void setFuturesContractDetails(FuturesContract futuresContractDetails);
}
