/*
 * Decides whether an account may trade a security by combining region-level platform flags from
 * PlatformConfigurationManager with account settings. For equities and their options, it also uses
 * properties of the underlying equity fetched through TwInstrumentsService. getTradePermission
 * picks a handler by asset type, and each handler returns a WrappedRequestState that is already
 * resolved unless an equity fetch is needed. Two EquityPermissionsCheck instances, one for
 * equities and one for equity options, pair each trade flag with a property test on the equity.
 */
package com.cylania.tw.permission;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.permission.TradePermission;
import com.cylania.permission.TradePermissionManager;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Equity;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.util.WrappedRequestState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.Tuple;

public class TwTradePermissionManager implements TradePermissionManager {

	/**
	 * A single successful TRADE state, reused by every path that allows trading outright.
	 */
	private static final WrappedRequestState<TradePermission> WRAPPED_TRADE = WrappedRequestState.wrappedSuccess(TradePermission.TRADE);
	private final PlatformConfigurationManager platformConfigurationManager;
	private final TwInstrumentsService instrumentsService;
	private final EquityPermissionsCheck equityPermissionsCheck;
	private final EquityPermissionsCheck equityOptionsPermissionsCheck;
	
	@Inject
	public TwTradePermissionManager(final PlatformConfigurationManager platformConfigurationManager,
	                                final TwInstrumentsService instrumentsService) {
		this.platformConfigurationManager = platformConfigurationManager;
		this.instrumentsService = instrumentsService;
		// Each Tuple pairs a TradeFlag with a test on the fetched Equity. The casts give the
		// lambdas the EquityPropertyCheck type that check later casts them back to. List order
		// decides which restriction wins when several apply.
		this.equityPermissionsCheck = new EquityPermissionsCheck(this,
		                                                         Arrays.asList(new Tuple[]{Tuple.of(TradeFlag.TRADE_ETF, 
		                                                                                (EquityPropertyCheck) Equity::isEtf),
		                                                                       Tuple.of(TradeFlag.TRADE_CRYPTOCURRENCY_EQUITIES, 
		                                                                    		    (EquityPropertyCheck) (e -> e.getUnderlyingProductType().isCryptocurrency()))}));
		this.equityOptionsPermissionsCheck = new EquityPermissionsCheck(this,
		                                                                Arrays.asList(new Tuple[]{Tuple.of(TradeFlag.TRADE_ETF_OPTION,
		                                                                                       (EquityPropertyCheck) Equity::isEtf),
		                                                                              Tuple.of(TradeFlag.TRADE_CRYPTOCURRENCY_EQUITIES_OPTION,
		                                                                            		   (EquityPropertyCheck) (e -> e.getUnderlyingProductType().isCryptocurrency()))}));
	}

	private TradePermission getPlatformPermission(final TradeFlag tradeFlag) {
		return this.platformConfigurationManager.getTradePermission(tradeFlag);
	}

