/*
 * Pairs a profitability result with a probability-of-profit (pop) value for an order that is
 * entered against an order-chain position group. calculateForOrderEntryMap is the guarded entry
 * point: it checks its inputs, computes one ProfitabilityResult through profitabilityService, then
 * asks popService for a value for every PopExpiration. The pop calculation runs on the order's
 * opening legs merged with the group's remaining positions. When inputs are missing, or the group
 * is not backed by an OrderChain, a prebuilt map of CANNOT_CALCULATE and FAILED_POP tuples is
 * returned instead.
 */
package tasty.ui.orderchains.profitability;

import androidx.annotation.NonNull;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.orderchain.OrderChain;

import dagger.Reusable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.CollectionUtil;
import tasty.common.util.MapBuilder;
import tasty.common.util.Tuple;

@Reusable
public class OrderChainsProfitabilityCalculator {
	/**
	 * Built once per instance, with one entry per PopExpiration value, each holding
	 * CANNOT_CALCULATE and FAILED_POP. The same map object is returned on every rejected call, so
	 * a change made to it by one caller would be seen by later ones.
	 */
	private final Map<Enum<PopService.PopExpiration>, Tuple> cannotCalculate = Arrays.stream(PopService.PopExpiration.values())
			.collect(Collectors.toMap(Function.identity(), pop -> new Tuple(ProfitabilityResult.CANNOT_CALCULATE, PopService.FAILED_POP)));
	private final ProfitabilityService profitabilityService;
	private final PopService popService;
	private final StrategyPlayDetectionService strategyPlayDetectionService;

	/**
	 * Stamps the call with the current wall-clock time and passes it to the timestamp overload.
	 */
	@NonNull
	public Tuple calculateForOrderEntry(PositionGroup positionGroup, OrderEntry orderEntry, UnderlyingQuote stockQuote, Map<Security, Quote> quotesMap) {
		return calculateForOrderEntry(positionGroup, orderEntry, stockQuote, quotesMap, System.currentTimeMillis());
	}

	/**
	 * Computes the result from the quotes and uses LEG_EXPIRATION for the pop. No null or source
	 * checks are made here, so the group's source data must be an OrderChain or the cast in
	 * getProfitabilityResult throws ClassCastException.
	 */
	@NonNull
	public Tuple calculateForOrderEntry(PositionGroup positionGroup, OrderEntry orderEntry, UnderlyingQuote stockQuote, Map<Security, Quote> quotesMap, long currentTimestamp) {
		return calculateForOrderEntry(positionGroup, orderEntry, stockQuote, getProfitabilityResult(positionGroup, orderEntry, quotesMap), currentTimestamp, PopService.PopExpiration.LEG_EXPIRATION);
	}

	/**
	 * Tuple's first element is the given result, unchanged, and its second is the pop for the
	 * requested expiration.
	 */
	@NonNull
	public Tuple calculateForOrderEntry(PositionGroup positionGroup,
	                                    OrderEntry orderEntry,
	                                    UnderlyingQuote stockQuote,
	                                    ProfitabilityResult profitabilityResult,
	                                    long currentTimestamp,
	                                    PopService.PopExpiration popExpiration) {
		// popService returns a pair; only its first element is kept as the tuple's second element.
		return new Tuple(profitabilityResult,
				popService.calcFromProfitabilityResult(profitabilityResult,
						getMergedOpeningEntries(orderEntry, positionGroup),
						stockQuote,
						popExpiration,
						currentTimestamp).getFirst());
	}

	@Inject
	public OrderChainsProfitabilityCalculator(ProfitabilityService profitabilityService, PopService popService, StrategyPlayDetectionService strategyPlayDetectionService) {
		this.profitabilityService = profitabilityService;
		this.popService = popService;
		this.strategyPlayDetectionService = strategyPlayDetectionService;
	}

	/**
	 * Example: the group holds a long call A and a short put B, and the order closes A and opens
	 * C. The closing securities are {A}, so A is dropped from the positions and the merged list
	 * holds C and B.
	 */
	private List<SecurityEntry> getMergedOpeningEntries(Order order, PositionGroup positionGroup) {
		List<? extends ActionSecurityEntry> legs = order.getEntryLegs();
		List openingLegs = SecurityEntriesUtil.getOpeningEntries(legs);
		Set closingLegSecurities = SecurityEntriesUtil.toSecurities(SecurityEntriesUtil.getClosingEntries(legs));
		// Positions closed by this order are left out of the merged list
		return CollectionUtil.merge(openingLegs, (List) positionGroup.getEntries().stream()
				.map(PositionEntryDelegated::getSource)
				.filter(entry -> !closingLegSecurities.contains(entry.getSecurity()))
				.collect(Collectors.toList()));
	}

	/**
	 * Keys each group entry's source position by its security and passes that map to
	 * profitabilityService, along with the chain's realized gain.
	 */
	private ProfitabilityResult getProfitabilityResult(PositionGroup positionGroup, OrderEntry orderEntry, Map<Security, Quote> quotesMap) {
		// Throws ClassCastException when the group is not backed by an OrderChain;
		// calculateForOrderEntryMap checks this before calling.
		OrderChain orderChain = (OrderChain) positionGroup.getSourceData();
		MapBuilder sortedPositionMapBuilder = new MapBuilder();
		positionGroup.getEntries().forEach(entry -> sortedPositionMapBuilder.put(entry.getSecurity(), entry.getSource()));
		return profitabilityService.calculate(orderEntry, quotesMap, sortedPositionMapBuilder.build(), orderChain.getRealizedGain());
	}

	@NonNull
	public Map<Enum<PopService.PopExpiration>, Tuple> calculateForOrderEntryMap(PositionGroup positionGroup, OrderEntry orderEntry, UnderlyingQuote stockQuote, Map<Security, Quote> quotesMap, long currentTimestamp) {
		// A missing limit cost rejects the order just as a null argument does; quotesMap is not
		// checked here.
		if (orderEntry == null || positionGroup == null || stockQuote == null || orderEntry.getLimitCost() == null) {
			return cannotCalculate;
		}
		if (!(positionGroup.getSourceData() instanceof OrderChain)) {
			return cannotCalculate;
		}
		// Computed once and shared by every expiration, so the entries in the returned map differ
		// only in their pop values.
		ProfitabilityResult profitabilityResult = getProfitabilityResult(positionGroup, orderEntry, quotesMap);
		// One entry per PopExpiration value; the keys are distinct enum constants, so toMap never
		// meets a duplicate key.
		return Arrays.stream(PopService.PopExpiration.values())
				.collect(Collectors.toMap(Function.identity(), expiration -> calculateForOrderEntry(positionGroup, orderEntry, stockQuote, profitabilityResult, currentTimestamp, expiration)));
	}

}
