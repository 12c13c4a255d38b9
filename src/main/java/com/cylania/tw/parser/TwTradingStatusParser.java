/*
 * Copies an account's trading status flags and day-trade count onto an existing Account. It is an
 * injectable parser and does not mark the account loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.util.RequestStateModelParser;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class TwTradingStatusParser
		implements RequestStateModelParser<Account> {
	@Override
	public void parse(Account account, SourceHelper root) {
		account.setFrozen(
				root.getBoolean("is-frozen")
		);
		account.setClosingOnly(
				root.getBoolean("is-closing-only")
		);
		account.setInMarginCall(
				root.getBoolean("is-in-margin-call")
		);
		// The day-trade count from the response is stored as the account's round trips.
		account.setRoundTrips(
				root.getInt("day-trade-count")
		);
		account.setFuturesEnabled(
				root.getBoolean("is-futures-enabled")
		);
		account.setCryptoEnabled(
				root.getBoolean("is-cryptocurrency-enabled")
		);
		// Autotrade counts as enabled whenever hasText finds text in the autotrade account type,
		// whatever that type is.
		account.setAutoTradeEnabled(
				TextCase.hasText(
						root.get("autotrade-account-type")
				)
		);
		account.setPortfolioMarginEnabled(
				root.getBoolean("is-portfolio-margin-enabled")
		);
		account.setMarginAggregatedAtClearing(
				root.getBoolean("is-aggregated-at-clearing")
		);
	}

	@Inject
	public TwTradingStatusParser() {}
}