	private WrappedRequestState<TradePermission> handleCrypto(final Account account) {
		return this
				.wrapTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING)
				.thenApply(tradePermission -> {
					// A platform restriction is passed through unchanged; only a tradeable
					// platform flag is narrowed to VIEW_ACCOUNT_RESTRICTED when the account lacks
					// crypto.
					if (tradePermission.isTrade() && (! account.isCryptoEnabled())) {
						return TradePermission.VIEW_ACCOUNT_RESTRICTED;
					}
					return tradePermission;
				});
	}
	
	private WrappedRequestState<TradePermission> handleEquity(final Security equity) {
		return this.equityPermissionsCheck.check(equity);
	}
	
	private WrappedRequestState<TradePermission> handleEquityOption(final Security equityOption) {
		return this.equityOptionsPermissionsCheck.check(equityOption);
	}
	
	private WrappedRequestState<TradePermission> handleIsUnderlyingFutures(final Account account,
	                                                                       final Security instrument) {
		final TradePermission platformPermission = this.getPlatformPermission(TradeFlag.TRADE_CRYPTOCURRENCY_FUTURES);
		
		// The platform restriction wins only for crypto contracts, so a non-crypto contract in a
		// restricted region still falls through to the account check. For example, a crypto
		// contract on a futures-enabled account in a restricted region returns the platform
		// permission, not TRADE.
		if ( ! platformPermission.isTrade()) {
			if (this.isUnderlyingFuturesCrypto(instrument)) {
				return WrappedRequestState.wrappedSuccess(platformPermission);
			}
		}
		
		if ( ! account.isFuturesEnabled()) return WrappedRequestState.wrappedSuccess(TradePermission.VIEW_ACCOUNT_RESTRICTED);
		
		return WRAPPED_TRADE;
	}
	
	private boolean isUnderlyingFuturesCrypto(final Security underlyingFutures) {
		final FuturesContract contract = FuturesContract.lookupContract(underlyingFutures);
		// A null contract counts as not crypto.
		return Optional.ofNullable(contract)
		               .filter(c -> c.getProductSubtype().isCryptocurrencyContract())
		               .isPresent();
	}

	private WrappedRequestState<TradePermission> wrapTradePermission(final TradeFlag flag) {
		return WrappedRequestState.wrappedSuccess(this.platformConfigurationManager.getTradePermission(flag));
	}

	TwInstrumentsService getInstrumentsService() {
		return instrumentsService;
	}

	@Override
	public WrappedRequestState<TradePermission> getTradePermission(final Account account,
	                                                               final Security instrument) {
		// The tests run in this order and the first match decides; an asset type that matches none
		// of them is allowed to trade.
		if (instrument.getAssetType().isFixedIncome()) {
			return this.wrapTradePermission(TradeFlag.TRADE_FIXED_INCOME);
		}
		else if (instrument.getAssetType().isCrypto()) {
			return this.handleCrypto(account);
		}
		else if (instrument.getAssetType().isOption()) {
			return this.handleEquityOption(instrument);
		}
		else if (instrument.getAssetType().isStock()) {
			return this.handleEquity(instrument);
		}
		else if (instrument.getAssetType().isUnderlyingFutures()){
			return this.handleIsUnderlyingFutures(account, instrument);
		}
		else {
			return WRAPPED_TRADE;
		}
	}
	
	/**
	 * Resolves an equity or equity-option permission. It first reads the platform permission for
	 * every listed flag, and fetches the underlying equity only when at least one of them is not
	 * TRADE.
	 */
	private static class EquityPermissionsCheck {

		private final TwTradePermissionManager manager;
		private final List<Tuple> flagsAndEquityChecks;

		EquityPermissionsCheck(final TwTradePermissionManager manager,
		                       final List<Tuple> flagsAndEquityChecks) {
			this.manager              = manager;
			this.flagsAndEquityChecks = flagsAndEquityChecks;
		}

		public WrappedRequestState<TradePermission> check(final Security underlying) {
			// Keeps the permissions read before the fetch, so the callback reuses them instead of
			// querying again.
			final Map<TradeFlag, TradePermission>         permissions = new HashMap<>();
			boolean canTrade = true;
			
			for (Tuple t : this.flagsAndEquityChecks) {
				TradeFlag flag = (TradeFlag) t.getFirst();
				final TradePermission pp = this.manager.getPlatformPermission(flag);
				permissions.put(flag, pp);
				canTrade = canTrade && pp.isTrade();
			}
			
			// When every flag is tradeable, no equity property can restrict trading, so the fetch
			// is skipped.
			if (canTrade) {
				return WRAPPED_TRADE;
			}
			
			return this
					.manager
					.getInstrumentsService()
					.fetchEquity(underlying.getUnderlyingSecurity().getSymbol())
					.thenApply(e -> {
						for (Tuple t : this.flagsAndEquityChecks) {
							final TradeFlag flag = (TradeFlag) t.getFirst();
							final TradePermission platformPermission = permissions.get(flag);
							
							// Returns the first restricted flag whose test matches. For example,
							// with TRADE_ETF restricted and the crypto flag tradeable, an ETF gets
							// the TRADE_ETF permission while a non-ETF equity gets TRADE.
							if ( ! platformPermission.isTrade()) {
								final EquityPropertyCheck equityPropertyCheck = (EquityPropertyCheck) t.getSecond();
							
								if (equityPropertyCheck.apply(e)) {
									return platformPermission;
								}
							}
						}
						
						return TradePermission.TRADE;
					});
		}
	}

	/**
	 * A named type for the equity tests, so a tuple's second element can be cast back to something
	 * callable.
	 */
	@FunctionalInterface
	private interface EquityPropertyCheck extends Function<Equity, Boolean> { }
}
