/*
 * Provides comparators over position statistics, one per statistic. Most are built by four
 * factories: forCost orders Cost values debit before credit, forCostOpposite credit before debit,
 * and forDouble and forInt use plain numeric order, each wrapped in nullsLast. A few take a getter
 * through nullsLastBy, and SECURITY is written out by hand and defers to
 * SecurityComparators.DEFAULT.
 */
package com.cylania.trade.model;

import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;

import static java.util.Comparator.comparingDouble;
import static java.util.Comparator.comparingInt;
import static tasty.common.util.ComparatorUtil.nullsLast;
import static tasty.common.util.ComparatorUtil.nullsLastBy;

public enum PositionComparators {
	/**
	 * The only constant; it carries no state, and all comparators are static fields.
	 */
	$;
	/**
	 * Getters declared on PositionStatistics apply here because BouleablePositionStatistics is a
	 * subtype of it.
	 */
	public static final Comparator<BouleablePositionStatistics> BETA = forDouble(PositionStatistics::getBeta);
	public static final Comparator<BouleablePositionStatistics> BETA_WEIGHTED_DELTA = forDouble(PositionStatistics::getBetaWeightedDeltaNet);
	public static final Comparator<BouleablePositionStatistics> COMMISSIONS = forCost(PositionStatistics::getCommissions);
	public static final Comparator<BouleablePositionStatistics> COST = forCost(PositionStatistics::getCost);
	public static final Comparator<BouleablePositionStatistics> COST_PER_QTY = forCost(PositionStatistics::getCostPerQuantity);
	public static final Comparator<BouleablePositionStatistics> DAY_GAIN = forCost(PositionStatistics::getDayGain);
	/**
	 * Goes through nullsLastBy with the getter itself instead of one of the factories below.
	 */
	public static final Comparator<BouleablePositionStatistics> DAY_GAIN_CHANGE = nullsLastBy(PositionStatistics::getDayGainChange);
	public static final Comparator<BouleablePositionStatistics> DAY_GAIN_PER_QTY = forCost(PositionStatistics::getDayGainPerQuantity);
	public static final Comparator<BouleablePositionStatistics> DAYS_SINCE_CREATED = forInt(PositionStatistics::getDaysSinceCreated);
	public static final Comparator<BouleablePositionStatistics> DELTA_NET = forDouble(PositionStatistics::getDeltaNet);
	public static final Comparator<BouleablePositionStatistics> DELTA_PER_QTY = forDouble(PositionStatistics::getDeltaPerQuantity);
	public static final Comparator<BouleablePositionStatistics> DAYS_TO_EXPIRATION = forInt(PositionStatistics::getDaysToExpiration);
	public static final Comparator<BouleablePositionStatistics> EXTRINSIC = forCost(PositionStatistics::getExtrinsicValue);
	public static final Comparator<BouleablePositionStatistics> FEES = forCost(PositionStatistics::getFees);
	public static final Comparator<BouleablePositionStatistics> GAMMA_NET = forDouble(PositionStatistics::getGammaNet);
	public static final Comparator<BouleablePositionStatistics> GAMMA_PER_QTY = forDouble(PositionStatistics::getGammaPerQuantity);
	public static final Comparator<BouleablePositionStatistics> GAIN = forCost(PositionStatistics::getGain);
	public static final Comparator<BouleablePositionStatistics> GAIN_CHANGE = nullsLastBy(PositionStatistics::getGainChange);
	public static final Comparator<BouleablePositionStatistics> GAIN_PER_QTY = forCost(PositionStatistics::getGainPerQuantity);
	public static final Comparator<BouleablePositionStatistics> CURRENT_VALUE_PER_QTY = forCost(PositionStatistics::getCurrentValuePerQuantity);
	/**
	 * Only margin requirement uses the opposite cost order, credit before debit.
	 */
	public static final Comparator<BouleablePositionStatistics> MARGIN_REQUIREMENT = forCostOpposite(PositionStatistics::getMarginRequirement);
	public static final Comparator<BouleablePositionStatistics> NET_LIQ = forCost(PositionStatistics::getCurrentValue);
	public static final Comparator<BouleablePositionStatistics> POP = nullsLastBy(PositionStatistics::getPop);
	public static final Comparator<BouleablePositionStatistics> REALIZED_DAY_GAIN = forCost(PositionStatistics::getRealizedDayGain);
	public static final Comparator<BouleablePositionStatistics> REALIZED_TODAY = forCost(PositionStatistics::getRealizedToday);
	public static final Comparator<BouleablePositionStatistics> REALIZED_GAIN = forCost(PositionStatistics::getRealizedGain);
	public static final Comparator<BouleablePositionStatistics> REALIZED_DAY_GAIN_DATE = nullsLastBy(PositionStatistics::getRealizedDayGainDate);
	public static final Comparator<BouleablePositionStatistics> THETA_NET = forDouble(PositionStatistics::getThetaNet);
	public static final Comparator<BouleablePositionStatistics> THETA_PER_QTY = forDouble(PositionStatistics::getThetaPerQuantity);
	public static final Comparator<BouleablePositionStatistics> UNREALIZED_DAY_GAIN = forCost(PositionStatistics::getUnrealizedDayGain);
	public static final Comparator<BouleablePositionStatistics> UNREALIZED_YEAR_GAIN = forCost(PositionStatistics::getUnrealizedYearGain);
	public static final Comparator<BouleablePositionStatistics> YEAR_GAIN_WITH_FEES = forCost(PositionStatistics::getYearGainWithFees);
	public static final Comparator<BouleablePositionStatistics> VEGA_NET = forDouble(PositionStatistics::getVegaNet);
	public static final Comparator<BouleablePositionStatistics> VEGA_PER_QTY = forDouble(PositionStatistics::getVegaPerQuantity);
	/**
	 * Written by hand: a null statistics object sorts first, and identical references, including
	 * two nulls, compare as 0.
	 */
	public static final Comparator<BouleablePositionStatistics> SECURITY = (o1, o2) -> {
		if(o1 == o2) {
			return 0;
		}

		if(o1 == null) {
			return -1;
		}

		if(o2 == null) {
			return 1;
		}

		// Non-null objects compare by their securities only, ignoring all statistic values.
		return SecurityComparators.DEFAULT.compare(o1.getSecurity(), o2.getSecurity());
	};
	public static final Comparator<BouleablePositionStatistics> YEAR_GAIN = forCost(PositionStatistics::getYearGain);
	public static final Comparator<BouleablePositionStatistics> EXTRINSIC_RATE_OF_RETURN = nullsLastBy(PositionStatistics::getExtrinsicRateOfReturn);

