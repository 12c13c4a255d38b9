/*
 * Estimates the probability that positions finish in profit, per underlying and for the whole
 * account. The account-level calcPop groups entries by underlying, sums each group's option costs
 * into a budget, scores each group, and then scores the account with the summed budget.
 * calcPop(PopCalculationParams) wraps one calculator per entry in Inputs. Inputs is both the
 * profit-and-loss equation and a price window of three standard deviations around the beta quote's
 * last price. BoundsFinder splits that window into bounds, and the log-normal probability of every
 * bound with a positive extreme is summed. Each result is a Tuple of the Percent and the Inputs
 * used, or null when nothing could be evaluated.
 */
package com.cylania.pop;

import com.cylania.math.roots.BoundsFinder;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.pricing.TheoPricingUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.distribution.LogNormalDistribution;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.Tuple;
import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;

/**
 * Estimates the probability that a set of positions ends in profit. A
 * <code>RootFinder</code> locates the ranges of beta prices where the combined
 * profit and loss is positive, and the probability of the price landing in
 * those ranges is summed from a distribution of the beta price.
 *
 * @see RootFinder
 */
@Reusable
public class PortfolioPopService {

	/**
	 * Used both to build ROOT_FINDER and as the step cap passed to BoundsFinder.findBounds, so
	 * changing it affects both.
	 */
	public static final int MAX_STEPS = 100;
	/**
	 * A probability value indicating that a requested or calculated analytic could
	 * not be evaluated.
	 */
	public static final Percent PROB_CALC_FAIL_VALUE = Percent.NAN;

	/**
	 * The probability returned when there are stock positions but no option
	 * positions.
	 */
	public static final Percent STOCK_DEFAULT_POP = Percent.fromFraction(0.5d);
	/**
	 * The number of standard deviations on each side of the beta price that are
	 * searched for profitable ranges.
	 */
	public static final int STD_DEV_OUT = 3;

	/**
	 * The empty constructor lets dagger build the service, as PortfolioPopService_Factory does;
	 * the service keeps no instance state.
	 */
	@Inject
	public PortfolioPopService() {
	}

	/**
	 * A single static RootFinder is shared by every calcPop call on every instance.
	 */
	public static final RootFinder ROOT_FINDER = new RootFinder(MAX_STEPS);

	/**
	 * Futures underlyings and futures positions are excluded from both the per-underlying and the
	 * account results.
	 */
	public AccountPopResult calcPop(Account account, Map<Security, Quote> quoteMap, long now) {
		return calcPop(account, quoteMap, now, false);
	}

	/**
	 * Sums the profit and loss of all calculators at one price into a fresh builder.
	 */
	public static Cost plForTarget(List<PositionEntryPopCalculator> calculators, double targetPrice) {
		return plForTarget(new CostBuilder(), calculators, targetPrice).toCost();
	}

	/**
	 * Adds to whatever the builder already holds and never resets it, so a reused builder must be
	 * cleared first, as Inputs.apply does.
	 */
	public static CostBuilder plForTarget(CostBuilder builder, List<PositionEntryPopCalculator> calculators,
			double targetPrice) {
		for (PositionEntryPopCalculator calculator : calculators) {
			calculator.calculatePlAtTarget(builder, targetPrice);
		}
		return builder;
	}

