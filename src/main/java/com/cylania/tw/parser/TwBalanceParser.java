package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateModelParser;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwBalanceParser implements RequestStateModelParser<Account> {
	@Inject
	public TwBalanceParser() {
	}

	/**
	 * balances
	 */
	@Override
	public void parse(Account obj, SourceHelper helper) {
		// Plain double fields are stored as given; fields passed through toCostNegativeIsDebit are
		// turned into costs where a negative amount is a debit.
		obj.setAccountValue(helper.getDouble("net-liquidating-value"));
		obj.setCashValue(helper.getDouble("cash-balance"));

		obj.setDayTradeExcessValue(helper.getDouble("day-trade-excess"));
		obj.setDayTradingBuyingPower(helper.getDouble("day-trading-buying-power"));
		obj.setOptionBuyingPower(helper.getDouble("derivative-buying-power"));
		obj.setStockBuyingPower(helper.getDouble("equity-buying-power"));
		obj.setPendingCash(TwCostUtil.parseCost(helper, "pending-cash", "pending-cash-effect"));

		obj.setMaintenanceExcessValue(helper.getDouble("maintenance-excess"));

		obj.setLongEquityValue(helper.getDouble("long-equity-value"));
		obj.setShortEquityValue(helper.getDouble("short-equity-value"));
		obj.setLongEquityDerivativeValue(helper.getDouble("long-derivative-value"));
		obj.setShortEquityDerivativeValue(helper.getDouble("short-derivative-value"));
		obj.setLongFuturesValue(helper.getDouble("long-futures-value"));
		obj.setShortFuturesValue(helper.getDouble("short-futures-value"));
		obj.setLongFuturesDerivativeValue(helper.getDouble("long-futures-derivative-value"));
		obj.setShortFuturesDerivativeValue(helper.getDouble("short-futures-derivative-value"));

		obj.setLongCryptocurrencyValue(helper.getDouble("long-cryptocurrency-value"));
		obj.setShortCryptocurrencyValue(helper.getDouble("short-cryptocurrency-value"));
		obj.setUnsettledCryptocurrencyFiatValue(
				TwCostUtil.parseCost(helper, "unsettled-cryptocurrency-fiat-amount", "unsettled-cryptocurrency-fiat-effect"));

		obj.setCashAvailableToWithdraw(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("cash-available-to-withdraw")));

		// The sign is flipped so that a debit is stored as a positive value.
		obj.setPendingMarginInterest(-helper.getDouble("pending-margin-interest")); // debit is positive
		obj.setClosedLoopAvailableBalance(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("closed-loop-available-balance")));
		obj.setEffectiveCryptocurrencyBuyingPower(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("effective-cryptocurrency-buying-power")));
		obj.setBondValue(helper.getDouble("long-bond-value"));

		obj.setBuyingPowerUsage(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("used-derivative-buying-power")));

		// Margin accounts read the margin settle balance and all others, including non-TwAccount
		// accounts, the cash settle balance.
		String settledCashKey = obj instanceof TwAccount && ((TwAccount) obj).isMargin() ? "margin-settle-balance"
				: "cash-settle-balance";
		obj.setSettledCashBalance(TwCostUtil.toCostNegativeIsDebit(helper.getDouble(settledCashKey)));
		obj.setSma(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("sma-equity-option-buying-power")));
		obj.setLiquidityPoolRebate(
				TwCostUtil.toCostNegativeIsDebit(helper.getDouble("total-pending-liquidity-pool-rebate")));
		obj.setLoaded();
	}
}
