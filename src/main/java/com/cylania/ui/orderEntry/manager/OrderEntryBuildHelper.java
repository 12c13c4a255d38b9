/*
 * Builds a new OrderEntry for a strategy play from the current loading state, the selected option
 * chain and the user's preferences, and reports the outcome in a WrappedRequestState. The shorter
 * overloads fill in defaults and hand off to the four-argument build. That build checks its
 * preconditions in order and returns early with an error message at the first one that fails. A
 * null expiration falls back to a lookup based on preferences. The finished entry gets the default
 * order type when it has one leg, and always gets the default time in force.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryContext;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Date;

import javax.inject.Inject;

import tasty.common.Percent;

@Reusable
public class OrderEntryBuildHelper {
	private final OrderEntryLoadingState loadingState;
	private final OrderEntryPreferenceHelper preferenceHelper;
	private final OrderEntryBuilder orderEntryBuilder;
	private final OrderEntryOptionChainState optionChainState;

	/**
	 * Uses a count of 1 and the context's default target percent.
	 */
	public WrappedRequestState<OrderEntry> build(StrategyPlay plan, OptionExpiration optionExpiration) {
		return build(plan, optionExpiration, 1, OrderEntryContext.DEFAULT_TARGET_PERCENT);
	}

	public WrappedRequestState<OrderEntry> build(StrategyPlay plan, OptionExpirationFilterType optionExpirationFilterType, int daysOut, int initialCount, Percent initialTargetPercent) {
		// If no expiration matches the filter, null is passed on and build falls back to the
		// lookup based on preferences.
		return build(plan, findIdealOptionExpiration(optionExpirationFilterType, daysOut), initialCount, initialTargetPercent);
	}

	/**
	 * On success the state holds the entry and is marked completed. On any failure only the error
	 * message is set.
	 */
	public WrappedRequestState<OrderEntry> build(StrategyPlay plan, OptionExpiration optionExpiration, int initialCount, Percent initialTargetPercent) {
		WrappedRequestState<OrderEntry> state = new WrappedRequestState<>();

		if (!loadingState.isReady()) {
			state.setErrorMessage("OrderEntryLoadingState not ready.");
			return state;
		}

		OptionChain underlyingOptionChain = this.optionChainState.getSelectedOptionChain();
		if (underlyingOptionChain == null) {
			state.setErrorMessage("No OptionChain selected.");
			return state;
		}

		final Strategy strategy = plan.getStrategy();
		// Stock trades need no options, so an empty chain causes a failure only for other
		// strategies.
		if (underlyingOptionChain.isEmpty() && strategy != Strategy.STOCK) {
			final String brokerageSymbol = TwSymbolUtil.INSTANCE.translate(loadingState.getUnderlyingSecurity());
			state.setErrorMessage("Options not found for " + brokerageSymbol + ", please select a different action or check your network connection");
			return state;
		}

		if (optionExpiration == null)
			optionExpiration = findOptionExpirationByPreferences();
		// Stock and futures strategies may go ahead without any expiration.
		if (optionExpiration == null && Strategy.STOCK != strategy && Strategy.FUTURES != strategy) {
			state.setErrorMessage("Unable to find an expiration to start a trade on, please check the expiration filter.");
			return state;
		}

		final UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
		OrderEntryContext context = new OrderEntryContext(plan, underlyingQuote, underlyingOptionChain, preferenceHelper, this.optionChainState.getSelectedExpirations(), optionExpiration, initialCount, initialTargetPercent);
		OrderEntry orderEntry = orderEntryBuilder.build(context);
		// A null result means the builder could not make this strategy for the underlying.
		if (orderEntry == null) {
			state.setErrorMessage(underlyingQuote.getBrokerageSymbol()+" does not support the strategy "+strategy.getDescription());
			return state;
		}

		if (orderEntry.getEntryLegs().size() == 1)
			orderEntry.setOrderType(preferenceHelper.getDefaultOrderType());

		orderEntry.setTimeInForce(preferenceHelper.getDefaultOrderTimeInForce(orderEntry.getUnderlyingSecurity()));

		state.setValue(orderEntry);
		state.setCompleted(true);

		return state;
	}



	@Inject
	public OrderEntryBuildHelper(OrderEntryLoadingState loadingState, OrderEntryPreferenceHelper preferenceHelper, OrderEntryBuilder orderEntryBuilder, OrderEntryOptionChainState optionChainState) {
		this.loadingState = loadingState;
		this.preferenceHelper = preferenceHelper;
		this.orderEntryBuilder = orderEntryBuilder;
		this.optionChainState = optionChainState;
	}


	/**
	 * Searches, in CEIL mode, the selected expirations that pass the filter, relative to the date
	 * daysOut days from now.
	 */
	OptionExpiration findIdealOptionExpiration(OptionExpirationFilterType optionExpirationFilterType, int daysOut) {
		return OptionExpirations.findExpiration(optionExpirationFilterType.filter(optionChainState.getSelectedExpirations()),
				DateHelper.now().addDay(daysOut).toDate(), NumericFindingMode.CEIL);
	}

	/**
	 * Runs the same search over all selected expirations, taking the day count from the user's
	 * ideal days to expiration.
	 */
	OptionExpiration findOptionExpirationByPreferences() {
		int daysOut = preferenceHelper.getIdealDaysToExpiration();
		Date date = DateHelper.now().addDay(daysOut).toDate();
		return OptionExpirations.findExpiration(optionChainState.getSelectedExpirations(), date, NumericFindingMode.CEIL);
	}

}