	/**
	 * Calculates the probability of profit for the whole account and for each
	 * underlying. Futures underlyings are skipped unless
	 * <code>useFuturesUnderlyingBudgeting</code> is set.
	 *
	 * @param account                       the {@link Account} to evaluate
	 * @param quoteMap                      the {@link Quote} objects indexed by
	 *                                      their {@link Security}
	 * @param now                           the current time in milliseconds
	 *                                      since epoch
	 * @param useFuturesUnderlyingBudgeting whether futures positions are included
	 * @return the probability for the account and for each underlying
	 */
	public AccountPopResult calcPop(Account account, Map<Security, Quote> quoteMap, long now,
			boolean useFuturesUnderlyingBudgeting) {
		// Keyed by underlying security; each Tuple holds the Percent first and the Inputs, or
		// null, second.
		Map<Security, Tuple> pops = new HashMap<>();

		// Collects every included underlying's option budget; it becomes the account-level budget.
		CostBuilder globalProfit = new CostBuilder();
		for (UnderlyingPositionEntries underlyingPositionEntries : account.getUnderlyingPositionsMap()) {
			// A skipped futures underlying adds neither a result nor anything to globalProfit.
			if (!useFuturesUnderlyingBudgeting
					&& underlyingPositionEntries.getUnderlyingSecurity().getAssetType().isUnderlyingFutures()) {
				continue;
			}
			// The budget is the sum of the costs of this underlying's option entries only; the
			// stock entry's cost is not included.
			CostBuilder budget = new CostBuilder();
			for (PositionEntry underlyingPositionEntry : underlyingPositionEntries.getOptions()) {
				budget.adjust(underlyingPositionEntry.getCost());
			}
			Cost budgetCost = budget.toCost();
			globalProfit.adjust(budgetCost);
			Tuple underlyingPop = calcPop(underlyingPositionEntries, budgetCost, quoteMap, now);
			pops.put(underlyingPositionEntries.getUnderlyingSecurity(), underlyingPop);
		}

		Position position = account.getPosition();
		List stocks;
		List options;
		// The flag picks the raw position lists or the futures-filtered lists, which mirrors the
		// per-underlying skip above.
		if (useFuturesUnderlyingBudgeting) {
			stocks = position.getStocks().values();
			options = position.getOptions().values();
		} else {
			stocks = PositionUtil.filterFutures(position.getStocks());
			options = PositionUtil.filterFutures(position.getOptions());
		}
		Tuple accountPop = calcPop(
				AccountPopCalculationParams.noBetaQuote(now, options, stocks, globalProfit.toCost(), quoteMap));

		return new AccountPopResult(accountPop, pops);
	}

	public Tuple calcPop(UnderlyingPositionEntries positionEntries, Cost budgetedCost, Map<Security, Quote> quoteMap,
			long now) {
		// The stock entry only changes the result when there are no options, where it turns a
		// failure into the 50% default.
		PositionEntry stock = positionEntries.getStock();
		List<PositionEntry> positions = stock != null ? Collections.singletonList(stock) : Collections.emptyList();
		PopCalculationParams params = PopCalculationParams.noBetaQuote(now, positionEntries.getOptions().values(),
				positions, budgetedCost, quoteMap);
		return calcPop(params);
	}

	public Tuple calcPop(PopCalculationParams popParams) {
		List<? extends PositionEntry> options = popParams.getOptions();
		// With no options there is nothing to search; the Inputs slot is null, so getAccountInputs
		// and getUnderlyingInputs return null for such results.
		if (options.isEmpty()) {
			return CollectionUtil.isNotEmpty(popParams.getStocks()) ? Tuple.of(STOCK_DEFAULT_POP, null)
					: Tuple.of(PROB_CALC_FAIL_VALUE, null);
		}
		// A missing beta quote or a zero or non-finite last price would give a meaningless window
		// and log(0) in the distribution, so those cases fail early.
		UnderlyingQuote betaQuote = popParams.getBetaQuote();
		// invalid state
		if (betaQuote == null || !NumberUtil.isFiniteNonZero(betaQuote.getLast())) {
			return Tuple.of(PROB_CALC_FAIL_VALUE, null);
		}
		List<PositionEntryPopCalculator> entryPopCalculators = buildPopCalculators(options, popParams);

		// The same Inputs object serves as the equation BoundsFinder evaluates and as the source
		// of the window edges and step.
		Inputs eqn = createInputs(popParams.betaQuote, popParams.now, popParams.furthestExpiration, popParams.betaVol,
				entryPopCalculators);

		// Searches only between minPrice and maxPrice, using the beta security's price step and at
		// most MAX_STEPS.
		BoundsFinder.Result result = BoundsFinder.findBounds(ROOT_FINDER, eqn, eqn.minPrice, eqn.maxPrice,
				eqn.priceStepConfig.getStep(), MAX_STEPS);

		// The Inputs are returned next to the probability so callers can inspect the window and
		// volatility that produced it.
		return Tuple.of(findTotalProbFromBoundsLogNormalDist(result, popParams, eqn.timeAdjVolatility), eqn);
	}

