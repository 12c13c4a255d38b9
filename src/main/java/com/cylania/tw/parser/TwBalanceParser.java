/*
 * Copies a balances response onto an Account. Plain numeric fields are set directly. Amounts that
 * carry a separate effect field go through TwCostUtil.parseCost, and signed single values become
 * costs through toCostNegativeIsDebit. The settled cash balance is read from a different key for
 * margin TwAccounts than for all other accounts. The account is marked loaded at the end.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateModelParser;

import dagger.Reusable;

import javax.inject.Inject;

/**
 * Dagger's Reusable scope lets the component reuse one instance, which suits this parser because
 * it has no state.
 */
@Reusable
public class TwBalanceParser implements RequestStateModelParser<Account> {
	@Inject
	public TwBalanceParser() {
	}

	/**
	 * balances
	 */
	@Override
	public void parse(Account account, SourceHelper helper) {
		account.setAccountValue(helper.getDouble("net-liquidating-value"));
		account.setCashValue(helper.getDouble("cash-balance"));

		account.setDayTradeExcessValue(helper.getDouble("day-trade-excess"));
		account.setDayTradingBuyingPower(helper.getDouble("day-trading-buying-power"));
		account.setOptionBuyingPower(helper.getDouble("derivative-buying-power"));
		account.setStockBuyingPower(helper.getDouble("equity-buying-power"));
		// The amount and its effect field are read together, so the sign comes from the effect
		// rather than from the number.
		account.setPendingCash(TwCostUtil.parseCost(helper, "pending-cash", "pending-cash-effect"));

		account.setMaintenanceExcessValue(helper.getDouble("maintenance-excess"));

		account.setLongEquityValue(helper.getDouble("long-equity-value"));
		account.setShortEquityValue(helper.getDouble("short-equity-value"));
		account.setLongEquityDerivativeValue(helper.getDouble("long-derivative-value"));
		account.setShortEquityDerivativeValue(helper.getDouble("short-derivative-value"));
		account.setLongFuturesValue(helper.getDouble("long-futures-value"));
		account.setShortFuturesValue(helper.getDouble("short-futures-value"));
		account.setLongFuturesDerivativeValue(helper.getDouble("long-futures-derivative-value"));
		account.setShortFuturesDerivativeValue(helper.getDouble("short-futures-derivative-value"));

		account.setLongCryptocurrencyValue(helper.getDouble("long-cryptocurrency-value"));
		account.setShortCryptocurrencyValue(helper.getDouble("short-cryptocurrency-value"));
		account.setUnsettledCryptocurrencyFiatValue(
				TwCostUtil.parseCost(helper, "unsettled-cryptocurrency-fiat-amount", "unsettled-cryptocurrency-fiat-effect"));

		// This and the later toCostNegativeIsDebit calls take the sign from the number itself,
		// since these fields have no separate effect field.
		account.setCashAvailableToWithdraw(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("cash-available-to-withdraw")));

		// The value is negated, so a source value of -3.5 is stored as 3.5.
		account.setPendingMarginInterest(-helper.getDouble("pending-margin-interest")); // debit is positive
		account.setClosedLoopAvailableBalance(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("closed-loop-available-balance")));
		account.setEffectiveCryptocurrencyBuyingPower(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("effective-cryptocurrency-buying-power")));
		account.setBondValue(helper.getDouble("long-bond-value"));

		account.setBuyingPowerUsage(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("used-derivative-buying-power")));

		// Only a TwAccount that reports isMargin reads "margin-settle-balance". Cash TwAccounts
		// and any other Account type read "cash-settle-balance".
		String settledCashKey = account instanceof TwAccount && ((TwAccount) account).isMargin() ? "margin-settle-balance"
				: "cash-settle-balance";
		account.setSettledCashBalance(TwCostUtil.toCostNegativeIsDebit(helper.getDouble(settledCashKey)));
		account.setSma(TwCostUtil.toCostNegativeIsDebit(helper.getDouble("sma-equity-option-buying-power")));
		account.setLiquidityPoolRebate(
				TwCostUtil.toCostNegativeIsDebit(helper.getDouble("total-pending-liquidity-pool-rebate")));
		account.setLoaded();
	}
}
