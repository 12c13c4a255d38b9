/*
 * Account-level figures: getters for each figure, setters for the balances, buying powers, trade
 * count and pending cash, and Property keys naming the fields. The display name, current value,
 * position statistics and account id can be read here but not set.
 */
package com.cylania.trade.position;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;

public interface MutableAccountStatistics {
	/**
	 * dayGainChange has a key but no getter or setter in this interface.
	 */
	enum Property implements Key {
	    displayName, dayGainChange, accountValue, cashValue, dayTradeExcessValue, stockBuyingPower, optionBuyingPower,
		dayTradingBuyingPower, completedTradesCount, pendingCash, currentValue
	}

    String getDisplayName();
	double getAccountValue();
	double getCashValue();
	double getDayTradeExcessValue();
	double getStockBuyingPower();
	double getOptionBuyingPower();
	double getDayTradingBuyingPower();
	int getCompletedTradesCount();
	Cost getPendingCash();
	Cost getCurrentValue();
	MutableBouleablePositionStatistics getPositionStatistics();
	String getAccountId();

	void setAccountValue(double value);
	void setCashValue(double value);
	void setDayTradeExcessValue(double value);
	void setStockBuyingPower(double value);
	void setOptionBuyingPower(double value);
	void setDayTradingBuyingPower(double value);
	void setCompletedTradesCount(int value);
	void setPendingCash(Cost value);
}