	private Inputs createInputs(UnderlyingQuote betaQuote, long now, Date furthestExpiration, Percent betaVol,
			List<PositionEntryPopCalculator> entryPopCalculators) {
		// With no furthest expiration, zero days is passed to the volatility scaling.
		double daysToExp = furthestExpiration == null ? 0
				: OptionUtil.daysToExpirationFraction(now, furthestExpiration);

		double timeAdjVolatility = BlackScholes.timeAdjustedVolatilityForDays(betaVol, daysToExp);

		double basePrice = betaQuote.getLast();
		// The window is three standard deviations of the beta price on each side; for example,
		// last 100 and time-adjusted volatility 0.10 give stdDev 10, range 30, and edges near 70
		// and 130 before step normalization.
		double range = basePrice * timeAdjVolatility;
		double stdDev = range;
		range *= STD_DEV_OUT;

		PriceStepConfig basePriceStepConfig = PriceStepConfigUtil.getPriceStepConfig(betaQuote.getSecurity(), true);

		// The edges are snapped to the beta security's price step, with the boolean differing
		// between the lower and the upper edge.
		double minPrice = basePriceStepConfig.normalizeStep(basePrice - range, false);
		double maxPrice = basePriceStepConfig.normalizeStep(basePrice + range, true);

		return new Inputs(daysToExp, betaQuote, betaVol, timeAdjVolatility, stdDev, range, minPrice, maxPrice,
				basePriceStepConfig, entryPopCalculators);
	}

	public static Percent findTotalProbFromBoundsLogNormalDist(BoundsFinder.Result result, PopCalculationParams params,
			double timeAdjVolatility) {
		// The distribution uses ln(last price) as location and the time-adjusted volatility as
		// scale, and it takes raw prices as arguments.
		LogNormalDistribution logNormalDistribution = new LogNormalDistribution(
				Math.log(params.getBetaQuote().getLast()), timeAdjVolatility);
		double totalProb = 0.0d;
		for (BoundsFinder.Bound bound : result.getBounds()) {
			// Only bounds whose extreme profit is positive count; for example, a bound from 90 to
			// 110 with CDF values 0.2 and 0.8 adds 0.6.
			if (bound.getExtreme() > 0.0d) {
				double leftProb = logNormalDistribution.cumulativeProbability(bound.getLeft());
				double rightProb = logNormalDistribution.cumulativeProbability(bound.getRight());
				totalProb += rightProb - leftProb;
			}
		}

		return Percent.fromFraction(totalProb);
	}

	/**
	 * This variant takes the normal CDF of the volatility-scaled log move from the current price,
	 * offset by the random-walk term for totalTime.
	 */
	public static Percent findTotalProbFromBoundsNormalDist(BoundsFinder.Result result, PopCalculationParams params,
			double timeAdjVolatility, int totalTime) {
		double randomWalk = TheoPricingUtil.randomWalkForVolatility(params.getBetaVol(), totalTime);
		double currentPrice = params.getBetaQuote().getLast();
		Equation functionApply = price -> {
			double priceRatio = price / currentPrice;
			double ln = Math.log(priceRatio);
			// The value falls as price rises, so each bound contributes left minus right, the
			// reverse of the log-normal variant.
			return NormalDistribution.CND((randomWalk - ln) / timeAdjVolatility);
		};
		double totalProb = 0.0d;
		for (BoundsFinder.Bound bound : result.getBounds()) {
			if (bound.getExtreme() > 0.0d) {
				double leftProb = functionApply.apply(bound.getLeft());
				double rightProb = functionApply.apply(bound.getRight());
				totalProb += leftProb - rightProb;
			}
		}
		return Percent.fromFraction(totalProb);
	}

	/**
	 * Creates one {@link PositionEntryPopCalculator} per position entry, each
	 * using the quote of the entry's underlying, the beta quote and the furthest
	 * expiration from <code>params</code>.
	 *
	 * @param positionEntries the position entries to create calculators for
	 * @param params          the parameters supplying quotes, beta quote and
	 *                        furthest expiration
	 * @return the calculators, in the order of <code>positionEntries</code>
	 */
	public List<PositionEntryPopCalculator> buildPopCalculators(List<? extends PositionEntry> positionEntries,
			PopCalculationParams params) {
		List<PositionEntryPopCalculator> calculators = new ArrayList<>(positionEntries.size());

		Map<Security, Quote> entryQuoteMap = params.getQuoteMap();
		// One notional multiplier is looked up across all entries and shared by every calculator.
		Quantity anyQuoteNotionalMultiplier = FuturesContract.lookupNotionalMultiplier(positionEntries);

		Date furthestExpiration = params.getFurthestExpiration();

		for (PositionEntry positionEntry : positionEntries) {
			// A missing quote gives a null baseQuote; that calculator then fails isValid and adds
			// nothing to the profit and loss.
			UnderlyingQuote baseQuote = (UnderlyingQuote) entryQuoteMap.get(positionEntry.getUnderlyingSecurity());
			PositionEntryPopCalculator calculator = new PositionEntryPopCalculator(positionEntry, baseQuote,
					params.getBetaQuote(), furthestExpiration, anyQuoteNotionalMultiplier);
			calculators.add(calculator);
		}
		return calculators;
	}