	/**
	 * The getter runs on both objects for every comparison, so no Cost is cached; the type
	 * parameter lets callers pass a getter of a subtype.
	 */
	public static <T extends BouleablePositionStatistics> Comparator<T> forCost(Function<T, Cost> costFunction) {
		// The inner lambda would throw NullPointerException on a null object when it calls the
		// getter, which is why each factory wraps it in nullsLast.
		return nullsLast((o1, o2) -> CostComparators.DEBIT_BEFORE_CREDIT.compare(costFunction.apply(o1), costFunction.apply(o2)));
	}

	/**
	 * Same as forCost with the cost order reversed to credit before debit.
	 */
	public static <T extends BouleablePositionStatistics> Comparator<T> forCostOpposite(Function<T, Cost> costFunction) {
		return nullsLast((o1, o2) -> CostComparators.CREDIT_BEFORE_DEBIT.compare(costFunction.apply(o1), costFunction.apply(o2)));
	}

	public static <T extends BouleablePositionStatistics> Comparator<T> forDouble(ToDoubleFunction<T> doubleFunction) {
		// comparingDouble follows Double.compare, so -0.5 sorts before 0.2, -0.0 before 0.0, and
		// NaN after every number.
		return nullsLast(comparingDouble(doubleFunction));
	}

	public static <T extends BouleablePositionStatistics> Comparator<T> forInt(ToIntFunction<T> intFunction) {
		// comparingInt orders ascending, e.g. 3 days before 10, without subtraction overflow.
		return nullsLast(comparingInt(intFunction));
	}
}
