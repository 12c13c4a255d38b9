/*
 * Keeps the trade session and run loop that Dagger passes to its injected constructor; with
 * @Reusable, Dagger may hand one instance to several injection points instead of building a new
 * one each time.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.TradeSession;

import javax.inject.Inject;

import dagger.Reusable;
import tasty.runloop.RunLoop;

/**
 * Order statistics of the session's accounts, kept alongside the account statistics; whatever it
 * registered for teardown is released when the account statistics are torn down.
 */
@Reusable
public class AccountOrderStatisticsManager extends BouleObject {
	private final TradeSession tradeSession;
	private final RunLoop runLoop;

	@Inject
	public AccountOrderStatisticsManager(TradeSession tradeSession, RunLoop runLoop) {
		this.tradeSession = tradeSession;
		this.runLoop = runLoop;
	}
}
