/*
 * Holds the quote used as the beta-weighting reference and computes beta-weighted deltas against
 * it. The first read, through getBetaQuote or betaQuoteProperty, sets up a nested watcher on the
 * session's account preferences and their beta-weighting symbol. Each change of symbol looks up a
 * quote, using a default symbol when the preference gives null, and stores it in the observable
 * property. calcBetaWeightedDelta reads that quote and the ETF-equivalent preference on every
 * call.
 */
package com.cylania.ui.manager;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.pop.PopCalculationParams;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;

@Reusable
public class BetaQuoteManager
		extends BouleObject {

	private final BouleReadOnlyWrapperProperty<UnderlyingQuote> betaQuote = new BouleReadOnlyWrapperProperty<>(this, Property.betaQuote);
	private final QuoteService quoteService;
	private final AppSession appSession;
	private boolean wiredUp;

	@SuppressWarnings("WeakerAccess")
	@Inject
	public BetaQuoteManager(QuoteService quoteService, AppSession appSession) {
		this.quoteService = quoteService;
		this.appSession = appSession;
	}

	private FuturesContract.EtfEquivalent getEtfEquivFromFuturesQuote(UnderlyingQuote underlyingQuote) {
		FuturesContract contract = FuturesContract.lookupContract(underlyingQuote.getSecurity());
		if (contract != null) {
			return contract.getEtfEquivalent();
		}
		return null;
	}

	/**
	 * The watcher is set up once per instance and registered for teardown; until the first read
	 * there is no watcher and no quote subscription.
	 */
	@NonNull
	private BouleReadOnlyWrapperProperty<UnderlyingQuote> lazyInitPrefs() {
		if (!wiredUp) {
			wiredUp = true;

			registerForTearDown(BouleUtil.nested(appSession, AppSession.Property.accountPreferences,
			                           AppSession::getAccountPreferences,
			                           AccountPreferences.Property.betaWeightingSymbol,
			                           AccountPreferences::getBetaWeightingSymbol,
			                           symbol -> setBetaQuote(lookupBetaQuote(symbol))));
		}
		return this.betaQuote;
	}

	/**
	 * The current quote is kept when its security already matches. Otherwise the old quote is
	 * unsubscribed and the new quote is used only if it is an UnderlyingQuote; any other quote is
	 * unsubscribed and the previous value is returned.
	 */
	private UnderlyingQuote lookupBetaQuote(Security security) {
		security = NullableUtil.orElse(security, PopCalculationParams.BETA_SYMBOL);

		UnderlyingQuote betaQuote = getBetaQuote();
		if (betaQuote != null && betaQuote.getSecurity()
		                                  .equals(security)) return betaQuote;

		if (betaQuote != null) {
			quoteService.unsubscribeQuote(betaQuote);
		}

		Quote quote = quoteService.getQuote(security);
		if (quote instanceof UnderlyingQuote) {
			return (UnderlyingQuote) quote;
		}
		quoteService.unsubscribeQuote(quote);

		return betaQuote;
	}

	private void setBetaQuote(UnderlyingQuote q) {
		betaQuote.set(q);
	}

	public ReadOnlyProperty<UnderlyingQuote> betaQuoteProperty() {
		return lazyInitPrefs().getReadOnlyProperty();
	}

	/**
	 * For futures with the ETF-equivalent preference on, the weight is taken against the ETF's
	 * quote and scaled by its share quantity; for example, a share quantity of 10, a weight of 0.5
	 * and a running delta of 4 give 10 × 0.5 × 4 = 20. When no ETF equivalent is known, the
	 * multiplier is 1 and the futures quote itself is weighed.
	 */
	public double calcBetaWeightedDelta(
			double runningDelta, UnderlyingQuote quote
	) {
		AccountPreferences preferences = appSession.getAccountPreferences();
		boolean useEtfEq = preferences != null && preferences.isShowDeltaEtfEquivalentForFutures();

		UnderlyingQuote betaQuote = getBetaQuote();

		if (quote.getAssetType().isFutures() && useEtfEq) {
			// use etf equiv
			FuturesContract.EtfEquivalent re = getEtfEquivFromFuturesQuote(quote);
			double mul = re != null ? re.getShareQuantity() : 1;
			double betaWeight = DeltaUtil.getWeight(betaQuote, re != null ? (UnderlyingQuote) quoteService.peek(re.getSecurity()) : quote);
			return mul * betaWeight * runningDelta;
		}

		return DeltaUtil.getWeight(betaQuote, quote) * runningDelta;

	}

	public UnderlyingQuote getBetaQuote() {
		return lazyInitPrefs().get();
	}

	public enum Property implements Key {
		betaQuote
	}
}