	/**
	 * The result carries only the window, volatility and step; its equation sums an empty
	 * calculator list.
	 */
	public Inputs createPortfolioInputs(UnderlyingQuote betaQuote, PopInputs popInputs) {
		return createInputs(betaQuote, popInputs.now, popInputs.furthestExpiration, popInputs.betaVol,
				Collections.emptyList());
	}

	/**
	 * Wraps the account Tuple and the per-underlying Tuples and casts their elements back to
	 * Percent and Inputs.
	 */
	public static class AccountPopResult {
		private final Tuple accountPop;
		private final Map<Security, Tuple> underlyingProbabilities;

		AccountPopResult(Tuple accountPop, Map<Security, Tuple> underlyingProbabilities) {
			this.accountPop = accountPop;
			this.underlyingProbabilities = underlyingProbabilities;
		}

		/**
		 * Null when the account had no options or its beta quote was unusable.
		 */
		public Inputs getAccountInputs() {
			return (Inputs) accountPop.getSecond();
		}

		public Percent getAccountPop() {
			return (Percent) accountPop.getFirst();
		}

		/**
		 * A skipped futures underlying, or any security not in the map, yields null.
		 */
		public Inputs getUnderlyingInputs(Security security) {
			if (underlyingProbabilities == null) {
				return null;
			}
			Tuple tuple = underlyingProbabilities.get(security);
			return tuple != null ? (Inputs) tuple.getSecond() : null;
		}

		/**
		 * A skipped futures underlying, or any security not in the map, yields NaN.
		 */
		public Percent getUnderlyingPop(Security security) {
			if (underlyingProbabilities == null) {
				return Percent.NAN;
			}
			Tuple tuple = underlyingProbabilities.get(security);
			if (tuple == null) {
				return Percent.NAN;
			}
			return (Percent) tuple.getFirst();
		}
	}

	/**
	 * An Equation whose value at a spot price is the combined profit and loss of all calculators,
	 * together with the window it was searched over.
	 */
	public static class Inputs implements Equation {
		/**
		 * Reused by apply on every evaluation, so apply calls on one instance share this builder.
		 */
		private final CostBuilder plAcc = new CostBuilder();
		public final double daysToFurthestExpiration;
		public final Quote betaQuote;
		public final Percent impliedVolatility;
		public final double timeAdjVolatility;
		public final double stdDev;
		/**
		 * Three times stdDev, which is the half-width of the window before step normalization.
		 */
		private final double stdDevRange;
		public final double minPrice;
		public final double maxPrice;
		public final PriceStepConfig priceStepConfig;
		private final List<PositionEntryPopCalculator> entryPopCalculators;

		public Inputs(double daysToFurthestExpiration, Quote betaQuote, Percent impliedVolatility,
				double timeAdjVolatility, double stdDev, double stdDevRange, double minPrice, double maxPrice,
				PriceStepConfig priceStepConfig, List<PositionEntryPopCalculator> entryPopCalculators) {
			this.daysToFurthestExpiration = daysToFurthestExpiration;
			this.betaQuote = betaQuote;
			this.impliedVolatility = impliedVolatility;
			this.timeAdjVolatility = timeAdjVolatility;
			this.stdDev = stdDev;
			this.stdDevRange = stdDevRange;
			this.minPrice = minPrice;
			this.maxPrice = maxPrice;
			this.priceStepConfig = priceStepConfig;
			this.entryPopCalculators = entryPopCalculators;
		}

		@Override
		public double apply(double spotPrice) {
			// The reset is needed because plForTarget only adds; without it each call would
			// include the totals of earlier calls.
			plAcc.set(Cost.ZERO);
			PortfolioPopService.plForTarget(plAcc, entryPopCalculators, spotPrice);
			// Collapses the value and its cost effect into the single signed number the root
			// search works on.
			return GainCostEquation.toValue(plAcc.getValue(), plAcc.getCostEffect());
		}

		/**
		 * Uses its own fresh builder, so the result is independent of plAcc and of apply calls.
		 */
		public Cost evaluateAt(double spotPrice) {
			return PortfolioPopService.plForTarget(entryPopCalculators, spotPrice);
		}

		@Override
		public String toString() {
			return "Inputs{" + "daysToFurthestExpiration=" + daysToFurthestExpiration + ", betaQuote=" + betaQuote
					+ ", impliedVolatility=" + impliedVolatility
					+ ", stdDev=" + stdDev
					+ ", minPrice=" + minPrice + ", maxPrice=" + maxPrice
					+ '}';
		}
	}
}
